package com.sun.nhas.ma.services;

import static org.junit.Assert.*;

import com.sun.nhas.ma.AgentProcess;
import com.sun.nhas.ma.NhasStatisticsNodeAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;

import org.junit.Test;

/** The switchover jobs: with -cmm on a master (in-process), and without -cmm (child process). */
public class SwitchOverServiceTest {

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
		Files.write(cluster.toPath(), ("this 4\n"
			+ "node 4 2 gamma 10.250.0.4 MASTER eligible 1 SL\n"
			+ "node 5 2 delta 10.250.0.5 VICEMASTER eligible 1 SL\n"
			+ "node 6 2 omega 10.250.0.6 IN_CLUSTER eligible 1 SL\n").getBytes());
		System.setProperty("com.sun.cgha.cmm.cluster", cluster.getPath());
		for (String kv : settings())
			System.setProperty(kv.split("=")[0], kv.split("=")[1]);
		NhasStatisticsNodeAgent.main(new String[] { "-cmm" });
		MBeanServer mbs = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
		ObjectName node = new ObjectName("cluster_2.statistics:nhas-object=cluster_node,node=gamma");
		ObjectName sos = new ObjectName("cluster_2.services:nhas-object=switchover,node=gamma");
		final Vector types = new Vector();
		mbs.addNotificationListener(node, new NotificationListener() {
			public void handleNotification(Notification n, Object handback) {
				types.add(n.getType());
			}
		}, null, null);

		mbs.invoke(sos, "switchOver", null, null);
		String text = new String(Files.readAllBytes(cluster.toPath()));
		assertTrue(text, text.contains("gamma 10.250.0.4 VICEMASTER") && text.contains("delta 10.250.0.5 MASTER")
			&& text.contains("omega 10.250.0.6 IN_CLUSTER"));
		for (int i = 0; i < 50 && types.isEmpty(); i++)
			Thread.sleep(100);
		Thread.sleep(500);
		assertEquals(Arrays.asList("com.sun.nhas.ma.cmm.state.change.VICEMASTER"), types);

		try {
			mbs.invoke(sos, "switchOver", null, null);
			fail("a vice-master switched over");
		} catch (RuntimeMBeanException e) {
			assertTrue(e.getTargetException() instanceof UnsupportedOperationException);
		}
		assertTrue(new String(Files.readAllBytes(cluster.toPath())).contains("delta 10.250.0.5 MASTER"));
	}

	@Test
	public void withoutCmmTheAgentStartsAndTracesTheError() throws Exception {
		Vector props = new Vector(settings());
		props.add("TRACE_LEVEL=TRACE");
		AgentProcess a = AgentProcess.start(props);
		try {
			boolean started = a.await("] initialized.", 30000);
			assertTrue(a.output(), started);
			assertTrue(a.output(), a.output().contains("Error occured when starting switch over service"));
			assertEquals(-999, a.exitCode(500));
		} finally {
			a.close();
		}
	}
}
