/*
 * Boots a statistics node agent: default properties are layered onto those built from the command
 * line, one MBean server is created, and CMM, CGTP and RNFS statistics providers are set up
 * according to the -cmm, -cgtp and -rnfs arguments. CMM is handled in a first pass because its
 * member info supplies the cluster domain and node name that later ObjectNames use. Without CMM,
 * the domain comes from a property and the node name from the local host. Providers and managers
 * are then published in the static services table. After that the extension module, SNMP MIB,
 * polling managers, adaptors and the optional switchover and discovery services start in that
 * order. Failures caught during provider setup or service startup end the process with exit code
 * -1, except switchover failures, which are only traced.
 */
package com.sun.nhas.ma;

import com.sun.cgha.capsule.cmm.CmmMemberInfo;
import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.Trace;
import com.sun.cgha.util.trace.TraceFilter;
import com.sun.cgha.util.trace.TraceHandler;
import com.sun.cgha.util.trace.TraceLevel;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.cgha.util.trace.TraceType;
import com.sun.jdmk.comm.SnmpAdaptorServer;
import com.sun.jdmk.discovery.DiscoveryResponder;
import com.sun.nhas.ma.cgtp.Cgtp;
import com.sun.nhas.ma.cgtp.CgtpMBeanFactory;
import com.sun.nhas.ma.cgtp.CgtpStatisticsProvider;
import com.sun.nhas.ma.cmm.ClusterNode;
import com.sun.nhas.ma.cmm.CmmEventForwarder;
import com.sun.nhas.ma.cmm.CmmStatistics;
import com.sun.nhas.ma.cmm.CmmStatisticsProvider;
import com.sun.nhas.ma.rnfs.RnfsMBeanFactory;
import com.sun.nhas.ma.rnfs.RnfsStatistics;
import com.sun.nhas.ma.rnfs.RnfsStatisticsProvider;
import com.sun.nhas.ma.services.NhasSwitchOverService;
import com.sun.nhas.ma.snmp.NHAS_STATISTICS_MIBImpl;
import com.sun.nhas.ma.util.NhasStatisticsManager;
import com.sun.nhas.ma.util.UnavailableStatisticException;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/** 
 * This class is the entry point of the statistics node agent.
 */

public class NhasStatisticsNodeAgent {

    /**
     * Debug-level trace channel. Like the two below, it is tagged with the class name and
     * "initialize", and callers test isInterested() before building a message so no string work is
     * done when the level is off.
     */
    private static final TraceSupport dsupport = new TraceSupport(
	CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE, 
	"NhasStatisticsNodeAgent", "initialize");

    /**
     * Trace-level channel for the version and startup-complete messages; error paths also use it
     * to dump the exception.
     */
    private static final TraceSupport tsupport = new TraceSupport(
	CGHATrace.TRACE_LEVEL, MATrace.MA_TYPE, 
	"NhasStatisticsNodeAgent", "initialize");

    /**
     * Error-level channel, used for failures that end the process and for repeated arguments.
     */
    private static final TraceSupport esupport = new TraceSupport(
	CGHATrace.ERROR_LEVEL, MATrace.MA_TYPE, 
	"NhasStatisticsNodeAgent", "initialize");

    /**
     * Holds the handler installed by addErrorTrace, so a later call can remove it before adding
     * another.
     */
    private static TraceHandler errorHandler = null;
    /**
     * Shared lookup table filled by main after provider setup. It maps the short keys below to the
     * domain, the naming properties, the providers, the managers and the CMM forwarder.
     */
    private static Hashtable services = new Hashtable();

    /**
     * Returns the live table itself, so changes made through it are seen by every holder.
     */
    public static Hashtable getServices() {
	return services;
    }

