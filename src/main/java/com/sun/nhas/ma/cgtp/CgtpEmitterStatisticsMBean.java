package com.sun.nhas.ma.cgtp;

import com.sun.nhas.ma.util.NhasRuntimeException;

/**
 * CGTP sender statistics for packets going through the filters for
 * the current CgtpLocalID.
 *
 */
public interface CgtpEmitterStatisticsMBean {

    /**
     * Total number sent on all sub interfaces.
     *
     * @return int[]
     */
    public int[] getSubInterfaceSentCount() throws NhasRuntimeException;

}
