/*
 * Stand-in for the CGHA CMM API's com.sun.cgha.capsule.cmm.CmmRuntimeException: thrown by
 * CmmHandler when the cluster file can't be read or lacks what is asked.
 */
package com.sun.cgha.capsule.cmm;

public class CmmRuntimeException extends RuntimeException {

	public CmmRuntimeException(String s) {
		super(s);
	}
}
