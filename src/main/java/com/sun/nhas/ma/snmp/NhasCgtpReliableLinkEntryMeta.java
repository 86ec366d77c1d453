/*
 * Serves the twelve read-only columns of one reliable-link table row to the SNMP engine. The table
 * meta binds the row's MBean with setInstance and then calls the subrequest get, set or check,
 * which hands the request to the object server; the object server calls back the per-column get,
 * set or check here for each varbind. The sorted arc list lets GETNEXT and GETBULK walk the
 * columns in OID order. Since one instance serves every row and keeps the current row in a field,
 * callers must bind and use a row under one lock, as the table meta does.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibEntry;
import com.sun.jdmk.snmp.agent.SnmpMibNode;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpStandardMetaServer;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.snmp.SnmpCounter;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpValue;

/**
 * The Meta class for the
 * <a href="NhasCgtpReliableLinkEntryMBean.html">NhasCgtpReliableLinkEntryMBean</a> interface.
 * It provides <CODE>get</CODE>, <CODE>set</CODE> and <CODE>check</CODE> methods for
 * each variable defined in the
 * <a href="NhasCgtpReliableLinkEntryMBean.html">NhasCgtpReliableLinkEntryMBean</a> interface.
 * <p>
 * <b> The tree managed is as follows: </b>
 * </p>
 * <ul>
 * <li>nhas</li>
 * <ul>
 * <li>nhasStatistics</li>
 * <ul>
 * <li>nhasCgtpStatistics</li>
 * <ul>
 * <li>nhasCgtpReliableLinkTable</li>
 * <ul>
 * <li>nhasCgtpReliableLinkEntry</li>
 * </ul>
 * </ul>
 * </ul>
 * </ul>
 * </ul>
 */
