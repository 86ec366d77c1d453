/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.SnmpOidTableSupport: the records of a
 * MIB's names, looked up by name.
 */
package com.sun.jdmk.snmp;

import java.io.Serializable;
import java.util.Hashtable;

import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpStatusException;

public class SnmpOidTableSupport implements Serializable {

    private String mibName;
    private Hashtable records = new Hashtable();

    public SnmpOidTableSupport(String mibName) {
	this.mibName = mibName;
    }

    public void loadMib(SnmpOidRecord[] list) {
	for (int i = 0; i < list.length; i++)
	    records.put(list[i].getName(), list[i]);
    }

    public SnmpOidRecord resolveVarName(String name)
	throws SnmpStatusException {
	SnmpOidRecord r = (SnmpOidRecord) records.get(name);
	if (r == null)
	    throw new SnmpStatusException(name + " is not in " + mibName);
	return r;
    }
}
