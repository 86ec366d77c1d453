package com.sun.nhas.ma.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;

import java.io.Serializable;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;

/**
 * This class is used for representing text data type NhasCmmNode.
 */

public class NhasCmmNode
  implements NhasCmmNodeMBean, Serializable {


// Variables.
    
    /**
     * Variable for storing the value of NhasCmmClientCount.
     */
    protected Integer NhasCmmClientCount = new Integer(1);

    /**
     * Variable for storing the value of NhasCmmRequestCount.
     */
    protected Integer NhasCmmRequestCount = new Integer(1);

    /**
     * Variable for storing the value of NhasCmmUpTime.
     */
    protected Integer NhasCmmUpTime = new Integer(1);

    /**
     * Variable for storing the value of NhasCmmNodeStateFlags.
     */
    protected Long NhasCmmNodeStateFlags = new Long(1);

    /**
     * Variable for storing the value of NhasCmmSoftwareLoadId.
     */
    protected String NhasCmmSoftwareLoadId = new String("JDMK 4.2");

    /**
     * Variable for storing the value of NhasCmmNodeId.
     */
    protected Long NhasCmmNodeId = new Long(1);

    /**
     * Variable for storing the value of NhasCmmNodeMembershipRole.
     */
    protected EnumNhasCmmNodeMembershipRole NhasCmmNodeMembershipRole = new EnumNhasCmmNodeMembershipRole();

    /**
     * Variable for storing the value of NhasCmmNodeIncarnationNumber.
     */
    protected Long NhasCmmNodeIncarnationNumber = new Long(1);

    /**
     * Variable for storing the value of NhasCmmDomainId.
     */
    protected String NhasCmmDomainId = new String("JDMK 4.2");

    /**
     * Variable for storing the value of NhasCmmNodeName.
     */
    protected String NhasCmmNodeName = new String("JDMK 4.2");

    /**
     * Variable for storing the value of NhasCmmNodeCgtpAddress.
     */
    protected String NhasCmmNodeCgtpAddress = new String("JDMK 4.2");


// Constructors.    
    /**
     * Constructor which does not create a specific map for attribute storage.
     *@param mib The SnmpMib this node belongs to
     */
    public NhasCmmNode(SnmpMib mib) {}

    /**
     * Constructor which does not create a specific map for attribute storage.
     *@param mib The SnmpMib this node belongs to
     *@param server The MBeanServer to register the attributes to.
     */
    public NhasCmmNode(SnmpMib mib, MBeanServer server) {}



    /**
     * Getter for variable NhasCmmClientCount.
     *
     * Infos : 
     *   SYNTAX : "Gauge32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Integer getNhasCmmClientCount() throws SnmpStatusException { 

	// The stored object is returned as is, so callers share the same instance.
	return NhasCmmClientCount;

    }


    /**
     * Getter for variable NhasCmmRequestCount.
     *
     * Infos : 
     *   SYNTAX : "Counter32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Integer getNhasCmmRequestCount() throws SnmpStatusException { 

	return NhasCmmRequestCount;

    }


    /**
     * Getter for variable NhasCmmUpTime.
     *
     * Infos : 
     *   DESCRIPTION : "Unit: seconds"
     *   SYNTAX : "TimeTicks"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Integer getNhasCmmUpTime() throws SnmpStatusException { 

	return NhasCmmUpTime;

    }

  

    /**
     * Getter for variable NhasCmmNodeStateFlags.
     *
     * Infos : 
     *   DESCRIPTION : "See node flags in SPEC"
     *   SYNTAX : "Unsigned32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Long getNhasCmmNodeStateFlags() throws SnmpStatusException {

	// Held as Long because the Unsigned32 syntax can exceed the signed int range.
	return NhasCmmNodeStateFlags;

    }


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
    public String getNhasCmmSoftwareLoadId() throws SnmpStatusException {

	return NhasCmmSoftwareLoadId;

    }


    /**
     * Getter for variable NhasCmmNodeId.
     *
     * Infos : 
     *   SYNTAX : "Unsigned32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Long getNhasCmmNodeId() throws SnmpStatusException {

	return NhasCmmNodeId;

    }


    /**
     * Getter for variable NhasCmmNodeMembershipRole.
     *
     * Infos : 
     *   DESCRIPTION : "Membership Role Enumeration"
     *   SYNTAX : "EnumNhasCmmNodeMembershipRole"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public EnumNhasCmmNodeMembershipRole getNhasCmmNodeMembershipRole() throws SnmpStatusException {

	// The field is returned as is, so a caller that changes it changes what later calls return.
	return NhasCmmNodeMembershipRole;

    }


    /**
     * Getter for variable NhasCmmNodeIncarnationNumber.
     *
     * Infos : 
     *   SYNTAX : "Unsigned32"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public Long getNhasCmmNodeIncarnationNumber() throws SnmpStatusException {

	return NhasCmmNodeIncarnationNumber;

    }


    /**
     * Getter for variable NhasCmmDomainId.
     *
     * Infos : 
     *   SYNTAX : "OCTET STRING"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public String getNhasCmmDomainId() throws SnmpStatusException {

	return NhasCmmDomainId;

    }


    /**
     * Getter for variable NhasCmmNodeName.
     *
     * Infos : 
     *   DESCRIPTION : "The node name as defined in the SPEC"
     *   SYNTAX : "OCTET STRING"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public String getNhasCmmNodeName() throws SnmpStatusException {

	return NhasCmmNodeName;

    }


    /**
     * Getter for variable NhasCmmNodeCgtpAddress.
     *
     * Infos : 
     *   SYNTAX : "OCTET STRING"
     *   ACCESS : "readonly"
     *   STATUS : "mandatory"
     */
    public String getNhasCmmNodeCgtpAddress() throws SnmpStatusException {

	// Like the other getters, this never queries the provider and never throws.
	return NhasCmmNodeCgtpAddress;

    }


}
