/*
 * Stand-in for JDMK's com.sun.jdmk.comm.CommunicatorServerMBean: the
 * management interface of every adaptor and connector server.
 */
package com.sun.jdmk.comm;

public interface CommunicatorServerMBean {

    public void start();

    public void stop();

    public int getState();

    public String getStateString();

    public int getPort();
}
