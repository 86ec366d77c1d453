package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;
import com.sun.nhas.ma.cgtp.CgtpStatisticsProvider;

import javax.management.MBeanServer;

/**
 * Group metadata whose table node is built over a CGTP statistics provider.
 */
public class NhasCgtpMetaImpl extends NhasCgtpMeta
{
  CgtpStatisticsProvider provider = null;
  public NhasCgtpMetaImpl(SnmpMib myMib, SnmpStandardObjectServer objs,
                          CgtpStatisticsProvider provider) 
  {
    super(myMib, objs);
    this.provider = provider;
  }

  public NhasCgtpMetaImpl(SnmpMib myMib, CgtpStatisticsProvider provider)
  {
    // As super(myMib), but the table nodes are registered once provider is set, for the factory
    // below.
    this(myMib, ((NHAS_STATISTICS_MIB)myMib).getStandardObjectServer(), provider);
    registerTableNodes(myMib, null);
  }

  protected NhasCgtpReliableLinkTableMeta 
    createNhasCgtpReliableLinkTableMetaNode(String name,
                                            String gname,
                                            SnmpMib myMib,
                                            MBeanServer server)
  {
    // Reads provider when called, so it must be set by then.
    return new NhasCgtpReliableLinkTableMetaImpl(myMib,
                                                 super.objectserver,
                                                 provider);
  }
}
