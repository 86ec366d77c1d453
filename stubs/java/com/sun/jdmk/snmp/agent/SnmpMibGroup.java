/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibGroup: the metadata of a
 * MIB group, whose arcs in varList are its scalars and tables.
 */
package com.sun.jdmk.snmp.agent;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;

public abstract class SnmpMibGroup extends SnmpMibNode {

    /** Adds arc under the group; an arc already there is refused. */
    public void registerObject(long arc) throws IllegalAccessException {
	int[] list = new int[varList.length + 1];
	for (int i = 0; i < varList.length; i++) {
	    if (varList[i] == arc)
		throw new IllegalAccessException("arc " + arc + " registered twice");
	    list[i] = varList[i];
	}
	list[varList.length] = (int) arc;
	sort(list);
	varList = list;
    }

    public abstract boolean isVariable(long arc);

    public abstract boolean isReadable(long arc);

    public abstract boolean isTable(long arc);

    public abstract SnmpMibTable getTable(long arc);

    /** The varbinds' arc at depth is the scalar's. */
    public abstract void get(SnmpMibSubRequest req, int depth)
	throws SnmpStatusException;

    public abstract void set(SnmpMibSubRequest req, int depth)
	throws SnmpStatusException;

    public abstract void check(SnmpMibSubRequest req, int depth)
	throws SnmpStatusException;

    public abstract void registerTableNodes(SnmpMib mib, MBeanServer server);
}
