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
    // The superclass constructor registers the table nodes before provider is assigned, so the
    // factory below sees provider as null on this path.
    super(myMib);
    this.provider = provider;
  }

  protected NhasCgtpReliableLinkTableMeta 
    createNhasCgtpReliableLinkTableMetaNode(String name,
                                            String gname,
                                            SnmpMib myMib,
                                            MBeanServer server)
  {
    // Reads provider when called; on the one-argument path that is still null, as noted above.
    return new NhasCgtpReliableLinkTableMetaImpl(myMib,
                                                 super.objectserver,
                                                 provider);
  }
}
