package com.sun.nhas.ma.cgtp;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.util.NhasRuntimeException;

/** This class obtains the statistics for Reliable Links
 *  through a statistics provider.
 *
 *  @see CgtpReliableLinkStatisticsMBean
 */
public class CgtpReliableLinkStatistics 
    implements CgtpReliableLinkStatisticsMBean
{

    /**
     * The pair (instance, peerHost) identifies this link in every provider call.
     */
    String peerHost = null;
    int    instance ;

    CgtpStatisticsProvider provider = null;

    private static final TraceSupport dsupport = new TraceSupport(CGHATrace.DEBUG_LEVEL,
                                                                  MATrace.MA_TYPE, "CgtpReliableLinkStatistics","");

    private static final TraceSupport esupport = new TraceSupport(CGHATrace.ERROR_LEVEL,
                                                                 MATrace.MA_TYPE, "CgtpReliableLinkStatistics","");


    /**
     * linkInstance must be a decimal int; otherwise Integer.parseInt throws NumberFormatException
     * and no bean is created.
     */
    public CgtpReliableLinkStatistics(CgtpStatisticsProvider provider, 
				      String linkInstance,
				      String peerhost) 
    {
	this.provider = provider;
	this.instance = Integer.parseInt(linkInstance);
	this.peerHost = peerhost;

    };


    /** 
     * local address.
     * 
     * @return IP address of local host as set from localCgtpId object.
     * If more than one IPs is bound to a host, this value will only
     * show the first one.
     *
     * @jmx.managed-attribute
     * description="localAddress"
     * access="read-only"
     */

    public String getLocalCgtpAddress() throws NhasRuntimeException { 
	return provider.getLocalCgtpAddress(instance, peerHost);
    }


    /** 
     * remote address.
     *
     * Retrieves the remote address associated to this reliable link.
     *
     * @return the peer host this reliable link was created for.
     *
     * @jmx.managed-attribute
     * description="remoteAddress"
     * access="read-only"
     */


    public String getRemoteCgtpAddress() throws NhasRuntimeException { 
	// Returns the stored value with no provider call, so it reflects the name the bean was created
	// with even if the link changes later.
	return this.peerHost;
    }


    
    public String[] getSubInterfaceAddresses() throws NhasRuntimeException { 
	return provider.getSubInterfaceAddresses(instance, peerHost);
    }


    
    public String[] getGatewayAddresses() throws NhasRuntimeException { 
	return provider.getGatewayAddresses(instance, peerHost);
    }

    
    
    public int getFilterSuccessCount() throws NhasRuntimeException { 
	return provider.getFilterSuccessCount(instance, peerHost);
    }


    
    public int getFilterFailureCount() throws NhasRuntimeException { 
	return provider.getFilterFailureCount(instance, peerHost);
    }


    
    /**
     * Array order follows the provider; this class does not align it with
     * getSubInterfaceAddresses.
     */
    public int[] getSubInterfaceSentCount() throws NhasRuntimeException { 
	return provider.getSubInterfaceSentCount(instance, peerHost);
    }



    public int[] getSubInterfaceReceivedCount() throws NhasRuntimeException { 
	return provider.getSubInterfaceReceivedCount(instance, peerHost);
    }


     
    
    /**
     * One provider call for all attributes of this link, so the values come from a single fetch
     * rather than separate getter calls.
     */
    public ReliableLinkStatistics getBulk() throws NhasRuntimeException { 
	return this.provider.getBulk(instance, peerHost);
    }
}
