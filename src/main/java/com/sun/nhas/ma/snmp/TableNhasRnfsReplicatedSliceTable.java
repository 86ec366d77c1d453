package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpIndex;
import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpMibTable;
import com.sun.jdmk.snmp.agent.SnmpTableSupport;

import java.io.Serializable;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;

/**
 * SNMP table support for NhasRnfsReplicatedSliceTable, indexed by a single string component.
 */
public class TableNhasRnfsReplicatedSliceTable extends SnmpTableSupport implements Serializable {

    /**
     * Constructor for the table "NhasRnfsReplicatedSliceTable".
     */
    public TableNhasRnfsReplicatedSliceTable(SnmpMib myMib) {
	super(myMib);
    }
    /**
     * With a server, created rows are also registered as MBeans and unregistered when they are
     * removed.
     */
    public TableNhasRnfsReplicatedSliceTable(SnmpMib myMib, MBeanServer server) {
	this(myMib);
	this.server = server;
    }

    private MBeanServer server;
    
    /**
     * Callback called by the SnmpMibTable during an SNMP set PDU for creating a new row.
     * Creates the entry MBean, registers it in the MBeanServer when there is one,
     * and adds it to the table.
     *
     * @param req       The sub-request which received the SET PDU.
     * @param rowOid    The oid of the row to be created (could throw an exception if unsuitable)
     * @param depth     The depth of the row oid within the var bind being processed.
     * @param mibTable  The SnmpMibTable on which the entry is to be added.
     *
     */
    public void createNewEntry(SnmpMibSubRequest req,
			       SnmpOid rowOid, 
			       int depth, 
			       SnmpMibTable mibTable) 
	throws SnmpStatusException {

	// Need to build the index corresponding to the rowOid specified
	//
	final SnmpIndex index = buildSnmpIndex(rowOid);

	// The index has exactly one component, the NhasRnfsReplicatedSliceIndex string encoded as an
	// OID.
	final Vector components = index.getComponents() ;

	// Gets the 1 index first component <=> NhasRnfsReplicatedSliceIndex
	// 
	try {
	    final SnmpOid Oid0 = (SnmpOid) components.elementAt(0) ;

	    // A name is needed only when there is a server to register in.
	    final ObjectName   name = (server==null)?null:buildNameFromIndex(index);
	    
	    final Object   mbean = 
		createNhasRnfsReplicatedSliceEntryMBean(req, rowOid, depth, 
		
							      name, mibTable, Oid0.toOctetString());

	    // Registration comes before addEntry, so a registration failure leaves the table
	    // unchanged.
	    if (server != null) server.registerMBean(mbean,name);

	    mibTable.addEntry(rowOid, name, mbean);
	    
	} catch (SnmpStatusException e) {
	    throw e;
	} catch (ArrayIndexOutOfBoundsException e) {
	    // A missing index component is reported as SNMP status 10.
	    throw new SnmpStatusException(10);
	} catch (Exception e) {
	    // Any other failure, including MBean registration errors, becomes an SnmpStatusException
	    // carrying its message.
	    throw new SnmpStatusException(e.getMessage());
	}
    }

    
    /**
     * Callback returning the SnmpMibTable registered for the table "NhasRnfsReplicatedSliceTable".
     * By default this callback returns the table meta registered in the
     * specified <code>mib</code> passed as a parameter.
     * This method may be overridden by a subclass if there is any need to have
     * the MBean table meta object retrieved differently.
     * 
     * @param mib       The mib overriding this callback.
     */
    protected com.sun.jdmk.snmp.agent.SnmpMibTable getRegisteredTableMeta(com.sun.jdmk.snmp.agent.SnmpMib mib) {
	return mib.getRegisteredTableMeta("NhasRnfsReplicatedSliceTable");
    }

    /**
     * Called when a row is removed from the table.
     * <p> 
     * Unregisters the MBean associated with the row from the MBean server,
     * if there is one.
     *
     * @param pos The position of the row being removed.
     * @param rowOid The oid for that row.
     * @param name The ObjectName of the MBean associated with the row.
     * @param row The row being removed.
     * @param mibTable The SnmpMibTable from which the row is being removed.
     *
     */ 
    public void removeEntryCb(int pos,
			      SnmpOid rowOid, 
			      ObjectName name, 
			      Object row, 
			      SnmpMibTable mibTable) 
	throws SnmpStatusException {

	try {
	    // The row is removed before the MBean is unregistered; any failure in either step is
	    // swallowed, so removal never reports an error.
	    super.removeEntryCb(pos,rowOid,name,row,mibTable);

	    if (server != null) {
		if (name != null) 
		    server.unregisterMBean(name);
	    }
	} catch (Exception e) {
	    // Errors are ignored.
	}
    }
    


    /**
     * Adds the specified <code>entry</code> in the table.
     *
     * @param entry The <code>entry</code> being added.
     *
     */ 
    public synchronized void addEntry(NhasRnfsReplicatedSliceEntryMBean entry) 
        throws SnmpStatusException {
        // The row index is taken from the entry's own NhasRnfsReplicatedSliceIndex value.
        super.addEntry(buildSnmpIndex(entry) ,entry) ;
    }

    /**
     * Adds the specified <code>entry</code> in the table. 
     * 
     * @param entry The <code>entry</code> being added.
     * @param name The ObjectName associated with that <code>entry</code> when
     *                 the SnmpMibTable provides the implementation for the
     *                 MBean interface associated with the table entries.
     *                 Can be <code>null</code> when there is no associated MBean.
     *
     */ 
    public synchronized void addEntry(NhasRnfsReplicatedSliceEntryMBean entry, ObjectName name) 
        throws SnmpStatusException {
        super.addEntry(buildSnmpIndex(entry), name, entry) ;
    }

