package com.sun.nhas.ma.util;

/**
   A <CODE>NhasStatisticsProvider</CODE> acts as a stats provider
   containing stats.
   Any class willing to be a provider to this library must implement
   this interface in order to be used by a <CODE>NhasStatisticsManager</CODE>.
   This <CODE>NhasStatisticsProvider</CODE> will be loop either
   asynchronous or not and will talk to a <CODE>NhasStatisticsManager</CODE>.
*/
public interface NhasStatisticsProvider{
    /**
       This method will be called by the managing class
       when it starts getting values.
     */
    abstract public void init() throws UnavailableStatisticException;
    /**
       This method will be called by the managing class
       when it wants to loop on the stats.
       @return the list of statistics.
     */
    abstract public String getValues();
}
