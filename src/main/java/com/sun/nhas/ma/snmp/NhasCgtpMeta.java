/*
 * Metadata node for the CGTP group: it tells the agent that arc 1 is its only child and that this
 * arc is a table, and it forwards sub-requests to a shared standard object server. The
 * one-argument constructor builds and registers the table meta node straight away. The
 * two-argument constructor leaves that step to the caller, so a subclass can set its own fields
 * before the overridable factory runs. Scalar access on any arc always fails, because the group
 * has no readable or writable scalar variables.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibGroup;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpMibTable;
import com.sun.jdmk.snmp.agent.SnmpStandardMetaServer;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpValue;

public class NhasCgtpMeta extends SnmpMibGroup implements Serializable, SnmpStandardMetaServer {

public NhasCgtpMeta(SnmpMib myMib, SnmpStandardObjectServer myObjectServer )  {
 objectserver = myObjectServer ;
 // registerObject declares arc 1 to the group; the checked failure is rethrown unchecked, keeping
 // only its message.
 try {
   registerObject(1);
 }
 catch(IllegalAccessException e) {
   throw new RuntimeException(e.getMessage());
 }
}


public NhasCgtpMeta(SnmpMib myMib)  {
  // The cast throws ClassCastException unless myMib is a NHAS_STATISTICS_MIB; the table nodes are
  // then registered with a null server.
  this(myMib, ((NHAS_STATISTICS_MIB)myMib).getStandardObjectServer());
  registerTableNodes(myMib, null);
}




 /**
  * Arc 1 exists but is a table rather than an instance, so it yields noSuchInstance; any other arc
  * yields noSuchObject.
  */
 public SnmpValue get(long var, Object userData) throws SnmpStatusException  {
     switch((int)var)  {
     case 1: 
         throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
     default: 
         throw new SnmpStatusException(SnmpStatusException.noSuchObject);
 }
}


 public SnmpValue  set(SnmpValue value, long var, Object userData) 
   throws SnmpStatusException  {
     switch((int)var)  {
     case 1: 
         throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
     default: 
         throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
 }
}


 public void check(SnmpValue value, long var, Object userData) throws SnmpStatusException  {
     switch((int)var)  {
     case 1: 
         throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
     default: 
         throw new SnmpStatusException(SnmpStatusException.snmpRspNotWritable);
         }
 }


protected void setInstance(NhasCgtpMBean inst)  {
 node = inst ;
}

/**
 * Passes this node to the object server, which calls back into the per-arc methods here.
 */
public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException  {
 objectserver.get(this, req, depth);
} 

public void set(SnmpMibSubRequest req, int depth) throws SnmpStatusException  {
 objectserver.set(this, req, depth);
} 

public void check(SnmpMibSubRequest req, int depth) throws SnmpStatusException  {
 objectserver.check(this, req, depth);
}



public boolean isVariable(long var)
 {
     switch((int)var)
 {
     default: 
         return false;
     }
 }

public boolean isReadable(long var)
 {
     switch((int)var)
 {
     default: 
         return false;
     }
 }

public String getAttributeName(long var) throws SnmpStatusException  {
     switch((int)var)  {
     case 1: 
         throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
     default: 
         throw new SnmpStatusException(SnmpStatusException.noSuchObject);
 }
}



 public boolean isTable(long var)  {
     switch((int)var)  {
     case 1: 
         return true;
     default: 
         return false;
 }
}


 public SnmpMibTable getTable(long var)  {
     switch((int)var)  {
     case 1: 
         return tableNhasCgtpReliableLinkTable;
     default: 
         return null;
 }
}


/**
 * Calls the factory method, which subclasses may override, then registers the entry node and the
 * table meta under the name NhasCgtpReliableLinkTable. A null result skips both registrations and
 * leaves getTable(1) returning null.
 */
public void registerTableNodes(SnmpMib mib,  MBeanServer server)  {
 tableNhasCgtpReliableLinkTable = 
   createNhasCgtpReliableLinkTableMetaNode(
     "NhasCgtpReliableLinkTable", "NhasCgtp", mib, server);
   
 if (tableNhasCgtpReliableLinkTable!=null)  {
     tableNhasCgtpReliableLinkTable.registerEntryNode(mib, server);
     mib.registerTableMeta("NhasCgtpReliableLinkTable", 
                           tableNhasCgtpReliableLinkTable);
 }
}

protected NhasCgtpReliableLinkTableMeta 
  createNhasCgtpReliableLinkTableMetaNode(String name,String gname,
                                          SnmpMib myMib, MBeanServer server)
{
  return new NhasCgtpReliableLinkTableMeta(myMib, objectserver);
}

protected SnmpStandardObjectServer objectserver = null;

protected NhasCgtpReliableLinkTableMeta tableNhasCgtpReliableLinkTable = null;

private NhasCgtpMBean node;

}
