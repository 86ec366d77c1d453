/*
 * Stand-in for the CGHA CMM API's com.sun.cgha.capsule.cmm.CmmHandler: the cluster membership
 * monitor of this host, read afresh on each call from the plain text cluster file named by the
 * system property com.sun.cgha.cmm.cluster (its format: stubs/cluster.txt). While a callback is
 * registered, a watcher thread reads the file every POLL ms and reports each node whose role
 * changed. switchOver() carries a switchover out on the file.
 */
package com.sun.cgha.capsule.cmm;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CmmHandler {

	public static final String FILE = "com.sun.cgha.cmm.cluster";

	private static final long POLL = 200;

	/** The registered callbacks, each as { callback, data } */
	private static Vector callbacks = new Vector();

	private static Watcher watcher = null;

	/** The words of each line of the file, comments and blank lines left out */
	private static Vector lines() throws CmmRuntimeException {
		String name = System.getProperty(FILE);
		Vector v = new Vector();
		try {
			BufferedReader in = new BufferedReader(new FileReader(name));
			try {
				for (String l = in.readLine(); l != null; l = in.readLine()) {
					l = l.trim();
					if (l.length() > 0 && !l.startsWith("#"))
						v.add(l.split("\\s+"));
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new CmmRuntimeException("Cannot read the cluster file [" + name + "] named by " + FILE + ": " + e);
		}
		return v;
	}

	private static Vector nodes() throws CmmRuntimeException {
		Vector lines = lines();
		Vector nodes = new Vector();
		for (int i = 0; i < lines.size(); i++) {
			String[] t = (String[]) lines.get(i);
			if (t[0].equals("node"))
				nodes.add(new CmmMemberInfo(t));
		}
		return nodes;
	}

	/** node id (Integer) -> role, for the watcher */
	private static Hashtable roles() throws CmmRuntimeException {
		Vector nodes = nodes();
		Hashtable roles = new Hashtable();
		for (int i = 0; i < nodes.size(); i++) {
			CmmMemberInfo m = (CmmMemberInfo) nodes.get(i);
			roles.put(new Integer(m.getNodeId()), m.getStateFlag().role);
		}
		return roles;
	}

	public static int getNodeId() throws CmmRuntimeException {
		Vector lines = lines();
		for (int i = 0; i < lines.size(); i++) {
			String[] t = (String[]) lines.get(i);
			if (t[0].equals("this"))
				return Integer.parseInt(t[1]);
		}
		throw new CmmRuntimeException("The cluster file has no \"this\" line");
	}

	public static CmmMemberInfo getNodeInfo(int nodeId) throws CmmRuntimeException {
		Vector nodes = nodes();
		for (int i = 0; i < nodes.size(); i++) {
			if (((CmmMemberInfo) nodes.get(i)).getNodeId() == nodeId)
				return (CmmMemberInfo) nodes.get(i);
		}
		throw new CmmRuntimeException("No node " + nodeId + " in the cluster file");
	}

	public static CmmMemberInfo getMasterInfo() throws CmmRuntimeException {
		Vector nodes = nodes();
		for (int i = 0; i < nodes.size(); i++) {
			if (((CmmMemberInfo) nodes.get(i)).getStateFlag().isMaster())
				return (CmmMemberInfo) nodes.get(i);
		}
		throw new CmmRuntimeException("No master in the cluster file");
	}

	public static CmmMemberInfo[] getAllNodeInfo() throws CmmRuntimeException {
		return (CmmMemberInfo[]) nodes().toArray(new CmmMemberInfo[0]);
	}

	public static synchronized void register(CmmCallback callback, Serializable data) {
		callbacks.add(new Object[] { callback, data });
		if (watcher == null) {
			watcher = new Watcher();
			watcher.start();
		}
	}

	public static synchronized void unregister(CmmCallback callback) {
		for (int i = callbacks.size() - 1; i >= 0; i--) {
			if (((Object[]) callbacks.get(i))[0] == callback)
				callbacks.remove(i);
		}
	}

	/**
	 * Hands the mastership from this node to the vice-master: in the file this node becomes
	 * VICEMASTER and the vice-master MASTER; the watcher reports both changes.
	 */
	public static synchronized void switchOver() throws CmmRuntimeException {
		if (!getNodeInfo(getNodeId()).getStateFlag().isMaster())
			throw new CmmRuntimeException("This node is not the master");
		if (!roles().contains("VICEMASTER"))
			throw new CmmRuntimeException("No vice-master to hand the mastership to");
		try {
			Path file = Paths.get(System.getProperty(FILE));
			List lines = Files.readAllLines(file);
			for (int i = 0; i < lines.size(); i++) {
				String[] t = ((String) lines.get(i)).trim().split("\\s+");
				if (t[0].equals("node") && t.length > 5) {
					t[5] = t[5].equals("MASTER") ? "VICEMASTER" : t[5].equals("VICEMASTER") ? "MASTER" : t[5];
					lines.set(i, String.join(" ", t));
				}
			}
			Path tmp = Paths.get(file + ".tmp");
			Files.write(tmp, lines);
			Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		} catch (java.io.IOException e) {
			throw new CmmRuntimeException("Cannot write the cluster file: " + e);
		}
	}

	private static class Watcher extends Thread {

		Watcher() {
			super("CmmHandler watcher");
			setDaemon(true);
		}

		public void run() {
			Hashtable old = null;
			while (true) {
				Object[] cbs;
				synchronized (CmmHandler.class) {
					if (callbacks.isEmpty()) {
						watcher = null;
						return;
					}
					cbs = callbacks.toArray();
				}
				try {
					Hashtable now = roles();
					for (Enumeration e = now.keys(); old != null && e.hasMoreElements();) {
						Integer id = (Integer) e.nextElement();
						String role = (String) now.get(id);
						if (!role.equals(old.get(id)))
							tell(cbs, id.intValue(), role);
					}
					old = now;
				} catch (RuntimeException e) {
					// unreadable or half-written file: look again at the next poll
				}
				try {
					sleep(POLL);
				} catch (InterruptedException e) {
				}
			}
		}

		private void tell(Object[] cbs, int nodeId, String role) {
			CmmNotification n = role.equals("MASTER") ? CmmNotification.MASTER_ELECTED
				: role.equals("VICEMASTER") ? CmmNotification.VICEMASTER_ELECTED
				: role.equals("OUT_OF_CLUSTER") ? CmmNotification.MEMBER_LEFT : CmmNotification.MEMBER_JOINED;
			for (int i = 0; i < cbs.length; i++) {
				Object[] cb = (Object[]) cbs[i];
				try {
					((CmmCallback) cb[0]).cmmNotify(nodeId, n, (Serializable) cb[1]);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
