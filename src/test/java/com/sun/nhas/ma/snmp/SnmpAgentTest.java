/*
 * Starts the agent with -cmm -cgtp -rnfs on a cluster file, a kstat-style link file and a slice
 * file that the test writes, then queries it over UDP with SNMP4J acting as manager. The expected
 * values are computed from the same builders, cluster() and link(), that produce the files. Every
 * file write goes through write(), which replaces the file in one atomic move. The tests check a
 * GETNEXT walk under v1 and v2c, GET and SET answers, the trap on a role change, and a link added
 * while the agent polls. start() must run before send() or walk(), and close() releases both
 * processes after each test.
 */
package com.sun.nhas.ma.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.nhas.ma.AgentProcess;
import com.sun.nhas.ma.cgtp.CgtpStatisticsProvider;
import com.sun.nhas.ma.rnfs.RnfsStatisticsProvider;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The SNMP jobs, on an agent started with -cmm -cgtp -rnfs on state files the test writes, with
 * SNMP4J as the manager.
 */
public class SnmpAgentTest {

	/**
	 * Root of the walked subtree. NODE, MASTER, LINK and SLICE end in a dot so that a column arc
	 * and an instance can follow.
	 */
	static final String MIB = "1.3.6.1.4.1.42.2.105.2";
	static final String NODE = MIB + ".1.1.1.1.", MASTER = MIB + ".1.1.1.2.";
	static final String LINK = MIB + ".1.1.2.1.1.", SLICE = MIB + ".1.1.3.1.1.";
	/** The row index of the link from 10.250.1.10 to 10.250.1.20, and of slice s1. */
	static final String LINK20 = ".11.49.48.46.50.53.48.46.49.46.49.48.11.49.48.46.50.53.48.46.49.46.50.48";
	static final String S1 = ".2.115.49";

	/**
	 * Set by start() and closed by close(). clusterFile and kstatFile are kept so tests can
	 * rewrite them while the agent runs.
	 */
	AgentProcess agent;
	Snmp snmp;
	int port;
	File clusterFile, kstatFile;

	/**
	 * The null checks cover a start() that failed before assigning.
	 * roleChangeSendsTheMembershipTrap also calls this at the end of each loop pass.
	 */
	@After
	public void close() throws Exception {
		if (agent != null)
			agent.close();
		if (snmp != null)
			snmp.close();
	}

	/** Node 2 of two is this host. */
	static String cluster(String role1, String role2) {
		StringBuffer s = new StringBuffer("this 2\n");
		s.append("node 1 3 peer1 10.250.1.10 " + role1 + " eligible,qualified 1042 SL-2.1\n");
		s.append("node 2 3 peer2 10.250.1.11 " + role2 + " eligible,qualified 1043 SL-2.1\n");
		for (String n : new String[] {"calls_to_API", "clients_of_API", "notified_clients", "switchovers",
					      "relative_elections", "absolute_election", "election_delay", "cluster_size", "up_time"})
			s.append("stat " + n + " 0 1 9 5 7\n");
		return s.toString();
	}

	/** A link from 10.250.1.10 to 10.250.1.h over two networks; its counters start at 100 * h. */
	static String link(int inst, int h) {
		String p = "cgtp:" + inst + ":10.250.1." + h + ":";
		StringBuffer s = new StringBuffer(p + "local\t" + ip(250, 10) + "\n");
		s.append(p + "flt_success\t" + (100 * h) + "\n" + p + "flt_failures\t" + (100 * h + 1) + "\n");
		for (int i = 0; i < 2; i++)
			s.append(p + "itf:" + i + "\t" + ip(200 + i, 10) + "\n" + p + "gw:" + i + "\t" + ip(200 + i, h) + "\n"
				 + p + "snd:" + i + "\t" + (100 * h + 2 + i) + "\n" + p + "rcv:" + i + "\t" + (100 * h + 4 + i) + "\n");
		return s.toString();
	}

