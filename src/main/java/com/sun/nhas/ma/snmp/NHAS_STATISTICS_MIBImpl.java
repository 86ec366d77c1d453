/*
 * Extends the generated MIB so that each statistics group is built only when its flag is set, and
 * passes the shared providers and managers into the metadata and MBean objects that the groups
 * use. The base populate calls the RNFS, CGTP, CMM master-node and CMM node hooks in that order.
 * Each overridden hook returns before anything is created when its flag is false. The flags,
 * providers and forwarder all come from the constructor, so they are fixed before populate or
 * preRegister runs. The CMM node MBean is also registered with the event forwarder.
 */
package com.sun.nhas.ma.snmp;

import com.sun.nhas.ma.cgtp.CgtpStatisticsProvider;
import com.sun.nhas.ma.cmm.CmmEventForwarder;
import com.sun.nhas.ma.cmm.CmmStatisticsProvider;
import com.sun.nhas.ma.rnfs.RnfsStatisticsProvider;
import com.sun.nhas.ma.util.NhasStatisticsManager;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The class is used for implementing the "NHAS_STATISTICS_MIB" MIB.
 */

public class NHAS_STATISTICS_MIBImpl extends NHAS_STATISTICS_MIB {
  
    /**
     * These providers are handed to the group metadata and MBean factories below, and the
     * factories store no copies of them.
     */
    CmmStatisticsProvider cmmProvider = null;
    RnfsStatisticsProvider rnfsProvider = null;
    CgtpStatisticsProvider cgtpProvider = null;

    /**
     * The init hooks read these flags during populate, and initCmm controls both CMM groups.
     */
    boolean initCgtp = false;
    boolean initCmm = false;
    boolean initRnfs = false;

    /**
     * The forwarder must be non-null whenever initCmm is true, because createNhasCmmNodeMBean adds
     * a listener to it without checking.
     */
    CmmEventForwarder forwarder = null;

    NhasStatisticsManager rnfsManager = null;
    NhasStatisticsManager cgtpManager = null;

    /**
     * One OID table is created per MIB and passed to the CMM node MBean.
     */
    NHAS_STATISTICS_MIBOidTable table = new NHAS_STATISTICS_MIBOidTable();

    public NHAS_STATISTICS_MIBImpl(CmmStatisticsProvider cmmProvider, 
		    RnfsStatisticsProvider rnfsProvider, 
		    CgtpStatisticsProvider cgtpProvider,
		    boolean initCmm, 
		    boolean initCgtp,
		    boolean initRnfs,
		    CmmEventForwarder forwarder, 
		    NhasStatisticsManager rnfsManager,
		    NhasStatisticsManager cgtpManager) {
        super();
        // The base class builds group ObjectNames from mibName, for example
        // "NHAS_STATISTICS_MIB:name=com.sun.nhas.ma.snmp.NhasRnfs".
        mibName = "NHAS_STATISTICS_MIB";
	this.cmmProvider = cmmProvider;
	this.cgtpProvider = cgtpProvider;
	this.rnfsProvider = rnfsProvider;

	this.initCgtp = initCgtp;
	this.initCmm = initCmm;
	this.initRnfs = initRnfs;

	this.forwarder = forwarder;

	this.rnfsManager = rnfsManager;
	this.cgtpManager = cgtpManager;
    }

    /**
     * Initializes the group only if RNFS statistics are enabled.
     */
    protected void initNhasRnfs(MBeanServer server) throws Exception{
      // Returning here skips the meta node, the MBean and the group registration, so the group is
      // absent from the MIB.
      if ( ! initRnfs ){
	      return;
      }
      super.initNhasRnfs(server);
    }

    /**
     * Initializes the group only if CGTP statistics are enabled.
     */
    protected void initNhasCgtp(MBeanServer server) throws Exception{
      if ( ! initCgtp ){
	      return;
      }
      super.initNhasCgtp(server);
    }

    /**
     * Initializes the group only if CMM statistics are enabled.
     */
    protected void initNhasCmmMasterNode(MBeanServer server) throws Exception{
      if ( ! initCmm ){
	      return;
      }
      super.initNhasCmmMasterNode(server);
    }

    /**
     * Initializes the group only if CMM statistics are enabled.
     */
    protected void initNhasCmmNode(MBeanServer server) throws Exception{

      if ( ! initCmm ){
	      return;
      }
      super.initNhasCmmNode(server);
    }
 
    protected NhasRnfsMeta createNhasRnfsMetaNode(String groupName,
                                                  String groupOid,
                                                  ObjectName groupObjName,
                                                  MBeanServer server) {
        // The metadata reads its values through rnfsProvider, so that provider must be set when
        // initRnfs is true.
        return new NhasRnfsMetaImpl(this, objectserver, this.rnfsProvider);
    }

    protected Object createNhasRnfsMBean(String groupName,
                                         String groupOid,
                                         ObjectName groupObjName,
                                         MBeanServer server) {
      // With a server, the MBean is built with it; without one, only the MIB and the manager are
      // passed.
      if (server != null)
         return new NhasRnfsImpl(this, server, this.rnfsManager);
      return new NhasRnfsImpl(this, this.rnfsManager);
    }

    protected NhasCgtpMeta createNhasCgtpMetaNode(String groupName,
                                                  String groupOid,
                                                  ObjectName groupObjName,
                                                  MBeanServer server) {
        return new NhasCgtpMetaImpl(this, objectserver, this.cgtpProvider);
    }

    protected Object createNhasCgtpMBean(String groupName,
                                         String groupOid,
                                         ObjectName groupObjName,
                                         MBeanServer server) {
      // The CGTP MBean receives both the manager and the provider, while the RNFS MBean receives
      // only the manager.
      if (server != null)
         return new NhasCgtpImpl(this, server, this.cgtpManager, this.cgtpProvider);
      return new NhasCgtpImpl(this, this.cgtpManager, this.cgtpProvider);
    }


    protected Object createNhasCmmMasterNodeMBean(String groupName,
                                                  String groupOid,
                                                  ObjectName groupObjName,
                                                  MBeanServer server) {
      if (server != null){
         // For the CMM groups, the metadata nodes come from the base factories, and only the
         // MBeans get cmmProvider.
         return new NhasCmmMasterNodeImpl(this.cmmProvider, this, server);
      }
      return new NhasCmmMasterNodeImpl(this.cmmProvider, this);
    }


    protected Object createNhasCmmNodeMBean(String groupName,
                                            String groupOid,
                                            ObjectName groupObjName,
                                            MBeanServer server) {
      NhasCmmNodeImpl impl = null;
      if (server != null){
         impl = new NhasCmmNodeImpl( this.table, this.cmmProvider, this, server);
      } else {
         impl = new NhasCmmNodeImpl( this.table, this.cmmProvider, this);
      }
      // Each time this factory runs, it adds one more listener to the forwarder, so the node MBean
      // receives CMM events from then on.
      forwarder.addCmmEventListener(impl);
      return impl;
    }

}
