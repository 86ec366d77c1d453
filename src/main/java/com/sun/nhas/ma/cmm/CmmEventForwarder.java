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
		// Delivered to a copy, so a listener added or removed during delivery changes the next
		// event's listeners, not this one's. A duplicate registration is called once for each time
		// it was added.
		Vector l = (Vector) listeners.clone();
		for(int i=0;i<l.size();i++) {
	 		((CmmEventListener) l.get(i)).cmmNotify(nodeId, notification);
	 	}
	}
}
