package com.sun.nhas.ma.util;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
   A <CODE>NhasStatisticsManager</CODE> manages
   a set of statistics given by a unique
   <CODE>NhasStatisticsProvider</CODE>.
   It dialogs with <CODE>NhasStatisticsListeners</CODE>
   which are aware of statistics availability via the interface.
   This interface is produced by this manager.
*/
public class NhasStatisticsManager {
    
    /**
       The provider on which this manager depends.
    */
    private NhasStatisticsProvider provider = null;
    /**
       If the manager should loop on the provider or not.
    */
    private NhasStatsPoller poller = null;
    /**
       A hashtable containing entries of opened objects.
    */
    private Hashtable mbeans = new Hashtable();
    /**
       The configuration held in the provider.
    */
    private String conf = null;
    /**
       Set to true once <CODE>start()</CODE> has been called.
    */
    private boolean init = false;
    /**
       The listeners listening to this statistics manager.
    */
    private Vector listeners = new Vector();
    
    private static final TraceSupport dsupport =
	new TraceSupport(CGHATrace.DEBUG_LEVEL, MATrace.MA_TYPE,
			 "NhasStatisticsManager",
			 "initialize");
    
    private static final TraceSupport tsupport =
	new TraceSupport(CGHATrace.TRACE_LEVEL, MATrace.MA_TYPE,
			 "NhasStatisticsManager",
			 "initialize");
    
    
    private static final TraceSupport esupport =
	new TraceSupport(CGHATrace.ERROR_LEVEL, MATrace.MA_TYPE,
			 "NhasStatisticsManager",
			 "initialize");
    
    
    /**
       Constructs a manager managing a given provider.
       The period is used for looping the provider.
       Set this value to -1 if you don't want any loop, i.e.
       if you are using the manager in the <B>async</B> mode.
       The protocol is controlled by calling the <CODE>start()</CODE>
       method.
       @param provider the provider the manager is associated to.
       @param period the period at witch this provider must be looped to
       satisfy requests from the listeners.
    */
    public NhasStatisticsManager(NhasStatisticsProvider provider,
				 int period){
	// A period of exactly -1 means no poller, so only start() reads the provider; any other value,
	// including 0, starts a poller thread.
	this.provider = provider;
	if(period != -1){
	    this.poller = new NhasStatsPoller(this, period);
	}
    }
    
    /**
       Adds a listener at the end of the listener list.
       @param listener the new listener to lend ears.
    */
    public synchronized void addStatisticsListener(NhasStatisticsListener listener){
	// A Vector keeps duplicates, so a listener added twice gets every notification twice.
	listeners.add(listener);
    }
    
    /**
       Remove a listener from the listener list.
       @param listener the listener to remove.
    */
    public synchronized void removeStatisticsListener(NhasStatisticsListener listener){
	listeners.remove(listener);
    }
    
    /**
       Returns the number of registered statistics.
    */
    public int getNbRegisteredObjects(){
	return mbeans.size();
    }
    /**
       Returns the names of the registered statistics.
    */
    public Enumeration getRegisteredNames(){
	// Not synchronized; the enumeration reads a Hashtable that update() may change while it is
	// being walked.
	return mbeans.keys();
    }
    /**
       Returns the registered statistics.
    */
    public Enumeration getRegisteredObjects(){
	return mbeans.elements();
    }
    
    
    /**
       Initiates the dialog with the
       provider. This method is to be
       called when someone want the manager to
       start working. First it initialize
       the statistics given by the provider's conf,
       then it loops if needed.
    */
    public synchronized void start(){
	// Only the first call does anything; later calls return at once, even if that first call
	// threw.
	if(init){
	    return;
	}else{
	    init = true;
	}
	// An UnavailableStatisticException from init() leaves init set to true, so start() cannot be
	// retried and the poller never starts.
	this.provider.init();
	this.conf = this.provider.getValues();
	if(this.conf != null){
	    if(dsupport.isInterested()){
		dsupport.send("init conf [" + this.conf + "]");
	    }
	    
	    // Registers every token of the first configuration and notifies the listeners before any
	    // polling begins.
	    this.addNewOnes(Arrays.asList(NhasStatisticsManager.cutProperties(this.conf)));
	}
	if(this.poller != null){
	    // Starts polling only after the initial configuration is registered, so the first poll
	    // sees conf already set.
	    this.poller.start();
	}
    }
    
    /**
       Loops on a provider, checking everytime
       that the provider's configuration hasn't been
       changed.
       If so, this method will notify this manager that
       a changement occured and that the listeners should
       know about it.
    */
    void poll(){
	// Not synchronized; conf is read and written here outside the manager's lock, and only the
	// poller thread is expected to call this.
	String values = provider.getValues();
	if(values != null){
	    // The comparison is on the whole string, so a change only in spacing or token order still
	    // triggers an update.
	    if(values.equals(conf)){
		return;
	    }else{
		if(dsupport.isInterested()){
		    dsupport.send("poll", "Update Needed, old conf:" + conf +
				  ". New conf : " + values);
		}
		this.update(Arrays.asList(cutProperties(values)));
		conf = values;
	    }
	}else{
	    if(esupport.isInterested()){
		esupport.send("poll", "Returned conf is null!! Check your cgtp conf");
	    }
	    // A null configuration drops every registered statistic; the next non-null one re-adds
	    // them all, since conf becomes null.
	    removeAll();
	    conf = null;
	}
    }
    
