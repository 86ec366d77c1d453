package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.nhas.ma.cmm.CmmStatisticsProvider;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;

/**
 *  A Master Node specific statistics.
 */

public class NhasCmmMasterNodeImpl extends NhasCmmMasterNode {
  CmmStatisticsProvider provider = null;
  int nodeid = 0;


  /**
   * Constructor which does not create a specific map for attribute storage.
   * @param provider An initialized instance of CmmStatisticsProvider
   * @param mib The SnmpMib this node belongs to
   */
  public NhasCmmMasterNodeImpl(CmmStatisticsProvider provider, SnmpMib mib) {
    super(mib);
    // init must run after super so the provider and node id are set before any getter can be
    // called.
    init(provider);
  }  


  /**
   * Constructor which does not create a specific map for attribute storage.
   * @param provider An initialized instance of CmmStatisticsProvider
   * @param mib The SnmpMib this node belongs to
   * @param server The MBeanServer to register the attributes to.
   */
  public NhasCmmMasterNodeImpl(CmmStatisticsProvider provider,
			       SnmpMib mib, MBeanServer server) {     
    super(mib, server);
    init (provider);     
  }

  private void init ( CmmStatisticsProvider provider) {
    this.provider = provider;
    // The node id is read once here; later changes in the provider's node id are not seen by the
    // getters.
    nodeid = provider.getNodeId();
  }

  // Value reported when the provider does not support a statistic.
  private Integer unavailableStat() {
    // A provider that does not support a statistic makes the getter report 0 instead of failing
    // the SNMP request.
    return new Integer(0);
  }

  public Integer getNhasCmmSwitchOverCount()
    throws SnmpStatusException {
    try { 
      // Every getter passes the cached node id; only UnsupportedOperationException is mapped to 0,
      // other runtime exceptions propagate.
      return (new Integer (provider.getSwitchOverCount(nodeid)));
    } catch (UnsupportedOperationException e) {
      return unavailableStat(); 
    }
  }

  public Integer getNhasCmmPresentNodeCount()
    throws SnmpStatusException {
    try { 
      return (new Integer (provider.getPresentNodeCount(nodeid)));
    } catch (UnsupportedOperationException e) {
      return unavailableStat(); 
    }
  }

  public Integer getNhasCmmAverageElectionDelay()
    throws SnmpStatusException {
    try { 
      return (new Integer (provider.getAverageElectionDelay(nodeid)));
    } catch (UnsupportedOperationException e) {
      return unavailableStat(); 
    }
  }

  public Integer getNhasCmmMaxElectionDelay()
    throws SnmpStatusException {
    try { 
      return (new Integer (provider.getMaxElectionDelay(nodeid)));
    } catch (UnsupportedOperationException e) {
      return unavailableStat(); 
    }
  }

  public Integer getNhasCmmMinElectionDelay()
    throws SnmpStatusException {
    try { 
      return (new Integer (provider.getMinElectionDelay(nodeid)));
    } catch (UnsupportedOperationException e) {
      return unavailableStat(); 
    }
  }

  public Integer getNhasCmmElectionCount()
    throws SnmpStatusException {
    try { 
      return (new Integer (provider.getElectionCount(nodeid)));
    } catch (UnsupportedOperationException e) {
      return unavailableStat(); 
    }

  }
  
}
