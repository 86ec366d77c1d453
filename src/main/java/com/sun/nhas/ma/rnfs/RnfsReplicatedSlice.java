/*
 * Serves one file's replication state as an MBean by forwarding each getter, with the file name,
 * to the shared provider. Numeric status codes are turned into wrapper objects by constant name,
 * and a -1 recovery percentage becomes an UnsupportedOperationException.
 */
package com.sun.nhas.ma.rnfs;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.util.NhasRuntimeException;

public class RnfsReplicatedSlice implements RnfsReplicatedSliceMBean {

	
	RnfsStatisticsProvider provider = null;
	
	private DualCopyStatusEnum dual = null;
	
	private LinkStatusEnum link = null;

	String file = null;

	/**
	 * Debug trace support.
	 */
	private static final TraceSupport 
		dsupport = new TraceSupport(
			CGHATrace.DEBUG_LEVEL,
			MATrace.MA_TYPE,     
			"CgtpReliableLinkStatistics",     
			""
		);    

	/**
	 * Error trace support.
	 */
	private static final TraceSupport 
		esupport = new TraceSupport(
			CGHATrace.ERROR_LEVEL,
			MATrace.MA_TYPE,     
			"CgtpReliableLinkStatistics",     
			""
		);
	
	public RnfsReplicatedSlice(RnfsStatisticsProvider provider, String file) {
		this.file = file;
		this.provider = provider;
	}

	/**
	 * Not declared in RnfsReplicatedSliceMBean, so JMX clients cannot read it; only direct Java
	 * callers reach it.
	 */
	public ReplicatedSlice getBulk() {
		return provider.getBulk(file);
	}

	public  LinkStatusEnum getLinkStatus() throws NhasRuntimeException {
		// The provider's code is looked up in the LinkStatus enum and the constant's name is
		// wrapped; for example, code 5 yields a wrapper named DISABLED.
		return new LinkStatusEnum(LinkStatusEnum.ENUM.forCode(provider.getLinkStatus(file)).getName());
	}

	public  DualCopyStatusEnum getDualCopyStatus() throws NhasRuntimeException {
		// Same lookup against DualCopyStatus; for example, code 9 yields FULL_SYNC_NEEDED.
		return new DualCopyStatusEnum(DualCopyStatusEnum.ENUM.forCode(provider.getDualCopyStatus(file)).getName());
	}
	
	public  Slice getPrimarySlice() throws NhasRuntimeException {
		return provider.getPrimarySlice(file);
	}
	
	public  Slice getSecondarySlice() throws NhasRuntimeException {
		return provider.getSecondarySlice(file);
	}
	

	/**
	 * A value of -1 from the provider means the percentage is unavailable.
	 */
	public float getNeededRecoveryPercentage() 
	throws NhasRuntimeException, UnsupportedOperationException {
		float v = provider.getNeededRecoveryPercentage(file);
		// -1 is exact in float, so the == test matches it; any other value, for example 42.5, is
		// returned unchanged.
		if (v == -1) {
			throw new UnsupportedOperationException();
		} else {
			return v;
		} 
	}

	public float getCompletedRecoveryPercentage() 
	throws NhasRuntimeException, UnsupportedOperationException {
		float v = provider.getCompletedRecoveryPercentage(file);
		// Same -1 rule as for the needed percentage.
		if (v == -1) {
			throw new UnsupportedOperationException();
		} else {
			return v;
		} 
	}
}
