package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;

/**
 * Represents the NhasCmmMaster MIB group :
 * <p>
 * <b> The group managed is as follows: </b>
 * </p>
 * <ul>
 * <li>nhas</li>
 * <ul>
 * <li>nhasCmm</li>
 * <ul>
 * <li>nhasCmmMaster</li>
 * </ul>
 * </ul>
 * </ul>
 */
public class NhasCmmMasterNode implements NhasCmmMasterNodeMBean, Serializable  {

	/**
	 * Constructor
	 */
	public NhasCmmMasterNode(SnmpMib myMib) {
	}

	/**
	 * MBean Server Constructor
	 */
	public NhasCmmMasterNode(SnmpMib myMib, MBeanServer server) {
	}

	/**
	 * Getter for the "NhasCmmSwitchOverCount" variable.
	 * An int counting how often the present role has switched over.
	 * A switch is defined by an old master not beeing master anymore.
	 */
	public Integer getNhasCmmSwitchOverCount( ) throws SnmpStatusException {
		// Returns the stored field as it is; the base class gives no way to update it.
		return NhasCmmSwitchOverCount;
	}

	/**
	 * Getter for the "NhasCmmPresentNodeCount" variable.
	 * The number of present nodes, connected to the via JMX
	 */
	public Integer getNhasCmmPresentNodeCount( ) throws SnmpStatusException {
		return NhasCmmPresentNodeCount;
	}

	/**
	 * Getter for the "NhasCmmAverageElectionDelay" variable.
	 * A running average caluculate every time an election takes plance.
	 * measured in ms.
	 */
	public Integer getNhasCmmAverageElectionDelay( ) throws SnmpStatusException {
		return NhasCmmAverageElectionDelay;
	}

	/**
	 * Getter for the "NhasCmmMaxElectionDelay" variable.
	 * Max election delay measured in ms.
	 */
	public Integer getNhasCmmMaxElectionDelay( ) throws SnmpStatusException {
		return NhasCmmMaxElectionDelay;
	}

	/**
	 * Getter for the "NhasCmmMinElectionDelay" variable.
	 * Minimal election delay measured in ms.
	 */
	public Integer getNhasCmmMinElectionDelay( ) throws SnmpStatusException {
		return NhasCmmMinElectionDelay;
	}

	/**
	 * Getter for the "NhasCmmElectionCount" variable.
	 * counts how often an election took place
	 */
	public Integer getNhasCmmElectionCount( ) throws SnmpStatusException {
		return NhasCmmElectionCount;
	}

	 /**
	  * Every counter starts at 1, not 0, and keeps that value unless a subclass assigns the
	  * protected field.
	  */
	 protected Integer NhasCmmSwitchOverCount = new Integer(1) ; 
	 protected Integer NhasCmmPresentNodeCount = new Integer(1) ; 
	 protected Integer NhasCmmAverageElectionDelay = new Integer(1) ; 
	 protected Integer NhasCmmMaxElectionDelay = new Integer(1) ; 
	 protected Integer NhasCmmMinElectionDelay = new Integer(1) ; 
	 protected Integer NhasCmmElectionCount = new Integer(1) ; 

}
