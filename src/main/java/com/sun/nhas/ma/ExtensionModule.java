package com.sun.nhas.ma;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.jdmk.comm.CommunicatorServer;
import com.sun.jdmk.comm.HtmlAdaptorServer;
import com.sun.jdmk.comm.HttpConnectorServer;
import com.sun.jdmk.comm.RmiConnectorServer;
import com.sun.jdmk.comm.SnmpAdaptorServer;
import com.sun.nhas.ma.util.NhasRuntimeException;

import java.util.Properties;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

/**
 * This class is responsible for building all the required JDMK
 * communication components.
 * <BR>
 */
public class ExtensionModule {
    
    //--------------------------------------------------------
    // PRIVATE VARIABLES
    //--------------------------------------------------------

    /** Reference to the MBeanServer in addition of which the
	communication components will be added. */
    private MBeanServer        mbeanServer = null;

    /** Domain of the MBeanServer. */
    private String             domain      = null;

    /** ID of the Node where the MBean Server is running. */
    private String             nodeid      = null;

    /** Reference to the Html adaptor. */
    private CommunicatorServer htmlAdaptor = null;

    /** ObjectName of the Html adaptor. */
    private ObjectName         htmlAdaptorName = null;

    /** Reference to the HttpServer. */
    private CommunicatorServer httpServer  = null;

    /** ObjectName of the Http Connector. */
    private ObjectName         httpServerName  = null;

    /** Reference to the Rmi Connector. */
    private CommunicatorServer rmiServer   = null;

    /**  ObjectName of the Rmi Server. */
    private ObjectName         rmiServerName        = null;

    /** Reference to the Snmp Adaptor. */
    private CommunicatorServer snmpServer  = null;

    /**  ObjectName of the Snmp Server. */
    private ObjectName         snmpServerName        = null;

    /**  Properties configuration. */
    private Properties         properties = null;

    /**  Trace Support. */
    private static TraceSupport  tsupport = new TraceSupport
      (CGHATrace.TRACE_LEVEL, MATrace.MA_TYPE,
	"ExtensionModule","initialize");
    /**
     * This per-instance debug tracer is used for detail messages, while the static tsupport
     * reports failures and milestones.
     */
    TraceSupport  dsupport = new TraceSupport
      (CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE,
	"ExtensionModule","initialize");

    SnmpAdaptorServer getSnmpAdaptor() {
	return (SnmpAdaptorServer) snmpServer;
    }

    //--------------------------------------------------------
    // PROTECTED INSTANCE METHODS ... 
    //--------------------------------------------------------

    protected String getExtensionDomain(MBeanServer server, Properties p) {
      
      String protocolDomain = p.getProperty("com.sun.nhas.naming.ma.protocol",
      					    "protocols");
      // With domain "d" and no override this gives "d.protocols"; a null domain yields
      // "null.protocols".
      return domain + "." + protocolDomain;
    }

    protected ObjectName makeObjectName(Properties p,
		String extensionDomain,
		String type)
      throws MalformedObjectNameException {

      String objectTypeKey = p.getProperty("com.sun.nhas.naming.ma.mbean",
      					   "nhas-object");
      String nodeKey       = p.getProperty("com.sun.nhas.ma.properties.node",
      					   "node");
      // With the defaults, type "RMI-Connector" and node "3" give
      // "nhas-object=RMI-Connector,node=3".
      String keyPairs = objectTypeKey + "=" + type + ","
		+ nodeKey + "=" + nodeid;

      return new ObjectName(extensionDomain + ":" + keyPairs);
    }

