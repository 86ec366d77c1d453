/*
 * Tests -rnfs mode: one agent runs in this JVM for the whole class, polling every 100 ms a slice
 * file named by com.sun.nhas.ma.rnfs.rdc that write swaps atomically. One test reads rnfs_stats
 * and the per-slice MBeans; another adds and removes a slice line and waits for its MBean to
 * register and unregister; a third starts a child agent on a missing file and expects it to exit
 * with an error.
 */
package com.sun.nhas.ma.rnfs;

import static org.junit.Assert.*;

import com.sun.nhas.ma.AgentProcess;
import com.sun.nhas.ma.NhasStatisticsNodeAgent;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * -rnfs jobs: the agent runs in-process with polling on a slice file this test writes; the
 * failing start runs as a child since it ends in System.exit.
 */
public class RnfsTest {

	/**
	 * Fields: name, two status numbers, primary host and file, secondary host and file, needed and
	 * completed recovery percentages; for slice a the tests expect RESYNC, LOGGING, 12.5 and 40.
	 */
	static final String A = "a 5 1 master /dev/rdsk/a1 vice /dev/rdsk/a2 12.5 40";
	/**
	 * -1 percentages make both recovery attributes throw UnsupportedOperationException.
	 */
	static final String B = "b 1 10 master /dev/rdsk/b1 vice /dev/rdsk/b2 -1 -1";

	/**
	 * Shared by all tests; set once in startAgent.
	 */
	static File slices;
	static MBeanServer mbs;
	static String names;

	@BeforeClass
	public static void startAgent() throws Exception {
		slices = File.createTempFile("slices", ".txt");
		slices.deleteOnExit();
		write(A, B);
		System.setProperty("com.sun.nhas.ma.rnfs.rdc", slices.getPath());
		// A 100 ms polling period keeps the 5 s wait in awaitRegistered ample.
		System.setProperty("com.sun.nhas.ma.rnfs.polling", "100");
		System.setProperty("com.sun.nhas.ma.adaptors.html.port", "" + AgentProcess.freePort());
		System.setProperty("com.sun.nhas.ma.connectors.rmi.enabled", "false");
		System.setProperty("com.sun.nhas.ma.connectors.http.enabled", "false");
		System.setProperty("com.sun.nhas.ma.adaptors.snmp.enabled", "false");
		NhasStatisticsNodeAgent.main(new String[] {"-rnfs"});
		mbs = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
		// No domain property is set; the expected name uses StatisticsNodeAgent-1 and the local
		// host name.
		names = "StatisticsNodeAgent-1.statistics:nhas-object=rnfs_stats,node="
			+ InetAddress.getLocalHost().getHostName();
	}

	/** Replaces the slice file at once, so a poll never sees it half written. */
	static void write(String... lines) throws Exception {
		File tmp = new File(slices.getPath() + ".new");
		// Files.write puts each string on its own line.
		Files.write(tmp.toPath(), Arrays.asList(lines));
		Files.move(tmp.toPath(), slices.toPath(), StandardCopyOption.ATOMIC_MOVE);
	}

	static ObjectName slice(String name) throws Exception {
		// Each slice MBean adds a file key holding the slice name.
		return new ObjectName(names + ",file=" + name);
	}

	@Test
	public void statisticsAndSlicesAnswerFromTheFile() throws Exception {
		ObjectName stats = new ObjectName(names);
		// Primary and secondary files are listed in file order, a before b.
		assertArrayEquals(new String[] {"/dev/rdsk/a1", "/dev/rdsk/b1"},
				  (String[]) mbs.getAttribute(stats, "PrimaryFiles"));
		assertArrayEquals(new String[] {"/dev/rdsk/a2", "/dev/rdsk/b2"},
				  (String[]) mbs.getAttribute(stats, "SecondaryFiles"));

		ObjectName a = slice("a");
		// A slice prints as host:file.
		assertEquals("master:/dev/rdsk/a1", mbs.getAttribute(a, "PrimarySlice").toString());
		assertEquals("vice:/dev/rdsk/a2", mbs.getAttribute(a, "SecondarySlice").toString());
		assertEquals("RESYNC", mbs.getAttribute(a, "LinkStatus").toString());
		assertEquals("LOGGING", mbs.getAttribute(a, "DualCopyStatus").toString());
		// A delta of 0 demands the exact float.
		assertEquals(12.5f, (Float) mbs.getAttribute(a, "NeededRecoveryPercentage"), 0);
		assertEquals(40f, (Float) mbs.getAttribute(a, "CompletedRecoveryPercentage"), 0);

		ObjectName b = slice("b");
		assertEquals("NOSTATUS", mbs.getAttribute(b, "LinkStatus").toString());
		for (String unknown : new String[] {"NeededRecoveryPercentage", "CompletedRecoveryPercentage"}) {
			try {
				mbs.getAttribute(b, unknown);
				fail(unknown + " answered for -1");
			} catch (RuntimeMBeanException e) {
				assertTrue(e.getTargetException() instanceof UnsupportedOperationException);
			}
		}
	}

	static boolean awaitRegistered(ObjectName name, boolean registered) throws Exception {
		// Polls up to 50 times at 100 ms and returns whether the final state matches.
		for (int i = 0; i < 50 && mbs.isRegistered(name) != registered; i++)
			Thread.sleep(100);
		return mbs.isRegistered(name) == registered;
	}

	@Test
	public void pollingFollowsSlicesAddedAndRemoved() throws Exception {
		ObjectName c = slice("c");
		// Slice c must be absent at the start; this test restores the file to A and B before it
		// ends.
		assertFalse(mbs.isRegistered(c));
		write(A, B, "c 0 0 master /dev/rdsk/c1 vice /dev/rdsk/c2 0 100");
		assertTrue("added slice registered", awaitRegistered(c, true));
		assertEquals("ENABLED", mbs.getAttribute(c, "DualCopyStatus").toString());
		write(A, B);
		assertTrue("removed slice unregistered", awaitRegistered(c, false));
		// Slice a stays registered: removing c's line affects only c.
		assertTrue(mbs.isRegistered(slice("a")));
	}

	@Test
	public void noSliceStateExits() throws Exception {
		AgentProcess agent = AgentProcess.start(Arrays.asList(
			"com.sun.nhas.ma.rnfs.rdc=" + slices.getPath() + ".missing",
			"com.sun.nhas.ma.adaptors.html.port=" + AgentProcess.freePort(),
			"com.sun.nhas.ma.connectors.rmi.enabled=false",
			"com.sun.nhas.ma.connectors.http.enabled=false",
			"com.sun.nhas.ma.adaptors.snmp.enabled=false"), "-rnfs");
		try {
			// -1 & 0xff is 255, the status a parent sees for System.exit(-1).
			assertEquals(-1 & 0xff, agent.exitCode(20000));
			// (?s) lets .* cross lines, while [^\n]* keeps ERROR and the message on one line.
			assertTrue(agent.output(), agent.output().matches(
				"(?s).*ERROR [^\n]*Unable to launch :-rnfs\\. Exiting\\..*"));
		} finally {
			agent.close();
		}
	}
}
