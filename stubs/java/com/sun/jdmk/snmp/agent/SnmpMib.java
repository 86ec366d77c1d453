/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMib.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.snmp.agent;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public abstract class SnmpMib extends SnmpMibAgent {
    protected String getGroupOid(String groupName, String defaultOid) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    protected ObjectName getGroupObjectName(String name, String oid, String defaultName) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    protected void registerGroupNode(String groupName, String groupOid, ObjectName groupObjName, SnmpMibNode node, Object group, MBeanServer server) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public void registerTableMeta(String name, SnmpMibTable meta) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public SnmpMibTable getRegisteredTableMeta(String name) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
