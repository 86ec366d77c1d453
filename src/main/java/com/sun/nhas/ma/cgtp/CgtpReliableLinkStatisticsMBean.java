package com.sun.nhas.ma.cgtp;

import com.sun.nhas.ma.util.NhasRuntimeException;

/** This MBean interface provides access to statistics
 *  for the current reliable link. This stats represent
 *  the accumulated stats for all the cluster for this link. 
 *
 *  It is the implementation class's responsability to get the
 *  list of Gateways and Sub Interfaces 
 *  so that it can retrieve the statistics for all the individual 
 *  statistics.
 *  
 *
 *  If we want to monitor statistics betweens sets of gateways within 
 *  a Reliable link, we would need to create pairs of reliable link  
 *  (e.g. gw1:gw2). This is not envisioned for the moment, in order 
 *  to keep the model (code) simple.
 *
 */
public interface CgtpReliableLinkStatisticsMBean 
    extends CgtpEmitterStatisticsMBean, CgtpReceiverStatisticsMBean 
{

    /** 
     * local address.
     * 
     * @return IP address of local host as set from localCgtpId object.
     * If more than one IPs is bound to a host, this value will only
     * show the first one. (Peer identifier)
     */
    public String getLocalCgtpAddress() throws NhasRuntimeException;
	

    /** 
     * remote address.
     *
     * Retrieves the remote address associated to this reliable link.
     *
     * @return IP address of remote host as set from remoteCgtpId object.
     * If more than one IPs is bound to a host, this value will only
     * show the first one.
     */
    public String getRemoteCgtpAddress() throws NhasRuntimeException;
	

    /**
     * Returns the list of secondary addresses for
     * this link.
     */
    public String[] getSubInterfaceAddresses() throws NhasRuntimeException;


    /**
     * Returns the list of gateway addresses for
     * this link.
     */
    public String[] getGatewayAddresses() throws NhasRuntimeException;

}