    /**
     * Returns an array containing all registered entries.
     * The array's size corresponds to the number of entries.
     *
     */
    public synchronized NhasRnfsReplicatedSliceEntryMBean[] getEntries() {
	Object[] entries = getBasicEntries() ;
	NhasRnfsReplicatedSliceEntryMBean[] result = 
	    new NhasRnfsReplicatedSliceEntryMBean[entries.length] ;
	// Copies the basic entries into a typed array; an entry that is not of this type raises
	// ArrayStoreException.
	System.arraycopy(entries, 0, result, 0, entries.length) ;
	return result ;
    }
    
    /**
     * Removes the specified <code>entry</code> from the table.
     *
     * @param entry The <code>entry</code> being removed.
     *
     */ 
    public void removeEntry(NhasRnfsReplicatedSliceEntryMBean entry) throws SnmpStatusException {
        // Not synchronized, unlike the add methods.
        super.removeEntry(buildSnmpIndex(entry),entry) ;
    }


    /**
     * Build the name corresponding to the specified SnmpIndex.
     * <br>May be redefined in order to handle your own naming.
     *
     */
    public ObjectName buildNameFromIndex(SnmpIndex index) throws SnmpStatusException {
	// Need to build the name corresponding to the index
	//
	final Vector components = index.getComponents() ;
     
	// The one index component <=> NhasRnfsReplicatedSliceIndex
	// 
	try {
	    // The name uses the index as plain text, so the same index always gives the same
	    // ObjectName.
	    final SnmpOid Oid0 = (SnmpOid) components.elementAt(0) ;

	    final String sNhasRnfsReplicatedSliceIndex = Oid0.toOctetString() ;

	    return new 
		ObjectName("TableNhasRnfsReplicatedSliceTable:" +
			   "name=com.sun.nhas.ma.snmp.NhasRnfsReplicatedSliceEntry" +
			   ",NhasRnfsReplicatedSliceIndex="+sNhasRnfsReplicatedSliceIndex+"");
	} catch (ArrayIndexOutOfBoundsException e) {
	    // A missing index component is reported as SNMP status 10, as in createNewEntry.
	    throw new SnmpStatusException(10) ;
	} catch (Exception e) {
	    throw new SnmpStatusException(e.getMessage()) ;
	}
    }
  

    // ------------------------------
    // access
    // ------------------------------

    /**
     * Build the index corresponding to the given NhasRnfsReplicatedSliceEntryMBean object.
     *
     * @param entry The table entry being added or removed.
     */
    public SnmpIndex buildSnmpIndex(NhasRnfsReplicatedSliceEntryMBean entry) throws SnmpStatusException {
	// One slot for the single INDEX component.
	SnmpOid[] indexes = { null } ;
       
	// First check for INDEX(1)
	// - NhasRnfsReplicatedSliceIndex

	indexes[0] = new SnmpString(entry.getNhasRnfsReplicatedSliceIndex()).toOid() ;
       
	return new SnmpIndex(indexes) ;
    }


    
    /**
     * Build the oid corresponding to the specified SnmpIndex.
     *
     */
    public SnmpOid buildOidFromIndex(SnmpIndex index) throws SnmpStatusException {
	final SnmpOid result = new SnmpOid() ;
       
	int indexLength = index.getNbComponents() ;
    
	// Anything other than exactly one component is rejected with noSuchInstance.
	if (indexLength != 1) throw 
				  new SnmpStatusException(SnmpStatusException.noSuchInstance);
	try {
	    final Vector components = index.getComponents() ;

	    SnmpString.appendToOid((SnmpOid) components.elementAt(0), result) ;
	}
        catch (ArrayIndexOutOfBoundsException e) {
	    throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
	}

	return result;
    }
    

    /**
     * Build the index corresponding to the given oid value.
     *
     */
    public SnmpIndex buildSnmpIndex(long[] oid, int depth) throws SnmpStatusException {
	final SnmpOid[] result = new SnmpOid[1] ;

	// Decodes the string index that starts at depth in the OID array.
	result[0] = SnmpString.toOid(oid, depth) ;

	return new SnmpIndex(result) ;
    }


    /**
     * Build the new entry corresponding to the row oid <code>rowOid</code> which is to be created.
     * Returns an object implementing the <code>NhasRnfsReplicatedSliceEntryMBean</code> interface.
     *
     * @param req       The sub-request which received the SET PDU.
     * @param rowOid    The oid of the row to be created (could throw an exception if unsuitable)
     * @param depth     The depth of the row oid within the var bind being processed.
     * @param objname   The ObjectName of the created MBean, or <code>null</code>.
     * @param mibTable  The SnmpMibTable associated with the created MBean table entry.
     * @param NhasRnfsReplicatedSliceIndex The nhasRnfsReplicatedSliceIndex index.
     *
     */

    public Object createNhasRnfsReplicatedSliceEntryMBean(SnmpMibSubRequest req, SnmpOid rowOid, int depth, ObjectName objname,
							  SnmpMibTable mibTable, String NhasRnfsReplicatedSliceIndex)
	throws SnmpStatusException {
	NhasRnfsReplicatedSliceEntry entryObject = 
	    new NhasRnfsReplicatedSliceEntry(theMib);

	// Initialise index.
	entryObject.NhasRnfsReplicatedSliceIndex = NhasRnfsReplicatedSliceIndex;

	return entryObject ;
    }

}
