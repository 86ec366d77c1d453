/*
 * Keeps an SNMP table of CGTP reliable links in step with statistics callbacks from an
 * NhasStatisticsManager. Each callback string has three fields split by KernelStat.SEPARATOR: an
 * id, a numeric alias and a remote address. On add, the local address comes from the provider and
 * is kept per alias in locals. The row is then added and, when an MBean server was given,
 * registered under a name built from alias and remote. On remove, the stored local address is used
 * to rebuild the row, and that same name is unregistered.
 */
package com.sun.nhas.ma.snmp;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpTableSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.cgtp.CgtpStatisticsProvider;
import com.sun.nhas.ma.util.KernelStat;
import com.sun.nhas.ma.util.NhasStatisticsListener;
import com.sun.nhas.ma.util.NhasStatisticsManager;

import java.io.Serializable;
import java.util.Hashtable;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.snmp.SnmpStatusException;

public class TableNhasCgtpReliableLinkTableImpl extends TableNhasCgtpReliableLinkTable implements NhasStatisticsListener, Serializable {

    MBeanServer server = null;
    CgtpStatisticsProvider provider = null;

    /**
     * Maps alias string to the local address found on add; removeStatistic needs it because its
     * input string carries no local address.
     */
    Hashtable locals = new Hashtable();

    private final static TraceSupport dsupport =
	new TraceSupport(CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE,
			 "TableNhasCgtpReliableLinkTableImpl", "");
   private final static TraceSupport esupport =
	new TraceSupport(CGHATrace.ERROR_LEVEL, MATrace.MA_TYPE,
			 "TableNhasCgtpReliableLinkTableImpl", "");
	
    public TableNhasCgtpReliableLinkTableImpl(SnmpMib mib, NhasStatisticsManager manager, CgtpStatisticsProvider p) {
	super(mib);
	
	manager.addStatisticsListener(this);
	provider = p;
    }

    /**
     * With this constructor the server is kept, so rows also get MBeans; the other constructor
     * leaves server null and skips that step.
     */
    public TableNhasCgtpReliableLinkTableImpl(SnmpMib mib, MBeanServer server, NhasStatisticsManager manager, CgtpStatisticsProvider p) {
	super(mib, server);
	manager.addStatisticsListener(this);
	this.server = server;
	provider = p;
    }

    public void addStatistic(String s) {
	if (dsupport.isInterested()) dsupport.send("addStatistic", "Received string [" + s + "]");

	int first = s.indexOf(KernelStat.SEPARATOR);
	int second = s.indexOf(KernelStat.SEPARATOR, first + 1);
	
	// Input with fewer than two separators is logged and dropped.
	if ((first < 0) || (second < 0)) {
	    if (esupport.isInterested()) esupport.send("addStatistic", "Invalid element (" + s + ")");
	    return;
	}
	
	String id = s.substring(0, first);
	String alias = s.substring(first + 1, second);
	String remote = s.substring(second + 1);

	if (dsupport.isInterested()) dsupport.send("addStatistic", "Received conf: " + id + KernelStat.SEPARATOR + alias + KernelStat.SEPARATOR + remote);

	// The alias must be a decimal integer, or NumberFormatException leaves this method.
	int iID = Integer.parseInt(alias);
	
	String local = provider.getLocalCgtpAddress(iID, remote);
	
	// Stored before the row is added; a later add with the same alias replaces the earlier local
	// address.
	locals.put(alias,local);
	
	NhasCgtpReliableLinkEntryImpl link = new NhasCgtpReliableLinkEntryImpl(theMib, iID, remote, local);

	// A row that can't be added gets no MBean either.
	try { 
	    addEntry(link);
	} catch (SnmpStatusException e) {
	    if (esupport.isInterested()) esupport.send("addStatistic", "Add entry failed, " + e);
	    return;
	}
	
	if (server != null) {
	    if (dsupport.isInterested()) dsupport.send("addStatistic", "Register new entry in MBServer");
	    try {
		// This name must match the one built in removeStatistic, or unregistering will not find
		// the MBean; a failed registration is only logged and the row stays in the table.
		server.registerMBean(link, new ObjectName("NHAS_STATISTICS_MIB:alias="+alias+", "+
							   "address="+remote));
	    } catch (Exception e) {
		if (dsupport.isInterested()) dsupport.send("addStatistic", "Register failed, " + e);
	    }	    
	}
    }
    
    /**
     * Parses the same three-field format as addStatistic; the id field is ignored here.
     */
    public void removeStatistic(String s) {
	if (dsupport.isInterested()) dsupport.send("addStatistic", "Received string [" + s + "]");

	int first = s.indexOf(KernelStat.SEPARATOR);
	int second = s.indexOf(KernelStat.SEPARATOR, first + 1);
	
	if ((first < 0) || (second < 0)) {
	    if (esupport.isInterested()) esupport.send("addStatistic", "Invalid element (" + s + ")");
	    return;
	}
	
	String alias = s.substring(first + 1, second);
	String remote = s.substring(second + 1);

	int iID = Integer.parseInt(alias);
	
	String local = (String) locals.get(alias);
	
	// With no local address from an earlier add, the row cannot be rebuilt, so nothing is removed
	// or unregistered.
	if (local == null) {
	    if (esupport.isInterested()) esupport.send("addStatistic", "Can't find local address, Invalid element (" + s + ")");
	    return;
	}
	
	NhasCgtpReliableLinkEntryImpl link = new NhasCgtpReliableLinkEntryImpl(theMib, iID, remote, local);
	
	try {
	    // A failed removal is only logged, and unregistering the MBean below still runs.
	    removeEntry(link);
	} catch (SnmpStatusException e) {
	    if (dsupport.isInterested()) dsupport.send("addStatistic", "Remove entry failed, " + e);
	}

	if (server != null) {
	    try {
		server.unregisterMBean(new ObjectName("NHAS_STATISTICS_MIB:alias="+alias+", "+
						      "address="+remote));
	    } catch (Exception e) {
		if (dsupport.isInterested()) dsupport.send("addStatistic", "Unregister failed, " + e);
	    }
	}
	
    }
    
}
