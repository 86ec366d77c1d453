package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;
import com.sun.nhas.ma.rnfs.RnfsStatisticsProvider;

import javax.management.MBeanServer;

/**
 * Builds the table metadata from a RnfsStatisticsProvider instead of the plain table.
 */
public class NhasRnfsMetaImpl extends NhasRnfsMeta {
    RnfsStatisticsProvider provider = null;
    /**
     * Constructor class. Init of the metadata class for the group NhasRnfs.
     * @param mib The MIB containing the group.
     * @param objserv The object server for this metadata group.
     */
  public NhasRnfsMetaImpl(SnmpMib mib, SnmpStandardObjectServer objserv, RnfsStatisticsProvider provider) {
    super(mib, objserv);
    this.provider = provider;
    
  }
  /**
   * Constructor class. Init of the metadata class for the group NhasRnfs.
   * Creates the ObjectServer via the factory method of the MIB.
   * @param mib The MIB containing the group
   */
  public NhasRnfsMetaImpl(SnmpMib mib, RnfsStatisticsProvider provider) {
     // As super(mib), but the table nodes are registered once provider is set, for the factory
     // below.
     this(mib, ((NHAS_STATISTICS_MIB)mib).getStandardObjectServer(), provider);
     registerTableNodes(mib, null);
  }

    protected NhasRnfsReplicatedSliceTableMeta createNhasRnfsReplicatedSliceTableMetaNode(String name, String group, SnmpMib mib, MBeanServer server) {
        // Reads provider when called, so it must be set by then.
        return new NhasRnfsReplicatedSliceTableMetaImpl(mib, super.objectserver, provider);
        
    }
}
