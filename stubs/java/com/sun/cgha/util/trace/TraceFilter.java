/*
 * Stand-in for the CGHA trace library's com.sun.cgha.util.trace.TraceFilter:
 * the levels and types a listener wants.
 */
package com.sun.cgha.util.trace;

public class TraceFilter {

    private TraceLevel[] levels;
    private TraceType[] types;

    public TraceFilter(TraceLevel[] levels, TraceType[] types) {
	this.levels = levels;
	this.types = types;
    }

    boolean accepts(TraceLevel level, TraceType type) {
	boolean found = false;
	for (int i = 0; i < levels.length; i++)
	    found |= levels[i] == level;
	if (!found)
	    return false;
	for (int i = 0; i < types.length; i++) {
	    if (type.isPartOf(types[i]))
		return true;
	}
	return false;
    }
}
