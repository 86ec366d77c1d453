package com.sun.nhas.ma.util;

/**
   This exception is thrown when an internal
   error occurs. This means that NHAS has reach
   a state it was not supposed to reach.
 */
public class OperationException extends NhasRuntimeException {
    
    /**
     * Package-private constructors, so only this package can raise this error.
     */
    OperationException(){}
    
    OperationException(String s){super(s);}
    
}
