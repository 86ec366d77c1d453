/*
 * Stand-in for the CGHA CMM API class com.sun.cgha.capsule.cmm.CmmStateFlag.
 * Placeholder: issue 3 (CMM) delivers it.
 */
package com.sun.cgha.capsule.cmm;

public class CmmStateFlag implements java.io.Serializable {

    public boolean isMaster() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isViceMaster() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isInCluster() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isOutOfCluster() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isFrozen() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isExcluded() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isEligible() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isDisqualified() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isQualified() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }

    public boolean isDesynchronized() {
	throw new UnsupportedOperationException("issue 3: CMM");
    }
}
