/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMib: the base of a generated
 * MIB. It keeps the groups the MIB registers, by OID, and answers an adaptor's
 * GET, GETNEXT, SET and its check from their metadata: a scalar is
 * <group>.<arc>.0, a table cell <group>.<table arc>.1.<column>.<row index>.
 */
package com.sun.jdmk.snmp.agent;

import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;

public abstract class SnmpMib extends SnmpMibAgent {

    private static final int GET = 0;
    private static final int CHECK = 1;
    private static final int SET = 2;

    /** The group OIDs in ascending order, and their metadata at the same place. */
    private Vector groupOids = new Vector();
    private Vector groups = new Vector();

    public abstract void registerTableMeta(String name, SnmpMibTable meta);

    public abstract SnmpMibTable getRegisteredTableMeta(String name);

    /** The OID the MIB gives the group: its default. */
    protected String getGroupOid(String groupName, String defaultOid) {
	return defaultOid;
    }

    protected ObjectName getGroupObjectName(String name, String oid,
					    String defaultName)
	throws MalformedObjectNameException {
	return new ObjectName(defaultName);
    }

    /** Puts the group in the tree, and its MBean in server when there is one. */
    protected void registerGroupNode(String groupName, String groupOid,
				     ObjectName groupObjName, SnmpMibNode node,
				     Object group, MBeanServer server)
	throws NotCompliantMBeanException, MBeanRegistrationException,
	       InstanceAlreadyExistsException {
	if (server != null)
	    server.registerMBean(group, groupObjName);
	SnmpOid oid = new SnmpOid(groupOid);
	synchronized (groups) {
	    int pos = 0;
	    while (pos < groupOids.size() &&
		   ((SnmpOid) groupOids.elementAt(pos)).compareTo(oid) < 0)
		pos++;
	    groupOids.insertElementAt(oid, pos);
	    groups.insertElementAt(node, pos);
	}
    }

    public void get(SnmpVarBind v) throws SnmpStatusException {
	access(v, GET);
    }

    public void check(SnmpVarBind v) throws SnmpStatusException {
	access(v, CHECK);
    }

    public void set(SnmpVarBind v) throws SnmpStatusException {
	access(v, SET);
    }

    /**
     * Goes through the groups, their arcs and, for a table, its readable
     * columns and each column's rows, in OID order, to the first object after
     * v.oid that answers a GET; objects that answer noSuchObject or
     * noSuchInstance are passed over.
     */
    public void getNext(SnmpVarBind v) throws SnmpStatusException {
	SnmpOid after = v.oid;
	Object[] oids, nodes;
	synchronized (groups) {
	    oids = groupOids.toArray();
	    nodes = groups.toArray();
	}
	for (int g = 0; g < oids.length; g++) {
	    if (before((SnmpOid) oids[g], after))
		continue;
	    SnmpMibGroup group = (SnmpMibGroup) nodes[g];
	    int[] arcs = group.varList;
	    for (int a = 0; a < arcs.length; a++) {
		SnmpOid base = child((SnmpOid) oids[g], arcs[a]);
		if (before(base, after))
		    continue;
		if (group.isTable(arcs[a])) {
		    SnmpMibTable table = group.getTable(arcs[a]);
		    SnmpOid[] rows = table.getRows();
		    if (rows.length == 0)
			continue;
		    Vector columns = new Vector();
		    try {
			for (long c = table.getNextVarEntryId(rows[0], 0, null); ;
			     c = table.getNextVarEntryId(rows[0], c, null))
			    columns.addElement(new Long(c));
		    } catch (SnmpStatusException e) {
			// past the last column
		    }
		    for (int c = 0; c < columns.size(); c++) {
			SnmpOid column = child(child(base, 1),
					       ((Long) columns.elementAt(c)).longValue());
			if (before(column, after))
			    continue;
			for (int r = 0; r < rows.length; r++) {
			    SnmpOid cell = new SnmpOid(column.longValue());
			    cell.append(rows[r]);
			    if (answer(v, cell))
				return;
			}
		    }
		} else if (group.isVariable(arcs[a]) && group.isReadable(arcs[a])) {
		    if (answer(v, child(base, 0)))
			return;
		}
	    }
	}
	throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }

    /** True, with v set to oid and its value, when oid is after v.oid and can be read. */
    private boolean answer(SnmpVarBind v, SnmpOid oid) throws SnmpStatusException {
	if (oid.compareTo(v.oid) <= 0)
	    return false;
	SnmpVarBind b = new SnmpVarBind();
	b.oid = oid;
	try {
	    get(b);
	} catch (SnmpStatusException e) {
	    if (e.getStatus() == SnmpStatusException.noSuchObject ||
		e.getStatus() == SnmpStatusException.noSuchInstance)
		return false;
	    throw e;
	}
	v.oid = oid;
	v.value = b.value;
	return true;
    }

    /** True when oid and all under it come before after. */
    private static boolean before(SnmpOid oid, SnmpOid after) {
	return oid.compareTo(after) < 0 && !oid.isPrefixOf(after);
    }

    private static SnmpOid child(SnmpOid oid, long arc) {
	SnmpOid c = new SnmpOid(oid.longValue());
	c.append(arc);
	return c;
    }

    private void access(SnmpVarBind v, int op) throws SnmpStatusException {
	long[] arcs = v.oid.longValue();
	SnmpMibGroup group = null;
	int depth = 0;
	synchronized (groups) {
	    for (int g = 0; g < groupOids.size(); g++) {
		SnmpOid oid = (SnmpOid) groupOids.elementAt(g);
		if (oid.isPrefixOf(v.oid) && arcs.length > oid.getLength()) {
		    group = (SnmpMibGroup) groups.elementAt(g);
		    depth = oid.getLength();
		}
	    }
	}
	if (group == null)
	    throw new SnmpStatusException(SnmpStatusException.noSuchObject);
	long arc = arcs[depth];
	SnmpMibSubRequest req = new SnmpMibSubRequest(v);
	if (group.isTable(arc)) {
	    SnmpMibTable table = group.getTable(arc);
	    if (arcs.length < depth + 3 || arcs[depth + 1] != 1)
		throw new SnmpStatusException(SnmpStatusException.noSuchObject);
	    long column = arcs[depth + 2];
	    long[] row = new long[arcs.length - depth - 3];
	    System.arraycopy(arcs, depth + 3, row, 0, row.length);
	    SnmpOid rowOid = new SnmpOid(row);
	    table.validateVarEntryId(rowOid, column, null);
	    if (op == GET && !table.isReadableEntryId(rowOid, column, null))
		throw new SnmpStatusException(SnmpStatusException.noSuchObject);
	    if (op == GET)
		table.get(req, rowOid, depth + 2);
	    else if (op == CHECK)
		table.check(req, rowOid, depth + 2);
	    else
		table.set(req, rowOid, depth + 2);
	} else if (group.isVariable(arc)) {
	    if (arcs.length != depth + 2 || arcs[depth + 1] != 0)
		throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
	    if (op == GET && !group.isReadable(arc))
		throw new SnmpStatusException(SnmpStatusException.noSuchObject);
	    if (op == GET)
		group.get(req, depth);
	    else if (op == CHECK)
		group.check(req, depth);
	    else
		group.set(req, depth);
	} else {
	    throw new SnmpStatusException(SnmpStatusException.noSuchObject);
	}
    }
}
