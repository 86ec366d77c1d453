/*
 * Stand-in for the CGHA CMM API's com.sun.cgha.capsule.cmm.CmmNotification: the membership
 * events, one constant object each (callers compare them by reference).
 */
package com.sun.cgha.capsule.cmm;

public class CmmNotification {

	public static final CmmNotification MASTER_ELECTED = new CmmNotification(1);
	public static final CmmNotification VICEMASTER_ELECTED = new CmmNotification(2);
	public static final CmmNotification MEMBER_JOINED = new CmmNotification(3);
	public static final CmmNotification MEMBER_LEFT = new CmmNotification(4);

	private int code;

	private CmmNotification(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
