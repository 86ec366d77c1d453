/*
 * Tests -cmm mode with one agent started in this JVM for the whole class, reading a cluster file
 * named by com.sun.cgha.cmm.cluster that each test rewrites atomically. Because the agent and
 * MBean server are shared, every test first writes the state it needs. The tests check the
 * cmm_stats and cluster_node attributes, the refusal of master-only statistics on a vice-master,
 * one notification for a role change of this node and none for another node's, CmmEventForwarder
 * delivery when a listener removes itself, and the exit of a child agent with no cluster file.
 */
package com.sun.nhas.ma.cmm;

import static org.junit.Assert.*;

import com.sun.cgha.capsule.cmm.CmmNotification;
import com.sun.nhas.ma.AgentProcess;
import com.sun.nhas.ma.NhasStatisticsNodeAgent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;

import org.junit.BeforeClass;
import org.junit.Test;

/** The -cmm jobs, on a cluster file the test writes, with the agent started in-process. */
public class CmmTest {

	/**
	 * Shared by all tests; set once in startAgent.
	 */
	static File cluster;
	static MBeanServer mbs;
	static ObjectName stats, node;

	/** The file with this node (1) and node 2 in the given roles. */
	static void write(String role1, String role2, int elections) throws Exception {
		// "this 1" names the local node; node lines give id, domain 7, name, address, role, flags,
		// incarnation and software load. The tests expect ElectionCount, SwitchOverCount,
		// CmmUpTime, ClientCount and RequestCount from the last number of their stat line, and the
		// delays from election_delay as min 3, max 11, average 6.
		String text = "this 1\n"
			+ "node 1 7 alpha 10.250.0.1 " + role1 + " eligible,qualified 21 SL-7\n"
			+ "node 2 7 beta 10.250.0.2 " + role2 + " eligible,frozen 22 SL-7\n"
			+ "stat relative_elections 0 0 9 2 " + elections + "\n"
			+ "stat election_delay 0 3 11 6 4\n"
			+ "stat cluster_size 0 1 2 2 2\n"
			+ "stat switchovers 0 0 5 2 4\n"
			+ "stat up_time 0 0 900 450 812\n"
			+ "stat clients_of_API 0 0 8 3 6\n"
			+ "stat calls_to_API 0 0 99 40 77\n";
		// Written beside the target and moved with ATOMIC_MOVE, so a reader sees the old or the
		// new file whole.
		File tmp = new File(cluster + ".tmp");
		Files.write(tmp.toPath(), text.getBytes());
		Files.move(tmp.toPath(), cluster.toPath(), StandardCopyOption.ATOMIC_MOVE);
	}

	@BeforeClass
	public static void startAgent() throws Exception {
		cluster = File.createTempFile("cluster", ".txt");
		cluster.deleteOnExit();
		write("MASTER", "VICEMASTER", 3);
		// Set before main, which reads these properties.
		System.setProperty("com.sun.cgha.cmm.cluster", cluster.getPath());
		for (String k : new String[] { "connectors.rmi", "connectors.http", "adaptors.snmp" })
			System.setProperty("com.sun.nhas.ma." + k + ".enabled", "false");
		System.setProperty("com.sun.nhas.ma.adaptors.html.port", "" + AgentProcess.freePort());
		NhasStatisticsNodeAgent.main(new String[] { "-cmm" });
		mbs = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
		// Names use cluster_ plus the domain id and the name of the local node from the file,
		// alpha, not the host name.
		stats = new ObjectName("cluster_7.statistics:nhas-object=cmm_stats,node=alpha");
		node = new ObjectName("cluster_7.statistics:nhas-object=cluster_node,node=alpha");
	}

	Object get(ObjectName name, String attr) throws Exception {
		return mbs.getAttribute(name, attr);
	}

