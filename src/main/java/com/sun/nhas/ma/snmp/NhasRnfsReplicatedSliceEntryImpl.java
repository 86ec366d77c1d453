/*
 * Provides a table row whose index column is the file name passed to the constructor. All other
 * columns keep the superclass defaults.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;

import javax.management.snmp.SnmpStatusException;

public class NhasRnfsReplicatedSliceEntryImpl extends NhasRnfsReplicatedSliceEntry {
  String fileName = null;
  public NhasRnfsReplicatedSliceEntryImpl(SnmpMib mib, String fileName){
    super(mib);
    this.fileName = fileName;
    
  }

    /**
     * Ignores the inherited index field, so a null fileName yields a null index.
     */
    public String getNhasRnfsReplicatedSliceIndex()
    throws SnmpStatusException  {
	return fileName;
    }


}
