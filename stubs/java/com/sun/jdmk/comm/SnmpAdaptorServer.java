/*
 * Stand-in for JDMK's com.sun.jdmk.comm.SnmpAdaptorServer: an SNMP v1 and v2c
 * agent on a UDP port (community "public"; no ACL file is read) that answers
 * GET, GETNEXT and SET from the MIB bound to it, and sends SNMPv2 traps to this
 * host's loopback address at the trap port. SNMP4J codes the messages and
 * carries them over UDP.
 */
package com.sun.jdmk.comm;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.cgha.util.trace.TraceType;
import com.sun.jdmk.snmp.agent.SnmpMibAgent;
import com.sun.jdmk.snmp.agent.SnmpMibHandler;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import javax.management.snmp.SnmpCounter;
import javax.management.snmp.SnmpGauge;
import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpValue;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcher;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpAdaptorServer extends CommunicatorServer
    implements SnmpMibHandler, CommandResponder {

    private static final OctetString COMMUNITY = new OctetString("public");
    private static final OID SYS_UP_TIME = new OID("1.3.6.1.2.1.1.3.0");
    private static final OID SNMP_TRAP_OID = new OID("1.3.6.1.6.3.1.1.4.1.0");

    private static final TraceSupport dsupport = new TraceSupport(
	CGHATrace.DEBUG_LEVEL, new TraceType(CGHATrace.CGHA_TYPE),
	"SnmpAdaptorServer", "processPdu");

    private int trapPort = 162;
    private transient SnmpMibAgent mib = null;
    private transient Snmp snmp = null;
    private transient Thread keeper = null;
    private long startTime = System.currentTimeMillis();

    public SnmpAdaptorServer() {
	this(161);
    }

    public SnmpAdaptorServer(int port) {
	super(port);
    }

    public void setTrapPort(Integer port) {
	trapPort = port.intValue();
    }

    /**
     * A second call replaces the MIB bound before, so only one MIB is ever served, unlike JDMK's
     * adaptor, which serves every MIB added under its own OID.
     */
    public void addMib(SnmpMibAgent mib) {
	this.mib = mib;
    }

    protected void doStart() throws Exception {
	MessageDispatcher dispatcher = new MessageDispatcherImpl();
	dispatcher.addMessageProcessingModel(new MPv1());
	dispatcher.addMessageProcessingModel(new MPv2c());
	snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(new UdpAddress(
	    new InetSocketAddress(port).getAddress(), port)));
	snmp.addCommandResponder(this);
	snmp.listen();
	startTime = System.currentTimeMillis();
	// SNMP4J listens on a daemon thread: this one keeps the JVM up while
	// the adaptor is online, as the other servers' threads do.
	keeper = new Thread("SnmpAdaptorServer") {
		public void run() {
		    try {
			Thread.sleep(Long.MAX_VALUE);
		    } catch (InterruptedException e) {
		    }
		}
	    };
	keeper.start();
    }

    protected void doStop() {
	keeper.interrupt();
	try {
	    snmp.close();
	} catch (IOException e) {
	}
	snmp = null;
    }

    /** Sends sysUpTime, snmpTrapOID = trapOid, then varbinds in a v2c trap. */
    public void sendV2Trap(SnmpOid trapOid, SnmpVarBindList varbinds)
	throws IOException {
	Snmp session = snmp;
	if (session == null)
	    throw new IOException("The SNMP adaptor is not online");
	PDU pdu = new PDU();
	pdu.setType(PDU.TRAP);
	pdu.add(new VariableBinding(SYS_UP_TIME, new TimeTicks(
	    (System.currentTimeMillis() - startTime) / 10)));
	pdu.add(new VariableBinding(SNMP_TRAP_OID, toOID(trapOid)));
	for (Enumeration e = varbinds.elements(); e.hasMoreElements();) {
	    SnmpVarBind v = (SnmpVarBind) e.nextElement();
	    pdu.add(new VariableBinding(toOID(v.oid), toVariable(v.value)));
	}
	CommunityTarget target = new CommunityTarget(new UdpAddress(
	    InetAddress.getLoopbackAddress(), trapPort), COMMUNITY);
	target.setVersion(SnmpConstants.version2c);
	session.send(pdu, target);
    }

    /**
     * Answers a GET, GETNEXT or SET in community "public". A status the MIB
     * throws becomes that status, or in v2c for noSuchObject and
     * noSuchInstance of a GET that varbind exception, and endOfMibView past
     * the last object of a GETNEXT; v1 gets the v1 status of RFC 2576.
     */
    public void processPdu(CommandResponderEvent event) {
	PDU request = event.getPDU();
	int type = request == null ? 0 : request.getType();
	// Only GET, GETNEXT and SET are answered here. Any other request, GETBULK included, is dropped
	// without a reply, unlike JDMK's adaptor, which answers GETBULK in v2c.
	if (!COMMUNITY.equals(new OctetString(event.getSecurityName())) ||
	    (type != PDU.GET && type != PDU.GETNEXT && type != PDU.SET))
	    return;
	if (dsupport.isInterested())
	    dsupport.send("processPdu", request);
	boolean v1 = event.getMessageProcessingModel() == MessageProcessingModel.MPv1;
	PDU response = (PDU) request.clone();
	response.setType(PDU.RESPONSE);
	SnmpVarBind[] binds = new SnmpVarBind[request.size()];
	int i = 0;
	try {
	    for (i = 0; i < binds.length; i++) {
		binds[i] = new SnmpVarBind();
		binds[i].oid = new SnmpOid(toLongs(request.get(i).getOid()));
		if (mib == null)
		    throw new SnmpStatusException(SnmpStatusException.noSuchObject);
		if (type == PDU.SET) {
		    binds[i].value = toSnmpValue(request.get(i).getVariable());
		    mib.check(binds[i]);
		    continue;
		}
		try {
		    if (type == PDU.GET)
			mib.get(binds[i]);
		    else
			mib.getNext(binds[i]);
		    response.set(i, new VariableBinding(toOID(binds[i].oid),
							toVariable(binds[i].value)));
		} catch (SnmpStatusException e) {
		    int s = e.getStatus();
		    if (v1 || (s != SnmpStatusException.noSuchObject &&
			       s != SnmpStatusException.noSuchInstance))
			throw e;
		    response.set(i, new VariableBinding(request.get(i).getOid(),
			type == PDU.GETNEXT ? Null.endOfMibView :
			s == SnmpStatusException.noSuchObject ? Null.noSuchObject :
			Null.noSuchInstance));
		}
	    }
	    if (type == PDU.SET)
		for (i = 0; i < binds.length; i++)
		    mib.set(binds[i]);
	} catch (SnmpStatusException e) {
	    error(response, request, status(e.getStatus(), v1), i);
	} catch (RuntimeException e) {
	    if (dsupport.isInterested())
		dsupport.send("processPdu", e);
	    error(response, request, SnmpStatusException.genErr, i);
	}
	try {
	    event.getMessageDispatcher().returnResponsePdu(
		event.getMessageProcessingModel(), event.getSecurityModel(),
		event.getSecurityName(), event.getSecurityLevel(), response,
		event.getMaxSizeResponsePDU(), event.getStateReference(),
		new StatusInformation());
	} catch (Exception e) {
	    if (dsupport.isInterested())
		dsupport.send("processPdu", e);
	}
	event.setProcessed(true);
    }

    private static void error(PDU response, PDU request, int status, int i) {
	response.setVariableBindings(request.getVariableBindings());
	response.setErrorStatus(status);
	response.setErrorIndex(i + 1);
    }

    /**
     * The answer's error status for the MIB's status s: noSuchObject or
     * noSuchInstance are noCreation in v2c; v1 knows only noSuchName, badValue
     * and genErr (with tooBig and readOnly).
     */
    private static int status(int s, boolean v1) {
	boolean missing = s == SnmpStatusException.noSuchObject ||
	    s == SnmpStatusException.noSuchInstance;
	if (!v1)
	    return missing ? PDU.noCreation : s;
	if (missing || s == 6 || s == 11 || s == 16 || s == 17 || s == 18)
	    return PDU.noSuchName;
	if (s == 7 || s == 8 || s == 9 || s == 10 || s == 12)
	    return PDU.badValue;
	return s >= 1 && s <= 5 ? s : PDU.genErr;
    }

    private static long[] toLongs(OID oid) {
	long[] arcs = new long[oid.size()];
	for (int i = 0; i < arcs.length; i++)
	    arcs[i] = oid.get(i) & 0xFFFFFFFFL;
	return arcs;
    }

    private static OID toOID(SnmpOid oid) {
	long[] arcs = oid.longValue();
	int[] value = new int[arcs.length];
	for (int i = 0; i < arcs.length; i++)
	    value[i] = (int) arcs[i];
	return new OID(value);
    }

    /** A value the MIB left null (as for a missing second route) is a NULL. */
    private static Variable toVariable(SnmpValue v) {
	if (v == null)
	    return new Null();
	if (v instanceof SnmpCounter)
	    return new Counter32(((SnmpInt) v).longValue());
	if (v instanceof SnmpGauge)
	    return new Gauge32(((SnmpInt) v).longValue());
	if (v instanceof SnmpInt)
	    return new Integer32((int) ((SnmpInt) v).longValue());
	return new OctetString(((SnmpString) v).byteValue());
    }

    private static SnmpValue toSnmpValue(Variable v) throws SnmpStatusException {
	if (v instanceof Counter32)
	    return new SnmpCounter(v.toLong());
	if (v instanceof Gauge32)
	    return new SnmpGauge(v.toLong());
	if (v instanceof Integer32)
	    return new SnmpInt(v.toInt());
	if (v instanceof OctetString)
	    return new SnmpString(new String(((OctetString) v).getValue(),
					     StandardCharsets.UTF_8));
	throw new SnmpStatusException(PDU.wrongType);
    }
}
