/*
 * Stand-in for the CGHA trace library's com.sun.cgha.util.trace.TraceSupport:
 * sends traces of one level and type, with fixed class and method labels,
 * to the interested listeners of Trace.
 */
package com.sun.cgha.util.trace;

public class TraceSupport {

    private TraceLevel level;
    private TraceType type;
    private String className;
    private String methodName;

    public TraceSupport(TraceLevel level, TraceType type, String className,
			String methodName) {
	this.level = level;
	this.type = type;
	this.className = className;
	this.methodName = methodName;
    }

    public boolean isInterested() {
	return Trace.isInterested(level, type);
    }

    public void send(Object message) {
	Trace.send(level, type, className, methodName, message);
    }

    /** The origin printed stays the class and method labels given. */
    public void send(String method, Object message) {
	send(message);
    }

    /** Sends the message, then the throwable. */
    public void sendAll(String message, Throwable t) {
	send(message);
	send(t);
    }
}