    /**
     * Keys into the services table; the provider, manager and forwarder entries exist only when
     * the matching argument was given.
     */
    public static String CMM_PROVIDER  = "cmmp";
    public static String CMM_FORWARDER = "cmmf";
    public static String CGTP_PROVIDER = "cgtpp";
    public static String CGTP_MANAGER  = "cgtpm";
    public static String RNFS_PROVIDER = "rnfsp";
    public static String RNFS_MANAGER = "rnfsm";

    /**
     * Key for the cluster domain string.
     */
    public static String CLUSTER_DOMAIN = "cd";

    /**
     * Keys for the naming values: the MBean key and the CGTP, RNFS, CMM and cluster-node names.
     */
    public static String NAMING_OBJNAME = "on";
    public static String NAMING_CGTP = "cgtpn";
    public static String NAMING_RNFS = "rnfsn";
    public static String NAMING_CMM = "cmmn";
    public static String NAMING_CNODE = "cnoden";

    /**
     * Makes error-level traces visible even when the trace configuration has no error listener for
     * the CGHA type. TRACE_OUT in the agent properties picks the sink. "SYSTEM_OUT" or no value
     * gives a default handler, "SYSTEM_ERR" writes to System.err, and any other value is opened as
     * a file name. If opening that file throws IOException, no new handler is created.
     */
    private static void addErrorTrace(Properties properties) {
	
	Trace.removeTraceListener(errorHandler);
	
	if (!Trace.isInterested(CGHATrace.ERROR_LEVEL, CGHATrace.CGHA_TYPE)) {
	    
	    String stream = properties.getProperty("TRACE_OUT");
	    TraceLevel[] levels = new TraceLevel[1];
	    levels[0] = CGHATrace.ERROR_LEVEL;
	    
	    TraceType[] types = new TraceType[1];
	    types[0] = Trace.ALL_TYPE;
	    
	    // The filter passes only ERROR_LEVEL events, but of every trace type.
	    TraceFilter filter = new TraceFilter(levels, types);
	    
	    if (stream != null) {
		if (stream.equals("SYSTEM_OUT")) 
		    errorHandler = new TraceHandler();
		else if (stream.equals("SYSTEM_ERR")) 
		    errorHandler = new TraceHandler(System.err);
		else {
		    try {
			errorHandler = new TraceHandler(stream);
		    } catch (IOException e) {
		    }
		}
	    } else 
		errorHandler = new TraceHandler();
	    
	    Trace.addTraceListener(errorHandler, filter);
	}
    }

