/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibAgent.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;


public abstract class SnmpMibAgent {
    protected String mibName;

    protected javax.management.MBeanServer server;

    public SnmpMibHandler getSnmpAdaptor() {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public void setSnmpAdaptor(SnmpMibHandler adaptor) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
