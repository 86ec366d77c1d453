package com.sun.nhas.ma.cgtp;

import com.sun.nhas.ma.util.NhasRuntimeException;

/**
 * Statistics for packets received through the filters rules in kernel.
 *
 * @see CgtpReliableLinkStatisticsMBean
 */
public interface CgtpReceiverStatisticsMBean  {

    /**
     * @return Number of datagram packets that succeeded the filter matching
     */
    public int getFilterSuccessCount() throws NhasRuntimeException;

    /**
     * @return Number of datagram packets that failed filter matching rules.
     */
    public int getFilterFailureCount() throws NhasRuntimeException;

    /**
     * @return Array of volume received per subinterface (gateway).
     */
    public int[] getSubInterfaceReceivedCount() throws NhasRuntimeException;
}
