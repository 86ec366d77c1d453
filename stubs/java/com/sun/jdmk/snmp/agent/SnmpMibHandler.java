/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibHandler: the adaptor a
 * MIB is bound to, which answers requests from it and sends its traps.
 */
package com.sun.jdmk.snmp.agent;

import java.io.IOException;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpVarBindList;

public interface SnmpMibHandler {

    /** Requests are answered from mib from now on. */
    public void addMib(SnmpMibAgent mib);

    public void sendV2Trap(SnmpOid trapOid, SnmpVarBindList varbinds)
	throws IOException;
}
