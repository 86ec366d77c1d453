/*
 * Serves the scalar values of the NhasCmmNode SNMP group, all read-only, from an NhasCmmNodeMBean.
 * The constructors register arcs 1 to 8 and 20 to 22, and the request-level get, set and check
 * pass this object to the shared object server. The per-arc methods below then answer for one arc
 * each. setInstance must supply the MBean before any get reaches it. The group has no tables, so
 * table registration does nothing.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibGroup;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpMibTable;
import com.sun.jdmk.snmp.agent.SnmpStandardMetaServer;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpGauge;
import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpValue;

/**
 * Each arc registered in the constructor must also appear in get, isVariable, isReadable and
 * getAttributeName, because these switches are matched by hand and nothing ties them together.
 */
public class NhasCmmNodeMeta extends SnmpMibGroup implements Serializable, SnmpStandardMetaServer {
  /**
   * Only setInstance assigns this field, and get reads it on every read request, so reading before
   * setInstance throws NullPointerException.
   */
  private NhasCmmNodeMBean node;

 /**
   * Constructor class. Init of the metadata class for the group NhasCmmNode.
   * @param mib The MIB containing the group
   * @param objserv The object server for this metadata group
   */
  public NhasCmmNodeMeta(SnmpMib mib, SnmpStandardObjectServer objserv) {

    // The objectserver field initializer runs before this constructor body, so the null default
    // does not overwrite objserv here.
    objectserver = objserv;

    try {
      registerObject(22);
      registerObject(21);
      registerObject(20);
      registerObject(8);
      registerObject(7);
      registerObject(6);
      registerObject(5);
      registerObject(4);
      registerObject(3);
      registerObject(2);
      registerObject(1);
    } catch (IllegalAccessException e) {
      // Only the message is kept, so the cause and stack trace of the failed registration are
      // lost.
      throw new RuntimeException(e.getMessage());
    }
  }

 /**
   * Constructor class. Init of the metadata class for the group NhasCmmNode.
   * Creates the ObjectServer via the factory method of the MIB.
   * @param mib The MIB containing the group
   */
  public NhasCmmNodeMeta(SnmpMib mib) {
    // The cast throws ClassCastException unless the MIB is an NHAS_STATISTICS_MIB, which owns the
    // shared object server.
    this(mib,((NHAS_STATISTICS_MIB)mib).getStandardObjectServer());
    registerTableNodes(mib,null) ;
  }

  /**
   * Converts the MBean getter's result for the requested arc into the SNMP type of that column.
   * Strings become SnmpString; the incarnation number, node id and state flags become SnmpGauge;
   * the role, uptime, request count and client count become SnmpInt.
   */
  public SnmpValue get(long var, Object userData) throws SnmpStatusException {
    NhasCmmNodeMBean group = node;
    // The long arc is narrowed to int, so a value outside int range wraps. For example, 4294967297
    // (2^32 + 1) becomes 1 and is read as the CGTP address.
    switch((int) var) {
      case 1:
          return new SnmpString(group.getNhasCmmNodeCgtpAddress());
      case 2:
          return new SnmpString(group.getNhasCmmNodeName());
      case 3:
          return new SnmpString(group.getNhasCmmDomainId());
      case 4:
          return new SnmpGauge(group.getNhasCmmNodeIncarnationNumber());
      case 5:
          return new SnmpInt(group.getNhasCmmNodeMembershipRole());
      case 6:
          return new SnmpGauge(group.getNhasCmmNodeId());
      case 7:
          return new SnmpString(group.getNhasCmmSoftwareLoadId());
      case 8:
          return new SnmpGauge(group.getNhasCmmNodeStateFlags());
      case 20:
          return new SnmpInt(group.getNhasCmmUpTime());
      case 21:
          return new SnmpInt(group.getNhasCmmRequestCount());
      case 22:
          return new SnmpInt(group.getNhasCmmClientCount());

        // Arcs 9 to 19 fall here as well as unknown ones, since only 1 to 8 and 20 to 22 are
        // defined.
        default:
          // noSuchObject is returned for any arc this group does not define.
          throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }
  }

