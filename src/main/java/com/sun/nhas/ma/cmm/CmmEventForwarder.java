package com.sun.nhas.ma.cmm;

import com.sun.cgha.capsule.cmm.CmmNotification;

import java.util.Vector;

/**
 * Forwards each CMM event to every registered listener in the order they were registered.
 */
public class CmmEventForwarder {
	Vector listeners= new Vector();

	public synchronized void addCmmEventListener(CmmEventListener listener) {
		listeners.add(listener);
	}
	public synchronized void removeCmmEventListener(CmmEventListener listener) {
		listeners.remove(listener);
	}

	public void cmmNotify(int nodeId, CmmNotification notification) {
		// The loop is not synchronized, so a listener added or removed during delivery can change
		// the size between steps. A duplicate registration is called once for each time it was
		// added.
		for(int i=0;i<listeners.size();i++) {
	 		((CmmEventListener) listeners.get(i)).cmmNotify(nodeId, notification);
	 	}
	}
}
