/*
 * Stand-in for the CGHA CMM API's com.sun.cgha.capsule.cmm.CmmCallback: what CmmHandler
 * calls when a node of the cluster file changes role.
 */
package com.sun.cgha.capsule.cmm;

import java.io.Serializable;

public interface CmmCallback {

	/** nodeId is the id of the node the event concerns; data is what register was given. */
	public void cmmNotify(int nodeId, CmmNotification notification, Serializable data);
}
