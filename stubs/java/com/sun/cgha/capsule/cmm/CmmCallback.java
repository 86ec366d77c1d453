/*
 * Stand-in for the CGHA CMM API class com.sun.cgha.capsule.cmm.CmmCallback.
 * Placeholder: issue 3 (CMM) delivers it.
 */
package com.sun.cgha.capsule.cmm;

import java.io.Serializable;

public interface CmmCallback {

    public void cmmNotify(int nodeId, CmmNotification notification,
			  Serializable clientData);
}
