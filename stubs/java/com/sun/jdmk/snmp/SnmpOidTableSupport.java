/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.SnmpOidTableSupport.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp;

import javax.management.snmp.SnmpOidRecord;

public class SnmpOidTableSupport {
    public SnmpOidTableSupport(String name) {
    }

    public void loadMib(SnmpOidRecord[] records) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public SnmpOidRecord resolveVarName(String name) throws javax.management.snmp.SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
