/*
 * Table metadata variant whose entry node is a NhasRnfsReplicatedSliceEntryMetaImpl, so column
 * reads come from the given statistics provider.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.nhas.ma.rnfs.RnfsStatisticsProvider;

import java.io.Serializable;

import javax.management.MBeanServer;

public class NhasRnfsReplicatedSliceTableMetaImpl extends NhasRnfsReplicatedSliceTableMeta implements Serializable {

	RnfsStatisticsProvider provider = null;

	public NhasRnfsReplicatedSliceTableMetaImpl (SnmpMib myMib, com.sun.jdmk.snmp.agent.SnmpStandardObjectServer objserv, RnfsStatisticsProvider _provider) {
		super(myMib, objserv);
		this.provider=_provider;
	}



	/**
	 * Reads the provider field. That field is set only after the super constructor returns, so the
	 * node must be created later, through registerEntryNode.
	 */
	protected NhasRnfsReplicatedSliceEntryMeta createNhasRnfsReplicatedSliceEntryMetaNode(String entryOid, String tableOid, SnmpMib myMib, MBeanServer server) {

		return new NhasRnfsReplicatedSliceEntryMetaImpl(myMib, objectserver, provider);

	}


}
