/*
 * Tests remote JMX access to one agent started as a child with -cmm for the whole class, with RMI
 * and HTTP connectors on free ports and SNMP off. The RMI test lists and reads MBeans and gets a
 * role-change notification after rewriting the shared cluster file, then restores MASTER so the
 * HTTP test reads the same state; the HTTP test reads the same attributes as JSON under the
 * jolokia path. A second agent whose RMI port is already held must exit with 255.
 */
package com.sun.nhas.ma.connectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.cgha.capsule.cmm.CmmStateFlag;
import com.sun.nhas.ma.AgentProcess;
import com.sun.nhas.ma.cmm.CmmMembershipRoleEnum;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Vector;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Remote JMX access: the RMI and HTTP connectors of an agent started with -cmm as a user
 * starts it, on a cluster file written here.
 */
public class ConnectorsTest {

	private static AgentProcess agent;

	private static File cluster;

	private static int rmi, http;

	/**
	 * cluster_5 comes from domain id 5 and kappa from the local node's line in the file.
	 */
	private static String stats = "cluster_5.statistics:nhas-object=cmm_stats,node=kappa";

	private static String node = "cluster_5.statistics:nhas-object=cluster_node,node=kappa";

	/** This node (8) in the given role, node 9 the vice-master. */
	private static void write(String role) throws Exception {
		// Written beside the target and moved with ATOMIC_MOVE, so the agent never reads a partial
		// file.
		File tmp = new File(cluster + ".tmp");
		// Local node 8 in domain 5; the last elections value, 6, is the ElectionCount both clients
		// expect.
		Files.write(tmp.toPath(), ("this 8\n"
			+ "node 8 5 kappa 10.250.0.8 " + role + " eligible,qualified 31 SL-5\n"
			+ "node 9 5 lambda 10.250.0.9 VICEMASTER eligible 32 SL-5\n"
			+ "stat relative_elections 0 0 9 2 6\n").getBytes());
		Files.move(tmp.toPath(), cluster.toPath(), StandardCopyOption.ATOMIC_MOVE);
	}

	private static AgentProcess start(int rmiPort, String... more) throws Exception {
		Vector props = new Vector(Arrays.asList("TRACE_LEVEL=TRACE",
			"com.sun.cgha.cmm.cluster=" + cluster,
			"com.sun.nhas.ma.adaptors.snmp.enabled=false",
			"com.sun.nhas.ma.adaptors.html.port=" + AgentProcess.freePort(),
			"com.sun.nhas.ma.connectors.rmi.port=" + rmiPort));
		// Caller entries such as the HTTP port or http.enabled=false come after the defaults.
		props.addAll(Arrays.asList(more));
		return AgentProcess.start(props, "-cmm");
	}

	@BeforeClass
	public static void startAgent() throws Exception {
		cluster = File.createTempFile("cluster", ".txt");
		cluster.deleteOnExit();
		write("MASTER");
		rmi = AgentProcess.freePort();
		http = AgentProcess.freePort();
		agent = start(rmi, "com.sun.nhas.ma.connectors.http.port=" + http);
		// Up to 30 s for the child JVM to print its startup line.
		assertTrue(agent.output(), agent.await("] initialized.", 30000));
	}

	@AfterClass
	public static void stopAgent() {
		agent.close();
	}

	@Test
	public void rmiClientListsReadsAndIsNotified() throws Exception {
		// The JMX RMI URL looks up the jmxrmi name in the registry on the agent's RMI port.
		JMXConnector c = JMXConnectorFactory.connect(new JMXServiceURL(
			"service:jmx:rmi:///jndi/rmi://localhost:" + rmi + "/jmxrmi"));
		try {
			MBeanServerConnection mbsc = c.getMBeanServerConnection();
			String names = mbsc.queryNames(null, null).toString();
			// queryNames(null, null) lists every registered name.
			assertTrue(names, names.contains(stats) && names.contains(node));
			ObjectName n = new ObjectName(node);
			assertEquals(6, mbsc.getAttribute(new ObjectName(stats), "ElectionCount"));
			assertEquals("kappa", mbsc.getAttribute(n, "NodeName"));
			CmmMembershipRoleEnum role = (CmmMembershipRoleEnum) mbsc.getAttribute(n, "MembershipRole");
			assertEquals("MASTER", role.toString());
			CmmStateFlag flags = (CmmStateFlag) mbsc.getAttribute(n, "StateFlags");
			assertTrue(flags.isMaster() && flags.isEligible() && flags.isQualified());

			final Vector got = new Vector();
			mbsc.addNotificationListener(n, new NotificationListener() {
				public void handleNotification(Notification x, Object hb) {
					got.add(x.getType());
				}
			}, null, null);
			// Demotes this node; the expected notification type ends in the new role.
			write("VICEMASTER");
			// Waits up to 10 s for the notification.
			for (int i = 0; i < 100 && got.isEmpty(); i++)
				Thread.sleep(100);
			assertEquals(Arrays.asList("com.sun.nhas.ma.cmm.state.change.VICEMASTER"), got);
		} finally {
			c.close();
			// Restores MASTER in finally so the HTTP test and later reads find this node master
			// again.
			write("MASTER");
		}
	}

	@Test
	public void httpClientReadsTheSameValues() throws Exception {
		// A jolokia read takes the object name and an optional attribute; without one it returns
		// all attributes.
		String url = "http://localhost:" + http + "/jolokia/read/";
		String json = AgentProcess.get(url + stats + "/ElectionCount");
		assertTrue(json, json.contains("\"value\":6,"));
		json = AgentProcess.get(url + node);
		// StateFlags comes back as an object of booleans such as master and eligible, and
		// MembershipRole as an object holding the value MASTER.
		assertTrue(json, json.contains("\"NodeName\":\"kappa\"") && json.contains("\"master\":true") && json.contains("\"MembershipRole\":{\"value\":\"MASTER\"}")
			&& json.contains("\"eligible\":true"));
	}

	@Test
	public void rmiPortTakenStopsTheAgent() throws Exception {
		// Holds a loopback port with backlog 1 so the agent's RMI connector can't bind it; the
		// HTTP connector is off so only the RMI failure stops the agent.
		ServerSocket taken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		AgentProcess a = start(taken.getLocalPort(), "com.sun.nhas.ma.connectors.http.enabled=false");
		try {
			assertEquals(a.output(), 255, a.exitCode(30000));
			assertTrue(a.output(), a.output().contains("Can't manage to start the RMI Connector."));
		} finally {
			a.close();
			// Closed after the child is killed, releasing the port.
			taken.close();
		}
	}
}
