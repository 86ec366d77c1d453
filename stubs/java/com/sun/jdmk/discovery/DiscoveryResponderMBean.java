/*
 * Stand-in for JDMK's discovery responder management interface
 * (com.sun.jdmk.discovery.DiscoveryResponderMBean): the members the agent calls.
 */
package com.sun.jdmk.discovery;

import java.io.IOException;

public interface DiscoveryResponderMBean {

	public void setUserData(byte[] data);

	public void start() throws IOException;

	public void stop();
}
