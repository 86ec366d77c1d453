package com.sun.nhas.ma.snmp;

import javax.management.snmp.SnmpStatusException;

/**
 * Management interface for the NhasCmmNode group.
 */

public interface NhasCmmNodeMBean   {





    /**
     * Getter for variable NhasCmmClientCount.
     *
     * Infos : 
     *   SYNTAX : "Gauge32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Integer getNhasCmmClientCount() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmRequestCount.
     *
     * Infos : 
     *   SYNTAX : "Counter32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Integer getNhasCmmRequestCount() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmUpTime.
     *
     * Infos : 
     *   DESCRIPTION : "Unit: seconds"
     *   SYNTAX : "TimeTicks"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Integer getNhasCmmUpTime() throws SnmpStatusException;

  

    /**
     * Getter for variable NhasCmmNodeStateFlags.
     *
     * Infos : 
     *   DESCRIPTION : "See node flags in SPEC"
     *   SYNTAX : "Unsigned32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Long getNhasCmmNodeStateFlags() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmSoftwareLoadId.
     *
     * Infos : 
     *   DESCRIPTION : "The Software Load ID identifies all the appplications 
     * that are or were running during a cluster session."
     *   SYNTAX : "OCTET STRING"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public String getNhasCmmSoftwareLoadId() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmNodeId.
     *
     * Infos : 
     *   SYNTAX : "Unsigned32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Long getNhasCmmNodeId() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmNodeMembershipRole.
     *
     * Infos : 
     *   DESCRIPTION : "Membership Role Enumeration"
     *   SYNTAX : "EnumNhasCmmNodeMembershipRole"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public EnumNhasCmmNodeMembershipRole getNhasCmmNodeMembershipRole() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmNodeIncarnationNumber.
     *
     * Infos : 
     *   SYNTAX : "Unsigned32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Long getNhasCmmNodeIncarnationNumber() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmDomainId.
     *
     * Infos : 
     *   SYNTAX : "OCTET STRING"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public String getNhasCmmDomainId() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmNodeName.
     *
     * Infos : 
     *   DESCRIPTION : "The node name as defined in the SPEC"
     *   SYNTAX : "OCTET STRING"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public String getNhasCmmNodeName() throws SnmpStatusException;


    /**
     * Getter for variable NhasCmmNodeCgtpAddress.
     *
     * Infos : 
     *   SYNTAX : "OCTET STRING"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public String getNhasCmmNodeCgtpAddress() throws SnmpStatusException;


}
