package com.sun.nhas.ma.services;

import static org.junit.Assert.assertTrue;

import com.sun.nhas.ma.AgentProcess;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The discovery responder of an agent started as a user starts it, with discovery=true. No
 * datagram may leave this machine: the agent and the sender below run in one private network
 * namespace (unshare -n) where lo is the only interface, on an administratively scoped group.
 */
public class DiscoveryTest {

	private static final String GROUP = "239.255.77.77";

	/**
	 * The sender, run in the agent's namespace: sends to GROUP at port args[0] until a reply
	 * comes, prints it, then prints the MBean list of the HTML adaptor at port args[1].
	 */
	public static void main(String[] args) throws Exception {
		DatagramSocket s = new DatagramSocket();
		// A 500 ms timeout over 60 tries gives the agent about 30 s to start answering.
		s.setSoTimeout(500);
		DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
		for (int i = 0; i < 60; i++) {
			s.send(new DatagramPacket(new byte[1], 1, InetAddress.getByName(GROUP),
				Integer.parseInt(args[0])));
			try {
				s.receive(reply);
				// The reply is read as a UTF host name followed by the raw bytes of the tag.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(
					reply.getData(), 0, reply.getLength()));
				System.out.println("REPLY host=" + in.readUTF() + " data="
					+ new String(in.readAllBytes()));
				System.out.println(AgentProcess.get("http://localhost:" + args[1] + "/"));
				return;
			} catch (SocketTimeoutException x) {
				// the agent is not up yet
			}
		}
	}

	@Test
	public void replyHoldsTheTag() throws Exception {
		int port = AgentProcess.freePort();
		int html = AgentProcess.freePort();
		String tag = "tag-" + port;
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator
			+ "java -cp " + System.getProperty("java.class.path");
		String agent = java + " -Dcom.sun.nhas.ma.adaptors.snmp.enabled=false"
			+ " -Dcom.sun.nhas.ma.connectors.rmi.enabled=false"
			+ " -Dcom.sun.nhas.ma.connectors.http.enabled=false"
			+ " -Dcom.sun.nhas.ma.adaptors.html.port=" + html
			+ " -Dcom.sun.nhas.ma.service.discovery=true"
			+ " -Dcom.sun.nhas.ma.service.discovery.address=" + GROUP
			+ " -Dcom.sun.nhas.ma.service.discovery.port=" + port
			+ " -Dcom.sun.nhas.ma.service.discovery.tag=" + tag
			+ " com.sun.nhas.ma.NhasStatisticsNodeAgent";
		Process p = new ProcessBuilder("unshare", "-n", "sh", "-c",
			"ip link set lo up multicast on && ip route add 224.0.0.0/4 dev lo && { " + agent
			+ " & } && " + java + " " + DiscoveryTest.class.getName() + " " + port + " "
			+ html + "; kill $!").redirectErrorStream(true).start();
		try {
			// The sender stops after 60 tries at most, so the script ends well within 120 s.
			assertTrue(p.waitFor(120, TimeUnit.SECONDS));
			String out = new String(p.getInputStream().readAllBytes());
			String host = InetAddress.getLocalHost().getHostName();
			// The newline comes from println and shows that nothing follows the tag.
			assertTrue(out, out.contains("REPLY host=" + host + " data=" + tag + "\n"));
			assertTrue(out, out.contains(">StatisticsNodeAgent-1.services:nhas-object=discovery,node="
				+ host + "<"));
		} finally {
			p.destroyForcibly();
		}
	}
}
