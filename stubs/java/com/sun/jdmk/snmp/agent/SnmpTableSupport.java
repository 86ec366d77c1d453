/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpTableSupport.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

import java.util.Vector;
import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;

public abstract class SnmpTableSupport {
    protected SnmpMib theMib;

    protected SnmpTableSupport(SnmpMib mib) {
	theMib = mib;
    }

    protected abstract SnmpIndex buildSnmpIndex(long[] oid, int start) throws SnmpStatusException;

    protected SnmpIndex buildSnmpIndex(SnmpOid rowOid) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    protected Object[] getBasicEntries() {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    protected void addEntry(SnmpIndex index, Object entry) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    protected void addEntry(SnmpIndex index, ObjectName name, Object entry) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    protected void removeEntry(SnmpIndex index, Object entry) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public void removeEntryCb(int pos, SnmpOid rowOid, ObjectName name, Object entry, SnmpMibTable meta) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
