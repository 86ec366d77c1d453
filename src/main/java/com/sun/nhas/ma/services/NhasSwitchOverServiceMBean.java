package com.sun.nhas.ma.services;

import com.sun.nhas.ma.util.NhasRuntimeException;

/**
 * Management interface of the switch over service.
 */
public interface NhasSwitchOverServiceMBean {

	/**
	 * Asks the CMM to hand the mastership from this node to the vice-master.
	 *
	 * @throws UnsupportedOperationException when this node is not the master
	 */
	public void switchOver() throws UnsupportedOperationException, NhasRuntimeException;
}
