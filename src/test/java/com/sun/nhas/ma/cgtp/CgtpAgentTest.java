package com.sun.nhas.ma.cgtp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.nhas.ma.AgentProcess;
import com.sun.nhas.ma.NhasStatisticsNodeAgent;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.Test;

/**
 * The -cgtp jobs, run on a kstat -p style statistics file the test writes.
 */
public class CgtpAgentTest {

	static final String FILE = "com.sun.nhas.ma.kstat.file";
	static final String OTHER = "unix:0:system_misc:ncpus\t4\n";

	/** The lines of link inst to 10.250.1.h over two networks; counters tell link and network apart. */
	static String link(int inst, int h) {
		String p = "cgtp:" + inst + ":10.250.1." + h + ":";
		StringBuffer s = new StringBuffer(p + "local\t" + ip(250, 10) + "\n");
		s.append(p + "flt_success\t" + (1000 + inst) + "\n" + p + "flt_failures\t" + (10 + inst) + "\n");
		for (int i = 0; i < 2; i++)
			s.append(p + "itf:" + i + "\t" + ip(200 + i, 10) + "\n" + p + "gw:" + i + "\t" + ip(200 + i, h) + "\n"
				 + p + "snd:" + i + " " + (2000 + 10 * inst + i) + "\n" + p + "rcv:" + i + "\t" + (3000 + 10 * inst + i) + "\n");
		return s.toString();
	}

	static long ip(int net, int h) {
		return (10L << 24) | (net << 16) | (1 << 8) | h;
	}

	/** Replaces the file at once, so that the agent never reads half of it. */
	static File write(File f, String text) throws Exception {
		File tmp = new File(f.getPath() + ".new");
		FileWriter w = new FileWriter(tmp);
		w.write(text);
		w.close();
		Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.ATOMIC_MOVE);
		return f;
	}

	static File file(String text) throws Exception {
		File f = File.createTempFile("kstat", ".txt");
		f.deleteOnExit();
		return write(f, text);
	}

	static List<String> settings(File f, String... more) {
		List<String> l = new ArrayList<String>(Arrays.asList(more));
		l.add(FILE + "=" + f.getPath());
		for (String k : new String[] {"connectors.rmi", "connectors.http", "adaptors.snmp"})
			l.add("com.sun.nhas.ma." + k + ".enabled=false");
		return l;
	}

	@Test
	public void cgtpMBeansAnswerFromTheFile() throws Exception {
		for (String s : settings(file(OTHER + link(0, 20) + link(1, 30)), "com.sun.nhas.ma.adaptors.html.enabled=false"))
			System.setProperty(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
		NhasStatisticsNodeAgent.main(new String[] {"-cgtp"});
		MBeanServer mbs = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
		String base = "StatisticsNodeAgent-1.statistics:nhas-object=cgtp_stats,node="
			+ InetAddress.getLocalHost().getHostName();

		ObjectName cgtp = new ObjectName(base);
		assertArrayEquals(new String[] {"10.250.1.10"}, (String[]) mbs.getAttribute(cgtp, "LocalCgtpAddresses"));
		assertArrayEquals(new String[] {"10.250.1.20", "10.250.1.30"},
				  (String[]) mbs.getAttribute(cgtp, "RemoteCgtpAddresses"));
		for (int inst = 0; inst < 2; inst++) {
			String remote = "10.250.1." + (20 + 10 * inst);
			ObjectName l = new ObjectName(base + ",alias=" + inst + ",address=" + remote);
			assertEquals("10.250.1.10", mbs.getAttribute(l, "LocalCgtpAddress"));
			assertEquals(remote, mbs.getAttribute(l, "RemoteCgtpAddress"));
			assertArrayEquals(new String[] {"10.200.1.10", "10.201.1.10"},
					  (String[]) mbs.getAttribute(l, "SubInterfaceAddresses"));
			assertArrayEquals(new String[] {"10.200.1." + (20 + 10 * inst), "10.201.1." + (20 + 10 * inst)},
					  (String[]) mbs.getAttribute(l, "GatewayAddresses"));
			assertEquals(1000 + inst, mbs.getAttribute(l, "FilterSuccessCount"));
			assertEquals(10 + inst, mbs.getAttribute(l, "FilterFailureCount"));
			assertArrayEquals(new int[] {2000 + 10 * inst, 2001 + 10 * inst},
					  (int[]) mbs.getAttribute(l, "SubInterfaceSentCount"));
			assertArrayEquals(new int[] {3000 + 10 * inst, 3001 + 10 * inst},
					  (int[]) mbs.getAttribute(l, "SubInterfaceReceivedCount"));
		}
	}

	/** The sorted aliases of the link MBeans the HTML adaptor lists, once they are want or time is up. */
	static String aliases(int port, long millis, String want) throws Exception {
		long end = System.currentTimeMillis() + millis;
		String got = null;
		do {
			Thread.sleep(100);
			try {
				Matcher m = Pattern.compile(">[^<]*,alias=(\\d+),").matcher(AgentProcess.get("http://127.0.0.1:" + port + "/"));
				TreeSet<String> s = new TreeSet<String>();
				while (m.find())
					s.add(m.group(1));
				got = String.join(" ", s);
			} catch (java.io.IOException e) {
				// not listening yet
			}
		} while (!want.equals(got) && System.currentTimeMillis() < end);
		return got;
	}

	@Test
	public void pollingAddsAndRemovesLinkMBeans() throws Exception {
		File f = file(link(0, 20) + link(1, 30));
		int port = AgentProcess.freePort();
		AgentProcess a = AgentProcess.start(settings(f, "com.sun.nhas.ma.cgtp.polling=200",
							     "com.sun.nhas.ma.adaptors.html.port=" + port), "-cgtp");
		try {
			assertEquals(a.output(), "0 1", aliases(port, 30000, "0 1"));
			write(f, link(1, 30) + link(2, 40));
			assertEquals(a.output(), "1 2", aliases(port, 3000, "1 2"));
		} finally {
			a.close();
		}
	}

	@Test
	public void noCgtpStatisticsEndsTheAgent() throws Exception {
		AgentProcess a = AgentProcess.start(settings(file(OTHER),
							     "com.sun.nhas.ma.adaptors.html.enabled=false"), "-cgtp");
		try {
			assertEquals(a.output(), 255, a.exitCode(30000)); // System.exit(-1)
			assertTrue(a.output(), Pattern.compile("ERROR .*Unable to launch :-cgtp\\. Exiting\\.")
				   .matcher(a.output()).find());
		} finally {
			a.close();
		}
	}
}
