/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpStandardObjectServer.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

import javax.management.snmp.SnmpStatusException;

public class SnmpStandardObjectServer {
    public void get(SnmpStandardMetaServer meta, SnmpMibSubRequest req, int depth) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public void set(SnmpStandardMetaServer meta, SnmpMibSubRequest req, int depth) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public void check(SnmpStandardMetaServer meta, SnmpMibSubRequest req, int depth) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
