/*
 * Default row of the CGTP reliable-link table: the constructor fills every column with fixed
 * values, and each getter returns its field as stored. Fields are protected, so subclasses change
 * what a row reports by overriding getters or assigning fields.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.snmp.SnmpStatusException;

public class NhasCgtpReliableLinkEntry implements NhasCgtpReliableLinkEntryMBean, Serializable
{
  /**
   * Wrapper types are used so the values match the return types of NhasCgtpReliableLinkEntryMBean.
   */
  protected Long NhasCgtpEmitterRoute2SentCount;
  protected Long NhasCgtpEmitterRoute1SentCount;
  protected Long NhasCgtpReceiverFilterFailureCount;
  protected Long NhasCgtpReceiverFilterSuccessCount;
  protected Byte [] NhasCgtpRoute2LocalAddress;
  protected Byte [] NhasCgtpRoute1LocalAddress;
  protected String NhasCgtpRemoteAddress;
  protected String NhasCgtpLocalAddress;
  protected Byte [] NhasCgtpRoute2RemoteAddress;
  protected Byte [] NhasCgtpRoute1RemotelAddress;
  protected Long NhasCgtpReceiverRoute2ReceivedCount;
  protected Long NhasCgtpReceiverRoute1ReceivedCount;

  /**
   * myMib is not read here. Counters start at 1, the four route address columns each get their own
   * four-element Byte array, and the remote and local address columns get the same fixed text.
   */
  public NhasCgtpReliableLinkEntry( SnmpMib myMib) 
  {
    NhasCgtpEmitterRoute2SentCount=new Long(1);
    NhasCgtpEmitterRoute1SentCount=new Long(1);
    NhasCgtpReceiverFilterFailureCount=new Long(1);
    NhasCgtpReceiverFilterSuccessCount=new Long(1);
    // Each Byte is parsed from a decimal string, so a value outside -128 to 127 would throw
    // NumberFormatException when the row is built.
    NhasCgtpRoute2LocalAddress=new Byte[] {
      new Byte("74"),new Byte("68"),new Byte("77"),new Byte("75")};
    NhasCgtpRoute1LocalAddress=new Byte[] {
      new Byte("74"),new Byte("68"),new Byte("77"),new Byte("75")};
    NhasCgtpRemoteAddress=new String("JDMK 4.2");
    NhasCgtpLocalAddress=new String("JDMK 4.2");
    NhasCgtpRoute2RemoteAddress=new Byte[] {
      new Byte("74"),new Byte("68"),new Byte("77"),new Byte("75")};
    NhasCgtpRoute1RemotelAddress=new Byte[] {
      new Byte("74"),new Byte("68"),new Byte("77"),new Byte("75")};
    NhasCgtpReceiverRoute2ReceivedCount=new Long(1);
    NhasCgtpReceiverRoute1ReceivedCount=new Long(1);
}

 

 
public Long getNhasCgtpEmitterRoute2SentCount() throws SnmpStatusException {
  return(NhasCgtpEmitterRoute2SentCount);
}
 

public Long getNhasCgtpEmitterRoute1SentCount() throws SnmpStatusException {
  return(NhasCgtpEmitterRoute1SentCount);
}
 

public Long getNhasCgtpReceiverFilterFailureCount() throws SnmpStatusException {
  return(NhasCgtpReceiverFilterFailureCount);
}
 

public Long getNhasCgtpReceiverFilterSuccessCount() throws SnmpStatusException {
  return(NhasCgtpReceiverFilterSuccessCount);
}
 

/**
 * Returns the stored array itself, not a copy, so a caller that writes into it changes what later
 * reads of this row return.
 */
public Byte[] getNhasCgtpRoute2LocalAddress() throws SnmpStatusException {
  return(NhasCgtpRoute2LocalAddress);
}
 

public Byte[] getNhasCgtpRoute1LocalAddress() throws SnmpStatusException {
  return(NhasCgtpRoute1LocalAddress);
}
 

public String getNhasCgtpRemoteAddress() throws SnmpStatusException {
  return(NhasCgtpRemoteAddress);
}
 

public String getNhasCgtpLocalAddress() throws SnmpStatusException {
  return(NhasCgtpLocalAddress);
}
 

public Byte[] getNhasCgtpRoute2RemoteAddress() throws SnmpStatusException {
  return(NhasCgtpRoute2RemoteAddress);
}
 

public Byte[] getNhasCgtpRoute1RemotelAddress() throws SnmpStatusException {
  return(NhasCgtpRoute1RemotelAddress);
}
 

public Long getNhasCgtpReceiverRoute2ReceivedCount() throws SnmpStatusException {
  return(NhasCgtpReceiverRoute2ReceivedCount);
}
 

public Long getNhasCgtpReceiverRoute1ReceivedCount() throws SnmpStatusException {
  return(NhasCgtpReceiverRoute1ReceivedCount);
}
 

}