	@Test
	public void statisticsAndClusterNodeAnswerTheFile() throws Exception {
		// Rewritten first because the other test leaves other roles in the shared file.
		write("MASTER", "VICEMASTER", 3);
		assertEquals(3, get(stats, "ElectionCount"));
		assertEquals(11, get(stats, "MaxElectionDelay"));
		assertEquals(3, get(stats, "MinElectionDelay"));
		assertEquals(6, get(stats, "AverageElectionDelay"));
		assertEquals(2, get(stats, "PresentNodeCount"));
		assertEquals(4, get(stats, "SwitchOverCount"));
		assertEquals(812, get(stats, "CmmUpTime"));
		assertEquals(6, get(stats, "ClientCount"));
		assertEquals(77, get(stats, "RequestCount"));

		assertEquals(1, get(node, "NodeId"));
		assertEquals(7, get(node, "DomainId"));
		assertEquals("10.250.0.1", get(node, "CgtpAddress"));
		assertEquals("alpha", get(node, "NodeName"));
		assertEquals("MASTER", get(node, "MembershipRole").toString());
		assertEquals(21L, get(node, "IncarnationNumber"));
		assertEquals("SL-7", get(node, "SoftwareLoadId"));
		com.sun.cgha.capsule.cmm.CmmStateFlag f =
			(com.sun.cgha.capsule.cmm.CmmStateFlag) get(node, "StateFlags");
		// Master and the flags eligible,qualified come from node 1's line; frozen belongs only to
		// node 2.
		assertTrue(f.isMaster() && f.isEligible() && f.isQualified() && !f.isFrozen());

		// read afresh: an edit shows at once; not master, the master-only statistics refuse
		write("VICEMASTER", "MASTER", 5);
		assertEquals("VICEMASTER", get(node, "MembershipRole").toString());
		// Each master-only attribute must throw UnsupportedOperationException, which the MBean
		// server wraps in RuntimeMBeanException; CmmUpTime still answers below.
		for (String attr : new String[] { "ElectionCount", "MinElectionDelay", "MaxElectionDelay",
				"AverageElectionDelay", "PresentNodeCount", "SwitchOverCount" }) {
			try {
				get(stats, attr);
				fail(attr + " answered on a vice-master");
			} catch (RuntimeMBeanException e) {
				assertTrue(attr, e.getTargetException() instanceof UnsupportedOperationException);
			}
		}
		assertEquals(812, get(stats, "CmmUpTime"));
		// Back to master with elections 5, the new value must show at once.
		write("MASTER", "VICEMASTER", 5);
		assertEquals(5, get(stats, "ElectionCount"));
	}

	@Test
	public void roleChangeOfThisNodeEmitsOneNotification() throws Exception {
		write("MASTER", "VICEMASTER", 3);
		// Waits so the agent has seen the starting state before the listener is added.
		Thread.sleep(1000);
		final Vector types = new Vector();
		NotificationListener l = new NotificationListener() {
			public void handleNotification(Notification n, Object handback) {
				types.add(n.getType());
			}
		};
		mbs.addNotificationListener(node, l, null, null);
		try {
			// Only node 2 changes here, which must give no notification.
			write("MASTER", "IN_CLUSTER", 3);
			Thread.sleep(1000);
			assertEquals("another node's change", 0, types.size());
			write("OUT_OF_CLUSTER", "IN_CLUSTER", 3);
			// Waits up to 5 s for a first notification, then 1 s more so that a second one would
			// be caught.
			for (int i = 0; i < 50 && types.isEmpty(); i++)
				Thread.sleep(100);
			Thread.sleep(1000);
			assertEquals(Arrays.asList(NhasCmmNotification.OUT_OF_CLUSTER), types);
		} finally {
			// Removed in finally so the listener does not stay on the shared MBean for later
			// tests.
			mbs.removeNotificationListener(node, l);
		}
	}

	/** A listener that leaves while an event is delivered keeps it from none of the others. */
	@Test
	public void listenerLeavingDuringDeliverySkipsNoOther() {
		// The first listener removes itself inside its callback; the second must still get the
		// event.
		final CmmEventForwarder f = new CmmEventForwarder();
		final Vector got = new Vector();
		f.addCmmEventListener(new CmmEventListener() {
			public void cmmNotify(int id, CmmNotification n) {
				f.removeCmmEventListener(this);
			}
		});
		f.addCmmEventListener(new CmmEventListener() {
			public void cmmNotify(int id, CmmNotification n) {
				got.add(n);
			}
		});
		f.cmmNotify(2, CmmNotification.MASTER_ELECTED);
		assertEquals(Arrays.asList(CmmNotification.MASTER_ELECTED), got);
	}

	@Test
	public void noReadableClusterFileStopsTheAgent() throws Exception {
		// Runs as a child because a failed start ends the process; the .missing path does not
		// exist.
		AgentProcess a = AgentProcess.start(Arrays.asList("com.sun.cgha.cmm.cluster=" + cluster + ".missing"), "-cmm");
		try {
			assertEquals(255, a.exitCode(30000));
			assertTrue(a.output(), a.output().contains("ERROR") && a.output().contains("Unable to launch :-cmm"));
		} finally {
			a.close();
		}
	}
}
