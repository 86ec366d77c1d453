/*
 * Stand-in for JDMK's com.sun.jdmk.comm.RmiConnectorServer.
 * Placeholder: issue 7 (remote JMX access) delivers it.
 */
package com.sun.jdmk.comm;

public class RmiConnectorServer extends CommunicatorServer {

    public RmiConnectorServer() {
	this(1099);
    }

    public RmiConnectorServer(int port) {
	super(port);
    }

    protected void doStart() throws Exception {
	throw new UnsupportedOperationException("issue 7: remote JMX access");
    }

    protected void doStop() {
    }
}