	static long ip(int net, int h) {
		// Packs 10.net.1.h into one long. For example, ip(250, 10) = 167772160 + 16384000 + 256 +
		// 10 = 184156426, which is 10.250.1.10. With net at most 255 the int shift cannot
		// overflow.
		return (10L << 24) | (net << 16) | (1 << 8) | h;
	}

	/** Replaced at once, so that the agent never reads half of it. */
	static File write(File f, String text) throws Exception {
		// The .new sibling sits in the same directory, so the atomic move stays on one file store.
		Files.move(Files.write(Paths.get(f + ".new"), text.getBytes()), f.toPath(), StandardCopyOption.ATOMIC_MOVE);
		return f;
	}

	static File file(String text) throws Exception {
		File f = File.createTempFile("snmp", ".txt");
		f.deleteOnExit();
		return write(f, text);
	}

	/** Starts the agent with SNMP alone on a free port, and a manager on loopback. */
	void start(String... more) throws Exception {
		// The extra properties in more come first and the fixed ones after them. In this cluster
		// peer1 is the master and this host, peer2, is the vice-master.
		port = AgentProcess.freePort();
		clusterFile = file(cluster("MASTER", "VICEMASTER"));
		kstatFile = file(link(0, 20) + link(1, 30));
		File slices = file("s1 0 0 peer1 /dev/rdsk/s1 peer2 /dev/rdsk/s1 0.5 0.25\n"
				   + "s2 5 5 peer1 /dev/rdsk/s2 peer2 /dev/rdsk/s2 -1 -1\n");
		List<String> p = new Vector<String>(Arrays.asList(more));
		p.addAll(Arrays.asList("TRACE_LEVEL=TRACE", "com.sun.cgha.cmm.cluster=" + clusterFile,
				       "com.sun.nhas.ma.kstat.file=" + kstatFile, "com.sun.nhas.ma.rnfs.rdc=" + slices,
				       "com.sun.nhas.ma.adaptors.snmp.port=" + port, "com.sun.nhas.ma.adaptors.html.enabled=false",
				       "com.sun.nhas.ma.connectors.rmi.enabled=false", "com.sun.nhas.ma.connectors.http.enabled=false"));
		agent = AgentProcess.start(p, "-cmm", "-cgtp", "-rnfs");
		assertTrue(agent.output(), agent.await("] initialized.", 20000));
		snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getLoopbackAddress(), 0)));
		snmp.listen();
	}

	PDU send(int version, int type, VariableBinding... vbs) throws Exception {
		CommunityTarget t = new CommunityTarget(new UdpAddress(InetAddress.getLoopbackAddress(), port),
							 new OctetString("public"));
		t.setVersion(version);
		// A timeout leaves getResponse() null in SNMP4J, so callers then fail on r.get(0) with a
		// NullPointerException.
		t.setTimeout(3000);
		PDU pdu = new PDU();
		pdu.setType(type);
		pdu.addAll(vbs);
		return snmp.send(pdu, t).getResponse();
	}

	/** "OID = value" lines of a GETNEXT walk of the MIB, ended as the version ends it. */
	String walk(int version) throws Exception {
		StringBuffer s = new StringBuffer();
		OID oid = new OID(MIB);
		// Each GETNEXT starts from the OID the previous answer returned. v2c ends with an
		// endOfMibView varbind, giving "Success endOfMibView", and v1 ends with error noSuchName,
		// giving "No such name Null". The walk is capped at 200 steps, and output cut off by the
		// cap has no such final line.
		for (int i = 0; i < 200; i++) {
			PDU r = send(version, PDU.GETNEXT, new VariableBinding(oid));
			VariableBinding vb = r.get(0);
			if (r.getErrorStatus() != 0 || vb.isException())
				return s.append(r.getErrorStatusText()).append(" ").append(vb.getVariable()).toString();
			oid = vb.getOid();
			s.append(oid).append(" = ").append(vb.toValueString()).append("\n");
		}
		return s.toString();
	}

	@Test
	public void walkListsNodeMasterLinksAndSlices() throws Exception {
		start();
		String v2 = walk(SnmpConstants.version2c);
		assertTrue(v2, v2.endsWith("\nSuccess endOfMibView"));
		String v1 = walk(SnmpConstants.version1);
		assertTrue(v1, v1.endsWith("\nNo such name Null"));
		// Dropping each final line leaves the walked rows, which must match exactly between v1 and
		// v2c.
		assertEquals(v2.substring(0, v2.lastIndexOf('\n')), v1.substring(0, v1.lastIndexOf('\n')));
		// Columns 1 to 6 of this node, in order. A role value of 2 here is the vice-master, and
		// after the swap in the trap test it becomes 1.
		assertTrue(v2, v2.startsWith(NODE + "1.0 = 10.250.1.11\n" + NODE + "2.0 = peer2\n" + NODE + "3.0 = 3\n"
					     + NODE + "4.0 = 1043\n" + NODE + "5.0 = 2\n" + NODE + "6.0 = 2\n"));
		for (int arc = 10; arc <= 15; arc++)
			assertTrue(v2, v2.contains(MASTER + arc + ".0 = 0\n"));
		// column by column, each column row by row
		assertTrue(v2, v2.contains(LINK + "1" + LINK20 + " = 10.250.1.10\n" + LINK + "1" + LINK20.replace("50.48", "51.48")));
		assertTrue(v2, v2.contains(LINK + "2" + LINK20 + " = 10.250.1.20\n"));
		assertTrue(v2, v2.contains(LINK + "5" + LINK20 + " = 2000\n"));
		assertTrue(v2, v2.contains(LINK + "101" + LINK20 + " = 10.201.1.20\n"));
		assertTrue(v2, v2.contains(LINK + "601" + LINK20 + " = 2005\n"));
		// Each match of the LINK prefix is one value: 24 values over two rows, so 12 readable
		// columns per row.
		assertEquals(v2, 24, v2.split(LINK).length - 1);
		// the index column is not readable
		assertTrue(v2, v2.contains(LINK + "601" + LINK20.replace("50.48", "51.48") + " = 3005\n" + SLICE + "2" + S1 + " = peer1\n"));
		assertTrue(v2, v2.contains(SLICE + "8" + S1 + " = 0\n" + SLICE + "8.2.115.50 = 5\n"));
		// 16 slice values over the rows s1 and s2, so 8 readable columns per row.
		assertEquals(v2, 16, v2.split(SLICE).length - 1);
	}

	@Test
	public void getAnswersAndSetIsRefused() throws Exception {
		start();
		// a signed 32-bit kstat counter past 2^31, as kstat -p prints it, is a Counter32 all the same
		write(kstatFile, link(0, 20).replace("snd:0\t2002", "snd:0\t-1294967296") + link(1, 30));
		// The five varbinds are: a known scalar, the rewritten counter, a scalar with instance .1
		// instead of .0, a slice row absent from the file, and node column 9. The agent must
		// answer the last three with noSuchInstance, noSuchInstance and noSuchObject.
		PDU r = send(SnmpConstants.version2c, PDU.GET, new VariableBinding(new OID(NODE + "2.0")),
			     new VariableBinding(new OID(LINK + "200" + LINK20)), new VariableBinding(new OID(NODE + "2.1")),
			     new VariableBinding(new OID(SLICE + "2.2.115.57")), new VariableBinding(new OID(NODE + "9.0")));
		assertEquals(r.toString(), "peer2", r.get(0).toValueString());
		assertEquals(r.toString(), "3000000000", r.get(1).toValueString());
		assertEquals(r.toString(), SMIConstants.EXCEPTION_NO_SUCH_INSTANCE, r.get(2).getSyntax());
		assertEquals(r.toString(), SMIConstants.EXCEPTION_NO_SUCH_INSTANCE, r.get(3).getSyntax());
		assertEquals(r.toString(), SMIConstants.EXCEPTION_NO_SUCH_OBJECT, r.get(4).getSyntax());
		r = send(SnmpConstants.version2c, PDU.SET, new VariableBinding(new OID(NODE + "2.0"), new OctetString("x")));
		// The error index is 1-based, so 1 points at the only varbind.
		assertEquals(r.toString(), PDU.notWritable, r.getErrorStatus());
		assertEquals(r.toString(), 1, r.getErrorIndex());
		r = send(SnmpConstants.version1, PDU.SET, new VariableBinding(new OID(NODE + "2.0"), new OctetString("x")));
		// SNMPv1 has no notWritable status, so the same SET must be refused with noSuchName.
		assertEquals(r.toString(), PDU.noSuchName, r.getErrorStatus());
	}

	/** Group metadata made on the MIB alone hands its table the statistics provider. */
	@Test
	public void groupMetaOnTheMibAloneKeepsTheProvider() {
		// Runs in-process, with no agent. The meta objects are built on the MIB alone, and each
		// table must hold the very provider passed in.
		NHAS_STATISTICS_MIBImpl mib = new NHAS_STATISTICS_MIBImpl(null, null, null, false, false, false, null, null, null);
		CgtpStatisticsProvider cgtp = new CgtpStatisticsProvider(2);
		RnfsStatisticsProvider rnfs = new RnfsStatisticsProvider(null, null, null);
		assertSame(cgtp, ((NhasCgtpReliableLinkTableMetaImpl) new NhasCgtpMetaImpl(mib, cgtp).getTable(1)).provider);
		assertSame(rnfs, ((NhasRnfsReplicatedSliceTableMetaImpl) new NhasRnfsMetaImpl(mib, rnfs).getTable(1)).provider);
	}

	/** The role change of this node reaches the trap port, also when the MIB is registered as MBeans. */
	@Test
	public void roleChangeSendsTheMembershipTrap() throws Exception {
		// Runs once with MIB registration off and once with it on. Each pass starts its own agent
		// on a fresh trap port and closes it at the end.
		for (String register : new String[] {"false", "true"}) {
			int trapPort = AgentProcess.freePort();
			start("com.sun.nhas.ma.adaptors.snmp.trap.port=" + trapPort, "com.sun.nhas.ma.adaptors.snmp.register=" + register);
			final LinkedBlockingQueue<PDU> traps = new LinkedBlockingQueue<PDU>();
			Snmp receiver = new Snmp(new DefaultUdpTransportMapping(
				new UdpAddress(InetAddress.getLoopbackAddress(), trapPort)));
			receiver.addCommandResponder(new CommandResponder() {
					public void processPdu(CommandResponderEvent e) {
						traps.add(e.getPDU());
					}
				});
			// The receiver has to be listening before the cluster file changes, or the trap could
			// arrive before anyone reads the port.
			receiver.listen();
			write(clusterFile, cluster("VICEMASTER", "MASTER"));
			PDU trap = traps.poll(10, TimeUnit.SECONDS);
			receiver.close();
			assertTrue("register=" + register + "\n" + agent.output(), trap != null);
			assertEquals(trap.toString(), PDU.TRAP, trap.getType());
			// In an SNMPv2 trap, varbind 0 is sysUpTime and varbind 1 is snmpTrapOID. Varbind 2
			// must carry node column 5 with 1, this host's new master role.
			assertEquals(trap.toString(), new OID(MIB + ".1.2.1.1"), trap.get(1).getVariable());
			assertEquals(trap.toString(), new OID(NODE + "5"), trap.get(2).getOid());
			assertEquals(trap.toString(), "1", trap.get(2).toValueString());
			close();
		}
	}

	@Test
	public void polledLinkIsANewRow() throws Exception {
		start("com.sun.nhas.ma.cgtp.polling=300");
		write(kstatFile, link(0, 20) + link(1, 30) + link(2, 40));
		// The 1.5 s pause gives the agent's polling, set through cgtp.polling, time to read the
		// rewritten kstat file with its third link.
		Thread.sleep(1500);
		String v2 = walk(SnmpConstants.version2c);
		// Changing the index's last arc from 50.48 to 52.48 must give the row whose remote address
		// is 10.250.1.40.
		assertTrue(v2, v2.contains(LINK + "2" + LINK20.replace("50.48", "52.48") + " = 10.250.1.40\n"));
	}
}
