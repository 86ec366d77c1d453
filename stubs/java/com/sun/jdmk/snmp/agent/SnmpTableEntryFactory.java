/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpTableEntryFactory.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;

public interface SnmpTableEntryFactory {

    public void createNewEntry(SnmpMibSubRequest req, SnmpOid rowOid, int depth,
			       SnmpMibTable meta) throws SnmpStatusException;
}
