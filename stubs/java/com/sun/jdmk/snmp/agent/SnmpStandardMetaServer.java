/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpStandardMetaServer: the
 * metadata of a group or entry, which reads, checks and writes one of its
 * variables by its arc.
 */
package com.sun.jdmk.snmp.agent;

import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpValue;

public interface SnmpStandardMetaServer {

    public SnmpValue get(long arc, Object userData) throws SnmpStatusException;

    public SnmpValue set(SnmpValue x, long arc, Object userData)
	throws SnmpStatusException;

    public void check(SnmpValue x, long arc, Object userData)
	throws SnmpStatusException;
}
