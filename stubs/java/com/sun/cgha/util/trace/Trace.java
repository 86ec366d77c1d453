/*
 * Stand-in for the CGHA trace library's com.sun.cgha.util.trace.Trace:
 * the registry of trace listeners, each with its filter.
 */
package com.sun.cgha.util.trace;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Trace {

    /** The type every trace type is part of. */
    public static final TraceType ALL_TYPE = new TraceType(null);

    private static Hashtable listeners = new Hashtable();

    /** The listener that parseTraceProperties installed, if any. */
    private static TraceHandler propertyHandler = null;

    private static final String[] LEVELS = { "ERROR", "TRACE", "DEBUG" };

    public static void addTraceListener(TraceHandler handler, TraceFilter filter) {
	if (handler != null)
	    listeners.put(handler, filter);
    }

    public static void removeTraceListener(TraceHandler handler) {
	if (handler != null)
	    listeners.remove(handler);
    }

    public static boolean isInterested(TraceLevel level, TraceType type) {
	for (Enumeration e = listeners.elements(); e.hasMoreElements();) {
	    if (((TraceFilter) e.nextElement()).accepts(level, type))
		return true;
	}
	return false;
    }

    static void send(TraceLevel level, TraceType type, String className,
		     String methodName, Object message) {
	for (Enumeration e = listeners.keys(); e.hasMoreElements();) {
	    TraceHandler h = (TraceHandler) e.nextElement();
	    TraceFilter f = (TraceFilter) listeners.get(h);
	    if (f != null && f.accepts(level, type))
		h.handle(level, className, methodName, message);
	}
    }

    /**
     * Reads the system properties TRACE_LEVEL (ERROR, TRACE or DEBUG: that
     * level and the less verbose ones are printed, for every type) and
     * TRACE_OUT (SYSTEM_OUT, the default, SYSTEM_ERR or a file name).
     * Without TRACE_LEVEL no listener is installed.
     */
    public static void parseTraceProperties() throws IOException {
	removeTraceListener(propertyHandler);
	propertyHandler = null;
	String level = System.getProperty("TRACE_LEVEL");
	if (level == null)
	    return;
	Vector levels = new Vector();
	TraceLevel[] all = { com.sun.cgha.util.CGHATrace.ERROR_LEVEL,
			     com.sun.cgha.util.CGHATrace.TRACE_LEVEL,
			     com.sun.cgha.util.CGHATrace.DEBUG_LEVEL };
	for (int i = 0; i < LEVELS.length; i++) {
	    levels.add(all[i]);
	    if (LEVELS[i].equalsIgnoreCase(level.trim()))
		break;
	}
	String out = System.getProperty("TRACE_OUT", "SYSTEM_OUT");
	TraceHandler handler;
	if (out.equals("SYSTEM_OUT"))
	    handler = new TraceHandler();
	else if (out.equals("SYSTEM_ERR"))
	    handler = new TraceHandler(System.err);
	else
	    handler = new TraceHandler(out);
	propertyHandler = handler;
	addTraceListener(handler, new TraceFilter(
	    (TraceLevel[]) levels.toArray(new TraceLevel[0]),
	    new TraceType[] { ALL_TYPE }));
    }
}
