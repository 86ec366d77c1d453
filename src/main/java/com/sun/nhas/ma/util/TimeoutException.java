package com.sun.nhas.ma.util;

/**
   This exception happens when a SNMP call
   times out.

 */
public class TimeoutException extends NhasRuntimeException {
    
    /**
     * Package-private constructors, so only this package can raise this exception.
     */
    TimeoutException(){}
    TimeoutException(String s){super(s);}
    
}
