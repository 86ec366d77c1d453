/*
 * Exposes the replicated slice table object as the group's only management operation.
 */
package com.sun.nhas.ma.snmp;

import javax.management.snmp.SnmpStatusException;

public interface NhasRnfsMBean    {

    public TableNhasRnfsReplicatedSliceTable accessNhasRnfsReplicatedSliceTable()
        throws SnmpStatusException;


}
