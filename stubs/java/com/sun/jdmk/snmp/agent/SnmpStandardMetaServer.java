/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpStandardMetaServer.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

public interface SnmpStandardMetaServer {
}
