/*
 * Serves per-node CMM statistics from a CmmStatisticsProvider for one node and replaces the fixed
 * defaults held by NhasCmmNode. It also listens for CMM notifications and turns membership changes
 * for that node into SNMPv2 traps. Both constructors call init, which stores the provider, node
 * id, adaptor and oid table. Every getter and cmmNotify reads these fields afterwards. Counter
 * getters report 0 when the provider throws UnsupportedOperationException.
 */
package com.sun.nhas.ma.snmp;

import com.sun.cgha.capsule.cmm.CmmNotification;
import com.sun.cgha.capsule.cmm.CmmStateFlag;
import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibHandler;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.cmm.CmmEventListener;
import com.sun.nhas.ma.cmm.CmmStatisticsProvider;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;

/**
 * Management of Statistics Provided by the CMM. 
 */

public class NhasCmmNodeImpl extends NhasCmmNode 
  implements CmmEventListener {
  /**
   * Set once by init; nodeid is the key for every provider call and the filter for incoming
   * notifications.
   */
  CmmStatisticsProvider provider = null;
  int nodeid = 0;
  /**
   * Taken from the MIB at init; cmmNotify sends its traps through it.
   */
  SnmpMibHandler adaptor = null;
  
  /**
   * Resolves MIB variable names to oids when a trap is built.
   */
  NHAS_STATISTICS_MIBOidTable table = null;

  // TraceSupport 
  private final static TraceSupport dsupport =
    new TraceSupport(CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE,
                     "NhasCmmNodeImpl", "" );
  private final static TraceSupport esupport =
    new TraceSupport(CGHATrace.ERROR_LEVEL, MATrace.MA_TYPE,
                     "NhasCmmNodeImpl", "" );
  //
  // Constants
  //
  private interface MEMBERSHIP_ROLE {
    /**
     * Membership role bits occupy the low three bits of the state flags word, as ROLE_MASK 0x07
     * covers them.
     */
    public static final int    MASTER = 0x01;
    public static final int    VICEMASTER = 0x02;
    public static final int    OUT_OF_CLUSTER = 0x04;
    public static final int    ROLE_MASK = 0x07;
  }
    

  /**
   * Qualification bits sit in the second nibble, inside QUALIF_MASK 0x00f0.
   */
  private interface QUALIFICATION {
    public static final int    DISQUALIFIED_MEMBER = 0x0010;
    public static final int   DESYNCHRONIZED_MEMBER = 0x0020;
    public static final int    QUALIFIED_MEMBER = 0x0040;
    public static final int QUALIF_MASK   = 0x00f0;
  }
    
  /**
   * Attribute bits sit in the third nibble, inside ATTRIBUTE_MASK 0x0700.
   */
  private interface ATTRIBUTE {
    public static final int    FROZEN_MEMBER = 0x0100;  
    public static final int   EXCLUDED_MEMBER = 0x0200; 
    public static final int   ELIGIBLE_MEMBER = 0x0400;
    public static final int ATTRIBUTE_MASK   = 0x0700; 
  }
    

  /**
   * Constructor which does not create a specific map for attribute storage.
   * @param provider An initialized instance of CmmStatisticsProvider
   * @param mib The SnmpMib this node belongs to
   */
  public NhasCmmNodeImpl(NHAS_STATISTICS_MIBOidTable table, 
			 CmmStatisticsProvider provider, SnmpMib mib) {
    super(mib);
    init(table, provider, mib );
  }  
  
  /**
   * Constructor which does not create a specific map for attribute storage.
   * @param provider An initialized instance of CmmStatisticsProvider
   * @param mib The SnmpMib this node belongs to
   * @param server The MBeanServer to register the attributes to.
   */
  public NhasCmmNodeImpl(NHAS_STATISTICS_MIBOidTable table, 
			 CmmStatisticsProvider provider, SnmpMib mib, 
			 MBeanServer server) {     
    super(mib, server);
    init (table, provider, mib );
  }

  // Value reported when the provider does not support a statistic.
  private Integer unavailableStat() {
    // Zero is returned instead of an error, so a get on an unsupported statistic still answers
    // with a value.
    return new Integer(0);
  }

  private void init (NHAS_STATISTICS_MIBOidTable table, 
		     CmmStatisticsProvider provider, 
		     SnmpMib mib) {
    this.provider = provider;
    // The node id is read once here; later getters use this stored copy and never ask the provider
    // again.
    nodeid = provider.getNodeId();
    // Get the adaptor ref.
    adaptor = mib.getSnmpAdaptor();
    this.table = table;
  }
  
  /**
   * Filters by node id, then by notification kind. It resolves the two oids, builds one varbind
   * holding the new role and sends a v2 trap. Each failure is only traced at debug level and
   * returns quietly.
   */
  public void cmmNotify (int id, CmmNotification notification) {
    if (dsupport.isInterested () ) {
      dsupport.send("cmmNotify",
		    "Received a notif, node id ["+id+
		    "] notif ["+ notification.getCode()+"]");
    }
    //
    // If not for us, skip
    //
    if (nodeid != id) { return; }
    // Only master or vice-master election and member join or leave produce a trap; all other codes
    // return here.
    if (! ((notification == CmmNotification.MASTER_ELECTED ) ||
           (notification == CmmNotification.VICEMASTER_ELECTED ) ||
           (notification == CmmNotification.MEMBER_JOINED ) ||
           (notification == CmmNotification.MEMBER_LEFT  ))) {
      if (dsupport.isInterested () ) {
	dsupport.send("cmmNotify", "Not of interest notif.");
      }
      return;
    }
    // Create a trap
    SnmpVarBindList varBindList = new SnmpVarBindList();
    SnmpVarBind roleVarBind = new SnmpVarBind();
    SnmpOidRecord roleRecord = null, trapRecord = null;
    //
    // Retrieve the varbind.
    //
    try {
      // Obtain the oids of the membership role variable and of the trap
      roleRecord = table.resolveVarName("nhasCmmNodeMembershipRole");
      // If either name fails to resolve, no trap is sent.
      trapRecord = table.resolveVarName("nhasCmmMembershipRoleChangedNotification");
    }
    catch(SnmpStatusException e) {
      if (dsupport.isInterested () ) {
	dsupport.send("cmmNotify", e);
	dsupport.send("cmmNotify","Cmm trap not sent");
      }
      return;
    }
    // The varbind carries the new membership role.
    roleVarBind.oid = new SnmpOid(roleRecord.getOid()); 
    // The earlier filter lets exactly one of these four branches match, so the varbind always gets
    // a value.
    if (notification == CmmNotification.MASTER_ELECTED) {
      if (dsupport.isInterested () ) {
	dsupport.send("cmmNotify", "MASTER_ELECTED");
      }
      roleVarBind.setSnmpValue
	(new SnmpInt(new EnumNhasCmmNodeMembershipRole("master").intValue()));
    }
    if (notification == CmmNotification.VICEMASTER_ELECTED) {
      if (dsupport.isInterested () ) {
	dsupport.send("cmmNotify", "VICEMASTER_ELECTED");
      }
          roleVarBind.setSnmpValue
	    (new SnmpInt(new EnumNhasCmmNodeMembershipRole("viceMaster" ).intValue()));
    }
    if (notification == CmmNotification.MEMBER_JOINED) {
      if (dsupport.isInterested () ) {
	dsupport.send("cmmNotify", "MEMBER_JOINED");
      }
      roleVarBind.setSnmpValue
	(new SnmpInt(new EnumNhasCmmNodeMembershipRole("inCluster").intValue()));
    }
    if (notification == CmmNotification.MEMBER_LEFT) {
      if (dsupport.isInterested () ) {
	dsupport.send("cmmNotify", "MEMBER_LEFT");
      }
      roleVarBind.setSnmpValue
	(new SnmpInt(new EnumNhasCmmNodeMembershipRole("outOfCluster").intValue()));
    }
    // The trap carries this single varbind, the role variable's oid paired with the new role code.
    varBindList.addVarBind(roleVarBind);
    try {
    // Any exception from sending is caught, so the notifier never sees a failure from this
    // listener.
    adaptor.sendV2Trap (new SnmpOid(trapRecord.getOid()), varBindList);
  } catch (Exception e) {
    if (dsupport.isInterested () ) {
      dsupport.send("cmmNotify", e);
      dsupport.send("cmmNotify","sendV2 trap not sent");
    }
  }

  }
  
  public Integer getNhasCmmClientCount()
    throws SnmpStatusException {
    try { 
      // Only UnsupportedOperationException is turned into 0; other exceptions from the provider
      // propagate to the caller.
      return (new Integer (provider.getClientCount(nodeid)));
    } catch (UnsupportedOperationException e) {
      return unavailableStat();
    }
  }  
  
  public Integer getNhasCmmRequestCount()
    throws SnmpStatusException {
    try {
      return (new Integer (provider.getRequestCount(nodeid)));
    } catch (UnsupportedOperationException e) {
     return unavailableStat();
    } 
  }
  
  public Integer getNhasCmmUpTime()
    throws SnmpStatusException {
    try {
      return (new Integer (provider.getCmmUpTime(nodeid)));
    } catch (UnsupportedOperationException e) {
     return unavailableStat();
    } 
  }
  
  public Long getNhasCmmNodeStateFlags()
    throws SnmpStatusException
  {
    // Each true test on the flag object ORs in its own bit. For example, a master that is eligible
    // and qualified gives 0x01 | 0x0400 | 0x0040 = 0x0441, which is 1089.
    CmmStateFlag flag = provider.readStateFlags(nodeid);
    int flags = 0;
    if (flag.isMaster())
      {
	flags = flags | MEMBERSHIP_ROLE.MASTER;
      }
    if (flag.isViceMaster())
      {
	flags = flags | MEMBERSHIP_ROLE.VICEMASTER;
      }
    if (flag.isOutOfCluster())
      {
	flags = flags | MEMBERSHIP_ROLE.OUT_OF_CLUSTER;
      }
    if (flag.isFrozen())
      {
	flags = flags | ATTRIBUTE.FROZEN_MEMBER;
      }
    if (flag.isExcluded())
      {
	flags = flags | ATTRIBUTE.EXCLUDED_MEMBER;
      }
    if (flag.isEligible())
      {
	flags = flags | ATTRIBUTE.ELIGIBLE_MEMBER;
      }
    if (flag.isDisqualified())
      {
	flags = flags | QUALIFICATION.DISQUALIFIED_MEMBER;
      }
    if (flag.isQualified())
      {
	flags = flags | QUALIFICATION.QUALIFIED_MEMBER;
      }
    if (flag.isDesynchronized())
      {
	flags = flags | QUALIFICATION.DESYNCHRONIZED_MEMBER;
      }
    // Bits no test sets, such as 0x80 in the qualification nibble, stay zero.
    return (new Long (flags));
  }
  
  public String getNhasCmmSoftwareLoadId()
    throws SnmpStatusException {
    return (provider.getSoftwareLoadId(nodeid));
  }
  
  public Long getNhasCmmNodeId()
    throws SnmpStatusException {
    // The node id comes from the copy stored at init rather than from a fresh provider call.
    return (new Long (nodeid));
  }
  
  public EnumNhasCmmNodeMembershipRole getNhasCmmNodeMembershipRole()
    throws SnmpStatusException
    {
      // Wraps the provider's role code in the MIB enumeration type that the SNMP layer expects.
      return (new EnumNhasCmmNodeMembershipRole (provider.getMembershipRole(nodeid).getCode()));
    }
  
  public Long getNhasCmmNodeIncarnationNumber()
    throws SnmpStatusException {
    return (new Long (provider.getIncarnationNumber(nodeid)));
  }
  
  public String getNhasCmmDomainId()
    throws SnmpStatusException {
    // The domain id is rendered as text through String.valueOf, since the MIB declares it as an
    // OCTET STRING.
    return (String.valueOf(provider.getDomainId(nodeid)));
  }
  
  public String getNhasCmmNodeName()
    throws SnmpStatusException {
    return (provider.getNodeName(nodeid));
  }
  
  public String getNhasCmmNodeCgtpAddress()
    throws SnmpStatusException {
    return (provider.getCgtpAddress(nodeid));
  }
  
}
