/*
 * Stand-in for the CGHA trace library's com.sun.cgha.util.trace.TraceHandler:
 * a listener that prints each trace as one line on a stream.
 */
package com.sun.cgha.util.trace;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class TraceHandler {

    private PrintStream out;

    public TraceHandler() {
	this(System.out);
    }

    public TraceHandler(PrintStream out) {
	this.out = out;
    }

    /** Appends to the named file. */
    public TraceHandler(String fileName) throws IOException {
	this(new PrintStream(new FileOutputStream(fileName, true), true));
    }

    void handle(TraceLevel level, String className, String methodName,
		Object message) {
	StringBuffer sb = new StringBuffer().append(level).append(" ").
	    append(className).append(".").append(methodName).append(": ");
	if (message instanceof Throwable) {
	    synchronized (out) {
		out.println(sb.append(message).toString());
		((Throwable) message).printStackTrace(out);
	    }
	} else
	    out.println(sb.append(message).toString());
    }
}
