/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibSubRequest.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

public interface SnmpMibSubRequest extends SnmpMibRequest {
}
