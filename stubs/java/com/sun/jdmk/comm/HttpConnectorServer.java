/*
 * Stand-in for JDMK's HTTP connector server (com.sun.jdmk.comm.HttpConnectorServer).
 * It hands the work on to Jolokia's JVM agent (org.jolokia:jolokia-agent-jvm), which
 * serves JMX over HTTP (JSON read, write, exec, search and list requests under
 * /jolokia/) on the port. Jolokia reaches every MBean server made by MBeanServerFactory,
 * so the agent's server is among those it serves. Jolokia's log goes to the traces.
 */
package com.sun.jdmk.comm;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.cgha.util.trace.TraceType;

import java.util.Hashtable;

import org.jolokia.core.api.LogHandler;
import org.jolokia.jvmagent.JolokiaServer;
import org.jolokia.jvmagent.JolokiaServerConfig;

public class HttpConnectorServer extends CommunicatorServer implements LogHandler {

	private static final TraceSupport tsupport = new TraceSupport(
		CGHATrace.TRACE_LEVEL, new TraceType(CGHATrace.CGHA_TYPE),
		"HttpConnectorServer", "start");

	private static final TraceSupport esupport = new TraceSupport(
		CGHATrace.ERROR_LEVEL, new TraceType(CGHATrace.CGHA_TYPE),
		"HttpConnectorServer", "start");

	/** The Jolokia HTTP server while the connector is online. */
	private JolokiaServer jolokia = null;

	public HttpConnectorServer() {
		this(8081);
	}

	public HttpConnectorServer(int port) {
		super(port);
	}

	/** Binds the port (fails when it is taken) and starts serving. */
	protected void doStart() throws Exception {
		Hashtable config = new Hashtable();
		config.put("host", "*");
		config.put("port", String.valueOf(port));
		config.put("discoveryEnabled", "false");
		jolokia = new JolokiaServer(new JolokiaServerConfig(config), this);
		jolokia.start();
	}

	protected void doStop() {
		if (jolokia != null) jolokia.stop();
		jolokia = null;
	}

	public void debug(String message) {
	}

	public void info(String message) {
		if (tsupport.isInterested()) tsupport.send(message);
	}

	public void error(String message, Throwable t) {
		if (esupport.isInterested()) esupport.send(message + " " + t);
	}

	public boolean isDebug() {
		return false;
	}
}
