/*
 * Stand-in for the CGHA CMM API's com.sun.cgha.capsule.cmm.CmmMemberInfo: what the CMM knows
 * of one node, taken from its "node" line of the cluster file.
 */
package com.sun.cgha.capsule.cmm;

import java.io.Serializable;

public class CmmMemberInfo implements Serializable {

	private int nodeId;
	private int domainId;
	private String nodeName;
	private String cgtpAddress;
	private CmmStateFlag stateFlag;
	private long incarnationNumber;
	private String softwareLoadId;

	/** t: node id domain name cgtp role flags incarnation load, from t[1] on */
	CmmMemberInfo(String[] t) {
		nodeId = Integer.parseInt(t[1]);
		domainId = Integer.parseInt(t[2]);
		nodeName = t[3];
		cgtpAddress = t[4];
		stateFlag = new CmmStateFlag(t[5], t[6]);
		incarnationNumber = Long.parseLong(t[7]);
		softwareLoadId = t[8];
	}

	public int getNodeId() {
		return nodeId;
	}

	public int getDomainId() {
		return domainId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public String getCgtpAddress() {
		return cgtpAddress;
	}

	public CmmStateFlag getStateFlag() {
		return stateFlag;
	}

	public long getIncarnationNumber() {
		return incarnationNumber;
	}

	public String getSoftwareLoadId() {
		return softwareLoadId;
	}
}
