/*
 * Declares the read-only columns of one replicated slice row: two enums, two Integers and five
 * Strings. There are no setters. Each getter may throw SnmpStatusException to fail the SNMP
 * request for that column.
 */
package com.sun.nhas.ma.snmp;

import javax.management.snmp.SnmpStatusException;

/**
 * An interface with the root methods to access a row inside the table NhasRnfsReplicatedSliceTable defined in the MIB
 */
public interface NhasRnfsReplicatedSliceEntryMBean    {


    public EnumNhasRnfsLinkStatus getNhasRnfsLinkStatus()
    throws SnmpStatusException;

    public EnumNhasRnfsDualCopyStatus getNhasRnfsDualCopyStatus()
    throws SnmpStatusException;

    public Integer getNhasRnfsRecoveryNeeded()
    throws SnmpStatusException;

    public Integer getNhasRnfsRecoveryCompleted()
    throws SnmpStatusException;

    public String getNhasRnfsSecondarySliceFile()
    throws SnmpStatusException;

    public String getNhasRnfsSecondarySliceHost()
    throws SnmpStatusException;

    public String getNhasRnfsPrimarySliceFile()
    throws SnmpStatusException;

    public String getNhasRnfsPrimarySliceHost()
    throws SnmpStatusException;

    /**
     * Returns the string that identifies the row within the table.
     */
    public String getNhasRnfsReplicatedSliceIndex()
    throws SnmpStatusException;

}
