/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibNode.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

public abstract class SnmpMibNode {
    protected int[] varList;

    public static void sort(int[] array) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public long getNextVarId(long id, Object userData) throws javax.management.snmp.SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
