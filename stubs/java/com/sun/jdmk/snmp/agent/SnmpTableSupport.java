/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpTableSupport: the base of the
 * generated table classes, which add and remove rows by their index in the
 * table metadata that the MIB registered for them.
 */
package com.sun.jdmk.snmp.agent;

import java.io.Serializable;

import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;

public abstract class SnmpTableSupport implements Serializable {

    protected SnmpMib theMib;

    protected SnmpMibTable meta;

    /** The table metadata must be registered in mib already. */
    public SnmpTableSupport(SnmpMib mib) {
	theMib = mib;
	meta = getRegisteredTableMeta(mib);
	meta.factory = this;
    }

    protected abstract SnmpMibTable getRegisteredTableMeta(SnmpMib mib);

    public abstract SnmpIndex buildSnmpIndex(long[] oid, int start)
	throws SnmpStatusException;

    public abstract SnmpOid buildOidFromIndex(SnmpIndex index)
	throws SnmpStatusException;

    public abstract void createNewEntry(SnmpMibSubRequest req, SnmpOid rowOid,
					int depth, SnmpMibTable meta)
	throws SnmpStatusException;

    public SnmpIndex buildSnmpIndex(SnmpOid rowOid) throws SnmpStatusException {
	return buildSnmpIndex(rowOid.longValue(), 0);
    }

    public void addEntry(SnmpIndex index, Object entry)
	throws SnmpStatusException {
	addEntry(index, null, entry);
    }

    public void addEntry(SnmpIndex index, ObjectName name, Object entry)
	throws SnmpStatusException {
	meta.addEntry(buildOidFromIndex(index), name, entry);
    }

    /** Removes the row of index, whatever entry object is given. */
    public void removeEntry(SnmpIndex index, Object entry)
	throws SnmpStatusException {
	meta.removeEntry(buildOidFromIndex(index));
    }

    /**
     * Called once the row at pos has left the table. The rows live in the
     * metadata only, so nothing is left to do here; subclasses unregister the
     * row's MBean.
     */
    public void removeEntryCb(int pos, SnmpOid rowOid, ObjectName name,
			      Object entry, SnmpMibTable meta)
	throws SnmpStatusException {
    }

    public Object[] getBasicEntries() {
	return meta.getBasicEntries();
    }
}
