/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibGroup.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

public abstract class SnmpMibGroup extends SnmpMibNode {
    public void registerObject(long arc) throws IllegalAccessException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
