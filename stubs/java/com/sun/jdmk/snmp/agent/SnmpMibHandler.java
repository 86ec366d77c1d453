/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibHandler.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpVarBindList;

public interface SnmpMibHandler {

    public void sendV2Trap(SnmpOid trapOid, SnmpVarBindList varbinds);
}
