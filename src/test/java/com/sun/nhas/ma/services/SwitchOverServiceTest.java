/*
 * Runs a management agent as a separate process with its switchover service on, then drives the
 * service through JMX and checks the effects on the cluster file, the SNMP trap port and the node
 * MBean's notifications. settings() gives both tests a base of properties, and each test appends
 * its own entries after it. The first test needs -cmm and a cluster file in which this host is the
 * master. The second starts without -cmm and checks only that the failure is traced.
 */
package com.sun.nhas.ma.services;

import static org.junit.Assert.*;

import com.sun.nhas.ma.AgentProcess;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.Test;

/** The switchover jobs: with -cmm on a master, over the RMI connector, and without -cmm. */
public class SwitchOverServiceTest {

	/**
	 * HTML adaptor on a free port, RMI and HTTP connectors and the SNMP adaptor off, and
	 * switchover on. The first test appends entries that turn RMI and SNMP back on, and its JMX
	 * connection and trap check rely on those entries taking effect.
	 */
	static List<String> settings() throws Exception {
		return Arrays.asList("com.sun.nhas.ma.adaptors.html.port=" + AgentProcess.freePort(),
		"com.sun.nhas.ma.connectors.rmi.enabled=false",
		"com.sun.nhas.ma.connectors.http.enabled=false", "com.sun.nhas.ma.adaptors.snmp.enabled=false",
		"com.sun.nhas.ma.service.switchover=true");
	}

	@Test
	public void switchOverHandsTheMastershipToTheViceMaster() throws Exception {
		File cluster = File.createTempFile("cluster", ".txt");
		cluster.deleteOnExit();
		// "this 4" makes node 4 (gamma, domain 2) this host and the master, with delta as
		// vice-master. The MBean names below use cluster_2 and node=gamma to match.
		Files.write(cluster.toPath(), ("this 4\n"
			+ "node 4 2 gamma 10.250.0.4 MASTER eligible 1 SL\n"
			+ "node 5 2 delta 10.250.0.5 VICEMASTER eligible 1 SL\n"
			+ "node 6 2 omega 10.250.0.6 IN_CLUSTER eligible 1 SL\n").getBytes());
		int rmi = AgentProcess.freePort();
		// Receives the trap on an ephemeral loopback port. The 10 s timeout makes receive() throw
		// instead of hanging when no trap comes.
		DatagramSocket trapPort = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		trapPort.setSoTimeout(10000);
		Vector props = new Vector(settings());
		props.addAll(Arrays.asList("com.sun.cgha.cmm.cluster=" + cluster,
			"com.sun.nhas.ma.connectors.rmi.enabled=true", "com.sun.nhas.ma.connectors.rmi.port=" + rmi,
			"com.sun.nhas.ma.adaptors.snmp.enabled=true",
			"com.sun.nhas.ma.adaptors.snmp.port=" + AgentProcess.freePort(),
			"com.sun.nhas.ma.adaptors.snmp.trap.port=" + trapPort.getLocalPort(), "TRACE_LEVEL=TRACE"));
		AgentProcess a = AgentProcess.start(props, "-cmm");
		JMXConnector c = null;
		try {
			assertTrue(a.output(), a.await("] initialized.", 30000));
			c = JMXConnectorFactory.connect(new JMXServiceURL(
				"service:jmx:rmi:///jndi/rmi://localhost:" + rmi + "/jmxrmi"));
			MBeanServerConnection mbs = c.getMBeanServerConnection();
			ObjectName node = new ObjectName("cluster_2.statistics:nhas-object=cluster_node,node=gamma");
			ObjectName sos = new ObjectName("cluster_2.services:nhas-object=switchover,node=gamma");
			// A Vector, because notifications arrive on another thread while this one reads the
			// list.
			final Vector types = new Vector();
			mbs.addNotificationListener(node, new NotificationListener() {
				public void handleNotification(Notification n, Object handback) {
					types.add(n.getType());
				}
			}, null, null);

			mbs.invoke(sos, "switchOver", null, null);
			// The file is read as soon as invoke returns, so the MASTER/VICEMASTER swap must
			// already be written. omega's IN_CLUSTER line must come out unchanged.
			String text = new String(Files.readAllBytes(cluster.toPath()));
			assertTrue(text, text.contains("gamma 10.250.0.4 VICEMASTER") && text.contains("delta 10.250.0.5 MASTER")
				&& text.contains("omega 10.250.0.6 IN_CLUSTER"));
			// The trap: SNMPv2 (version 1 on the wire) trap PDU (0xa7) from this host
			DatagramPacket trap = new DatagramPacket(new byte[1500], 1500);
			trapPort.receive(trap);
			assertTrue(new String(trap.getData(), 0, trap.getLength(), "ISO-8859-1").contains("\u00a7"));
			// The notification comes asynchronously, so this waits at most 50 × 100 ms = 5 s for
			// the first one. The next line then requires exactly one: gamma becoming vice-master.
			for (int i = 0; i < 50 && types.isEmpty(); i++)
				Thread.sleep(100);
			assertEquals(Arrays.asList("com.sun.nhas.ma.cmm.state.change.VICEMASTER"), types);

			// gamma is now the vice-master, so a second switchover must fail. The MBean server
			// wraps the UnsupportedOperationException in a RuntimeMBeanException, and the file
			// must keep delta as master.
			try {
				mbs.invoke(sos, "switchOver", null, null);
				fail("a vice-master switched over");
			} catch (RuntimeMBeanException e) {
				assertTrue(e.getTargetException() instanceof UnsupportedOperationException);
			}
			assertTrue(new String(Files.readAllBytes(cluster.toPath())).contains("delta 10.250.0.5 MASTER"));
		} finally {
			// c stays null when the connect failed, so only an opened connector is closed. The
			// socket and the agent are released in every case.
			if (c != null)
				c.close();
			trapPort.close();
			a.close();
		}
	}

	@Test
	public void withoutCmmTheAgentStartsAndTracesTheError() throws Exception {
		Vector props = new Vector(settings());
		props.add("TRACE_LEVEL=TRACE");
		AgentProcess a = AgentProcess.start(props);
		try {
			// Without -cmm the switchover service cannot start, yet the agent must still print its
			// initialized line. TRACE_LEVEL=TRACE is what puts the error text in the output.
			boolean started = a.await("] initialized.", 30000);
			assertTrue(a.output(), started);
			assertTrue(a.output(), a.output().contains("Error occured when starting switch over service"));
			// AgentProcess.exitCode, given 500, must return -999.
			assertEquals(-999, a.exitCode(500));
		} finally {
			a.close();
		}
	}
}
