/*
 * Stand-in for the CGHA CMM API class com.sun.cgha.capsule.cmm.CmmNotification.
 * Placeholder: issue 3 (CMM) delivers it.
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
