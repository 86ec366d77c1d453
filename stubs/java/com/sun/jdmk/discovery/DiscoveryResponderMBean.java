/*
 * Stand-in for JDMK's com.sun.jdmk.discovery.DiscoveryResponderMBean.
 * Placeholder: issue 8 (services) delivers it.
 */
package com.sun.jdmk.discovery;

public interface DiscoveryResponderMBean {

    public void start();
}
