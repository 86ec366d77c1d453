/*
 * Wires the bulk-statistics entry meta into the reliable-link table by overriding the entry
 * factory, so every row read goes through the CGTP statistics provider.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;
import com.sun.nhas.ma.cgtp.CgtpStatisticsProvider;

import javax.management.MBeanServer;

public class NhasCgtpReliableLinkTableMetaImpl
	extends NhasCgtpReliableLinkTableMeta {

	  /**
	   * It must be set before registerEntryNode calls the factory, or the entry meta is built with
	   * a null provider.
	   */
	  CgtpStatisticsProvider provider = null;
	  
	public NhasCgtpReliableLinkTableMetaImpl(SnmpMib myMib, 
			                 				 SnmpStandardObjectServer objectserver,
			                 				 CgtpStatisticsProvider provider
			                 ) {
		super(myMib, objectserver);
		this.provider = provider;
	}

	
    protected NhasCgtpReliableLinkEntryMeta createNhasCgtpReliableLinkEntryMetaNode(
    		String name, 
    		String oid, 
    		SnmpMib myMib, 
    		MBeanServer server) {
		// Passes the inherited object server and this table's provider, so one entry meta serves
		// all rows.
		return new NhasCgtpReliableLinkEntryMetaImpl(myMib, super.objectserver, provider);
	}
	
}
