/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpIndex.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

import java.util.Vector;
import javax.management.snmp.SnmpOid;

public class SnmpIndex {
    public SnmpIndex(SnmpOid[] components) {
    }

    public Vector getComponents() {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public int getNbComponents() {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