    /**
     * ---------------------------------------------------------------------
     * Html Adaptor Initialization.
     * ---------------------------------------------------------------------
     */
    protected void initHtmlAdaptor(MBeanServer server, Properties p)
      throws MalformedObjectNameException {

        String portStr =	
	  p.getProperty("com.sun.nhas.ma.adaptors.html.port");

	if ( portStr != null ) {
	  // A non-numeric port throws NumberFormatException, which is not caught by initConnectors.
	  int port = Integer.parseInt(portStr);
	  // A zero or negative port falls back to 8082 for the HTML adaptor.
	  port = (port>0)?port:8082;
	  if (dsupport.isInterested())
	        dsupport.send(
			"initHtmlAdaptor",
			"Creating HTML Adaptor with port=" + port);
	  // The adaptor is only built here; registerHtmlAdaptor and startHtmlAdaptor must follow, in
	  // that order.
	  htmlAdaptor = new HtmlAdaptorServer(port);
	}else {
	  if (dsupport.isInterested())
	        dsupport.send(
			"initHtmlAdaptor",
			"Creating HTML Adaptor with port=DEFAULT");
	  htmlAdaptor = new HtmlAdaptorServer();
	}

	htmlAdaptorName = makeObjectName( p,
		      	getExtensionDomain(server, p),
		        "HTML-Adaptor");

    }

    protected void registerHtmlAdaptor(MBeanServer server)
        throws InstanceAlreadyExistsException,
	       MBeanRegistrationException,
	       NotCompliantMBeanException {

	if ( server == null ) return;
	if ( htmlAdaptor == null ) return;

	// Register Html Adaptor to the MBeanServer
	//
	htmlAdaptorName  =
	      registerConnector(server, htmlAdaptor, htmlAdaptorName,
					"HTML Adaptor");	
    }

    /**
     * Starts the sub agent protocol adaptors and connectors.
     */
    protected void startHtmlAdaptor() {
	if ( htmlAdaptor == null ) return;
	startConnector(htmlAdaptor, "HTML Adaptor");
    }


    /**
     * ---------------------------------------------------------------------
     * Http Connector Initialization.
     * ---------------------------------------------------------------------
     */

    protected void initHttpConnector(MBeanServer server, Properties p)
      throws MalformedObjectNameException {

        String portStr =	
	  p.getProperty("com.sun.nhas.ma.connectors.http.port");

	if ( portStr != null ) {
	  int port = Integer.parseInt(portStr);
	  // A zero or negative port falls back to 8081.
	  port = (port>0)?port:8081;
	  if (dsupport.isInterested())
	  	dsupport.send("initHttpConnector", "Creating HTTP Connector with port=" + port);
	  httpServer = new HttpConnectorServer(port);
	}
	else {
	  if (dsupport.isInterested())
	  	dsupport.send("initHttpConnector", "Creating HTTP Connector with port=DEFAULT");
	  httpServer = new HttpConnectorServer();
	}

	httpServerName = makeObjectName( p, getExtensionDomain(server, p),
		        "HTTP-Connector");
    }

    protected void registerHttpConnector(MBeanServer server)
        throws InstanceAlreadyExistsException,
	       MBeanRegistrationException,
	       NotCompliantMBeanException {

	if ( server == null ) return;
	if ( httpServer == null ) return;

	// Register Http Server to the MBeanServer
	//
	httpServerName  =
	      registerConnector(server, httpServer, 
				httpServerName, "HTTP-Connector");
    }

    /**
     * Starts the sub agent protocol adaptors and connectors.
     */
    protected void startHttpConnector() {
	if ( httpServer == null ) return;

	// Start Http Server
	startConnector(httpServer, "HTTP Connector");
    }

    
    /**
     * ---------------------------------------------------------------------
     * RMI Connector Initialization.
     * ---------------------------------------------------------------------
     */
    
