package com.sun.nhas.ma.cgtp;

import com.sun.nhas.ma.util.NhasRuntimeException;

/**
 * MBean for CGTP.  Provides access to mainly configuration
 * objects. For statistics please look at the individual MBeans interfaces.
 */
public class Cgtp implements CgtpMBean {

    /**
     * Every getter delegates here, so a null provider makes each call fail with a
     * NullPointerException.
     */
    CgtpStatisticsProvider provider = null;

    public Cgtp(CgtpStatisticsProvider provider) {
	this.provider = provider;
    }


    /**
     * Gives the list of CgtpLocalIDs executing on this machine.  
     *
     * @return CgtpLocalIDs
     */
    public String[] getLocalCgtpAddresses() throws NhasRuntimeException {
	return provider.getLocalCgtpAddresses();
    }


    /**
     * Gives the list of CgtpRemoteIds that have an outstanding datagram 
     * request. 
     *
     * @return CgtpRemoteids
     */
    public String[] getRemoteCgtpAddresses() throws NhasRuntimeException {
	return provider.getRemoteCgtpAddresses();
    }


    /**
     * Bulk attribute retrieval.
     *
     * @return ReliableLink statistics for all CgtpLocalIDs on this system.
     */
    public ReliableLinkStatistics[] getStatistics() 
	throws NhasRuntimeException {
      // Bulk variant with no link arguments, unlike the per-link getBulk(instance, peerHost) used
      // by CgtpReliableLinkStatistics.
      return provider.getBulk();
    }

}
