/*
 * Stand-in for JDMK's com.sun.jdmk.comm.HttpConnectorServer.
 * Placeholder: issue 7 (remote JMX access) delivers it.
 */
package com.sun.jdmk.comm;

public class HttpConnectorServer extends CommunicatorServer {

    public HttpConnectorServer() {
	this(8081);
    }

    public HttpConnectorServer(int port) {
	super(port);
    }

    protected void doStart() throws Exception {
	throw new UnsupportedOperationException("issue 7: remote JMX access");
    }

    protected void doStop() {
    }
}
