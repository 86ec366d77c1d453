package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibGroup;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpMibTable;
import com.sun.jdmk.snmp.agent.SnmpStandardMetaServer;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpValue;

/**
 * Metadata for the NhasRnfs group, whose only object, arc 1, is the replicated slice table.
 */
public class NhasRnfsMeta extends SnmpMibGroup implements Serializable, SnmpStandardMetaServer {
  private NhasRnfsMBean node;

 /**
   * Constructor class. Init of the metadata class for the group NhasRnfs.
   * @param mib The MIB containing the group
   * @param objserv The object server for this metadata group
   */
  public NhasRnfsMeta(SnmpMib mib, SnmpStandardObjectServer objserv) {

    objectserver = objserv;

    try {
      // Arc 1 is registered even though isVariable is false for it: it is reached as a table
      // through isTable and getTable.
      registerObject(1);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

 /**
   * Constructor class. Init of the metadata class for the group NhasRnfs.
   * Creates the ObjectServer via the factory method of the MIB.
   * @param mib The MIB containing the group
   */
  public NhasRnfsMeta(SnmpMib mib) {
    // Only works when the MIB is an NHAS_STATISTICS_MIB.
    this(mib,((NHAS_STATISTICS_MIB)mib).getStandardObjectServer());
    // Runs after objectserver is set, which the table factory needs.
    registerTableNodes(mib,null) ;
  }

  public SnmpValue get(long var, Object userData) throws SnmpStatusException {
    switch((int) var) {
      case 1:
          // Arc 1 is a table, not a scalar, so a direct get on it is refused with noSuchInstance;
          // other arcs get noSuchObject.
          throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
      default:
          throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }
  }

  public SnmpValue set(SnmpValue x, long var, Object userData) throws SnmpStatusException {
      switch((int) var) {
        case 1:
            throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);

        default:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
      }

  }

  public void check(SnmpValue x, long var, Object userData) throws SnmpStatusException {
      switch((int) var) {
        case 1:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);

      default:
          throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
      }

  }

  protected void setInstance(NhasRnfsMBean var) {
      this.node = var;
  }

    public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException{
      objectserver.get(this, req, depth);
    }

    public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException{
      objectserver.set (this, req, depth);
    }

    public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException{
      objectserver.check(this, req, depth);
    }

    public boolean isVariable(long var){
      switch((int) var) {


      default:
            return false;
        }
    }

    public boolean isReadable(long var){
      switch((int) var) {


      default:
           return false;
        }
    }

    /**
     * Arc 1 has no attribute name because it is a table; noSuchInstance and noSuchObject match
     * the codes get uses.
     */
    public String getAttributeName(long id) throws SnmpStatusException {
      switch( (int) id) {
      case 1:
           throw new SnmpStatusException(SnmpStatusException.noSuchInstance);

      default:
           throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }
  }

  public boolean isTable(long var){
      switch((int) var) {

      case 1:
            return true;
      default:
            return false;
      }
   }

   public SnmpMibTable getTable(long var){
      switch((int) var) {

      case 1:
            return tableNhasRnfsReplicatedSliceTable;
      default:
            return null;
      }
    }

    /**
      * Register the MetaNode managing tables, if any.
      */
     public void registerTableNodes(SnmpMib mib, MBeanServer server) {
         // registering NhasRnfsReplicatedSliceTable ...
              tableNhasRnfsReplicatedSliceTable = createNhasRnfsReplicatedSliceTableMetaNode("NhasRnfsReplicatedSliceTable", "NhasRnfs", mib, server);
              // A subclass factory may return null, in which case no table is registered.
              if (tableNhasRnfsReplicatedSliceTable != null) {
                tableNhasRnfsReplicatedSliceTable.registerEntryNode(mib, server);
                 // The name must match the one passed to the factory and the table name in the
                 // MIB.
                 mib.registerTableMeta("NhasRnfsReplicatedSliceTable", tableNhasRnfsReplicatedSliceTable);
              }
    }


   /**
    * Factory hook that subclasses override to give a table of their own.
    */
   protected NhasRnfsReplicatedSliceTableMeta createNhasRnfsReplicatedSliceTableMetaNode(String name, String group, SnmpMib mib, MBeanServer server) {
        return new NhasRnfsReplicatedSliceTableMeta(mib, objectserver);
    }

 /**
   * The object server.
   */
   protected SnmpStandardObjectServer objectserver = null;

 /**
   * The variable "NhasRnfsReplicatedSliceTable".
   */
  protected NhasRnfsReplicatedSliceTableMeta tableNhasRnfsReplicatedSliceTable = null;


}