    /**
     * Gives each setting that main reads a default value through
     * DefaultProperties.provideProperty. The polling periods, interface count and discovery port
     * must stay parseable as integers because main calls Integer.parseInt on them.
     */
    private static void initializeDefaultProperties(Properties p) {
	
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.domain", 
					  "StatisticsNodeAgent-1");
	DefaultProperties.provideProperty(p, "com.sun.nhas.naming.ma.mbean",
					  "nhas-object");
	DefaultProperties.provideProperty(p, "com.sun.nhas.naming.ma.protocol",
					  "protocols");
	DefaultProperties.provideProperty(p, "com.sun.nhas.naming.ma.statistics", 
					  "statistics");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.adaptors.snmp.register", 
					  "false");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.adaptors.html.enabled", 
					  "true");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.adaptors.html.port", "8082");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.connectors.rmi.enabled", "true");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.connectors.rmi.port", "1098");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.connectors.http.enabled", "true");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.connectors.http.port", "8081");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.adaptors.snmp.enabled", "true");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.adaptors.snmp.port", "161");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.cgtp.polling", "-1");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.rnfs.polling", "-1");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.rnfs.name", 
					  "rnfs_stats");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.rnfs.slice.name", 
					  "rnfs_stats");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.cgtp.name", 
					  "cgtp_stats");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.cgtp.link.name", 
					  "cgtp_stats");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.cmm.name", 
					  "cmm_stats");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.cmm.cnode.name", 
					  "cluster_node");
	// This prefix is joined to the CMM domain id, so domain id 3 gives the domain "cluster_3".
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.properties.cluster", 
					  "cluster_");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.properties.node",
					  "node");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.cgtp.nbitf", "2");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.rnfs.lib", 
					  "cgha_rnfs_jni");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.cmm.lib", 
					  "cgha_cmmpriv_jni");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.rnfs.rdc", 
					  "/dev/rdc/");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.rnfs.sdbc", 
					  "/dev/sdbc/");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.service.discovery.port",
					  "9000");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.service.discovery.address",
					  "224.224.224.224");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.service.discovery.tag",
					  "NHAS20::MA");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.service.discovery", 
					  "false");
	DefaultProperties.provideProperty(p, "com.sun.nhas.ma.service.switchover", 
					  "false");
    }

    /**
     * Builds "<domain>.<statistics>:<mbean key>=<name>,<node key>=<nodeName>". With the defaults,
     * domain "cluster_3", node "n1" and name "cmm_stats" give
     * "cluster_3.statistics:nhas-object=cmm_stats,node=n1". The ObjectName constructor throws
     * MalformedObjectNameException if the string is not a legal name, for example when a value
     * holds a comma or an equals sign.
     */
    private static ObjectName createObjectName(Properties p, String domain, 
					       String nodeName, String name)
	throws MalformedObjectNameException {
	
	String stats = 
	    p.getProperty("com.sun.nhas.naming.ma.statistics");
	String nodeKey = 
	    p.getProperty("com.sun.nhas.ma.properties.node");
	String mbeanKey = 
	    p.getProperty("com.sun.nhas.naming.ma.mbean");

	if (dsupport.isInterested()) {
	    dsupport.send("createObjectName", 
			  new StringBuffer().append(domain).
			  append(".").append(stats).append(":").
			  append(mbeanKey).append("=").append(name).
			  append(",").append(nodeKey).append("=").
			  append(nodeName).toString());
	}

	return new ObjectName(new StringBuffer().append(domain).append
			      (".").append(stats).append(":").
			      append(mbeanKey).append("=").append(name).
			      append(",").append(nodeKey).append("=").
			      append(nodeName).toString());
    }

    /**
     * The main entry
     */

    public static void main(String args[]) {
	
	Properties p;
	String domain = null;
	String nodeName = null;
	boolean initCgtp = false;
	boolean initCmm = false;
	boolean initRnfs = false;
	CmmStatisticsProvider cmp = null; 
	RnfsStatisticsProvider rnp = null;
	CgtpStatisticsProvider cgp = null;
	NhasStatisticsManager rnm = null; 
	NhasStatisticsManager cgm = null;
	CmmEventForwarder cef = null;
	MBeanServer mbs = null;
	// The loop index lives outside the loops so the UnavailableStatisticException handler can name
	// the argument that was being processed.
	int i = 0;
	
	if (tsupport.isInterested())
	    tsupport.send(new StringBuffer().append("Node Agent version \"").
			  append(ServiceName.MA_VERSION).
			  append("\" ").
			  append(ServiceName.BUILD_NUMBER).
			  append(" Jdmk ").
			  append(ServiceName.JDMK_VERSION).toString());		

	// Both the JDMK and the CGHA trace settings are parsed first. If either throws IOException,
	// TRACE_OUT is forced to SYSTEM_OUT and only the CGHA settings are parsed again. A second
	// failure exits with -1.
	try {

	    com.sun.jdmk.Trace.parseTraceProperties();
	    Trace.parseTraceProperties();

	} catch (java.io.IOException e) {
	    
	    if (esupport.isInterested()) {
		esupport.send("main", 
			      "Unable to initialize traces. Will use stdout.");
		esupport.send("main", e);
	    }

	    System.setProperty("TRACE_OUT", "SYSTEM_OUT");

	    try {
		Trace.parseTraceProperties();
	    } catch (IOException e2) {
		if (esupport.isInterested()) {
		    esupport.send("main", 
				  "Unable to initialize stdout traces.");
		    esupport.send("main", e2);
		}
		System.exit(-1);
	    }
	    esupport.sendAll("Failed to open user trace file. Use System out " +
			     "to print trace information.", e);
	}

	/*
	 * Load the default and user properties
	 */

	p = DefaultProperties.makeProperties(args, tsupport);	
	// Defaults are applied after the properties built from the arguments. addErrorTrace then reads
	// TRACE_OUT from that same object.
	initializeDefaultProperties(p);
	addErrorTrace(p);
	
	//
	// Create the MBean server 
	//

	mbs = MBeanServerFactory.createMBeanServer(); 

	//
	// Retrieve the polling properties
	//

	int cgtpPolling = 
	    Integer.parseInt(p.getProperty("com.sun.nhas.ma.cgtp.polling"));
	// Both polling periods are passed unchanged to their NhasStatisticsManager; the default for
	// each is -1.
	int rnfsPolling = 
	    Integer.parseInt(p.getProperty("com.sun.nhas.ma.rnfs.polling"));
 
	//
	// Retrieve the Naming properties
	//

	String mbeanKey = 
	    p.getProperty("com.sun.nhas.naming.ma.mbean");
	String nodeKey = 
	    p.getProperty("com.sun.nhas.ma.properties.node");
	String stats = 
	    p.getProperty("com.sun.nhas.naming.ma.statistics");
	String clusterKey = 
	    p.getProperty("com.sun.nhas.ma.properties.cluster");

	//
	// Retrieve the remaining naming properties
	//

	String cgtpName = 
	    p.getProperty("com.sun.nhas.ma.cgtp.name");
	String cmmName = 
	    p.getProperty("com.sun.nhas.ma.cmm.name");
	String rnfsName = 
	    p.getProperty("com.sun.nhas.ma.rnfs.name");
	String cnodeName = 
	    p.getProperty("com.sun.nhas.ma.cmm.cnode.name");
	String rnfsSliceName = 
	    p.getProperty("com.sun.nhas.ma.rnfs.slice.name");
	String cgtpLinkName = 
	    p.getProperty("com.sun.nhas.ma.cgtp.link.name");
	
	int nbitf = 
	    Integer.parseInt(p.getProperty("com.sun.nhas.ma.cgtp.nbitf"));
	String rnfsLib = 
	    p.getProperty("com.sun.nhas.ma.rnfs.lib");
	String rnfsLibRdc = 
	    p.getProperty("com.sun.nhas.ma.rnfs.rdc");
	String rnfsLibSdbc = 
	    p.getProperty("com.sun.nhas.ma.rnfs.sdbc");
	String cmmLib = 
	    p.getProperty("com.sun.nhas.ma.cmm.lib");

	try {

	    //
	    // Search if the cmm argument is present. 
	    // If so, cmm should be started first since it
	    // contains basic informations to build the domain 
	    // and nodename. Otherwise the default property
	    // will be set.
	    //

	    for (i = 0; i < args.length; i++) {
		
		// The loop stops at the first -cmm, so that flag may appear anywhere among the arguments.
		if (args[i].equals("-cmm")) {
		    
		    if (!initCmm) {
			
			initCmm = true;
			
			if (dsupport.isInterested()) {
			    dsupport.send("Initialize CMM Provider");
			}
			
			// init() must run before getMemberInfo. The member info for this node's own id then
			// supplies the domain id and node name.
			cmp = new CmmStatisticsProvider(cmmLib);
			cmp.init();
			CmmMemberInfo cnode = cmp.getMemberInfo(
			    cmp.getNodeId());
			domain = new StringBuffer().append(clusterKey).
			    append(cnode.getDomainId()).toString();
			nodeName = cnode.getNodeName();
			
			if (dsupport.isInterested()) {
			    dsupport.send("Instanciate CMM MBean");
			}
			
			mbs.registerMBean(
			    new CmmStatistics(cmp), 
			    createObjectName(p, domain, nodeName, cmmName));
			
			if (dsupport.isInterested()) {
			    dsupport.send("Instanciate CMM Cluster Node MBean");
			}
			
			// The ClusterNode MBean is subscribed to a CmmEventForwarder that is handed to the
			// provider. The same forwarder is later stored in the services table and passed to the
			// MIB.
			ClusterNode cn = new ClusterNode(cmp);
			
			mbs.registerMBean(cn, createObjectName(
			    p, domain, nodeName, cnodeName));
			
			cef = new CmmEventForwarder();
			cef.addCmmEventListener(cn);
			cmp.setCmmEventForwarder(cef);

			if (dsupport.isInterested()) {
			    dsupport.send("...cmm  initialized.");
			}

			break;

		    } else {
			if (esupport.isInterested()) {
			    esupport.send("CMM Already initialized, check args");
			}
		    }
		}
	    }
		
	    //
	    // If we are here, we need the domain and node name.
	    // If not already initialized, set the default properties,
	    // otherwise, values are already retrieved
	    //

	    if (!initCmm) {
		// Without -cmm, the domain is the configured value, "StatisticsNodeAgent-1" by default,
		// and the node name is the local host name. getLocalHost can throw UnknownHostException,
		// which the generic handler below turns into exit -1.
		domain = p.getProperty("com.sun.nhas.ma.domain");
		nodeName = InetAddress.getLocalHost().getHostName();
	    } 

	    // The second pass handles -cgtp and -rnfs in argument order. A repeated flag is only
	    // traced, so each provider is built at most once.
	    for (i = 0; i < args.length; i++) {
		    
		if (args[i].equals("-cgtp")) {
			
		    if (!initCgtp) {

			initCgtp = true;

			//
			// Get an instance of the cgtp provider
			// ***warning cgtp does not get cluster and node inf****

			cgp = new CgtpStatisticsProvider(nbitf);
			cgp.init();

		    	// With the defaults this is "nhas-object=cgtp_stats,node=<nodeName>". The factory
		    	// receives it together with the domain "<domain>.statistics".
		    	String naming = new StringBuffer().append(mbeanKey).
			    append("=").append(cgtpLinkName).append(",").
			    append(nodeKey).append("=").append(nodeName).
			    toString();
			
			//
			// Instanciate the Factory
			//
			
			CgtpMBeanFactory cgf = 
			    new CgtpMBeanFactory(mbs, cgp, naming, 
						 new StringBuffer().
						 append(domain).append(".").
						 append(stats).toString());
			
			//
			// Create the CGTP manager
			//
			
			cgm = new NhasStatisticsManager(cgp, cgtpPolling);
			
			if (dsupport.isInterested()) {
			    dsupport.send(new StringBuffer().
					  append("Instanciate Cgtp MBean [").
					  append(mbs).append(",").
					  append(domain).append(",").
					  append(cgtpPolling).toString());
							      
			}
			
			// The summary MBean is registered under the cgtp name. The factory becomes a listener
			// of the manager, which is not started until after the MIB is set up.
			mbs.registerMBean(new Cgtp(cgp), 
					  createObjectName(p, domain, 
							   nodeName, cgtpName));
			
			cgm.addStatisticsListener(cgf);
			
			if (dsupport.isInterested()) {
			    dsupport.send("cgtp initialized.");
			}

		    } else {
			
			if (dsupport.isInterested()) {
			    dsupport.send("CGTP Already initialized, check " +
					  "args");
			}
				    
		    }

		} else if (args[i].equals("-rnfs")) {
			
		    if (!initRnfs) {
			
			initRnfs = true;
			
			//
			// Get an instance of the rnfs provider
			//
			
			rnp = new RnfsStatisticsProvider(
			    rnfsLibRdc, rnfsLibSdbc, rnfsLib);
			rnp.init();
			
			// Same naming scheme as CGTP, using the slice name in place of the link name.
			String naming = new StringBuffer().append(mbeanKey).
			    append("=").append(rnfsSliceName).
			    append(",").append(nodeKey).
			    append("=").append(nodeName).
			    toString();
			
			//
			// Instanciate the Factory
			//
			
			RnfsMBeanFactory rnf = 
			    new RnfsMBeanFactory(mbs, rnp, naming, 
						 new StringBuffer().
						 append(domain).append(".").
						 append(stats).toString());
			
			//
			// Create the RNFS manager
			//
			
			rnm = new NhasStatisticsManager(rnp, rnfsPolling);
			
			if (dsupport.isInterested()) {
			    dsupport.send(new StringBuffer().
					  append("Instanciate Rnfs MBean [").
					  append(mbs).append(",").
					  append(domain).append(",").
					  append(rnfsPolling).toString());
			}

			mbs.registerMBean(new RnfsStatistics(rnp), 
					  createObjectName(p, domain, nodeName,
							   rnfsName));
			rnm.addStatisticsListener(rnf);
			
			if (dsupport.isInterested()) {
			    dsupport.send("rnfs initialized.");
			}

		    } else {
			if (esupport.isInterested()) {
			    esupport.send("RNFS Already initialized, check " +
					  "args");
			}
		    }
		}
	    }
		    
	} catch (UnavailableStatisticException e) {
	    
	    // i still indexes the argument whose provider failed, so the message reads, for example,
	    // "Unable to launch :-rnfs. Exiting.".
	    if (esupport.isInterested()) {
		esupport.send("main", 
			      new StringBuffer().append("Unable to launch :").
			      append(args[i]).append(". Exiting.").toString());
		esupport.send("main", e);
	    }
	    System.exit(-1);

	} catch (Exception e) {
	    
	    // Any other failure, such as MBean registration, ObjectName or host lookup errors, is
	    // traced with its exception and exits with -1.
	    if (esupport.isInterested()) {
		esupport.send("main", "Error occured. Exiting.");
		tsupport.send("main", e);
	    }
	    System.exit(-1);
	}

	//
	// Fill the hastable with eventual services
	//

	services.put(CLUSTER_DOMAIN, domain);
	// The domain and naming entries are stored whatever arguments were given.
	services.put(NAMING_OBJNAME, mbeanKey);
	services.put(NAMING_CMM, cmmName);
	services.put(NAMING_CNODE, cnodeName);
	services.put(NAMING_CGTP, cgtpName);
	services.put(NAMING_RNFS, rnfsName);

	// Component entries are added only when initialized. Hashtable rejects null values with
	// NullPointerException, so unguarded puts would fail for absent components.
	if (initCmm) {
	    services.put(CMM_FORWARDER, cef);
	    services.put(CMM_PROVIDER, cmp);
	} 

	if (initCgtp) {
	    services.put(CGTP_PROVIDER, cgp);
	    services.put(CGTP_MANAGER, cgm);
	}

	if (initRnfs) {
	    services.put(RNFS_PROVIDER, rnp);
	    services.put(RNFS_MANAGER, rnm);
	}

	try {

	    /*
	     * 
	     * Instanciate and initializes the extension module. 
	     * It will instanciate for example all service protocol 
	     * connectors and adaptors. It is done before the snmp MIB.
	     *
	     */
	    
	    ExtensionModule ext = 
		new ExtensionModule(domain, nodeName, mbs, p);

	    // The extension module is initialized before the MIB because the MIB is bound to the SNMP
	    // adaptor it exposes.
	    ext.initialize();

	    /**
	     *
	     * Instanciate and initializes the NHAS_STATISTICS_MIB.
	     *
	     */	    
	    
	    SnmpAdaptorServer snmp = ext.getSnmpAdaptor();

	    // When SNMP is enabled, the MIB receives every provider and manager, null for absent ones,
	    // along with flags telling which ones exist.
	    if (p.getProperty("com.sun.nhas.ma.adaptors.snmp.enabled").equals("true")) {

		NHAS_STATISTICS_MIBImpl mib = 
		    new NHAS_STATISTICS_MIBImpl(cmp, rnp, cgp, 
						initCmm,
						initCgtp,
						initRnfs,
						cef, rnm, cgm);
		
		// Bound first: the registration populates the MIB, and NhasCmmNodeImpl takes the adaptor then.
		mib.setSnmpAdaptor(snmp);

		// Registering the MIB with the MBean server is optional and off by default; init() runs
		// either way.
		if (p.getProperty("com.sun.nhas.ma.adaptors.snmp.register").
		    equals("true")) {
		    
		    mbs.registerMBean(mib, createObjectName(p, domain, nodeName,
							    "NHAS_STATISTICS_MIB"));
		}

		mib.init();
	    }

	    /*
	     * Start the various managers polling.
	     * 
	     */

	    if (initRnfs) {
		// The managers start only after the MBeans, factories and MIB are in place. The extension
		// module's adaptors and connectors start after the managers.
		rnm.start();
	    }

	    if (initCgtp) {
		cgm.start();
	    }
	    
	    /*
	     * Start the adaptor and connectors
	     */
	    
	    ext.start();

	    // The switchover service is registered as
	    // "<domain>.services:nhas-object=switchover,node=<nodeName>". Its failures are traced but
	    // do not stop the agent.
	    if (p.getProperty("com.sun.nhas.ma.service.switchover").equals("true")) {
		try {
		    NhasSwitchOverService sos = new NhasSwitchOverService();
		    String objKey = 
			p.getProperty("com.sun.nhas.naming.ma.mbean", 
				      "nhas-object");
		    mbs.registerMBean(sos, new ObjectName(new StringBuffer().
							  append(domain).
							  append(".services:").
							  append(objKey).
							  append("=switchover,node=").
							  append(nodeName).
							  toString()));		
		    sos.start();
		} catch (Exception e) {
		    if (esupport.isInterested()) {
			esupport.send("main", "Error occured when starting switch " + 
				      "over service.");
			tsupport.send("main", e);
		    }
		}
	    }

	    if (p.getProperty("com.sun.nhas.ma.service.discovery").equals("true")) {

		//
		// WARNING: NEED TO ADD THE INTERFACE PROPERTY TO COMPLY
		//          WITH DISCOVERY.INTERFACE
		//

		String interfaceName = 
		    p.getProperty("com.sun.nhas.ma.service.discovery.interface");
		String mcastAddr = 
		    p.getProperty("com.sun.nhas.ma.service.discovery.address");
		String mcastPort = 
		    p.getProperty("com.sun.nhas.ma.service.discovery.port");


		//
		//  Start the DiscoveryResponder 
		//

		DiscoveryResponder dr = 
		    new DiscoveryResponder(mcastAddr, 
					   Integer.parseInt(mcastPort));
		dr.setUserData(p.getProperty("com.sun.nhas.ma.service.discovery.tag").
			       getBytes());
		String objKey = 
		    p.getProperty("com.sun.nhas.naming.ma.mbean", "nhas-object");
		mbs.registerMBean(dr, new ObjectName(new StringBuffer().
						     append(domain).
						     append(".services:").
						     append(objKey).
						     append("=discovery,node=").
						     append(nodeName).
						     toString()));		
		dr.start();

	    }

	    if (tsupport.isInterested()) {
		tsupport.send(new StringBuffer().append("Statistics agent [").
			      append(domain).append(":").
			      append(nodeName).
			      append("] initialized.").toString());
	    }
	    
	} catch (Exception e) {
	    
	    if (esupport.isInterested()) {
		esupport.send("main", "Error occured. Exiting.");
		tsupport.send("main", e);
	    }

	    System.exit(-1);
	}
    }
}
