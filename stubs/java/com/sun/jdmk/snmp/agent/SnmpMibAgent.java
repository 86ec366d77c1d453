/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibAgent: a MIB that an
 * adaptor serves, and an MBean that populates itself when it is registered.
 */
package com.sun.jdmk.snmp.agent;

import java.io.Serializable;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;

public abstract class SnmpMibAgent
    implements SnmpMibAgentMBean, MBeanRegistration, Serializable {

    protected String mibName;

    /** The MBean server the MIB is registered in, if any. */
    protected MBeanServer server;

    private transient SnmpMibHandler adaptor = null;

    /** Binds the MIB to adaptor, which then answers requests from it. */
    public void setSnmpAdaptor(SnmpMibHandler adaptor) {
	this.adaptor = adaptor;
	adaptor.addMib(this);
    }

    public SnmpMibHandler getSnmpAdaptor() {
	return adaptor;
    }

    public abstract void init() throws IllegalAccessException;

    public abstract ObjectName preRegister(MBeanServer server, ObjectName name)
	throws Exception;

    public void postRegister(Boolean done) {
    }

    public void preDeregister() throws Exception {
    }

    public void postDeregister() {
    }

    /** Sets v.value to the value of v.oid. */
    public abstract void get(SnmpVarBind v) throws SnmpStatusException;

    /** Sets v to the first readable object after v.oid; noSuchObject past the last. */
    public abstract void getNext(SnmpVarBind v) throws SnmpStatusException;

    /** Throws the status that setting v.oid to v.value would give. */
    public abstract void check(SnmpVarBind v) throws SnmpStatusException;

    public abstract void set(SnmpVarBind v) throws SnmpStatusException;
}
