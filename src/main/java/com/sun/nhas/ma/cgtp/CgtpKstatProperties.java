package com.sun.nhas.ma.cgtp;

/**
 * Kernel statistics properties for reliable link.
 *
 * CgtpKstatProperties:
 *
 * <ul>
 * <li> GATEWAY = gw: </li>
 * <li> INTERFACE = itf: </li>
 * <li> SEND = snd: </li>
 * <li> RECEIVE = rcv: </li>
 * </ul>
 */

class CgtpKstatProperties {

    /**
     * Key and property names used to build or look up kernel statistics; changing a value changes
     * which statistic is read.
     */
    public final static String LOCAL 		= "local";

    public final static String FLT_FAILURES    	= "flt_failures";
    public final static String FLT_SUCCESS	= "flt_success";

    /**
     * The trailing colons on the prefixes below mean they are joined to a suffix without adding
     * SEPARATOR.
     */
    public final static String SEPARATOR 	= ":";

    public final static String GATEWAY		= "gw:"; 
    public final static String INTERFACE	= "itf:"; 
    public final static String RECEIVE		= "rcv:"; 
    public final static String SEND		= "snd:"; 

    public final static String MODULE_NAME      = "cgtp";

}
