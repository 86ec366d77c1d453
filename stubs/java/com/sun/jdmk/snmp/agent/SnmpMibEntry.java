/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibEntry: the metadata of a
 * table's entry, whose arcs in varList are the columns.
 */
package com.sun.jdmk.snmp.agent;

import javax.management.snmp.SnmpStatusException;

public abstract class SnmpMibEntry extends SnmpMibNode {

    /** Throws noSuchObject unless arc is a column. */
    public void validateVarId(long arc, Object userData)
	throws SnmpStatusException {
	for (int i = 0; i < varList.length; i++)
	    if (varList[i] == arc)
		return;
	throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }

    /** The first column after arc; noSuchObject past the last. */
    public long getNextVarId(long arc, Object userData)
	throws SnmpStatusException {
	for (int i = 0; i < varList.length; i++)
	    if (varList[i] > arc)
		return varList[i];
	throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }
}
