/*
 * Keeps the replicated-slice SNMP table in step with statistics callbacks, using each callback
 * string whole to build a row. addStatistic adds the row and, when an MBean server was given,
 * registers it under a name holding the string. removeStatistic builds a row from the same string
 * to remove it, then unregisters that name. If the string makes the ObjectName malformed, the
 * exception is caught and logged, and the table change stays.
 */
package com.sun.nhas.ma.snmp;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpTableSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.util.NhasStatisticsListener;
import com.sun.nhas.ma.util.NhasStatisticsManager;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.snmp.SnmpStatusException;

public class TableNhasRnfsReplicatedSliceTableImpl extends TableNhasRnfsReplicatedSliceTable implements NhasStatisticsListener, Serializable {

    MBeanServer server = null;

    private final static TraceSupport dsupport =
	new TraceSupport(CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE,
			 "TableNhasRnfsReplicatedSliceTableImpl", "");
   private final static TraceSupport esupport =
	new TraceSupport(CGHATrace.ERROR_LEVEL, MATrace.MA_TYPE,
			 "TableNhasRnfsReplicatedSliceTableImpl", "");


    public TableNhasRnfsReplicatedSliceTableImpl(SnmpMib mib, NhasStatisticsManager manager) {
	super(mib);
	
	manager.addStatisticsListener(this);
    }

    /**
     * The server goes both to the superclass and to this class's own field; without it, rows get
     * no MBean.
     */
    public TableNhasRnfsReplicatedSliceTableImpl(SnmpMib mib, MBeanServer server, NhasStatisticsManager manager) {
	super(mib, server);
	manager.addStatisticsListener(this);
	this.server = server;
    }

    public void addStatistic(String s) {
	if (dsupport.isInterested()) dsupport.send("addStatistic", "Received string [" + s + "]");
	
	// No parsing or validation here; the string is passed as is to the entry.
	NhasRnfsReplicatedSliceEntryImpl link = new NhasRnfsReplicatedSliceEntryImpl(theMib, s);

	// A row that can't be added gets no MBean either.
	try { addEntry(link); } catch (SnmpStatusException e) {
	    if (esupport.isInterested()) esupport.send("addStatistic", "Add entry failed, " + e);
	    return;
	}
	if (server != null) {
	    try {
		server.registerMBean(link, new ObjectName("NHAS_STATISTICS_MIB:file="+s));
	    } catch (Exception e) {
		if (dsupport.isInterested()) dsupport.send("addStatistic", "Register failed, " + e);

	    }	    
	}
    }
    
    public void removeStatistic(String s) {
	// Unlike addStatistic, this sends no debug trace of the received string.
	NhasRnfsReplicatedSliceEntryImpl link = new NhasRnfsReplicatedSliceEntryImpl(theMib, s);
	
	try {
	    // A failed removal is only logged, and unregistering below still runs.
	    removeEntry(link);
	} catch (SnmpStatusException e) {
	    if (dsupport.isInterested()) dsupport.send("addStatistic", "Remove entry failed, " + e);
	}

	if (server != null) {
	    try {
		// Uses the same name format as addStatistic, so only an MBean registered from an identical
		// string is found.
		server.unregisterMBean(new ObjectName("NHAS_STATISTICS_MIB:file="+s));
	    } catch (Exception e) {
		if (dsupport.isInterested()) dsupport.send("addStatistic", "Unregister failed, " + e);
	    }
	}
    }
    
}
