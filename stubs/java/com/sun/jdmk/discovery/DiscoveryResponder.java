/*
 * Stand-in for JDMK's discovery responder (com.sun.jdmk.discovery.DiscoveryResponder).
 * start() joins the multicast group on the port and answers each datagram that arrives
 * with a datagram to its sender: this host's name (DataOutput.writeUTF) followed by the
 * user data bytes. stop() leaves the group.
 */
package com.sun.jdmk.discovery;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;

public class DiscoveryResponder implements DiscoveryResponderMBean, Runnable {

	private String address;

	private int port;

	private byte[] userData = new byte[0];

	/** The socket joined to the group while the responder runs. */
	private MulticastSocket socket = null;

	private InetSocketAddress group = null;

	public DiscoveryResponder(String address, int port) {
		this.address = address;
		this.port = port;
	}

	public void setUserData(byte[] data) {
		userData = data;
	}

	public synchronized void start() throws IOException {
		if (socket != null) return;
		group = new InetSocketAddress(InetAddress.getByName(address), port);
		socket = new MulticastSocket(port);
		socket.joinGroup(group, null);
		Thread t = new Thread(this, "DiscoveryResponder");
		t.start();
	}

	public synchronized void stop() {
		if (socket == null) return;
		try {
			socket.leaveGroup(group, null);
		} catch (IOException x) {
			// the socket is closed all the same
		}
		socket.close();
		socket = null;
	}

	/** Answers the datagrams until stop() closes the socket. */
	public void run() {
		MulticastSocket s;
		synchronized (this) {
			s = socket;
		}
		if (s == null) return;
		byte[] buf = new byte[1024];
		while (!s.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(buf, buf.length);
				s.receive(in);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeUTF(InetAddress.getLocalHost().getHostName());
				out.write(userData);
				byte[] reply = bytes.toByteArray();
				s.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
			} catch (IOException x) {
				// closed by stop(), or one reply lost: go on while the socket is open
			}
		}
	}
}
