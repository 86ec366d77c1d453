/*
 * Table row that keeps the defaults of NhasCgtpReliableLinkEntry for its counters and route
 * addresses. It reports the remote and local address strings passed to its constructor instead,
 * and also holds an instance number for package use.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;

import javax.management.snmp.SnmpStatusException;

public class NhasCgtpReliableLinkEntryImpl 
  extends NhasCgtpReliableLinkEntry
{
  int instance = 0;
  String localAddress = null;
  String remoteAddress = null;

  public NhasCgtpReliableLinkEntryImpl(SnmpMib myMib, int instance, 
                                       String remoteAddress,
                                       String localAddress) 
  {
    super(myMib);
    this.remoteAddress = remoteAddress;
    this.instance = instance;
    this.localAddress = localAddress;
  }

  int getInstance() 
  {
    return instance;
  }

  /**
   * Overrides the inherited getter; the superclass field still holds its default text and is not
   * read.
   */
  public String getNhasCgtpRemoteAddress() 
    throws SnmpStatusException 
  {
    return remoteAddress;
  }

  public String getNhasCgtpLocalAddress() 
    throws SnmpStatusException 
  {
    return localAddress;
  }
}
