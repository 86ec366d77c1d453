/*
 * Stand-in for JDMK's com.sun.jdmk.discovery.DiscoveryResponder.
 * Placeholder: issue 8 (services) delivers it.
 */
package com.sun.jdmk.discovery;

public class DiscoveryResponder implements DiscoveryResponderMBean {

    public DiscoveryResponder(String address, int port) {
    }

    public void setUserData(byte[] data) {
    }

    public void start() {
	throw new UnsupportedOperationException("issue 8: services");
    }
}
