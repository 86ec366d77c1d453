/*
 * Serializable snapshot of one replicated slice: both statuses, its primary and secondary slices,
 * and two sync figures.
 */
package com.sun.nhas.ma.rnfs;

import java.io.Serializable;

public class ReplicatedSlice implements Serializable {

	
	public DualCopyStatus dualStatus = null;
	
	public LinkStatus linkStatus = null;
	
	public Slice primary = null;
	
	public Slice secondary = null;
	
	public float syncNeeded = 0;

	public float syncCompleted = 0;
}
