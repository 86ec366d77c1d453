/*
 * Holds the RNFS group's replicated slice table object. Callers reach it either as the table
 * itself through accessNhasRnfsReplicatedSliceTable or as its entry array through
 * getNhasRnfsReplicatedSliceTable. The second constructor also gives the table an MBeanServer.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;

public class NhasRnfs implements NhasRnfsMBean, Serializable {

    public NhasRnfs(SnmpMib myMib)   {
	NhasRnfsReplicatedSliceTable = new TableNhasRnfsReplicatedSliceTable(myMib);
    }

    public NhasRnfs(SnmpMib myMib, MBeanServer server)   {
	     NhasRnfsReplicatedSliceTable = new TableNhasRnfsReplicatedSliceTable(myMib, server);
    }

    public TableNhasRnfsReplicatedSliceTable accessNhasRnfsReplicatedSliceTable()
	throws SnmpStatusException {
	return NhasRnfsReplicatedSliceTable;
    }


    public NhasRnfsReplicatedSliceEntryMBean[] getNhasRnfsReplicatedSliceTable()
        throws SnmpStatusException {
	return NhasRnfsReplicatedSliceTable.getEntries();
    }
    /**
     * Protected so subclass constructors can replace the table built here.
     */
    protected TableNhasRnfsReplicatedSliceTable NhasRnfsReplicatedSliceTable;
}
