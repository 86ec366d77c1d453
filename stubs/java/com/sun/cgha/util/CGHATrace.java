/*
 * Stand-in for the CGHA utility library's com.sun.cgha.util.CGHATrace:
 * the trace levels and the CGHA trace type.
 */
package com.sun.cgha.util;

import com.sun.cgha.util.trace.TraceLevel;
import com.sun.cgha.util.trace.TraceType;

public class CGHATrace {

    public static final TraceLevel ERROR_LEVEL = new TraceLevel("ERROR", 1);
    public static final TraceLevel TRACE_LEVEL = new TraceLevel("TRACE", 2);
    public static final TraceLevel DEBUG_LEVEL = new TraceLevel("DEBUG", 3);

    public static final TraceType CGHA_TYPE = new TraceType(null);
}
