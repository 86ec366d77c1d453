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
 * The customized table class NhasCgtpReliableLinkTable.
 *
 */
public class TableNhasCgtpReliableLinkTable extends SnmpTableSupport 
implements Serializable {

    /**
     * Null when built without a server; the MBean naming and registration steps are then skipped.
     */
    private MBeanServer server;
    
    /**
     * Constructor.
     * 
     * @param myMib  Reference to the SnmpMib associated with this table.
     */
    public TableNhasCgtpReliableLinkTable(SnmpMib myMib) {
	super(myMib);
    }
    
        
    /**
     * Extended Constructor.
     * 
     * @param myMib  Reference to the SnmpMib associated with this table.
     * @param server Reference to the MBeanServer that manages this table.
     */
    public TableNhasCgtpReliableLinkTable(SnmpMib myMib, 
        MBeanServer server) {
	this(myMib);
	this.server = server;
    }
  
    /**
     * Returns the table metadata registered in the MIB for this table.
     *
     * @return The registered SnmpMibTable of "NhasCgtpReliableLinkTable".
     **/
    protected SnmpMibTable getRegisteredTableMeta(SnmpMib myMib) {
	return myMib.getRegisteredTableMeta("NhasCgtpReliableLinkTable");
    }

    /**
     * Creates the entry object for the given local and remote addresses.
     */
    public Object createNhasCgtpReliableLinkEntryMBean(
        SnmpMibSubRequest req, 
        SnmpOid rowOid, 
        int depth, 
	    ObjectName rowName,
        SnmpMibTable entry,
        String NhasCgtpLocalAddressId,
        String NhasCgtpRemoteAddressId) throws SnmpStatusException {
        NhasCgtpReliableLinkEntry entryNode = 
            new NhasCgtpReliableLinkEntry(theMib);
	entryNode.NhasCgtpLocalAddress = NhasCgtpLocalAddressId;
	entryNode.NhasCgtpRemoteAddress = NhasCgtpRemoteAddressId;
	return entryNode;
    }
    
    /**
     * Create a new entry.
     * 
     * The entry object is built from the row index, registered with the
     * MBeanServer if there is one, and added to the table.
     * 
     * @param req       The subrequest being processed. 
     * @param rowOid    The OID of the new conceptual row being created.
     * @param depth     The depth that was reached in the OID. 
     * @param entry     The metadata representing the entry.
     * 
     * @throws SnmpStatusException
     */
    public void createNewEntry (SnmpMibSubRequest req, SnmpOid rowOid, 
        int depth, SnmpMibTable entry) 
	throws SnmpStatusException {
        // The row OID holds two string indexes: the local address, then the remote address.
        SnmpIndex newIndex = buildSnmpIndex(rowOid);
        Vector indexInfo = newIndex.getComponents();
        SnmpOid indexOid;
            try {
                // Extract components from index
                //
		        indexOid = (SnmpOid)indexInfo.elementAt(0);
            	String NhasCgtpLocalAddressId = indexOid.toOctetString();
		        
		        indexOid = (SnmpOid)indexInfo.elementAt(1);
            	String NhasCgtpRemoteAddressId = indexOid.toOctetString();
            
			// Instantiate the MBean object
            //
        	ObjectName objName = null;
        	if (server != null) {
            	// The name is built only when a server exists, so entries added without one carry
            	// a null ObjectName.
            	objName = buildNameFromIndex(newIndex);
        	}
	    
        	Object entryBean = createNhasCgtpReliableLinkEntryMBean(req, rowOid, depth,
                objName, entry, NhasCgtpLocalAddressId,NhasCgtpRemoteAddressId);
        
        	// Register with MB Server
        	//
        	if (server != null) {
        	    // Registration happens before the table add, so if the add fails the bean stays
        	    // registered.
        	    server.registerMBean(entryBean, objName);
        	}

        	// Add the new node to the MIB. 
        	//
        	entry.addEntry(rowOid, objName, entryBean);
            }
            catch (SnmpStatusException x) {
                throw x;
            }
            catch (ArrayIndexOutOfBoundsException ae) {
                // A row OID with fewer than two components maps to status 10.
                throw new SnmpStatusException(10);
            }
            catch (Exception e) {
                // Any other failure, including MBean registration errors, is turned into a status
                // carrying only the message.
                throw new SnmpStatusException(e.getMessage());
            }
   }
    
    /**
     * This method is called when a given row is removed from the table. 
     *
     * It also unregisters the row's MBean from the MBeanServer, if any.
     *
     * @param pos 		The position of the removed row in the table.
     * @param rowOid    The OID of the row.
     * @param name 		The name of the MBean representing the row, if any.
     * @param entry 	The object representing the entry in the table.
     * @param entryMeta The metadata object for this table (as passed by the
     *                  Snmp runtime, if any). 
     */
    public void removeEntryCb(int pos, SnmpOid rowOid, ObjectName name, 
        Object entry, SnmpMibTable entryMeta)
	throws SnmpStatusException {
	// Any failure in the base callback or in unregistering is swallowed, and the unregister is
	// skipped when the base call throws.
	try { super.removeEntryCb(pos, rowOid, name, entry, entryMeta);
	    if (server != null && name != null) {
		server.unregisterMBean(name);
	    }
	} catch (Exception x) { /* failures are ignored */ }
    }
    
    /**
     * Adds an entry in the table, by building its SnmpIndex from
     * the passed metaEntryMBean.
     *
     * @param metaEntryMBean The customized row entry to be added to the
     *                         table.
     *
     * @exception SnmpStatusException If the index cannot be built from
     *                                the passed entry.
     */
    public synchronized void addEntry(NhasCgtpReliableLinkEntryMBean 
        metaEntryMBean) throws SnmpStatusException {
        // The index is derived from the entry's addresses, so they must be set before the entry is
        // added.
        super.addEntry(buildSnmpIndex(metaEntryMBean), metaEntryMBean);
    }

    /**
     * Adds an entry in the table, by building its SnmpIndex from
     * the passed metaEntryMBean, and the passed name for its
     * ObjectName.
     *
     * @param metaEntryMBean The customized row entry to be added to the
     *                         table.
     *
     * @exception SnmpStatusException If the index cannot be built from
     *                                the passed entry, or if the passed
     *				      name isn't valid.
     */
    public synchronized void addEntry(NhasCgtpReliableLinkEntryMBean 
        metaEntryMBean, ObjectName entryName) throws SnmpStatusException {
        super.addEntry(buildSnmpIndex(metaEntryMBean), entryName, 
            metaEntryMBean);
    }

    /**
     * Returns an array of all the row entries in the table. 
     * NOTE: Updating the array elements will not change the content of
     *       the table, but modifying the entries pointed to by the 
     *	     array's elements will.
     */
    public synchronized NhasCgtpReliableLinkEntryMBean[] getEntries() {
	
	Object[] basicEntries;
	NhasCgtpReliableLinkEntryMBean[] metaEntries;
    
	// Get the entries as a simple Object array. 
	//
	basicEntries = getBasicEntries();
	
	// Build an array of the specific entry type.
	//
	metaEntries = new NhasCgtpReliableLinkEntryMBean[basicEntries.length];
	// This is a shallow copy: the array is new, but the entries are shared with the table.
	System.arraycopy(basicEntries, 0, metaEntries, 0, basicEntries.length);
	
	return metaEntries;
    }

    /**
     * Removes an entry from the table. The removed entry is the one 
     * originally passed to the addEntry method ...
     * 
     * @param metaEntryMBean The customized row entry to be removed.
     *
     * @exception SnmpStatusException If the index cannot be built from
     *                                the passed entry.
     */
    public void removeEntry(NhasCgtpReliableLinkEntryMBean metaEntryMBean)
        throws SnmpStatusException {
        super.removeEntry(buildSnmpIndex(metaEntryMBean), metaEntryMBean);
    }

    /**
     * Calculate the ObjectName of the MBean managing a row, from the
     * table row's index.
     *
     * The ObjectName is of the form : 
     *		table_class_name:name=entry_class_name,key=val_key_1,
     *          key=val_key_2,...,key=val_key_n
     *
     * @param index The SnmpIndex object holding the table row index 
     *              informations.
     *
     * @return an ObjectName for naming the MBean managing the table
     *         row identified by 'index'.
     * 
     * @exception SnmpStatusException if the ObjectName cannot be built. 
     */
    public ObjectName buildNameFromIndex(SnmpIndex index) 
        throws SnmpStatusException {
 
	    Vector indexInfo = index.getComponents();
	    SnmpOid indexOid;
	    try {
			// Extract components from index
			//
			indexOid = (SnmpOid)indexInfo.elementAt(0);
			
			// Each address is taken as the raw octet string of its index component.
			String valueId1 = indexOid.toOctetString();

			indexOid = (SnmpOid)indexInfo.elementAt(1);
			
			String valueId2 = indexOid.toOctetString();

			// Construct name
			//
			StringBuffer internal = new StringBuffer();
			internal.append("TableNhasCgtpReliableLinkTable");
			internal.append(":");       
			internal.append("name=com.sun.nhas.ma.snmp.NhasCgtpReliableLinkEntry");
	
			internal.append(","); 
			internal.append("NhasCgtpLocalAddress="); 
			internal.append(valueId1);
	
			internal.append(","); 
			internal.append("NhasCgtpRemoteAddress="); 
			internal.append(valueId2);

			// Address characters not allowed in an ObjectName value, such as a comma or colon,
			// make this throw; the failure is reported as a status with the exception's message.
			return new ObjectName(internal.toString());
	    }
	    catch (ArrayIndexOutOfBoundsException a) {
			throw new SnmpStatusException(10);
	    }
	    catch (Exception e) {
			throw new SnmpStatusException(e.getMessage());
	    }
    }

    /**
     * Computes the index of the row who's associated linked MBean is passed
     * in argument.
     * The index is built from the local and remote addresses of the
     * linked MBean.
     * 
     * @param entry The MBean representing the entry.
     *
     * @return an SnmpIndex that can be used to extract the row from the table.
     *
     * @exception SnmpStatusException If the index cannot be built from the 
     *            passed entry.
     **/
    public SnmpIndex buildSnmpIndex(NhasCgtpReliableLinkEntryMBean entry) 
        throws SnmpStatusException {
 	
		SnmpOid components[] = new SnmpOid[2];

		// Each string becomes a length-prefixed OID, for example "ab" gives 2.97.98.
		components[0] = new SnmpString(entry.getNhasCgtpLocalAddress()).toOid();
		components[1] = new SnmpString(entry.getNhasCgtpRemoteAddress()).toOid();

	
	 return new SnmpIndex(components);
    }

    /**
     * Computes a row OID in the table from an table entry index.
     * 
     * @param index The index of the entry.
     *
     * @return an SnmpOid that can be used to extract the row from the table.
     *
     * @exception SnmpStatusException If the index cannot be built from the 
     *            passed entry.
     **/
    public SnmpOid buildOidFromIndex(SnmpIndex index)
        throws SnmpStatusException {
        
        SnmpOid oid = new SnmpOid();
        Vector indexInfo = null;
        
        // Check index validity
        // 
        if (index.getNbComponents() != 2) {
            // An index with any number of components other than two is rejected as noSuchInstance.
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }

        // Extract components from index
        //
        try {
        	indexInfo = index.getComponents();
 		// The order matters: local comes before remote, matching the component order used in
 		// buildSnmpIndex.
 		SnmpString.appendToOid((SnmpOid)indexInfo.elementAt(0), oid);
 		SnmpString.appendToOid((SnmpOid)indexInfo.elementAt(1), oid);
        
        // Return OID
        //
        return oid;
	 	}
        catch (ArrayIndexOutOfBoundsException a) {
            throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
        }
    }
    
    /**
     * Computes the index of the row starting from the sub identifier 
     * passed in argument.
     * 
     * @param id     The array containing the sub-identifier.
     * @param pos    The offset at which the sub-identifer begins in the array. 
     *
     * @return an SnmpIndex that can be used to extract the row from the table.
     *
     * @exception SnmpStatusException If the index cannot be built from the 
     *            passed OID.
     **/
    public SnmpIndex buildSnmpIndex(long id[], int pos) 
        throws SnmpStatusException{
    
        SnmpOid components[] = new SnmpOid[2];
        int next = pos;
        
       
        components[0] = SnmpString.toOid(id, next);
        // The length prefix tells where the first string ends, so the second component begins
        // right after it.
        next = SnmpString.nextOid(id, next);
    
        components[1] = SnmpString.toOid(id, next);
        
        return new SnmpIndex(components);
    }



    
}