    protected void initRmiConnector(MBeanServer server, Properties p)
      throws MalformedObjectNameException {

        String host = p.getProperty("java.rmi.server.hostname");
	// Copy the host name into the system property.
	if (host != null) {
	    // This is set before the RMI connector is built so that the connector sees the host name.
	    System.setProperty("java.rmi.server.hostname",host);
	}

        String portStr =
	  p.getProperty("com.sun.nhas.ma.connectors.rmi.port");

	if ( portStr != null ) {
	  int port = Integer.parseInt(portStr);
	  // A zero or negative port falls back to 1099.
	  port = (port>0)?port:1099;
	  if (dsupport.isInterested())
	  	dsupport.send("initRmiConnector", "Creating RMI Connector with port=" + port);
	  rmiServer = new RmiConnectorServer(port);
	}
	else {
	  if (dsupport.isInterested())
	  	dsupport.send("initRmiConnector", "Creating RMI Connector with port=DEFAULT");
	  rmiServer = new RmiConnectorServer();
	}

	rmiServerName = makeObjectName (p, getExtensionDomain(server, p),
		        "RMI-Connector");
    }

    protected void registerRmiConnector(MBeanServer server)
        throws InstanceAlreadyExistsException,
	       MBeanRegistrationException,
	       NotCompliantMBeanException  {

	if ( server == null ) return;
	if ( rmiServer == null ) return;

	// Register Rmi Server to the MBeanServer
	//
	rmiServerName  =
	      registerConnector(server, rmiServer, rmiServerName, "RMI Connector");
    }

    /**
     * Starts the sub agent protocol adaptors and connectors.
     */
    protected void startRmiConnector() {
	if ( rmiServer == null ) return;

	// Start Rmi Adaptor Server
	startConnector(rmiServer, "RMI Connector");
    }

    /**
     * ---------------------------------------------------------------------
     * Snmp Adaptor Initialization.
     * ---------------------------------------------------------------------
     */
    protected void initSnmpConnector(MBeanServer server, Properties p)
      throws MalformedObjectNameException {

        String acl = p.getProperty("jdmk.acl.file");
	// Copy the ACL file name into the system property.
	if (acl != null) {
	    // This is copied before the SNMP adaptor is built so that the adaptor can read the ACL
	    // file name.
	    System.setProperty("jdmk.acl.file",acl);
	}

        String portStr =
	  p.getProperty("com.sun.nhas.ma.adaptors.snmp.port");

	if ( portStr != null ) {
	  int port = Integer.parseInt(portStr);
	  // A zero or negative port falls back to 161, the standard SNMP port.
	  port = (port>0)?port:161;
	  if (dsupport.isInterested())
	  	dsupport.send("initSnmpConnector", "Creating Snmp Adaptor with port=" + port);
	  snmpServer = new SnmpAdaptorServer(port);
	}else {
	  if (dsupport.isInterested())
	  	dsupport.send("initSnmpConnector", "Creating Snmp Adaptor with port=DEFAULT");
	  snmpServer = new SnmpAdaptorServer();
	}

	String trapPortStr =
	  p.getProperty("com.sun.nhas.ma.adaptors.snmp.trap.port");

	// A non-numeric trap port throws NumberFormatException.
	if ( trapPortStr != null ) {
	    ((SnmpAdaptorServer) snmpServer).setTrapPort(new Integer(trapPortStr));
	}

	snmpServerName = makeObjectName (p, getExtensionDomain(server, p),
		        "SNMP-Adaptor");

    }

    protected void registerSnmpConnector(MBeanServer server)
        throws InstanceAlreadyExistsException,
	       MBeanRegistrationException,
	       NotCompliantMBeanException  {

	if ( server == null ) return;
	if ( snmpServer == null ) return;

	// Register Snmp Adaptor to the MBeanServer
	//
	snmpServerName  =
	      registerConnector( server, snmpServer, snmpServerName, "SNMP Adaptor");
    }

    /**
     * Starts the sub agent protocol adaptors and connectors.
     */
    protected void startSnmpConnector() {
	if ( snmpServer == null ) return;

	// Start Snmp Adaptor Server
	startConnector(snmpServer, "SNMP Adaptor");
    }

