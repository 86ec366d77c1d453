/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibSubRequest: the part of a
 * request that goes to one MIB node. Here each varbind is a request of its own,
 * so that each gets its own answer or status.
 */
package com.sun.jdmk.snmp.agent;

import java.util.Enumeration;
import java.util.Vector;

import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;

public class SnmpMibSubRequest implements SnmpMibRequest {

    private Vector varbinds = new Vector();

    public SnmpMibSubRequest(SnmpVarBind varbind) {
	varbinds.addElement(varbind);
    }

    public Enumeration getElements() {
	return varbinds.elements();
    }

    public int getSize() {
	return varbinds.size();
    }

    /** The varbind's error: here the varbind is the whole sub-request, so it is thrown. */
    public void registerGetException(SnmpVarBind var, SnmpStatusException exception)
	throws SnmpStatusException {
	throw exception;
    }

    /** The adaptor attaches no user data. */
    public Object getUserData() {
	return null;
    }
}
