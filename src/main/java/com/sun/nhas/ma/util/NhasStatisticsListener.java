package com.sun.nhas.ma.util;

/**
   An <CODE>NhasStatisticsListener</CODE> receives notifications
   from the <CODE>NhasStatisticsManager</CODE> informing if
   new statistics are available on the  <CODE>NhasStatisticsProvider</CODE>
   or if they are no scope anymore.
 */
public interface NhasStatisticsListener{
    /**
       This method should be called by a <CODE>NhasStatisticsManager</CODE>
       when a new statistic appears in the <CODE>NhasStatisticsProvider</CODE>.
       @param statistic the id of the new statistic.
    */
    public abstract void addStatistic(String statistic);
    /**
       This method should be called by a <CODE>NhasStatisticsManager</CODE>
       when a statistic disappears from the <CODE>NhasStatisticsProvider</CODE>.
       @param statistic the id of the old statistic.
    */
    public abstract void removeStatistic(String statistic);
}
