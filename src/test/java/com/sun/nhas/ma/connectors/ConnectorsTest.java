package com.sun.nhas.ma.connectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.nhas.ma.AgentProcess;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Vector;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerDelegate;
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
 * Remote JMX access: the RMI and HTTP connectors of an agent started as a user starts it.
 */
public class ConnectorsTest {

	private static AgentProcess agent;

	private static int html, rmi, http;

	private static ObjectName adaptor;

	@BeforeClass
	public static void startAgent() throws Exception {
		html = AgentProcess.freePort();
		rmi = AgentProcess.freePort();
		http = AgentProcess.freePort();
		agent = AgentProcess.start(Arrays.asList("TRACE_LEVEL=TRACE",
			"com.sun.nhas.ma.adaptors.snmp.enabled=false",
			"com.sun.nhas.ma.adaptors.html.port=" + html,
			"com.sun.nhas.ma.connectors.rmi.port=" + rmi,
			"com.sun.nhas.ma.connectors.http.port=" + http));
		assertTrue(agent.output(), agent.await("] initialized.", 30000));
		adaptor = new ObjectName("StatisticsNodeAgent-1.protocols:nhas-object=HTML-Adaptor,node="
			+ InetAddress.getLocalHost().getHostName());
	}

	@AfterClass
	public static void stopAgent() {
		agent.close();
	}

	@Test
	public void rmiClientListsReadsAndIsNotified() throws Exception {
		JMXConnector c = JMXConnectorFactory.connect(new JMXServiceURL(
			"service:jmx:rmi:///jndi/rmi://localhost:" + rmi + "/jmxrmi"));
		try {
			MBeanServerConnection mbsc = c.getMBeanServerConnection();
			assertTrue(mbsc.queryNames(null, null).toString(),
				mbsc.queryNames(null, null).contains(adaptor));
			assertEquals(Integer.valueOf(html), mbsc.getAttribute(adaptor, "Port"));

			final Vector got = new Vector();
			mbsc.addNotificationListener(MBeanServerDelegate.DELEGATE_NAME,
				new NotificationListener() {
					public void handleNotification(Notification n, Object hb) {
						got.add(n.getType());
					}
				}, null, null);
			mbsc.createMBean("javax.management.timer.Timer", new ObjectName("test:type=Timer"));
			for (int i = 0; i < 100 && got.isEmpty(); i++)
				Thread.sleep(100);
			assertTrue(got.toString(), got.contains("JMX.mbean.registered"));
		} finally {
			c.close();
		}
	}

	@Test
	public void httpClientReadsTheSameValues() throws Exception {
		String name = adaptor.toString();
		String page = AgentProcess.get("http://localhost:" + html + "/mbean?name="
			+ URLEncoder.encode(name, "UTF-8"));
		assertTrue(page, page.contains("<tr><td>Port</td><td>" + html + "</td></tr>"));
		String json = AgentProcess.get("http://localhost:" + http + "/jolokia/read/" + name + "/Port");
		assertTrue(json, json.contains("\"value\":" + html + ","));
	}

	@Test
	public void rmiPortTakenStopsTheAgent() throws Exception {
		ServerSocket taken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		AgentProcess a = AgentProcess.start(Arrays.asList("TRACE_LEVEL=TRACE",
			"com.sun.nhas.ma.adaptors.snmp.enabled=false",
			"com.sun.nhas.ma.connectors.http.enabled=false",
			"com.sun.nhas.ma.adaptors.html.port=" + AgentProcess.freePort(),
			"com.sun.nhas.ma.connectors.rmi.port=" + taken.getLocalPort()));
		try {
			assertEquals(a.output(), 255, a.exitCode(30000));
			assertTrue(a.output(), a.output().contains("Can't manage to start the RMI Connector."));
		} finally {
			a.close();
			taken.close();
		}
	}
}
