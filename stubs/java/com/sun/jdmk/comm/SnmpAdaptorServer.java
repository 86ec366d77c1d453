/*
 * Stand-in for JDMK's com.sun.jdmk.comm.SnmpAdaptorServer.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package com.sun.jdmk.comm;

import com.sun.jdmk.snmp.agent.SnmpMibHandler;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpVarBindList;

public class SnmpAdaptorServer extends CommunicatorServer
    implements SnmpMibHandler {

    public SnmpAdaptorServer() {
	this(161);
    }

    public SnmpAdaptorServer(int port) {
	super(port);
    }

    public void setTrapPort(Integer port) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public void sendV2Trap(SnmpOid trapOid, SnmpVarBindList varbinds) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    protected void doStart() throws Exception {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    protected void doStop() {
    }
}
