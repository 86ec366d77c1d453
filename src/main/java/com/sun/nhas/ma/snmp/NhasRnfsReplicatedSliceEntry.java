/*
 * Supplies one row of the replicated slice table with default column values. Each getter returns
 * its protected field unchanged. The constructor ignores the MIB, and subclasses change a column
 * by assigning its field or overriding its getter.
 */
package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.snmp.SnmpStatusException;

/**
* Data holder for entry objects of the table NhasRnfsReplicatedSliceTable defined in the MIB
 */
public class NhasRnfsReplicatedSliceEntry implements NhasRnfsReplicatedSliceEntryMBean, Serializable {

  public NhasRnfsReplicatedSliceEntry(SnmpMib myMib) {
  }

    public EnumNhasRnfsLinkStatus getNhasRnfsLinkStatus()
    throws SnmpStatusException  {
	return NhasRnfsLinkStatus;
    }


    public EnumNhasRnfsDualCopyStatus getNhasRnfsDualCopyStatus()
    throws SnmpStatusException  {
	return NhasRnfsDualCopyStatus;
    }


    public Integer getNhasRnfsRecoveryNeeded()
    throws SnmpStatusException  {
	return NhasRnfsRecoveryNeeded;
    }


    public Integer getNhasRnfsRecoveryCompleted()
    throws SnmpStatusException  {
	return NhasRnfsRecoveryCompleted;
    }


    public String getNhasRnfsSecondarySliceFile()
    throws SnmpStatusException  {
	return NhasRnfsSecondarySliceFile;
    }


    public String getNhasRnfsSecondarySliceHost()
    throws SnmpStatusException  {
	return NhasRnfsSecondarySliceHost;
    }


    public String getNhasRnfsPrimarySliceFile()
    throws SnmpStatusException  {
	return NhasRnfsPrimarySliceFile;
    }


    public String getNhasRnfsPrimarySliceHost()
    throws SnmpStatusException  {
	return NhasRnfsPrimarySliceHost;
    }


    public String getNhasRnfsReplicatedSliceIndex()
    throws SnmpStatusException  {
	return NhasRnfsReplicatedSliceIndex;
    }


    /**
     * Both enum columns start with the default-constructed value of their enum class.
     */
    protected EnumNhasRnfsLinkStatus NhasRnfsLinkStatus = new EnumNhasRnfsLinkStatus(); 
    protected EnumNhasRnfsDualCopyStatus NhasRnfsDualCopyStatus = new EnumNhasRnfsDualCopyStatus(); 
    /**
     * Both recovery columns start at 1, and each row gets its own Integer objects.
     */
    protected Integer NhasRnfsRecoveryNeeded = new Integer(1); 
    protected Integer NhasRnfsRecoveryCompleted = new Integer(1); 
    /**
     * All five string columns start with the same literal until a subclass supplies real data.
     */
    protected String NhasRnfsSecondarySliceFile = new String("JDMK 4.2"); 
    protected String NhasRnfsSecondarySliceHost = new String("JDMK 4.2"); 
    protected String NhasRnfsPrimarySliceFile = new String("JDMK 4.2"); 
    protected String NhasRnfsPrimarySliceHost = new String("JDMK 4.2"); 
    protected String NhasRnfsReplicatedSliceIndex = new String("JDMK 4.2"); 
}
