/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibEntry.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

public abstract class SnmpMibEntry extends SnmpMibNode {
    public void validateVarId(long arc, Object userData) throws javax.management.snmp.SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