    /**
     * ---------------------------------------------------------------------
     * Util methods for all types of Connector.
     * ---------------------------------------------------------------------
     *
     * @param server The MBeanServer where to register the Connector.
     * @param connector The connector atom to be registered.
     * @param name The object to use for this connector atom.
     * @param label The name for this connector atom.
     *
     * @return The ObjectName effectively used to register this
     *         connector.
     */
    private final ObjectName registerConnector(MBeanServer server, 
					 CommunicatorServer connector, 
					 ObjectName name, String label)
      throws InstanceAlreadyExistsException,
	     MBeanRegistrationException,
	     NotCompliantMBeanException  {

	// The registered name returned from the server replaces the requested one, so a later clean()
	// unregisters the name actually in use.
	ObjectInstance instance = 
	  server.registerMBean(connector, name);
	if (dsupport.isInterested())
	  {
	  dsupport.send( "registerConnector", label + ": CLASS NAME  = " + instance.getClassName() );
	  dsupport.send( "registerConnector", label + ": OBJECT NAME = " + instance.getObjectName().toString() );
	  dsupport.send("registerConnector", label + " registered");
	  }

	return instance.getObjectName();
    }


    
    /**
     * Starts the connector. Prints traces <b>before</b> and
     * <b>after</b> start.
     *
     * @param server The Connector atom to start.
     * @param label A label used in order to identify this atom.
     */
    private final void startConnector(CommunicatorServer server, 
				String label) {
	if ( server == null ) return;
	
	if (dsupport.isInterested())
	  {
	  dsupport.send("startConnector","Starting the " + label + "...");
	  dsupport.send("startConnector","STATE       = " + server.getStateString() );
	  }

	server.start();

	// Polls every 500 ms with no upper bound, so a connector stuck in STARTING blocks this thread
	// until it is interrupted.
	while ( server.getState() == CommunicatorServer.STARTING && !Thread.currentThread().isInterrupted() ) {
	  if (dsupport.isInterested())
	    dsupport.send("startConnector", "STATE       = " + server.getStateString());
	  sleep(500);
	}

	if (dsupport.isInterested()) dsupport.send("startConnector", "STATE       = " + server.getStateString());

	// Any state other than ONLINE after the wait, such as a port already in use, aborts with an
	// unchecked exception.
	if ( server.getState() != CommunicatorServer.ONLINE ) {
	  if (tsupport.isInterested()) {
	  	tsupport.send("startConnector", "Cannot start the " + label + " server");
	  	tsupport.send("startConnector", "Check that the port is not already used");
	  }
	  throw new IllegalStateException("Can't manage to start the " + label + ".");
	}

	if (tsupport.isInterested()) tsupport.send("startConnector", label + " started on port " + server.getPort());

    }

    /**
     * ---------------------------------------------------------------------
     * Initialization of all the connectors.
     * ---------------------------------------------------------------------
     */
    
    protected void initConnectors(MBeanServer server, Properties p)
      throws MalformedObjectNameException {

	String enabled = p.getProperty("com.sun.nhas.ma.adaptors.html.enabled");
	if (dsupport.isInterested())
	  dsupport.send("initConnectors", "HTML Adaptor: enabled=" + enabled);
	// Only "true", ignoring case, enables a connector; a missing key or any other value leaves it
	// off.
	if ((enabled != null) && 
	    (new Boolean(enabled).equals(Boolean.TRUE))) {

	  initHtmlAdaptor(server, p);
	  
	  // A registration failure is only traced; the connector object stays set, so it may still be
	  // started while unregistered.
	  try { 
	    registerHtmlAdaptor(server);
	  }
	  catch(Exception x) {
	    if (tsupport.isInterested())
	      tsupport.send("initConnectors", "HTML Adaptor. " + x);
	  };
	}
	
	enabled = p.getProperty("com.sun.nhas.ma.connectors.http.enabled");
	if (dsupport.isInterested())
	  dsupport.send("initConnectors", "HTTP Connector: enabled=" + enabled);
	if ((enabled != null) && 
	    (new Boolean(enabled).equals(Boolean.TRUE))) {

	  initHttpConnector(server, p);

	  try { 
	    registerHttpConnector(server);
	  }
	  catch(Exception x) {
	    if (tsupport.isInterested())
	      tsupport.send("initConnectors", "HTTP Adaptor. " + x);
	  };
	}
	
	enabled = p.getProperty("com.sun.nhas.ma.connectors.rmi.enabled");
	if (dsupport.isInterested())
	  dsupport.send("initConnectors", "RMI Connector: enabled=" + enabled);
	if ((enabled != null) && 
	    (new Boolean(enabled).equals(Boolean.TRUE))) {

	  initRmiConnector(server, p);
	  
	  try { 
	    registerRmiConnector(server);
	  }
	  catch(Exception x) {
	    if (tsupport.isInterested())
	      tsupport.send("initConnectors", "RMI Adaptor. " + x);
	  };
	}
	enabled = p.getProperty("com.sun.nhas.ma.adaptors.snmp.enabled");
	if (dsupport.isInterested())
	  dsupport.send("initConnectors", "SNMP Connector: enabled=" + enabled);
	if ((enabled != null) && 
	    (new Boolean(enabled).equals(Boolean.TRUE))) {

	  initSnmpConnector(server, p);
	  
	  try { 
	    registerSnmpConnector(server);
	  }
	  catch(Exception x) {
	    if (tsupport.isInterested())
	      tsupport.send("initConnectors", "SNMP Adaptor. " + x);
	  };
	}

    }

