package com.sun.nhas.ma.util;

/**
   This exception should be sent from
   NHAS classes when specific errors occur.
   They will be more explicit when
   catched by non NHAS classes.
*/
public class NhasRuntimeException extends RuntimeException {
    
    /**
     * Public, unlike the subclasses' constructors, so code outside the package can throw this base
     * type.
     */
    public NhasRuntimeException(){}
    public NhasRuntimeException(String s){super(s);}
}
