/*
 * Stand-in for the CGHA CMM API's com.sun.cgha.capsule.cmm.CmmStateFlag: a node's role and
 * state flags, as one "node" line of the cluster file gives them.
 */
package com.sun.cgha.capsule.cmm;

import java.io.Serializable;

public class CmmStateFlag implements Serializable {

	/** MASTER, VICEMASTER, IN_CLUSTER or OUT_OF_CLUSTER (CmmHandler reads it) */
	String role;

	/** comma list of eligible, qualified, disqualified, desynchronized, frozen, excluded */
	private String flags;

	CmmStateFlag(String role, String flags) {
		this.role = role;
		this.flags = "," + flags + ",";
	}

	public boolean isMaster() {
		return role.equals("MASTER");
	}

	public boolean isViceMaster() {
		return role.equals("VICEMASTER");
	}

	public boolean isOutOfCluster() {
		return role.equals("OUT_OF_CLUSTER");
	}

	public boolean isInCluster() {
		return !isOutOfCluster();
	}

	public boolean isEligible() {
		return flags.indexOf(",eligible,") >= 0;
	}

	public boolean isQualified() {
		return flags.indexOf(",qualified,") >= 0;
	}

	public boolean isDisqualified() {
		return flags.indexOf(",disqualified,") >= 0;
	}

	public boolean isDesynchronized() {
		return flags.indexOf(",desynchronized,") >= 0;
	}

	public boolean isFrozen() {
		return flags.indexOf(",frozen,") >= 0;
	}

	public boolean isExcluded() {
		return flags.indexOf(",excluded,") >= 0;
	}

	public String toString() {
		return role + flags.substring(0, flags.length() - 1);
	}
}
