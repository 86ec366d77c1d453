/*
 * Stand-in for JDMK's com.sun.jdmk.Trace. The stand-ins of this folder
 * trace through the CGHA trace listeners, so its settings are theirs.
 */
package com.sun.jdmk;

import java.io.IOException;

public class Trace {

    public static void parseTraceProperties() throws IOException {
	com.sun.cgha.util.trace.Trace.parseTraceProperties();
    }
}
