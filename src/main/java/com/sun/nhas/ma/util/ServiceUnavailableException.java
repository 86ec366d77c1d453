package com.sun.nhas.ma.util;

/**
   This exception should be sent when
   something is not available, like a client
   or a netif but not a whole agent.
 */
public class ServiceUnavailableException extends NhasRuntimeException {
    
    /**
     * Package-private constructors, so only this package can raise this exception.
     */
    ServiceUnavailableException(){}
    ServiceUnavailableException(String s){super(s);}
}
