/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibRequest: the varbinds of a
 * request that a MIB node handles.
 */
package com.sun.jdmk.snmp.agent;

import java.util.Enumeration;

public interface SnmpMibRequest {

    /** The SnmpVarBind elements. */
    public Enumeration getElements();

    public int getSize();

    public Object getUserData();
}
