/*
 * Exposes the provider's primary and secondary file lists and its replicated slices, each call
 * delegating directly to the provider.
 */
package com.sun.nhas.ma.rnfs;

import com.sun.nhas.ma.util.NhasRuntimeException;

public class RnfsStatistics implements RnfsStatisticsMBean {
	
	RnfsStatisticsProvider provider = null;
	
	public RnfsStatistics(RnfsStatisticsProvider provider) {
		this.provider = provider;
	}

	public  String[] getSecondaryFiles() throws NhasRuntimeException	{
		return provider.getSecondaries();
	}

	public  String[] getPrimaryFiles()  	throws NhasRuntimeException {
		return 	provider.getPrimaries();
	}
	
	/**
	 * Absent from RnfsStatisticsMBean, so not a JMX attribute; concurrent calls on one instance
	 * run in turn.
	 */
	public  synchronized ReplicatedSlice [] getReplicatedSlices() 
	throws NhasRuntimeException {
		return provider.getAllBulk();
	}
	
}
