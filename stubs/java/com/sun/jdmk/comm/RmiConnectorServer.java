/*
 * Stand-in for JDMK's RMI connector server (com.sun.jdmk.comm.RmiConnectorServer).
 * It hands the work on to the JDK's JMX remote API: an RMI registry on the port and a
 * JMXConnectorServer at service:jmx:rmi:///jndi/rmi://<host>:<port>/jmxrmi that serves
 * the MBean server this connector is registered in.
 */
package com.sun.jdmk.comm;

import java.net.InetAddress;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

public class RmiConnectorServer extends CommunicatorServer {

	/** The RMI registry created on the port. */
	private Registry registry = null;

	/** The JMX connector server bound in the registry. */
	private JMXConnectorServer connector = null;

	public RmiConnectorServer() {
		this(1099);
	}

	public RmiConnectorServer(int port) {
		super(port);
	}

	/**
	 * Creates the registry (fails when the port is taken), then starts the connector
	 * server, which binds itself in the registry as "jmxrmi".
	 */
	protected void doStart() throws Exception {
		String host = System.getProperty("java.rmi.server.hostname");
		if (host == null)
			host = InetAddress.getLocalHost().getHostName();
		registry = LocateRegistry.createRegistry(port);
		try {
			JMXServiceURL url = new JMXServiceURL(
				"service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi");
			connector = JMXConnectorServerFactory.newJMXConnectorServer(url, null, server);
			connector.start();
		} catch (Exception x) {
			doStop();
			throw x;
		}
	}

	protected void doStop() {
		try {
			if (connector != null) connector.stop();
		} catch (Exception x) {
			// the registry is released all the same
		}
		try {
			if (registry != null) UnicastRemoteObject.unexportObject(registry, true);
		} catch (Exception x) {
			// not exported any more
		}
		connector = null;
		registry = null;
	}
}
