/*
 * Table metadata for the replicated-slice table. It keeps one entry meta node, created in
 * registerEntryNode and shared by all rows. For each get, set or check it looks up the row object
 * by row OID, binds it to that node with setInstance and dispatches to it. The binding and the
 * dispatch happen under the table's lock, so two requests cannot interleave them. Row creation is
 * handed to the inherited factory.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpMibTable;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;

public class NhasRnfsReplicatedSliceTableMeta extends SnmpMibTable implements Serializable {
    public NhasRnfsReplicatedSliceTableMeta(SnmpMib myMib, com.sun.jdmk.snmp.agent.SnmpStandardObjectServer objserv) {
  super(myMib);
  this.objectserver = objserv;
    }
    /**
     * Subclasses override this to supply a different entry meta. registerEntryNode is its only
     * caller shown.
     */
    protected NhasRnfsReplicatedSliceEntryMeta createNhasRnfsReplicatedSliceEntryMetaNode(String entryOid, String tableOid, SnmpMib myMib, MBeanServer server) {
 return new NhasRnfsReplicatedSliceEntryMeta(myMib, objectserver);
    }

    /**
     * Without a factory, row creation fails with status code 6.
     */
    public void createNewEntry (SnmpMibSubRequest req, SnmpOid indexOID, int depth) throws SnmpStatusException {
 if (factory != null) factory.createNewEntry(req, indexOID, depth, this);
 else throw new SnmpStatusException(6);
    }
    public boolean isRegistrationRequired() {
 return false;
    }
    /**
     * This must run before any get, set, check or column-id call, since they all dereference node.
     */
    public void registerEntryNode(SnmpMib myMib, MBeanServer server) {
 node = createNhasRnfsReplicatedSliceEntryMetaNode("NhasRnfsReplicatedSliceEntry", "NhasRnfsReplicatedSliceTable", myMib, server);
    }
    /**
     * Rejects an entry of the wrong type before the superclass stores it, so the casts in get, set
     * and check hold for stored rows.
     */
    public synchronized void addEntry(SnmpOid rowOid, ObjectName objName, Object entry) throws SnmpStatusException {
  if (!(entry instanceof NhasRnfsReplicatedSliceEntryMBean))
			throw new ClassCastException("Entries for Table \"NhasRnfsReplicatedSliceTable\" must implement the \"NhasRnfsReplicatedSliceEntryMBean\" interface.");
  super.addEntry(rowOid, objName, entry);
    }
   private NhasRnfsReplicatedSliceEntryMeta node;

   /**
    * The row lookup happens outside the lock. setInstance and get run together inside it because
    * node is shared across rows.
    */
   public void get(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
  NhasRnfsReplicatedSliceEntryMBean instance = (NhasRnfsReplicatedSliceEntryMBean) super.getEntry(rowOid);
  synchronized(this) {
	   node.setInstance(instance);
	   node.get(req, depth);
  }
   }

   public void set(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
  // An empty subrequest returns before any row lookup or binding.
  if (req.getSize() == 0) return ;
  NhasRnfsReplicatedSliceEntryMBean instance = (NhasRnfsReplicatedSliceEntryMBean) super.getEntry(rowOid);
  synchronized(this) {
	   node.setInstance(instance);
	   node.set(req, depth);
  }
   }

   public void check(SnmpMibSubRequest req, SnmpOid rowOid, int depth) throws SnmpStatusException {
  if (req.getSize() == 0) return ;
  NhasRnfsReplicatedSliceEntryMBean instance = (NhasRnfsReplicatedSliceEntryMBean) super.getEntry(rowOid);
  synchronized(this) {
	   node.setInstance(instance);
	   node.check(req, depth);
  }
   }

    /**
     * Column validity depends only on the shared node, not on the row.
     */
    public void validateVarEntryId(SnmpOid rowOid, long var, Object userData) throws SnmpStatusException {
	 node.validateVarId(var, userData);
    }
    public boolean isReadableEntryId(SnmpOid rowOid, long id, Object userData) throws SnmpStatusException {
 return node.isReadable(id);
    }
    /**
     * Keeps stepping with getNextVarId until isReadable holds, so a GETNEXT never lands on an
     * unreadable arc such as the index arc 1.
     */
    public long getNextVarEntryId(SnmpOid rowOid, long var, Object userData) throws SnmpStatusException {
 long nextVar = node.getNextVarId(var, userData);
 while (! isReadableEntryId(rowOid, nextVar, userData) ) {
     nextVar = node.getNextVarId(nextVar    , userData);
 }
 return nextVar;
    }

    protected com.sun.jdmk.snmp.agent.SnmpStandardObjectServer objectserver;
}
