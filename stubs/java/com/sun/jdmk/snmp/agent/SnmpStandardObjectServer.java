/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpStandardObjectServer: hands
 * each varbind of a request to its metadata, by the arc at the request's depth.
 */
package com.sun.jdmk.snmp.agent;

import java.io.Serializable;
import java.util.Enumeration;

import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;

public class SnmpStandardObjectServer implements Serializable {

    public void get(SnmpStandardMetaServer meta, SnmpMibSubRequest req,
		    int depth) throws SnmpStatusException {
	// An error from meta ends the loop here and reaches the caller, unlike JDMK, which records it
	// with registerGetException and goes on to the next varbind.
	for (Enumeration e = req.getElements(); e.hasMoreElements();) {
	    SnmpVarBind v = (SnmpVarBind) e.nextElement();
	    v.value = meta.get(v.oid.getOidArc(depth), req.getUserData());
	}
    }

    public void set(SnmpStandardMetaServer meta, SnmpMibSubRequest req,
		    int depth) throws SnmpStatusException {
	for (Enumeration e = req.getElements(); e.hasMoreElements();) {
	    SnmpVarBind v = (SnmpVarBind) e.nextElement();
	    v.value = meta.set(v.value, v.oid.getOidArc(depth),
			       req.getUserData());
	}
    }

    public void check(SnmpStandardMetaServer meta, SnmpMibSubRequest req,
		      int depth) throws SnmpStatusException {
	for (Enumeration e = req.getElements(); e.hasMoreElements();) {
	    SnmpVarBind v = (SnmpVarBind) e.nextElement();
	    meta.check(v.value, v.oid.getOidArc(depth), req.getUserData());
	}
    }
}
