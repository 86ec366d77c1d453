package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibGroup;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpMibTable;
import com.sun.jdmk.snmp.agent.SnmpStandardMetaServer;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpValue;

/**
 * The class is used for representing "NhasCmmMasterEntry".
 * It provides the MetaData associated with "NhasCmmMasterEntry".
 */
public class NhasCmmMasterNodeMeta extends SnmpMibGroup
  implements Serializable, SnmpStandardMetaServer {

  private NhasCmmMasterNodeMBean node;
  
  /**
   * Builds a new <CODE>NhasCmmMasterNodeMeta</CODE> for the <CODE>NhasCmmMasterGroup</CODE> group.
   * @param mib The SnmpMib this metadata belongs to
   * @param objserv The SnmpStandardObjectServer used by this metadata.
   */
  public NhasCmmMasterNodeMeta(SnmpMib mib, SnmpStandardObjectServer objserv) {

    // The object server must be set before registerObject, because later get, set and check
    // requests delegate to it.
    objectserver = objserv;
    try {
      
      // This is a Read-only variable 
      registerObject(15);
      // This is a Read-only variable 
      registerObject(14);
      // This is a Read-only variable 
      registerObject(13);
      // This is a Read-only variable 
      registerObject(12);
      // This is a Read-only variable 
      registerObject(11);
      // This is a Read-only variable 
      registerObject(10);
    }
    
    catch(IllegalAccessException e) {
      // The checked exception is rethrown unchecked, so a failed registration aborts construction
      // and keeps only the message.
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Builds a new <CODE>NhasCmmMasterNodeMeta</CODE> for the <CODE>NhasCmmMasterGroup</CODE> group.
   * @param mib The SnmpMib this metadata belongs to
   */
  public NhasCmmMasterNodeMeta(SnmpMib mib) {
    // This cast requires the mib to be an NHAS_STATISTICS_MIB; any other SnmpMib fails with
    // ClassCastException.
    this(mib,((NHAS_STATISTICS_MIB)mib).getStandardObjectServer());
    registerTableNodes(mib,null);
  }
  
  /**
   * Get the value of a scalar variable.
   */
  public SnmpValue get(long var, Object userData) throws SnmpStatusException {
    // The long id is cast to int, so ids outside the int range wrap before matching a case.
    switch((int)var) {
    case 15:
      // This is a Read-only variable 
      return new SnmpInt(node.getNhasCmmSwitchOverCount());
    case 14:
      // This is a Read-only variable 
      return new SnmpInt(node.getNhasCmmPresentNodeCount());
    case 13:
      // This is a Read-only variable 
      return new SnmpInt(node.getNhasCmmAverageElectionDelay());
    case 12:
      // This is a Read-only variable 
      return new SnmpInt(node.getNhasCmmMaxElectionDelay());
    case 11:
      // This is a Read-only variable 
      return new SnmpInt(node.getNhasCmmMinElectionDelay());
    case 10:
      // This is a Read-only variable 
      return new SnmpInt(node.getNhasCmmElectionCount());
    default:
      // Unknown ids give noSuchInstance, matching getAttributeName.
      throw(new SnmpStatusException(SnmpStatusException.noSuchInstance));
    }
  }

  /**
   * Set the value of a scalar variable; all variables are read-only.
   */
  public SnmpValue set(SnmpValue x, long var, Object userData) 
    throws SnmpStatusException {
    // Every branch, known or not, refuses the write with snmpRspNotWritable; no value is ever
    // stored.
    switch((int)var) {

    case 15:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 14:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 13:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 12:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 11:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 10:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    default:
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    }
  }

  /**
   * Check the value of a scalar variable; all variables are read-only.
   */
  public void check(SnmpValue x, long var, Object userData) 
    throws SnmpStatusException {
    // check refuses all writes up front with the same error as set.
    switch((int)var) {
    case 15:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 14:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 13:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 12:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 11:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    case 10:
      // This is a Read-only variable 
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    default:
      throw(new SnmpStatusException(SnmpStatusException.snmpRspNotWritable));
    }
  }

  /**
   * <CODE>setInstance </CODE> method used to set the object 
   * <CODE>NhasCmmMasterNodeMBean</CODE> associated to this meta data object.
   * @param node The object <CODE>NhasCmmMasterNodeMBean</CODE> associated to this meta data.
   */
  protected void setInstance(NhasCmmMasterNodeMBean node) {
    // Must be called before the first get request reaches this group.
    this.node = node;
  }

  /**
   * Delegates a get request to the object server.
   */
  public void get(SnmpMibSubRequest req, int depth)
    throws SnmpStatusException {
    // The object server calls back into get, set or check per variable with this object.
    objectserver.get(this, req, depth);
  }

  /**
   * Delegates a set request to the object server.
   */
  public void set(SnmpMibSubRequest req, int depth)
    throws SnmpStatusException {
    objectserver.set(this, req, depth);
  }
  
  /**
   * Delegates a check request to the object server.
   */
  public void check(SnmpMibSubRequest req, int depth)
    throws SnmpStatusException {
    objectserver.check(this, req, depth);
  }
  
  /**
   * Test if the variable <CODE>Id</CODE> is a variable or not.
   * @param id The variable id
   * @return true if the id is a leaf node, false otherwise.
   */
  public boolean isVariable(long id){
    // Only ids 10 to 15 are leaves of this group; all others are treated as absent.
    switch((int)id) {
    case 15:
      return true;
    case 14:
      return true;
    case 13:
      return true;
    case 12:
      return true;
    case 11:
      return true;
    case 10:
      return true;
    default:
      return false;
    }
  }

  /**
   * Test if the variable <CODE>Id</CODE> is readable or not.
   * @param id The variable id
   * @return true if the variable is readable, false otherwise.
   */
  public boolean isReadable(long id){
    switch((int)id) {
    case 15:
      return true;
    case 14:
      return true;
    case 13:
      return true;
    case 12:
      return true;
    case 11:
      return true;
    case 10:
      return true;
    default:
      return false;
    }
  }

  /**
   * Map a variable <CODE>Id</CODE> to its name.
   * @param id The variable id
   * @return The variable name.
   */
  public String getAttributeName(long id) throws SnmpStatusException {
    switch((int)id) {
    case 15:
      return "NhasCmmSwitchOverCount";
    case 14:
      return "NhasCmmPresentNodeCount";
    case 13:
      return "NhasCmmAverageElectionDelay";
    case 12:
      return "NhasCmmMaxElectionDelay";
    case 11:
      return "NhasCmmMinElectionDelay";
    case 10:
      return "NhasCmmElectionCount";
    default:
      throw(new SnmpStatusException(SnmpStatusException.noSuchInstance));
    }
  }

  /**
   * Tests if the variable <CODE>Id</CODE> is a table object or not.
   * @param id The variable id
   * @return true if id is a table, false otherwise.
   */
  public boolean isTable(long id){
    // This group holds no tables, so every id answers false and getTable answers null.
    switch((int)id) {
    default:
      return false;
    }
  }

  /**
   * Returns the table object associated to the variable <CODE>Id</CODE>.
   * @param id The variable id
   * @return The Snmp table associated to id.
   */
  public SnmpMibTable getTable(long id) {
    switch((int)id) {
    default:
      return null;
    }
  }

  /**
   * Left empty because this group registers no tables.
   */
  public void registerTableNodes(SnmpMib mib, MBeanServer server) {
  }
  // The reference to the object server
  protected SnmpStandardObjectServer objectserver = null; 
}
