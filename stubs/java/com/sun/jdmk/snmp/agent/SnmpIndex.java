/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpIndex: the index of a table
 * row, one OID per index component.
 */
package com.sun.jdmk.snmp.agent;

import java.io.Serializable;
import java.util.Vector;

import javax.management.snmp.SnmpOid;

public class SnmpIndex implements Serializable {

    private Vector components = new Vector();

    public SnmpIndex(SnmpOid[] oids) {
	for (int i = 0; i < oids.length; i++)
	    components.addElement(oids[i]);
    }

    public Vector getComponents() {
	return components;
    }

    public int getNbComponents() {
	return components.size();
    }
}