public class NhasCgtpReliableLinkEntryMeta
  extends SnmpMibEntry
  implements Serializable, SnmpStandardMetaServer
{
    /**
    * Constructor
    * @param   objectserver The default implementation of ObjectServer ({@link com.sun.jdmk.snmp.agent.SnmpStandardObjectServer}).
    */

    public NhasCgtpReliableLinkEntryMeta(SnmpMib myMib, SnmpStandardObjectServer objectserver) {
        // The object server walks a subrequest's varbinds and calls back the per-column methods of
        // this class.
        this.objectserver = objectserver;

        // One slot for each column arc handled by get, isVariable, isReadable and
        // getAttributeName; a new column needs a larger array and a case in each of those
        // switches.
        varList    = new int[12];

        // Warning: if the OID list is not sorted in ascending order, the
        // MIB Engine will fail to process properly the associated SNMP
        // (GETNEXT/GETBULK) requests.
        // SnmpMibNode provides a sort method that sorts the subOid list
        // in ascending order; it is invoked below to this effect.
        varList[0]=201;
        varList[1]=200;
        varList[2]=6;
        varList[3]=5;
        varList[4]=501;
        varList[5]=500;
        varList[6]=2;
        varList[7]=1;
        varList[8]=101;
        varList[9]=100;
        varList[10]=601;
        varList[11]=600;

        // After sorting, the order is 1, 2, 5, 6, 100, 101, 200, 201, 500, 501, 600, 601, so a
        // GETNEXT on arc 6 moves on to arc 100.
        SnmpMibNode.sort(varList);
    }

    /**
     * Reads from whichever row setInstance bound last; with no row bound, node is null and the
     * call fails with a NullPointerException. Address columns come back as SnmpString and count
     * columns as SnmpCounter.
     */
    public SnmpValue get(long var, Object userData) throws SnmpStatusException {
        switch((int)var) {
        case 1: return new SnmpString(node.getNhasCgtpLocalAddress());
        case 2: return new SnmpString(node.getNhasCgtpRemoteAddress());
        // Arcs 5, 6, 200, 201, 600 and 601 are counters; all the others are strings.
        case 5: return new SnmpCounter(node.getNhasCgtpReceiverFilterSuccessCount());
        case 6: return new SnmpCounter(node.getNhasCgtpReceiverFilterFailureCount());
        case 100: return new SnmpString(node.getNhasCgtpRoute1RemotelAddress());
        case 101: return new SnmpString(node.getNhasCgtpRoute2RemoteAddress());
        case 200: return new SnmpCounter(node.getNhasCgtpEmitterRoute1SentCount());
        case 201: return new SnmpCounter(node.getNhasCgtpEmitterRoute2SentCount());
        case 500: return new SnmpString(node.getNhasCgtpRoute1LocalAddress());
        case 501: return new SnmpString(node.getNhasCgtpRoute2LocalAddress());
        case 600: return new SnmpCounter(node.getNhasCgtpReceiverRoute1ReceivedCount());
        case 601: return new SnmpCounter(node.getNhasCgtpReceiverRoute2ReceivedCount());
        // An arc outside the twelve served here is rejected with noSuchObject.
        default: throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }
    }

    /**
     * Every column is read-only, so any set fails with snmpRspNotWritable, whatever the arc.
     */
    public SnmpValue set(SnmpValue x, long var, Object userData) throws SnmpStatusException {
        switch((int)var) {
        case 1: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 2: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 5: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 6: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 100: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 101: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 200: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 201: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 500: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 501: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 600: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 601: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        // The default case throws the same error as the listed arcs, so an unknown arc is reported
        // as not writable rather than as noSuchObject.
        default: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }

    /**
     * The check pass rejects writes with the same snmpRspNotWritable as set, so a write is refused
     * before the set phase is reached.
     */
    public void check(SnmpValue x, long var, Object userData) throws SnmpStatusException {
        switch((int)var) {
        case 1: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 2: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 5: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 6: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 100: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 101: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 200: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 201: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 500: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 501: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 600: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        case 601: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        // As in set, an unknown arc is reported as not writable.
        default: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
        }
    }

    /**
     * Replaces the shared current row. Callers must keep this call and the following get, set or
     * check inside one lock, or another request could swap the row between them.
     */
    protected void setInstance(NhasCgtpReliableLinkEntryMBean inst) {
        node = inst;
    }

    public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
        // The object server calls get(long, Object) for each varbind, so every column value comes
        // from the bound row's getters.
        objectserver.get(this, req, depth);
    }

    public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
        objectserver.set(this, req, depth);
    }

    public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
        objectserver.check(this, req, depth);
    }

    /**
     * Accepts the same twelve arcs as isReadable, because every column can be read.
     */
    public boolean isVariable(long var) {
        switch((int)var) {
        case 1: return true;
        case 2: return true;
        case 5: return true;
        case 6: return true;
        case 100: return true;
        case 101: return true;
        case 200: return true;
        case 201: return true;
        case 500: return true;
        case 501: return true;
        case 600: return true;
        case 601: return true;
        default: return false;
        }
    }

    public boolean isReadable(long var) {
        switch((int)var) {
        case 1: return true;
        case 2: return true;
        case 5: return true;
        case 6: return true;
        case 100: return true;
        case 101: return true;
        case 200: return true;
        case 201: return true;
        case 500: return true;
        case 501: return true;
        case 600: return true;
        case 601: return true;
        default: return false;
        }
    }

    /**
     * Each name matches the getter suffix used in get; for example, arc 100 maps to
     * "NhasCgtpRoute1RemotelAddress" and getNhasCgtpRoute1RemotelAddress.
     */
    public String getAttributeName(long pos) throws SnmpStatusException {
        switch((int)pos) {
        case 1: return "NhasCgtpLocalAddress";
        case 2: return "NhasCgtpRemoteAddress";
        case 5: return "NhasCgtpReceiverFilterSuccessCount";
        case 6: return "NhasCgtpReceiverFilterFailureCount";
        case 100: return "NhasCgtpRoute1RemotelAddress";
        case 101: return "NhasCgtpRoute2RemoteAddress";
        case 200: return "NhasCgtpEmitterRoute1SentCount";
        case 201: return "NhasCgtpEmitterRoute2SentCount";
        case 500: return "NhasCgtpRoute1LocalAddress";
        case 501: return "NhasCgtpRoute2LocalAddress";
        case 600: return "NhasCgtpReceiverRoute1ReceivedCount";
        case 601: return "NhasCgtpReceiverRoute2ReceivedCount";
        default: throw new SnmpStatusException(SnmpStatusException.noSuchObject);
        }
    }

    /**
     * The row currently being served; each setInstance overwrites it.
     */
    protected NhasCgtpReliableLinkEntryMBean node;
    protected SnmpStandardObjectServer  objectserver = null;
}