    /**
       Registers a symbolic string which symbolizes a value
       returned by the provider and notifies the listeners.
       @param statistic the string symbolizing a new statistcs.
    */
    synchronized void addStatistic(String statistic){
	// Notifies the listeners on the calling thread while holding the manager's lock, so a slow
	// listener blocks start(), add and remove.
	mbeans.put(statistic, statistic);
	if(tsupport.isInterested()){
	    tsupport.send("register", statistic + " added to hash.");
	}
	for(int i = 0; i < listeners.size(); i++){
	    ((NhasStatisticsListener)listeners.get(i)).addStatistic(statistic);
	}
    }
    /**
       Unregisters a symbolic string which symbolizes a value
       that the provider has forgot and notifies the listeners.
       @param statistic the string symbolizing a lost statistics.
    */
    synchronized void removeStatistic(String statistic){
	mbeans.remove(statistic);
	if(tsupport.isInterested()){
	    tsupport.send("unregister", statistic + " removed from hash.");
	}
	for(int i = 0; i < this.listeners.size(); i++){
	    ((NhasStatisticsListener)this.listeners.get(i)).removeStatistic(statistic);
	}
    }
    
    /**
     * Removes entries while walking the keys; this relies on the Hashtable enumeration tolerating
     * changes, which a Vector-style fail-fast iterator would not.
     */
    synchronized void removeAll(){
	Enumeration e = mbeans.keys();
	while(e.hasMoreElements()){
	    removeStatistic((String)e.nextElement());
	}
    }
    
    /**
       This method should be called every time
       the provider gives a different
       configuration than the one it previously
       served.
       It calls the both following methods synchronously.
       @param newValuesList the new configuration.
    */
    synchronized void update(List newValuesList){
	
	// Removal runs before addition, so a statistic that is both dropped and re-added in one change
	// cannot happen; statistics still present are left untouched.
	this.removeOldOnes(newValuesList);
	this.addNewOnes(newValuesList);
    }
    
    /**
       This method removes the managed statistics
       that are missing from the new configuration.
       Calls this method according to the
       update method due to the synchronous
       concurrency that must exist while
       this update thing is made.
       @param newValuesList the new configuration.
    */
    private synchronized void removeOldOnes(List newValuesList){
	String valueId;
	if(dsupport.isInterested()){
	    dsupport.send("removeOldOnes", "start");
	}
	Enumeration values = mbeans.keys();
	while(values.hasMoreElements()){
	    
	    valueId = (String)values.nextElement();
	    
	    // List.contains compares by equals, so "a" stays registered only if the new list holds
	    // exactly "a".
	    if(valueId != null && !newValuesList.contains(valueId)){
		// removeStatistic already removes the key and notifies listeners; the second remove below
		// is then a no-op.
		this.removeStatistic(valueId);
		mbeans.remove(valueId);
		if(tsupport.isInterested()){
		    tsupport.send("removeOldOnes",
				  valueId + " removed from hash.");
		}
	    }
	}
	if(dsupport.isInterested()){dsupport.send("removeOldOnes","over");}
    }
    
    /**
       Adds new managed statistics.
       It registers them locally in a cache
       and notifies the listeners.
       Calls this method according to the
       update method due to the synchronous
       concurrency that must exist while
       this update thing is made.
       @param newValuesList the new configuration.
    */
    synchronized void addNewOnes(List newValuesList){
	if(dsupport.isInterested()){dsupport.send("addNewOnes", "start");}
	for(int i = 0; i < newValuesList.size(); i++){
	    
	    String valueId = (String)newValuesList.get(i);
	    
	    // Skips statistics already registered, so repeated tokens, as in "a b a", notify listeners
	    // only once.
	    if(valueId != null && mbeans.get(valueId) == null){
		mbeans.put(valueId, valueId);
		if(tsupport.isInterested()){
		    tsupport.send("register",
				  valueId + " added to hash.");
		}
		// addStatistic puts the same key again and traces it a second time, then notifies the
		// listeners.
		addStatistic(valueId);
	    }
	    
	}
	if(dsupport.isInterested()){dsupport.send("addNewOnes","over");}
    }
/**
   Splits the given string into its whitespace-separated values.
*/
    public static String[] cutProperties(String values){
	// Splits on the default delimiters (space, tab, newline, carriage return, form feed); "a
	// b\tc" gives three values, an empty string gives an empty array, and null throws.
	StringTokenizer stringTokenizer = new StringTokenizer(values);
	String[] s = new String[stringTokenizer.countTokens()];
	int i = 0;
	while(stringTokenizer.hasMoreTokens()){
	    s[i] = stringTokenizer.nextToken();
	    i++;
	}
	return s;
    }
}
