/*
 * Subclass that swaps the base group's reliable-link table for an implementation fed by a
 * statistics manager and a CGTP statistics provider.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.nhas.ma.cgtp.CgtpStatisticsProvider;
import com.sun.nhas.ma.util.NhasStatisticsManager;

import javax.management.MBeanServer;

public class NhasCgtpImpl extends NhasCgtp
{
  public NhasCgtpImpl(SnmpMib myMib, NhasStatisticsManager nsm, 
                      CgtpStatisticsProvider csp)
  {
    super(myMib);
    // Replaces the table the super constructor just built, so the inherited accessors return this
    // implementation; the earlier table is no longer referenced here.
    NhasCgtpReliableLinkTable=new 
      TableNhasCgtpReliableLinkTableImpl(myMib, nsm, csp);
  }

  public NhasCgtpImpl(SnmpMib myMib,MBeanServer server, 
                      NhasStatisticsManager nsm, 
                      CgtpStatisticsProvider csp)
  {
    super(myMib, server);
    // Same replacement as above, with the server passed through as well.
    NhasCgtpReliableLinkTable= new 
      TableNhasCgtpReliableLinkTableImpl(myMib,server, nsm, csp);
  }

}
