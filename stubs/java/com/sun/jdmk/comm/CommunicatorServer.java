/*
 * Stand-in for JDMK's com.sun.jdmk.comm.CommunicatorServer: the base of the
 * adaptor and connector servers, an MBean that serves the MBean server it is
 * registered in on a port. A subclass binds in doStart and unbinds in doStop.
 */
package com.sun.jdmk.comm;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.cgha.util.trace.TraceType;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public abstract class CommunicatorServer
    implements CommunicatorServerMBean, MBeanRegistration {

    public static final int ONLINE = 0;
    public static final int OFFLINE = 1;
    public static final int STOPPING = 2;
    public static final int STARTING = 3;

    private static final TraceSupport esupport = new TraceSupport(
	CGHATrace.ERROR_LEVEL, new TraceType(CGHATrace.CGHA_TYPE),
	"CommunicatorServer", "start");

    protected int port;

    /** The MBean server this server is registered in and serves. */
    protected MBeanServer server = null;

    private volatile int state = OFFLINE;

    protected CommunicatorServer(int port) {
	this.port = port;
    }

    /** Binds the port and serves; throws when it can't. */
    protected abstract void doStart() throws Exception;

    protected abstract void doStop();

    /**
     * doStart runs on the calling thread, so start returns only once the port is bound or has
     * failed. JDMK's start returns at once and goes ONLINE from its own thread.
     */
    public synchronized void start() {
	if (state != OFFLINE)
	    return;
	state = STARTING;
	try {
	    doStart();
	    state = ONLINE;
	} catch (Exception e) {
	    if (esupport.isInterested()) {
		esupport.send(new StringBuffer().append(getClass().getName()).
			      append(" on port ").append(port).append(": ").
			      append(e).toString());
	    }
	    state = OFFLINE;
	}
    }

    public synchronized void stop() {
	if (state != ONLINE)
	    return;
	state = STOPPING;
	doStop();
	state = OFFLINE;
    }

    public int getState() {
	return state;
    }

    public String getStateString() {
	String[] names = { "ONLINE", "OFFLINE", "STOPPING", "STARTING" };
	return names[state];
    }

    public int getPort() {
	return port;
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name) {
	this.server = server;
	return name;
    }

    public void postRegister(Boolean done) {
    }

    public void preDeregister() {
    }

    public void postDeregister() {
    }
}
