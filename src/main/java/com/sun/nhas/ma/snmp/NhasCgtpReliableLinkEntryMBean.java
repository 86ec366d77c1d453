/*
 * Column getters of one reliable-link row, in the same order as the OID records; every getter may
 * signal an SNMP error through SnmpStatusException.
 */
package com.sun.nhas.ma.snmp;

import javax.management.snmp.SnmpStatusException;

public interface NhasCgtpReliableLinkEntryMBean
{
  public Long getNhasCgtpEmitterRoute2SentCount() throws SnmpStatusException ;
  public Long getNhasCgtpEmitterRoute1SentCount() throws SnmpStatusException ;
  public Long getNhasCgtpReceiverFilterFailureCount() throws SnmpStatusException ;
  public Long getNhasCgtpReceiverFilterSuccessCount() throws SnmpStatusException ;
  /**
   * Route address columns come back as Byte arrays, while the plain remote and local addresses
   * come back as String.
   */
  public Byte[] getNhasCgtpRoute2LocalAddress() throws SnmpStatusException ;
  public Byte[] getNhasCgtpRoute1LocalAddress() throws SnmpStatusException ;
  public String getNhasCgtpRemoteAddress() throws SnmpStatusException ;
  public String getNhasCgtpLocalAddress() throws SnmpStatusException ;
  public Byte[] getNhasCgtpRoute2RemoteAddress() throws SnmpStatusException ;
  public Byte[] getNhasCgtpRoute1RemotelAddress() throws SnmpStatusException ;
  public Long getNhasCgtpReceiverRoute2ReceivedCount() throws SnmpStatusException ;
  public Long getNhasCgtpReceiverRoute1ReceivedCount() throws SnmpStatusException ;
}
