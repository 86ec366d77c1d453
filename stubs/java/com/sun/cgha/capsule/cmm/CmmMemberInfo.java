/*
 * Stand-in for the CGHA CMM API class com.sun.cgha.capsule.cmm.CmmMemberInfo.
 * Placeholder: issue 3 (CMM) delivers it.
 */
package com.sun.cgha.capsule.cmm;

public class CmmMemberInfo implements java.io.Serializable {

    public int getNodeId() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public int getDomainId() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public String getCgtpAddress() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public String getNodeName() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public CmmStateFlag getStateFlag() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public long getIncarnationNumber() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public String getSoftwareLoadId() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }
}
