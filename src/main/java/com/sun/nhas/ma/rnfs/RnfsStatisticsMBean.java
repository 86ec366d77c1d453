/*
 * Declares the two file-name lists that JMX clients can read.
 */
package com.sun.nhas.ma.rnfs;

import com.sun.nhas.ma.util.NhasRuntimeException;

public interface RnfsStatisticsMBean  {
	
	public  String[] getPrimaryFiles() throws NhasRuntimeException;

	public  String[] getSecondaryFiles() throws NhasRuntimeException;

	}
