/*
 * Management interface of the CGTP group, exposing only table access.
 */
package com.sun.nhas.ma.snmp;

import javax.management.snmp.SnmpStatusException;

public interface NhasCgtpMBean
{
  public TableNhasCgtpReliableLinkTable accessNhasCgtpReliableLinkTable() throws SnmpStatusException ;
}
