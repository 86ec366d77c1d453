package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpMibTable;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;

/**
 * The Meta class for the
 * <a href="NhasCgtpReliableLinkTableMBean.html">NhasCgtpReliableLinkTableMBean</a> interface.
 * It provides <CODE>get</CODE>, <CODE>set</CODE> and <CODE>check</CODE> methods for
 * the table defined in the <a href="NhasCgtpReliableLinkTableMBean.html">NhasCgtpReliableLinkTableMBean</a> interface.
 * <p>
 * <b> The tree managed is as follows: </b>
 * </p>
 * <ul>
 * <li>nhas</li>
 * <ul>
 * <li>nhasStatistics</li>
 * <ul>
 * <li>nhasCgtpStatistics</li>
 * <ul>
 * <li>nhasCgtpReliableLinkTable</li>
 * <ul>
 * <li>nhasCgtpReliableLinkEntry</li>
 * </ul>
 * </ul>
 * </ul>
 * </ul>
 * </ul>
 */
public class NhasCgtpReliableLinkTableMeta
extends SnmpMibTable
implements Serializable
{
	/**
	 * Constructor
	 */
	public NhasCgtpReliableLinkTableMeta(SnmpMib myMib, SnmpStandardObjectServer objectserver) {
		// The same object server is handed to every entry meta that the factory method creates.
		super(myMib);
		this.objectserver = objectserver;
	}

	/**
	 * Factory method for NhasCgtpReliableLinkEntry class.
	 * Default implementation creates a plain NhasCgtpReliableLinkEntryMeta.
	 * You can redefine this method if you need to replace the default
	 * generated <VAR>NhasCgtpReliableLinkEntry</VAR> Meta class with
	 * your own customized class.
	 */
	protected NhasCgtpReliableLinkEntryMeta createNhasCgtpReliableLinkEntryMetaNode(String name, String oid, SnmpMib myMib, MBeanServer server) {
		// Subclasses override this method to install an entry meta that does bulk reads.
		return new NhasCgtpReliableLinkEntryMeta(myMib, objectserver);
	}

	/**
	 * Factory.
	 */
	public void createNewEntry(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
        // Row creation is possible only when a factory has been set; otherwise it fails with
        // status 6.
        if (factory != null) {
            factory.createNewEntry(req, rowOid, depth, this);
        }
        else {
            throw new SnmpStatusException(6);	
        }
	}	

	/**
	 * Entries of this table need no registration.
	 */
	public boolean isRegistrationRequired() {
	    return false;
	}


	/**
	 * Create the meta node for the table entries.
	 */
	public void registerEntryNode(SnmpMib myMib, MBeanServer server) {
		// This must run before any get, set or check, since those all use node.
		node = createNhasCgtpReliableLinkEntryMetaNode("NhasCgtpReliableLinkEntry", "NhasCgtpReliableLinkTable", myMib, server);
	}

	/**
	 * Add the mapping between the snmpOid and objectName in the table meta node.
	 * This method is called once the entry has been registered in the MBeanServer
	 * and its ObjectName created. The table meta node is updated.
	 * Do not call this method directly.
	 * @param  entryOid The OID as an SnmpOid (UnsignedInt[]) of the new entry.
	 * @param  name The ObjectName of the new entry.
	 * @exception ClassCastException If the entry does not implements the
	 * NhasCgtpReliableLinkEntryMBean interface.
	 */
	public synchronized void addEntry(SnmpOid entryOid, ObjectName name, Object entry) throws SnmpStatusException {
		// The entry is checked before it is stored, because get, set and check later cast each
		// stored entry to this interface.
		if (!(entry instanceof NhasCgtpReliableLinkEntryMBean))
		    throw new ClassCastException("Entries for Table \"NhasCgtpReliableLinkTable\" must implement the \"NhasCgtpReliableLinkEntryMBean\" interface.");
		super.addEntry(entryOid, name, entry);
	}	

	/**
	 * Handles SNMP GET requests for NhasCgtpReliableLinkTable.
	 * </p>
	 * Extracts the NhasCgtpReliableLinkEntryMBean corresponding to the SNMP query, and
	 * calls the NhasCgtpReliableLinkEntryMBean get method on it. If no such entry
	 * exists an exception is thrown. 
	 */
	public void get(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
		NhasCgtpReliableLinkEntryMBean target = (NhasCgtpReliableLinkEntryMBean) getEntry(rowOid);
		// node is one shared object, so setInstance and the request that follows must stay in a
		// single block; otherwise a parallel request could switch the row between the two steps.
		synchronized (this) {
			node.setInstance(target);
			node.get(req, depth);
		}
	}

	/**
	 * Calls the NhasCgtpReliableLinkEntryMBean set method on the Entry provided
	 * in the varbind. If no Entry is found an exception is thrown. 
	 */
	public void set(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
        // An empty sub-request returns without looking up the row.
        if (req.getSize() == 0) {
        return;
        }	
		NhasCgtpReliableLinkEntryMBean target = (NhasCgtpReliableLinkEntryMBean) getEntry(rowOid);
		synchronized (this) {
			node.setInstance(target);
			node.set(req, depth);
		}
	}

	/**
	 * Calls the NhasCgtpReliableLinkEntryMBean check method on the Entry provided
	 * in the varbind. If no Entry is found an exception is thrown. 
	 */
	public void check(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
        if (req.getSize() == 0) {
        return;
        }	
		NhasCgtpReliableLinkEntryMBean target = (NhasCgtpReliableLinkEntryMBean) getEntry(rowOid);
		synchronized (this) {
			node.setInstance(target);
			node.check(req, depth);
		}
	}

	public void validateVarEntryId(SnmpOid rowOid, long var, Object userData) throws SnmpStatusException {
		node.validateVarId(var,userData);
	}

	public boolean isReadableEntryId(SnmpOid rowOid, long var, Object userData) throws SnmpStatusException {
		return node.isReadable(var);
	}

	/**
	 * Skips forward past any arc that isReadable rejects, which relies on the walk ending with an
	 * exception from getNextVarId rather than going on without end.
	 */
	public long getNextVarEntryId(SnmpOid rowOid, long var, Object userData) throws SnmpStatusException {
		long next = node.getNextVarId(var,userData);
		while (!isReadableEntryId(rowOid, next, userData))
			next = node.getNextVarId(next, userData);
		return next;
	}

	private NhasCgtpReliableLinkEntryMeta node;
	protected SnmpStandardObjectServer objectserver;
}
