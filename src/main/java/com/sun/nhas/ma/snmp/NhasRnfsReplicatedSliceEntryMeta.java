/*
 * Describes the columns of one replicated-slice table row for the SNMP agent. It maps column arcs
 * 1 to 9 to values read from a row MBean, reports which arcs exist and are readable, and refuses
 * every write. The per-column get reads the shared node field, so the table metadata must bind a
 * row with setInstance before dispatching. The subrequest-level get, set and check pass this
 * object to the object server given to the constructor. Arc 1 is the row index: it counts as a
 * variable but is unreadable, and a read of it answers noSuchInstance.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibEntry;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;

import java.io.Serializable;

import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpValue;

public class NhasRnfsReplicatedSliceEntryMeta extends SnmpMibEntry
    implements Serializable, com.sun.jdmk.snmp.agent.SnmpStandardMetaServer {

    /**
     * Only arcs 2 to 9, the readable columns, go into varList; the index arc 1 is left out. sort
     * orders them ascending, 2 to 9.
     */
    public NhasRnfsReplicatedSliceEntryMeta(SnmpMib myMib, com.sun.jdmk.snmp.agent.SnmpStandardObjectServer objserv) {
	objectserver = objserv;
	varList = new int[8];
	varList[0] = 9;
	varList[1] = 8;
	varList[2] = 7;
	varList[3] = 6;
	varList[4] = 5;
	varList[5] = 4;
	varList[6] = 3;
	varList[7] = 2;
	sort(varList);
    }

    /**
     * Reads the value from the row currently bound in node, so it depends on a prior setInstance.
     * The arc is cast to int before the switch. Arc 1 is refused as noSuchInstance and any arc
     * outside 1 to 9 as noSuchObject. For example, var 6 yields an SnmpInt holding
     * node.getNhasRnfsRecoveryCompleted().
     */
    public SnmpValue get(long var, Object userData) throws SnmpStatusException {
	switch((int) var) {
	case 1 : throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
	case 2 : return new SnmpString(node.getNhasRnfsPrimarySliceHost());
	case 3 : return new SnmpString(node.getNhasRnfsPrimarySliceFile());
	case 4 : return new SnmpString(node.getNhasRnfsSecondarySliceHost());
	case 5 : return new SnmpString(node.getNhasRnfsSecondarySliceFile());
	case 6 : return new SnmpInt(node.getNhasRnfsRecoveryCompleted());
	case 7 : return new SnmpInt(node.getNhasRnfsRecoveryNeeded());
	case 8 : return new SnmpInt(node.getNhasRnfsDualCopyStatus());
	case 9 : return new SnmpInt(node.getNhasRnfsLinkStatus());
	default: throw new SnmpStatusException(SnmpStatusException.noSuchObject);
	}
    }



    /**
     * Every column is read-only, so any write is refused with snmpRspNotWritable, for every arc
     * including unknown ones.
     */
    public SnmpValue set(SnmpValue x, long var, Object userData) throws SnmpStatusException {
       switch((int) var) {
       	case 1 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 2 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 3 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 4 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 5 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 6 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 7 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 8 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 9 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	default: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
    	}
    }



    /**
     * The check phase refuses every arc exactly as set does, so no write to this row can pass
     * validation.
     */
    public void check(SnmpValue x, long var, Object userData) throws SnmpStatusException {
       switch((int) var) {
       	case 1 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 2 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 3 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 4 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 5 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 6 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 7 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 8 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	case 9 : throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
       	default: throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
    	}
    }


   /**
    * node is shared by every request that goes through this meta object. The table metadata calls
    * this inside its own synchronized block before each get, set or check, so node holds whichever
    * row was dispatched last.
    */
   protected void setInstance(NhasRnfsReplicatedSliceEntryMBean inst) {
	this.node = inst;
   }
   protected NhasRnfsReplicatedSliceEntryMBean node;


   /**
    * Hands the whole subrequest to the object server, passing this object as the meta server.
    * objectserver comes from the constructor.
    */
   public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
	objectserver.get(this, req, depth);
   }

   public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
	objectserver.set(this, req, depth);
   }

   public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
	objectserver.check(this, req, depth);
   }

    /**
     * Arcs 1 to 9 are the row's columns, including the unreadable index arc 1. Any other arc is
     * not a variable.
     */
    public boolean isVariable(long sub) {
	switch((int) sub) {
	case 1: return true;
	case 2: return true;
	case 3: return true;
	case 4: return true;
	case 5: return true;
	case 6: return true;
	case 7: return true;
	case 8: return true;
	case 9: return true;
	default: return false;
	}
    }


    /**
     * Arc 1, the index, is reported unreadable, which lets the table's getNextVarEntryId step over
     * it.
     */
    public boolean isReadable(long sub) {
	switch((int) sub) {
	case 1: return false;
	case 2: return true;
	case 3: return true;
	case 4: return true;
	case 5: return true;
	case 6: return true;
	case 7: return true;
	case 8: return true;
	case 9: return true;
	default: return false;
	}
    }


    /**
     * Maps a column arc to its MBean attribute name. Arc 1 has a name even though get refuses to
     * read it. Unknown arcs raise noSuchObject.
     */
    public String getAttributeName(long sub) throws SnmpStatusException {
	switch((int) sub) {
	case 1: return "NhasRnfsReplicatedSliceIndex";
	case 2: return "NhasRnfsPrimarySliceHost";
	case 3: return "NhasRnfsPrimarySliceFile";
	case 4: return "NhasRnfsSecondarySliceHost";
	case 5: return "NhasRnfsSecondarySliceFile";
	case 6: return "NhasRnfsRecoveryCompleted";
	case 7: return "NhasRnfsRecoveryNeeded";
	case 8: return "NhasRnfsDualCopyStatus";
	case 9: return "NhasRnfsLinkStatus";
	default: throw new SnmpStatusException(SnmpStatusException.noSuchObject);
	}
    }
/**
 * The null initializer runs before the constructor body, so the constructor's assignment of
 * objserv is what remains.
 */
protected com.sun.jdmk.snmp.agent.SnmpStandardObjectServer objectserver = null;
}
