/*
 * Unchecked exception declared by NhasStatisticsProvider.init() for statistics that cannot be
 * provided.
 */
package com.sun.nhas.ma.util;

public class UnavailableStatisticException extends NhasRuntimeException{
    
    public UnavailableStatisticException(){
	super();
    }
    public UnavailableStatisticException(String s){
	super(s);
    }
}
