/*
 * Declares the attributes JMX clients can read from a replicated-slice MBean: both slices, both
 * statuses and two recovery percentages.
 */
package com.sun.nhas.ma.rnfs;

import com.sun.nhas.ma.util.NhasRuntimeException;

public interface RnfsReplicatedSliceMBean  {

	
	public  Slice getPrimarySlice() throws NhasRuntimeException;
	
	public  Slice getSecondarySlice() throws NhasRuntimeException;

	public  DualCopyStatusEnum getDualCopyStatus() throws NhasRuntimeException;

	public  LinkStatusEnum getLinkStatus() throws NhasRuntimeException;
	
	/**
	 * Throws UnsupportedOperationException when the percentage is unavailable.
	 */
	public float getNeededRecoveryPercentage() 
	throws NhasRuntimeException, UnsupportedOperationException;

	public float getCompletedRecoveryPercentage() 
	throws NhasRuntimeException, UnsupportedOperationException;
}
