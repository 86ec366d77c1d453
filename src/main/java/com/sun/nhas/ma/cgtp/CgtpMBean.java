package com.sun.nhas.ma.cgtp;

import com.sun.nhas.ma.util.NhasRuntimeException;

/**
 * MBean interface for CGTP.  Provides access to mainly configuration
 * objects. For statistics please look at the individual MBeans interfaces.
 */
public interface CgtpMBean {

    /**
     * getStatistics is not declared here, so management clients see only these two address
     * attributes.
     */
    public String[] getLocalCgtpAddresses() throws NhasRuntimeException;

    public String[] getRemoteCgtpAddresses() throws NhasRuntimeException;

}
