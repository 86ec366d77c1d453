/*
 * Stand-in for the CGHA CMM API class com.sun.cgha.capsule.cmm.CmmHandler.
 * Placeholder: issue 3 (CMM) delivers it.
 */
package com.sun.cgha.capsule.cmm;

import java.io.Serializable;

public class CmmHandler {

    public static void register(CmmCallback callback, Serializable data) {
    }

    public static void unregister(CmmCallback callback) {
    }

    public static CmmMemberInfo[] getAllNodeInfo() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public static CmmMemberInfo getMasterInfo() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public static int getNodeId() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public static CmmMemberInfo getNodeInfo(int nodeId) {
	throw new UnsupportedOperationException("issue 3: CMM");
    }
}
