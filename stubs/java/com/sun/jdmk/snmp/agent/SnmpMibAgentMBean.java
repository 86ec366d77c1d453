/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibAgentMBean: the management
 * interface of a MIB registered as an MBean.
 */
package com.sun.jdmk.snmp.agent;

public interface SnmpMibAgentMBean {

    public void init() throws IllegalAccessException;

    public SnmpMibHandler getSnmpAdaptor();

    public void setSnmpAdaptor(SnmpMibHandler adaptor);
}