  /**
   * Every arc is refused with notWritable, so no SNMP set can change this group. The switch only
   * mirrors the arc list.
   */
  public SnmpValue set(SnmpValue x, long var, Object userData) throws SnmpStatusException {
      switch((int) var) {
        case 1:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 2:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 3:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 4:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 5:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 6:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 7:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 8:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 20:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 21:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 22:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);

        // An unknown arc also gets notWritable here, where get reports noSuchObject for the same
        // arc.
        default:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
      }

  }

  /**
   * Validation fails the same way for every arc, so a set request is rejected at the check stage.
   */
  public void check(SnmpValue x, long var, Object userData) throws SnmpStatusException {
      switch((int) var) {
        case 1:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 2:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 3:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 4:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 5:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 6:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 7:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 8:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 20:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 21:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 22:
              throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);

      default:
          throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
      }

  }

  /**
   * Binds the MBean that get reads. A second call replaces the first.
   */
  protected void setInstance(NhasCmmNodeMBean var) {
      this.node = var;
  }

    /**
     * The object server receives this object so it can call the per-arc get for each variable in
     * the sub-request. A null object server throws NullPointerException here.
     */
    public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException{
      objectserver.get(this, req, depth);
    }

    public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException{
      objectserver.set (this, req, depth);
    }

    public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException{
      objectserver.check(this, req, depth);
    }

    /**
     * Returns true for exactly the eleven registered arcs and false for all others, including 9 to
     * 19.
     */
    public boolean isVariable(long var){
      switch((int) var) {
      case 1:
           return true;
      case 2:
           return true;
      case 3:
           return true;
      case 4:
           return true;
      case 5:
           return true;
      case 6:
           return true;
      case 7:
           return true;
      case 8:
           return true;
      case 20:
           return true;
      case 21:
           return true;
      case 22:
           return true;

      default:
            return false;
        }
    }

    /**
     * Matches isVariable arc for arc, since every variable in this group is readable.
     */
    public boolean isReadable(long var){
      switch((int) var) {
      case 1:
           return true;
      case 2:
           return true;
      case 3:
           return true;
      case 4:
           return true;
      case 5:
           return true;
      case 6:
           return true;
      case 7:
           return true;
      case 8:
           return true;
      case 20:
           return true;
      case 21:
           return true;
      case 22:
           return true;

      default:
           return false;
        }
    }

    /**
     * The returned name is the MBean attribute name, the getter name without its "get" prefix.
     */
    public String getAttributeName(long id) throws SnmpStatusException {
      switch( (int) id) {
      case 1:
           return "NhasCmmNodeCgtpAddress";
      case 2:
           return "NhasCmmNodeName";
      case 3:
           return "NhasCmmDomainId";
      case 4:
           return "NhasCmmNodeIncarnationNumber";
      case 5:
           return "NhasCmmNodeMembershipRole";
      case 6:
           return "NhasCmmNodeId";
      case 7:
           return "NhasCmmSoftwareLoadId";
      case 8:
           return "NhasCmmNodeStateFlags";
      case 20:
           return "NhasCmmUpTime";
      case 21:
           return "NhasCmmRequestCount";
      case 22:
           return "NhasCmmClientCount";

      default:
           throw new SnmpStatusException(SnmpStatusException.noSuchObject);
    }
  }

  /**
   * With no case labels, every arc returns false, because the group holds no tables.
   */
  public boolean isTable(long var){
      switch((int) var) {


      default:
            return false;
      }
   }

   /**
    * Returns null for every arc, matching isTable.
    */
   public SnmpMibTable getTable(long var){
      switch((int) var) {


      default:
            return null;
      }
    }

    /**
      * Register the MetaNode managing tables, if any.
      */
     public void registerTableNodes(SnmpMib mib, MBeanServer server) {

    }

 /**
   * The object server.
   */
   protected SnmpStandardObjectServer objectserver = null;

}
