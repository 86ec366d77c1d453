/*
 * Starts the statistics node agent in a child JVM with this JVM's class path and the given system
 * properties, the way a user starts it, and lets tests wait on what it prints, wait for its exit
 * code and fetch pages over HTTP. A daemon thread copies the child's merged standard output and
 * error into a shared buffer as it arrives, so await and output see everything printed so far
 * while the process runs. Tests call start, then await or exitCode, and finally close to kill the
 * child.
 */
package com.sun.nhas.ma;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Runs the agent as a user starts it, in a child JVM, and collects what it prints.
 */
public class AgentProcess {

    private Process process;
    /**
     * A StringBuffer, whose methods are synchronized, because the reader thread appends while the
     * test thread calls indexOf and toString.
     */
    private StringBuffer output = new StringBuffer();

    /**
     * Binding port 0 lets the system choose a free port; the socket is closed before returning, so
     * the agent can bind the number.
     */
    public static int freePort() throws IOException {
	ServerSocket s = new ServerSocket(0);
	int port = s.getLocalPort();
	s.close();
	return port;
    }

    public static AgentProcess start(List<String> sysProps, String... args)
	throws IOException {
	Vector command = new Vector();
	command.add(System.getProperty("java.home") + File.separator + "bin" +
		    File.separator + "java");
	command.add("-cp");
	command.add(System.getProperty("java.class.path"));
	// Passes the test JVM's native.dir property on as the agent's native library path.
	command.add("-Djava.library.path=" + System.getProperty("native.dir"));
	// Each entry is given as key=value and becomes a -D option, placed before the main class so
	// the child JVM reads it.
	for (String p : sysProps)
	    command.add("-D" + p);
	// Program arguments such as -cgtp follow the main class so they reach main.
	command.add("com.sun.nhas.ma.NhasStatisticsNodeAgent");
	for (String a : args)
	    command.add(a);
	final AgentProcess agent = new AgentProcess();
	// Merging standard error into standard output puts error lines in the same buffer that await
	// searches.
	agent.process = new ProcessBuilder(command).redirectErrorStream(true).start();
	final InputStream in = agent.process.getInputStream();
	Thread reader = new Thread() {
		public void run() {
		    byte[] b = new byte[4096];
		    try {
			// Reads until read returns -1 at end of stream; each chunk is decoded on its own with
			// the default charset.
			for (int n; (n = in.read(b)) > 0;)
			    agent.output.append(new String(b, 0, n));
		    } catch (IOException e) {
		    }
		}
	    };
	// A daemon thread does not keep the test JVM alive after the tests end.
	reader.setDaemon(true);
	reader.start();
	return agent;
    }

    public boolean await(String text, long millis) throws InterruptedException {
	long end = System.currentTimeMillis() + millis;
	// Checks every 50 ms and returns true as soon as the text is in the buffer, even if it was
	// printed before the call; returns false once the deadline passes.
	while (output.indexOf(text) < 0) {
	    if (System.currentTimeMillis() > end)
		return false;
	    Thread.sleep(50);
	}
	return true;
    }

    public int exitCode(long millis) throws InterruptedException {
	// -999 marks a child still running after millis; otherwise the value is the status byte, so
	// System.exit(-1) reads as 255.
	if (!process.waitFor(millis, TimeUnit.MILLISECONDS))
	    return -999;
	return process.exitValue();
    }

    public String output() {
	return output.toString();
    }

    public void close() {
	// Kills the child without waiting for it to end.
	process.destroyForcibly();
    }

    public static String get(String url) throws IOException {
	// Throws IOException when nothing listens yet; the whole body is read and decoded as UTF-8.
	InputStream in = new URL(url).openStream();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	in.transferTo(out);
	in.close();
	return out.toString("UTF-8");
    }
}
