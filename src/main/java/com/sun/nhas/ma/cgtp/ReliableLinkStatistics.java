package com.sun.nhas.ma.cgtp;

import com.sun.cgha.util.UnsignedInt;

import java.io.Serializable;

/**
 * Used to send Statistics for a Reliable Link
 */
public class ReliableLinkStatistics implements Serializable
{
	/**
	 * The local address of the Cluster Gateway.
	 */
	public String localCgtpAddress = null;

	/**
	 * The remote ip address of the Cluster Gateway.
	 */
	public String remoteCgtpAddress = null;

	/**
	 * List of sub interface ip address.
	 */
	public String[] subInterfaceAddresses = null;

	/**
	 * List of gateways of the host.
	 */
	public String gatewayAddresses[] = null;

	/**
	 * List of received counters for cgtp packets for subinterfaces (in the same order).
	 */
	public UnsignedInt[] subInterfaceReceivedCount = null;

	/**
	 * List of sent counters for cgtp packets for subinterfaces (in the same order).
	 */
	public UnsignedInt[] subInterfaceSentCount = null;

	/**
	 * Number of successful filtering operations.
	 */
	public UnsignedInt filterSuccessCount = null;

	/**
	 * Number of failed filtering operations.
	 */
	public UnsignedInt filterFailureCount = null;

}
