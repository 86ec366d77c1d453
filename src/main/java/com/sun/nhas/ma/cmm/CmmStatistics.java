/*
 * Exposes CMM statistics for one node as a JMX MBean by forwarding each getter to the provider.
 * The node id is fetched from the provider once in the constructor and passed to every per-node
 * getter; the two named-statistic lookups pass only the names.
 */
package com.sun.nhas.ma.cmm;

import com.sun.cgha.capsule.cmm.CmmRuntimeException;
import com.sun.nhas.ma.util.NhasRuntimeException;

public class CmmStatistics implements CmmStatisticsMBean {

  private int nodeid = 0;

  CmmStatisticsProvider provider = null;

  /**
   * Package-private access to the cached id, with no provider call.
   */
  int getNodeId() {
    return nodeid;
  }

  public CmmStatistics(CmmStatisticsProvider provider)
      throws CmmRuntimeException {
    // Read before the provider is stored; if getNodeId throws, no object is created.
    nodeid = provider.getNodeId();
    this.provider = provider;
  }

  public int getElectionCount() throws UnsupportedOperationException,
      NhasRuntimeException {
    return provider.getElectionCount(nodeid);
  }

  public int getMaxElectionDelay() throws UnsupportedOperationException,
      NhasRuntimeException {
    return provider.getMaxElectionDelay(nodeid);
  }

  public int getMinElectionDelay() throws UnsupportedOperationException,
      NhasRuntimeException {
    return provider.getMinElectionDelay(nodeid);
  }

  public int getAverageElectionDelay() throws UnsupportedOperationException,
      NhasRuntimeException {
    return provider.getAverageElectionDelay(nodeid);
  }

  public int getPresentNodeCount() throws UnsupportedOperationException,
      NhasRuntimeException {
    return provider.getPresentNodeCount(nodeid);
  }

  public int getSwitchOverCount() throws UnsupportedOperationException,
      NhasRuntimeException {
    return provider.getSwitchOverCount(nodeid);
  }

  public int getCmmUpTime() throws NhasRuntimeException {
    return provider.getCmmUpTime(nodeid);
  }

  public int getClientCount() throws NhasRuntimeException {
    return provider.getClientCount(nodeid);
  }

  public int getRequestCount() throws NhasRuntimeException {
    return provider.getRequestCount(nodeid);
  }

  /**
   * Named lookups are not keyed by node id; the name is handed to the provider as given.
   */
  public CmmStat getStatistic(String name) throws NhasRuntimeException {
    return provider.getStatistic(name);
  }

  /**
   * Returns whatever array the provider returns.
   */
  public CmmStat[] getStatistics(String[] names) throws NhasRuntimeException {
    return provider.getStatistics(names);
  }
}
