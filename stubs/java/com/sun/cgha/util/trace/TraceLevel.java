/*
 * Stand-in for the CGHA trace library's com.sun.cgha.util.trace.TraceLevel:
 * a named level; the higher its rank, the more verbose.
 */
package com.sun.cgha.util.trace;

public class TraceLevel {

    private String name;
    private int rank;

    public TraceLevel(String name, int rank) {
	this.name = name;
	this.rank = rank;
    }

    int getRank() {
	return rank;
    }

    public String toString() {
	return name;
    }
}