    /**
     * ---------------------------------------------------------------------
     * Start of all the connectors             .
     * ---------------------------------------------------------------------
     */

    protected void startConnectors( MBeanServer server, Properties p ) throws MalformedObjectNameException {



	// Startup runs in HTML, HTTP, RMI, SNMP order, and the first connector that fails to come
	// online stops the rest.
	String enabled = p.getProperty("com.sun.nhas.ma.adaptors.html.enabled");
	if (dsupport.isInterested())
	  dsupport.send("startConnectors", "HTML Adaptor: enabled=" + enabled);
	if ((enabled != null) && 
	    (new Boolean(enabled).equals(Boolean.TRUE)))
	  startHtmlAdaptor();

	enabled = p.getProperty("com.sun.nhas.ma.connectors.http.enabled");
	if (dsupport.isInterested())
	  dsupport.send("startConnectors", "HTTP Connector: enabled=" + enabled);
	if ((enabled != null) && 
	    (new Boolean(enabled).equals(Boolean.TRUE)))
	  startHttpConnector();

	enabled = p.getProperty("com.sun.nhas.ma.connectors.rmi.enabled");
	if (dsupport.isInterested())
	  dsupport.send("startConnectors", "RMI Connector: enabled=" + enabled);
	if ((enabled != null) && 
	    (new Boolean(enabled).equals(Boolean.TRUE)))
	  startRmiConnector();

	enabled = p.getProperty("com.sun.nhas.ma.adaptors.snmp.enabled");
	if (dsupport.isInterested())
	  dsupport.send("startConnectors", "SNMP Connector: enabled=" + enabled);
	if ((enabled != null) && 
	    (new Boolean(enabled).equals(Boolean.TRUE)))
	  startSnmpConnector();

    }

    // end of protected methods

    /**
     * Constructor method.
     *  instanciate the Extension Module.
     */
    public ExtensionModule(String domain,
			   String nodeid,
			   MBeanServer server,
			   Properties p) {

	this.domain       = domain;
	this.nodeid       = nodeid;
	mbeanServer       = server;
	properties        = p;


    }

    // and public methods

    public void start() {

      try {
	    if (tsupport.isInterested())
	      tsupport.send("Starting Connectors");
	  startConnectors(mbeanServer, properties);

      } catch (MalformedObjectNameException x){
	  htmlAdaptorName    = null;
	  httpServerName     = null;
	  rmiServerName      = null;
	  snmpServerName     = null;

	  htmlAdaptor = null;
	  httpServer  = null;
	  rmiServer   = null;
	  snmpServer  = null;

	  throw new NhasRuntimeException("Failed to start connectors. "+x);
      }

      // When the HTML adaptor is enabled and already started above, startConnector runs a second
      // time on it. It is also the fallback adaptor that initialize creates when nothing else is
      // enabled, and the only way that fallback gets started.
      if ( htmlAdaptor != null ) {
        startHtmlAdaptor();
      }
    }

