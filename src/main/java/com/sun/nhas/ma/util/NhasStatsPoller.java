package com.sun.nhas.ma.util;

/**
   A <CODE>NhasStatsPoller</CODE> loops at a specified
   period in order to query its <CODE>NhasStatisticsManager</CODE>.
*/
class NhasStatsPoller extends Thread{

    /**
       The manager concerned by this poller.
    */
    NhasStatisticsManager manager = null;
    /**
       The period this poller loops at.
    */
    int period = 0;
    
    /**
       Constructs a new <CODE>NhasStatsPoller</CODE>
       given an <CODE>NhasStatisticsManager</CODE> to loop on, with
       the specified period.
       @param manager the manager on which this poller is to be associated.
       @param period the time in milliseconds this poller should loop at.
    */
    public NhasStatsPoller(NhasStatisticsManager manager, int period){
	this.manager = manager;
	this.period = period;
    }
    
    /**
       The thread runs here.
       Everytime the managed provider will be queried for its
       object ids. If they differ from a previous polling, the
       method <CODE>update(List)</CODE> will be called on the manager.
       The loop ends when the thread is interrupted.
    */
    public void run(){
	// Polls at once when the thread starts, then waits period milliseconds between polls; a
	// negative period makes sleep throw IllegalArgumentException and ends the thread.
	try{
	    while(true){
		// A runtime exception from poll() ends the thread, and polling does not restart.
		manager.poll();
		Thread.sleep(this.period);
	    }
	}catch(InterruptedException e){
	    // An interrupt during sleep is the only normal way out; an interrupt during poll() is only
	    // noticed at the next sleep.
	    e.printStackTrace();
	    return;
	}
    }
    
}
