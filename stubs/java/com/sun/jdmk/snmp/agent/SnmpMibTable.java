/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibTable: the metadata of a
 * table, which holds its rows (row OID, ObjectName or null, entry) in the order
 * of their OIDs.
 */
package com.sun.jdmk.snmp.agent;

import java.util.Vector;

import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;

public abstract class SnmpMibTable extends SnmpMibNode {

    protected SnmpMib theMib;

    /** The table support that keeps the rows; it is told of each removal. */
    protected SnmpTableSupport factory = null;

    private Vector oids = new Vector();
    private Vector names = new Vector();
    private Vector entries = new Vector();

    public SnmpMibTable(SnmpMib mib) {
	theMib = mib;
    }

    public synchronized void addEntry(SnmpOid rowOid, ObjectName name,
				      Object entry) throws SnmpStatusException {
	int pos = 0;
	while (pos < oids.size() &&
	       ((SnmpOid) oids.elementAt(pos)).compareTo(rowOid) < 0)
	    pos++;
	if (pos < oids.size() && oids.elementAt(pos).equals(rowOid))
	    throw new SnmpStatusException("Row " + rowOid + " already exists");
	oids.insertElementAt(rowOid, pos);
	names.insertElementAt(name, pos);
	entries.insertElementAt(entry, pos);
    }

    /** noSuchInstance when there is no such row. */
    public synchronized Object getEntry(SnmpOid rowOid)
	throws SnmpStatusException {
	int pos = oids.indexOf(rowOid);
	if (pos < 0)
	    throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
	return entries.elementAt(pos);
    }

    /** Drops the row, then calls the factory's removeEntryCb. */
    synchronized void removeEntry(SnmpOid rowOid) throws SnmpStatusException {
	int pos = oids.indexOf(rowOid);
	if (pos < 0)
	    throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
	ObjectName name = (ObjectName) names.elementAt(pos);
	Object entry = entries.elementAt(pos);
	oids.removeElementAt(pos);
	names.removeElementAt(pos);
	entries.removeElementAt(pos);
	if (factory != null)
	    factory.removeEntryCb(pos, rowOid, name, entry, this);
    }

    synchronized SnmpOid[] getRows() {
	SnmpOid[] rows = new SnmpOid[oids.size()];
	oids.copyInto(rows);
	return rows;
    }

    synchronized Object[] getBasicEntries() {
	return entries.toArray();
    }

    /** The column arc of the varbinds is at depth. */
    public abstract void get(SnmpMibSubRequest req, SnmpOid rowOid, int depth)
	throws SnmpStatusException;

    public abstract void set(SnmpMibSubRequest req, SnmpOid rowOid, int depth)
	throws SnmpStatusException;

    public abstract void check(SnmpMibSubRequest req, SnmpOid rowOid,
			       int depth) throws SnmpStatusException;

    public abstract void validateVarEntryId(SnmpOid rowOid, long var,
					    Object userData)
	throws SnmpStatusException;

    public abstract boolean isReadableEntryId(SnmpOid rowOid, long var,
					      Object userData)
	throws SnmpStatusException;

    public abstract long getNextVarEntryId(SnmpOid rowOid, long var,
					   Object userData)
	throws SnmpStatusException;
}
