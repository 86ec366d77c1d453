/*
 * Black-box tests of agent startup: each starts the agent as a child through AgentProcess with the
 * RMI and HTTP connectors and the SNMP adaptor disabled, then checks its output, its HTML adaptor
 * pages or its exit code. The @After hook kills whatever child the test stored last in agent, so
 * every test runs its own process on a fresh port.
 */
package com.sun.nhas.ma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class AgentStartTest {

    private AgentProcess agent;

    /**
     * Runs even when an assertion fails; only the child held in agent is killed here, which is why
     * tracesGoWhereTraceOutSays closes its first child itself.
     */
    @After
    public void stop() {
	if (agent != null)
	    agent.close();
    }

    /**
     * An htmlPort of 0 or less leaves the HTML port unset, so a properties file can supply it; the
     * extra entries are added after the defaults.
     */
    private static List<String> props(int htmlPort, String... more) {
	List<String> p = new ArrayList<String>(Arrays.asList(
	    "com.sun.nhas.ma.connectors.rmi.enabled=false",
	    "com.sun.nhas.ma.connectors.http.enabled=false",
	    "com.sun.nhas.ma.adaptors.snmp.enabled=false"));
	if (htmlPort > 0)
	    p.add("com.sun.nhas.ma.adaptors.html.port=" + htmlPort);
	p.addAll(Arrays.asList(more));
	return p;
    }

    @Test
    public void noSubsystemListsItsMBeansOverHtml() throws Exception {
	int port = AgentProcess.freePort();
	// The domain set here appears in the expected startup line as test-domain:host.
	agent = AgentProcess.start(props(port, "TRACE_LEVEL=TRACE",
					 "com.sun.nhas.ma.domain=test-domain"));
	String host = InetAddress.getLocalHost().getHostName();
	assertTrue(agent.output(), agent.await("Statistics agent [test-domain:" +
					       host + "] initialized.", 20000));
	// The page is fetched only after the startup line has appeared.
	String page = AgentProcess.get("http://127.0.0.1:" + port + "/");
	assertTrue(page, page.contains(
	    "test-domain.protocols:nhas-object=HTML-Adaptor,node=" + host));
	// The name is URL-encoded: %3A is ':', %3D is '=' and %2C is ','.
	String mbean = AgentProcess.get("http://127.0.0.1:" + port +
	    "/mbean?name=test-domain.protocols%3Anhas-object%3DHTML-Adaptor%2Cnode%3D" + host);
	assertTrue(mbean, mbean.contains("<td>StateString</td><td>ONLINE</td>"));
    }

    @Test
    public void everyConnectorDisabledStillServesHtml() throws Exception {
	int port = AgentProcess.freePort();
	// html.enabled=false is among the properties, yet the test expects the root page at port to
	// list the HTML adaptor.
	agent = AgentProcess.start(props(port, "TRACE_LEVEL=TRACE",
					 "com.sun.nhas.ma.adaptors.html.enabled=false"));
	assertTrue(agent.output(), agent.await("initialized.", 20000));
	assertTrue(AgentProcess.get("http://127.0.0.1:" + port + "/").
		   contains("nhas-object=HTML-Adaptor"));
    }

    @Test
    public void systemPropertyWinsOverTheFile() throws Exception {
	int port = AgentProcess.freePort();
	File file = File.createTempFile("agent", ".properties");
	file.deleteOnExit();
	FileWriter w = new FileWriter(file);
	// The file sets a domain, the HTML port and the naming protocol; a different domain comes in
	// as a system property below.
	w.write("com.sun.nhas.ma.domain=from-file\n" +
		"com.sun.nhas.ma.adaptors.html.port=" + port + "\n" +
		"com.sun.nhas.naming.ma.protocol=adaptors\n");
	w.close();
	// props(0, ...) leaves the HTML port to the file; the expected name from-system.adaptors takes
	// the domain from the system property and the protocol from the file.
	agent = AgentProcess.start(props(0, "TRACE_LEVEL=TRACE",
					 "com.sun.nhas.ma.properties=" + file,
					 "com.sun.nhas.ma.domain=from-system"));
	assertTrue(agent.output(), agent.await("initialized.", 20000));
	String page = AgentProcess.get("http://127.0.0.1:" + port + "/");
	assertTrue(page, page.contains("from-system.adaptors:nhas-object=HTML-Adaptor"));
    }

    @Test
    public void tracesGoWhereTraceOutSays() throws Exception {
	File file = File.createTempFile("trace", ".log");
	file.deleteOnExit();
	agent = AgentProcess.start(props(AgentProcess.freePort(), "TRACE_LEVEL=TRACE",
					 "TRACE_OUT=" + file));
	// Traces go to the file rather than standard output, so await can't be used; the file is
	// re-read every 100 ms for up to 20 s.
	long end = System.currentTimeMillis() + 20000;
	while (!new String(java.nio.file.Files.readAllBytes(file.toPath())).
	       contains("initialized.") && System.currentTimeMillis() < end)
	    Thread.sleep(100);
	assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath())).
		   contains("] initialized."));
	agent.close();
	// A file that can't be opened: traces fall back to standard output.
	agent = AgentProcess.start(props(AgentProcess.freePort(), "TRACE_LEVEL=TRACE",
					 "TRACE_OUT=" + file + "/missing/trace.log"));
	assertTrue(agent.output(), agent.await("] initialized.", 20000));
	assertTrue(agent.output().contains("Failed to open user trace file."));
    }

    @Test
    public void htmlPortTakenStopsTheAgent() throws Exception {
	// The bound socket holds the port, so the agent's HTML adaptor can't bind it; 255 is the low
	// byte of an exit status of -1.
	ServerSocket taken = new ServerSocket(0);
	try {
	    agent = AgentProcess.start(props(taken.getLocalPort()));
	    assertEquals(agent.output(), 255, agent.exitCode(20000));
	    assertTrue(agent.output(), agent.output().contains(
		"ERROR NhasStatisticsNodeAgent.initialize: Error occured. Exiting."));
	} finally {
	    // Closed in finally so the port is released even when an assertion fails.
	    taken.close();
	}
    }
}
