/*
 * Serves reads of a replicated-slice row from a statistics provider rather than from the row
 * MBean's column getters. The bound MBean supplies only the row index. That index is the key for a
 * single ReplicatedSlice lookup per subrequest, and every varbind is filled from that one result.
 * Only the subrequest-level get is overridden; set and check are inherited. Recovery values are
 * scaled by 100 and truncated to whole numbers, with -1 passed through as a marker.
 */
package com.sun.nhas.ma.snmp;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.rnfs.ReplicatedSlice;
import com.sun.nhas.ma.rnfs.RnfsStatisticsProvider;

import java.util.Enumeration;

import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpVarBind;

class NhasRnfsReplicatedSliceEntryMetaImpl extends NhasRnfsReplicatedSliceEntryMeta {

    /**
     * Source of slice data, looked up by row index on each get. The constructor assigns it.
     */
    RnfsStatisticsProvider provider = null;
   /**
     * Creates the entry metadata that reads its values from the given provider.
     *
     * @param  myMib The MIB.
     * @param  objserv The object server.
     * @param  provider The source of the replicated slice statistics.
     */
    public NhasRnfsReplicatedSliceEntryMetaImpl(SnmpMib myMib, SnmpStandardObjectServer objserv, RnfsStatisticsProvider provider) {
        super(myMib, objserv);
        this.provider=provider;
    }

    /**
     * Debug-level tracer. Each of its calls is guarded by isInterested, so the message strings are
     * built only when debug tracing is on.
     */
    private final static TraceSupport dsupport =
	new TraceSupport(CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE, "NhasRnfsReplicatedSliceEntryMetaImpl", "");

    private final static TraceSupport esupport =
	new TraceSupport(CGHATrace.ERROR_LEVEL, MATrace.MA_TYPE, "NhasRnfsReplicatedSliceEntryMetaImpl", "");


    /**
     * Does not go through the object server. It fills the varbinds itself and records per-varbind
     * errors on the request instead of throwing.
     */
    public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException {

    	if (dsupport.isInterested()) dsupport.send("get", "Get complete replicated slice for get.");

           // Look up the replicated slice by the row index.

           String key=node.getNhasRnfsReplicatedSliceIndex();

           // The index comes from the row bound by the table metadata's setInstance. A single
           // getBulk call per subrequest means every column answered in one request comes from the
           // same slice result.
           ReplicatedSlice replicatedSlice= provider.getBulk(key);

           // Go through all elements in the request and handle them separately.

           Enumeration e = req.getElements();

           while(e.hasMoreElements()) {

                //  Handle this element.

		SnmpVarBind b = (SnmpVarBind) e.nextElement();

		// The arc at depth in the varbind OID is the column number, 1 to 9.
		int arc = (int)b.oid.getOidArc(depth);

                switch (arc) {

			case 1:

				// The index is not accessible.

				if (dsupport.isInterested()) dsupport.send("get", " arc 1, inaccessible index!" );

				   // The error is this varbind's alone; the others are still answered.
				   req.registerGetException(b, new SnmpStatusException(SnmpStatusException.noSuchInstance));
				   break;
			case 2:

        	                if (dsupport.isInterested()) dsupport.send("get", " arc 2, + ["+replicatedSlice.primary.host+"]");
		                b.value = new SnmpString(replicatedSlice.primary.host);

		   	        break;
			case 3:

                	        if (dsupport.isInterested()) dsupport.send("get", " arc 3, + ["+replicatedSlice.primary.file+"]");
		                b.value = new SnmpString(replicatedSlice.primary.file);

				break;
			case 4:

                	        if (dsupport.isInterested()) dsupport.send("get", " arc 4, + ["+replicatedSlice.secondary.host+"]");
		                b.value = new SnmpString(replicatedSlice.secondary.host);

				break;
			case 5:

                	        if (dsupport.isInterested()) dsupport.send("get", " arc 5, + ["+replicatedSlice.secondary.file+"]");
		                b.value = new SnmpString(replicatedSlice.secondary.file);

				break;
			case 6:
                	        if (dsupport.isInterested()) dsupport.send("get", " arc 6, + ["+replicatedSlice.syncCompleted+"]");
				// The -1 test looks at syncNeeded, not syncCompleted, so this column reports -1
				// whenever syncNeeded is -1.0, whatever syncCompleted holds.
				if (replicatedSlice.syncNeeded==-1.0F) {
			                b.value = new SnmpInt(-1);
				} else{
		                	// The fraction is scaled and truncated toward zero. For example, 0.425
		                	// becomes 42.5 and is sent as 42.
		                	b.value = new SnmpInt((int)(replicatedSlice.syncCompleted*100));
		                }
				break;
			case 7:
                	        if (dsupport.isInterested()) dsupport.send("get", " arc 7, + ["+replicatedSlice.syncNeeded+"]");
			        if (replicatedSlice.syncNeeded==-1.0F) {
			                b.value = new SnmpInt(-1);
				} else{
		                	// For example, a syncNeeded of 1.0 is sent as 100 and 0.999 as 99,
		                	// since the cast truncates.
		                	b.value = new SnmpInt((int)(replicatedSlice.syncNeeded*100));
		                }

				break;

			case 8:
                                if (dsupport.isInterested()) dsupport.send("get", " arc 8, + ["+replicatedSlice.dualStatus.getCode()+"]");
		                // Status enums are sent as their numeric code.
		                b.value = new SnmpInt(replicatedSlice.dualStatus.getCode());
		  		break;

			case 9:
                                if (dsupport.isInterested()) dsupport.send("get", " arc 9, + ["+replicatedSlice.linkStatus.getCode()+"]");
		                b.value = new SnmpInt(replicatedSlice.linkStatus.getCode());
		  		break;


                 	default:
				// Unknown arcs fail only their own varbind with noSuchObject. The other varbinds
				// in the request are still answered.
				req.registerGetException(b, new SnmpStatusException(SnmpStatusException.noSuchObject));
               	}
          }
    }



}
