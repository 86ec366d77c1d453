/*
 * Backs the CGTP group of the MIB by owning one reliable-link table object, which either
 * constructor builds. The two accessors expose that table whole or as its entries array.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;

public class NhasCgtp implements NhasCgtpMBean, Serializable
{
  /**
   * Protected so subclasses can replace it after calling super; both accessors read whatever it
   * holds at call time.
   */
  protected TableNhasCgtpReliableLinkTable NhasCgtpReliableLinkTable;
  public NhasCgtp(SnmpMib myMib)
  {
    NhasCgtpReliableLinkTable=new 
      TableNhasCgtpReliableLinkTable(myMib);
  }

  public NhasCgtp(SnmpMib myMib,MBeanServer server)
{
  NhasCgtpReliableLinkTable=new 
TableNhasCgtpReliableLinkTable(myMib,server);
}

public TableNhasCgtpReliableLinkTable accessNhasCgtpReliableLinkTable() throws SnmpStatusException 
{
  return(NhasCgtpReliableLinkTable);
}

public NhasCgtpReliableLinkEntryMBean [ ] getNhasCgtpReliableLinkTable() throws SnmpStatusException 
{
  return(NhasCgtpReliableLinkTable.getEntries());
}

}
