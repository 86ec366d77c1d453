/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibTable.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;

public abstract class SnmpMibTable extends SnmpMibNode {
    protected SnmpTableEntryFactory factory;

    public SnmpMibTable(SnmpMib mib) {
    }

    public void addEntry(SnmpOid rowOid, ObjectName name, Object entry) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public Object getEntry(SnmpOid rowOid) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