    /**
     * Must run before start(), because start only acts on connectors this method created.
     */
    public void initialize() {

      // first: try to run the connectors as they are specified ...
      try {
	if (tsupport.isInterested())
	  	tsupport.send("Initializing Connectors");
	initConnectors(mbeanServer, properties);
      } catch (MalformedObjectNameException x){
	  htmlAdaptorName    = null;
	  httpServerName     = null;
	  rmiServerName      = null;
	  snmpServerName     = null;

	  htmlAdaptor = null;
	  httpServer  = null;
	  rmiServer   = null;
	  snmpServer  = null;

	  throw new NhasRuntimeException("Failed to initialize connectors. "+x);
      }
      // second: if no connectors was initialized, try to Create
      // at least one, the html adaptor is very convenient.                 
      if ( htmlAdaptor == null && httpServer == null && rmiServer == null 
         && snmpServer == null ) {
	if (tsupport.isInterested())
	  	tsupport.send("No connector initialized: at least one is required. HTML Adaptor created.");

	try {
	  initHtmlAdaptor(mbeanServer, properties);
	  registerHtmlAdaptor(mbeanServer);
	}
	catch(Exception x) {
	  if (tsupport.isInterested())
	    	tsupport.send("Exception registering HTML Adaptor. "+x);
	}
      }
      
    }

    public void terminate() {

	if (tsupport.isInterested()) tsupport.send("terminate", "Closing communication ...");
        // Connectors are stopped before they are unregistered, and the fields are cleared only
        // after both steps.
        stopCommunication();
        clean();

	// Nullify all
	//
	mbeanServer       = null;

	htmlAdaptor       =null;
	htmlAdaptorName   =null;

	httpServer        =null;
	httpServerName    =null;

	rmiServer         =null;
	rmiServerName     =null;

	snmpServer        =null;
	snmpServerName    =null;

	if (tsupport.isInterested()) tsupport.send("terminate", "Closing done.");
    }

    private static void sleep(int ms) {
        try {
	    Thread.sleep(ms);
	} catch (InterruptedException x) {
	    // An interrupt ends this sleep early; the flag is restored, so the caller stops polling.
	    Thread.currentThread().interrupt();
	}
    }

    private void startCommunication() {

	if (tsupport.isInterested()) tsupport.send("startCommunication", "Starts communication.");

        // Start the communication atoms. 
        //
	startHtmlAdaptor();
	startHttpConnector();
	startRmiConnector();
	startSnmpConnector();

    }

    private void stopCommunication() {
	if (tsupport.isInterested()) tsupport.send("stopCommunication", "Stops communication.");

	if ( htmlAdaptor != null ) htmlAdaptor.stop();
	if ( httpServer  != null ) httpServer.stop();
	if ( rmiServer   != null ) rmiServer.stop();
	if ( snmpServer  != null ) snmpServer.stop();
    }

    private void clean() {
        if (tsupport.isInterested())
	    tsupport.send("clean", "Extension Module clean.");

	// unregister all mbeans from mbeanServer
	//
	// Each unregistration failure is ignored on its own, so it skips none of the others.
	if (htmlAdaptorName   != null ) 
	  try { mbeanServer.unregisterMBean(htmlAdaptorName); } catch (Exception x) {}
	if (httpServerName    != null ) 
	  try { mbeanServer.unregisterMBean(httpServerName); } catch (Exception x) {}
	if (rmiServerName     != null ) 
	  try { mbeanServer.unregisterMBean(rmiServerName); } catch (Exception x) {}
	if (snmpServerName    != null ) 
	  try { mbeanServer.unregisterMBean(snmpServerName); } catch (Exception x) {}

    }

}
