/*
 * Answers GET requests for a reliable-link row from one bulk statistics snapshot instead of from
 * the row MBean's getters. For each subrequest it takes the row's remote address and instance
 * number, asks the CGTP statistics provider for a ReliableLinkStatistics, and fills every varbind
 * from that single snapshot, so the values in one request agree with each other. Route-2 columns
 * check whether the snapshot has a second sub-interface and fall back when it has only one. Set
 * and check are inherited, so writes are still refused through the object server.
 */
package com.sun.nhas.ma.snmp;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibSubRequest;
import com.sun.jdmk.snmp.agent.SnmpStandardObjectServer;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.cgtp.CgtpStatisticsProvider;
import com.sun.nhas.ma.cgtp.ReliableLinkStatistics;

import java.util.Enumeration;

import javax.management.snmp.SnmpCounter;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpVarBind;

public class NhasCgtpReliableLinkEntryMetaImpl
       extends NhasCgtpReliableLinkEntryMeta {

  /**
   * Given in the constructor and shared by every row, since one entry meta serves the whole table.
   */
  CgtpStatisticsProvider provider = null;
  
  /**
   * The debug tracer; each send is guarded by isInterested, so message strings are only built when
   * debug tracing is on.
   */
  static private final TraceSupport dsupport = new TraceSupport(
  	        CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE, "NhasRnfsReplicatedSliceEntryMetaImpl", "");

  static private final TraceSupport esupport = new TraceSupport(
  	        CGHATrace.ERROR_LEVEL, MATrace.MA_TYPE, "NhasRnfsReplicatedSliceEntryMetaImpl", "");

	public NhasCgtpReliableLinkEntryMetaImpl(SnmpMib myMib, 
			                             SnmpStandardObjectServer objectserver,
			                             CgtpStatisticsProvider provider
			                             ) {
	    // The parent sorts the arc list and stores the object server, which the inherited set and
	    // check still use.
	    super(myMib, objectserver);
	    this.provider = provider;
	}
	
	/**
	 * Overrides the object-server path for reads. The table meta must bind the row with
	 * setInstance first, and the row must be a NhasCgtpReliableLinkEntryImpl, because its instance
	 * number is read through a cast.
	 */
	public void get(SnmpMibSubRequest req, int depth) throws SnmpStatusException {
            if (dsupport.isInterested()) dsupport.send("get", "Get complete reliable link for get.");
            
            // get the PEER address to match with the statistics values instance
            String peerAddress =  super.node.getNhasCgtpRemoteAddress(); // a string
            
            // the instance index together with the peer address is the key
            // by which the bulk statistics of the reliable link are fetched
            // from the provider
            int index = ((NhasCgtpReliableLinkEntryImpl)super.node).getInstance();

            // GET ALL THE BULK VALUES ****  
            ReliableLinkStatistics ncrls = provider.getBulk(index, peerAddress);
            // The snapshot above is fetched once per subrequest, however many varbinds it holds.
            Enumeration bc = req.getElements();
            while (bc.hasMoreElements()) {
                SnmpVarBind var = (SnmpVarBind)bc.nextElement();
                // The arc at depth is the column number; for an OID of the form entry.5.index, it
                // yields 5 and selects the filter success counter.
                switch((int)var.oid.getOidArc(depth)) {
                case 1:
                {
                    String str = ncrls.localCgtpAddress;
                    if (dsupport.isInterested()) dsupport.send("get",                
                    " arc 1, + [" + str + "]");
                    var.value =new SnmpString(str);
                }
                    break;
                    
                case 2:
                {
                    String str = ncrls.remoteCgtpAddress;
                    if (dsupport.isInterested()) dsupport.send("get",                
                    " arc 2, + [" + str + "]");
                    var.value =new SnmpString(str);
                }
                    break;
                case 5:
                {
                    // The unsigned value, 0 to 2^32-1, as a Counter32 takes it.
                    long counter = ncrls.filterSuccessCount.longValue();
                    if (dsupport.isInterested()) dsupport.send("get",                
                    " arc 5, + [" + counter + "]");
                    var.value = new SnmpCounter(counter);
                }
                    break;
                case 6:
                {
                    // Converted in the same way as the success count above.
                    long counter = ncrls.filterFailureCount.longValue();
                    if (dsupport.isInterested()) dsupport.send("get",                
                    " arc 6, + [" + counter + "]");
                    var.value = new SnmpCounter(counter);
                }
                    break;
                case 100:
                {
                    // Element 0 is read with no length check, so the provider must supply at least
                    // one gateway address.
                    String str = ncrls.gatewayAddresses[0];
                    if (dsupport.isInterested()) dsupport.send("get",                
                    " arc 100, + [" + str + "]");
                    var.value =new SnmpString(str);
                }
                    break;
                case 101:
                {
                    // Only a length of exactly 2 counts as having a second route; any other length
                    // takes the single-route branch.
                    if (ncrls.gatewayAddresses.length ==2)
                    {
                        String str = ncrls.gatewayAddresses[1];
                        if (dsupport.isInterested()) dsupport.send("get",                
                        " arc 101, + [" + str + "]");
                        var.value =new SnmpString(str);
                    }
                    else
                    {
                        // only 1 sub interface, this is allowed
                        if (dsupport.isInterested()) dsupport.send("get", 
                        " arc 101 ONLY 1 Sub interface!, will return 0");
                        // Unlike counter columns 201 and 601, which report zero, the address
                        // columns 101 and 501 leave the value null in the single-route case.
                        var.value = null;
                    }
                }
                    break;
                case 200:
                {
                    // Route 1 always reads element 0, so the sent-count array must not be empty.
                    long counter = ncrls.subInterfaceSentCount[0].longValue();
                    if (dsupport.isInterested()) dsupport.send("get",                
                    " arc 200, + [" + counter + "]");
                    var.value = new SnmpCounter(counter);
                }
                    break;
                case 201:
                {
                    // The second route is used only when the array length is exactly 2.
                    if (ncrls.subInterfaceSentCount.length == 2) {                    
                        long counter = ncrls.subInterfaceSentCount[1].longValue();
                        if (dsupport.isInterested()) dsupport.send("get",                
                        " arc 201, + [" + counter + "]");
                        var.value = new SnmpCounter(counter);
                    }
                    else {
                        if (dsupport.isInterested()) dsupport.send("get", 
                        " arc 201 ONLY 1 Sub interface!, will return 0");
                        // With one sub-interface, route 2's sent count is reported as a zero
                        // counter.
                        var.value = new SnmpCounter(0);                        
                    }

                }
                    break;
                case 500:
                {
                    // As with the gateways, element 0 is read unconditionally.
                    String str = ncrls.subInterfaceAddresses[0];
                    if (dsupport.isInterested()) dsupport.send("get",                
                    " arc 500, + [" + str + "]");
                    var.value =new SnmpString(str);
                }
                    break;
                case 501:
                {
                    // Uses the same exact-length test as arc 101.
                    if (ncrls.subInterfaceAddresses.length == 2) {
                        String str = ncrls.subInterfaceAddresses[1];
                        if (dsupport.isInterested()) dsupport.send("get",                
                        " arc 501, + [" + str + "]");
                        var.value =new SnmpString(str);
                    }
                    else {
                        if (dsupport.isInterested()) dsupport.send("get", 
                        " arc 501 ONLY 1 Sub interface!, will return null");                        
                        var.value = null;
                    }
                }
                    break;
                case 600:
                {
                    // Route 1's received count always reads element 0.
                    long counter = ncrls.subInterfaceReceivedCount[0].longValue();
                    if (dsupport.isInterested()) dsupport.send("get",                
                    " arc 600, + [" + counter + "]");
                    var.value = new SnmpCounter(counter);
                }
                    break;
                case 601:
                {
                    // A second received count is used only when there are exactly two entries;
                    // otherwise zero is reported.
                    if (ncrls.subInterfaceReceivedCount.length == 2) {                 
                        long counter = ncrls.subInterfaceReceivedCount[1].longValue();
                        if (dsupport.isInterested()) dsupport.send("get",                
                        " arc 601, + [" + counter + "]");
                        var.value = new SnmpCounter(counter);
                    }
                    else {
                        if (dsupport.isInterested()) dsupport.send("get", 
                        " arc 601 ONLY 1 Sub interface!, will return 0");                        
                        var.value = new SnmpCounter(0);                   
                    }
                }
                    break;
                // Registering the error per varbind lets the request's other varbinds still be
                // answered.
                default:
                    // An unknown arc gets noSuchObject, for its varbind alone.
                    req.registerGetException(var, new SnmpStatusException(SnmpStatusException.noSuchObject));
                }

            }
        }    
}
