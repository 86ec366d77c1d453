package com.sun.nhas.ma.cmm;

import com.sun.cgha.capsule.cmm.CmmNotification;

/**
 * Cmm Listener interface for registering as listener.
 */
public interface CmmEventListener
{

   /**
    * Callback indicating a CMM notification for a node.
    * 
    * @param nodeIndex
    *           int node ID on which cmmNotify is called.
    * @param notification
    *           notification provided (see description of enum type
    *           CmmNotification for description).
    */
	public void cmmNotify(int nodeIndex, CmmNotification notification);
 }
