/*
 * Extends NhasRnfs so that the group uses a table implementation fed by an NhasStatisticsManager.
 * Each constructor first lets the superclass build a plain table, then overwrites it.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.nhas.ma.util.NhasStatisticsManager;

import java.io.Serializable;

import javax.management.MBeanServer;

public class NhasRnfsImpl extends NhasRnfs implements Serializable {

    public NhasRnfsImpl(SnmpMib myMib, NhasStatisticsManager manager)   {
	super(myMib);
	// Replaces the table the superclass just created, so only this one is reachable afterward.
	NhasRnfsReplicatedSliceTable = new TableNhasRnfsReplicatedSliceTableImpl(myMib,manager);
    }

    public NhasRnfsImpl(SnmpMib myMib, MBeanServer server, NhasStatisticsManager manager)   {
	super(myMib, server);
	NhasRnfsReplicatedSliceTable = new TableNhasRnfsReplicatedSliceTableImpl(myMib, server, manager);
    }
}
