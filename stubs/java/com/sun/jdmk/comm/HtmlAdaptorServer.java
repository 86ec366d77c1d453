/*
 * Stand-in for JDMK's com.sun.jdmk.comm.HtmlAdaptorServer, on the JDK's
 * com.sun.net.httpserver: "/" lists every MBean of the MBean server it is
 * registered in, each a link to "/mbean?name=..." with its attribute values.
 */
package com.sun.jdmk.comm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

import javax.management.MBeanAttributeInfo;
import javax.management.ObjectName;

/**
 * Shows each MBean's name and its attribute values in read-only HTML, and offers no page for
 * setting an attribute or invoking an operation, unlike JDMK's HTML adaptor, which serves forms
 * for both.
 */
public class HtmlAdaptorServer extends CommunicatorServer implements HttpHandler {

    private HttpServer http = null;

    public HtmlAdaptorServer() {
	this(8082);
    }

    public HtmlAdaptorServer(int port) {
	super(port);
    }

    protected void doStart() throws Exception {
	http = HttpServer.create(new InetSocketAddress(port), 0);
	http.createContext("/", this);
	http.start();
    }

    protected void doStop() {
	http.stop(0);
	http = null;
    }

    public void handle(HttpExchange x) throws IOException {
	StringBuffer page = new StringBuffer("<html><body>\n");
	String query = x.getRequestURI().getRawQuery();
	try {
	    if (x.getRequestURI().getPath().equals("/mbean") && query != null &&
		query.startsWith("name=")) {
		ObjectName name = new ObjectName(
		    URLDecoder.decode(query.substring(5), "UTF-8"));
		page.append("<h1>").append(escape(name.toString())).
		    append("</h1>\n<table>\n");
		MBeanAttributeInfo[] attrs =
		    server.getMBeanInfo(name).getAttributes();
		for (int i = 0; i < attrs.length; i++) {
		    Object value;
		    try {
			value = server.getAttribute(name, attrs[i].getName());
			if (value != null && value.getClass().isArray()) {
			    String list = Arrays.deepToString(new Object[] { value });
			    value = list.substring(1, list.length() - 1);
			}
		    } catch (Exception e) {
			Throwable t = e;
			while (t.getCause() != null)
			    t = t.getCause();
			value = t.getMessage() != null ? t.getMessage() : t.toString();
		    }
		    page.append("<tr><td>").append(escape(attrs[i].getName())).
			append("</td><td>").append(escape(String.valueOf(value))).
			append("</td></tr>\n");
		}
		page.append("</table>\n");
	    } else {
		Iterator i = new TreeSet(server.queryNames(null, null)).iterator();
		while (i.hasNext()) {
		    String name = i.next().toString();
		    page.append("<a href=\"/mbean?name=").
			append(URLEncoder.encode(name, "UTF-8")).append("\">").
			append(escape(name)).append("</a><br>\n");
		}
	    }
	} catch (Exception e) {
	    page.append(escape(e.toString()));
	}
	byte[] body = page.append("</body></html>\n").toString().getBytes("UTF-8");
	x.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
	x.sendResponseHeaders(200, body.length);
	OutputStream out = x.getResponseBody();
	out.write(body);
	out.close();
    }

    private static String escape(String s) {
	return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").
	    replace("\"", "&quot;");
    }
}
