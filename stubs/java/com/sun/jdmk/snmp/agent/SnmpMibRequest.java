/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibRequest.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

import java.util.Enumeration;

public interface SnmpMibRequest {
    public Enumeration getElements();

    public int getSize();

    public Object getUserData();
}
