package com.sun.nhas.ma.cmm;

import javax.management.Notification;

/** 
 * In short, this notification class shall be the only
 * introduced type, but due to lack of proper 
 * introspection, a little help from some constants
 * is required.
 */
public class NhasCmmNotification extends Notification {
	
	/**
	 * Prefix shared by the public type constants below, so that listeners can match every state
	 * change on one prefix.
	 */
	private final static String STATE_CHANGE = 
		"com.sun.nhas.ma.cmm.state.change";
	
	public final static String MASTER = STATE_CHANGE+".MASTER";
	public final static String VICEMASTER = STATE_CHANGE+".VICEMASTER";
	public final static String IN_CLUSTER = STATE_CHANGE+".IN_CLUSTER";
	public final static String OUT_OF_CLUSTER = STATE_CHANGE+".OUT_OF_CLUSTER";
	
	/**
	 * Passes straight to the JMX Notification constructor; the type is expected to be one of the
	 * constants above.
	 */
	public NhasCmmNotification(String type,  
	Object source, long sequenceNumber, long timeStamp) {
		super(type, source, sequenceNumber, timeStamp);
	}
}
