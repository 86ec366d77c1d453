package com.sun.nhas.ma.util;

/**
   This exception should only be thrown when
   SNMP connection to the peer is impossible.

 */
public class ConnectionException extends NhasRuntimeException {
    
    /**
     * Package-private constructors, so only classes in this package can create this exception.
     */
    ConnectionException(){}
    ConnectionException(String s){super(s);}
}
