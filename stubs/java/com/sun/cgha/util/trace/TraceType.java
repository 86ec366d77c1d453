/*
 * Stand-in for the CGHA trace library's com.sun.cgha.util.trace.TraceType:
 * a trace type, part of its parent type.
 */
package com.sun.cgha.util.trace;

public class TraceType {

    private TraceType parent;

    public TraceType(TraceType parent) {
	this.parent = parent;
    }

    /** True when this type is t or lies under it. */
    boolean isPartOf(TraceType t) {
	for (TraceType p = this; p != null; p = p.parent) {
	    if (p == t)
		return true;
	}
	return t == Trace.ALL_TYPE;
    }
}
