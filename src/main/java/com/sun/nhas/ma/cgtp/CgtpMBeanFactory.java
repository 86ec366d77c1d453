/*
 * Creates and removes one CgtpReliableLinkStatistics MBean per reliable link, driven by element
 * strings passed to the NhasStatisticsListener callbacks addStatistic and removeStatistic. Each
 * element is split at its first two separators into a type, a link instance and a peer host. The
 * instance and peer host become the alias and address keys of an object name built from the domain
 * and base name given to the constructor. Both callbacks build that name the same way, so a remove
 * finds the bean an earlier add registered. JMX failures are traced or printed rather than thrown
 * to the caller.
 */
package com.sun.nhas.ma.cgtp;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.util.KernelStat;
import com.sun.nhas.ma.util.NhasStatisticsListener;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

/**
 * This class implements creation (registration) and deletion of 
 * CgtpReliableLinkStatistics Mbeans.
 */
public class CgtpMBeanFactory implements NhasStatisticsListener {

    /** The following is the domain name for this configuration group 
     */
    String domain               = null;
    /**
     * Target server for every registration and unregistration; name is the base of each object
     * name and must supply the key properties that JMX requires after the domain.
     */
    MBeanServer server          = null;
    String name                 = null;


    /**
     * Handed to every bean this factory creates, so all link beans read through this one provider.
     */
    CgtpStatisticsProvider provider = null;

    /**
     * Debug, trace and error channels; each send is guarded by isInterested so the message string
     * is only built when that level is enabled.
     */
    private static final TraceSupport dsupport = new TraceSupport(CGHATrace.DEBUG_LEVEL,
                                                                  MATrace.MA_TYPE, "CgtpMBeanFactory", "initialize");
   
    private static final TraceSupport tsupport = new TraceSupport(CGHATrace.TRACE_LEVEL,
                                                                  MATrace.MA_TYPE,"CgtpMBeanFactory", "initialize");

    private static final TraceSupport esupport = new TraceSupport(CGHATrace.ERROR_LEVEL,
                                                                 MATrace.MA_TYPE, "CgtpMBeanFactory", "initialize");


    /** Constructor 
     *
     * @param server Server in which the Mbeans are (to be) registered.
     * @param provider Object that provides access to the statistics.
     * @param name       Base-Name of the JMX object 
     * @param domain     Domain of the JMX object
     */
    public CgtpMBeanFactory(MBeanServer server, 
			    CgtpStatisticsProvider provider,
			    String name,
			    String domain) { 
	// Only stores references; nothing is registered until addStatistic is called.
	this.server = server;
	this.name   = name;
        this.domain = domain;
	this.provider = provider;
    }

    /** 
     * Tells the factory to add another mbean.
     *
     * Called by Monitoring Thread to allow the factory to 
     * register (create) CgtpReliableLinkStatistics mbeans. 
     */
    public void addStatistic(String element) { 

	// The second search starts just after the first separator. For example, separators at indices
	// 4 and 6 give type = chars 0–3, instance = char 5, and peerhost = everything from index 7.
	// Any later separators stay inside peerhost.
	int s1 = element.indexOf(KernelStat.SEPARATOR);
	int s2 = element.indexOf(KernelStat.SEPARATOR, s1+1);

	// give up unless both separators are found
	if (s1 < 0 || s2 < 0) {
                if(esupport.isInterested()){
                   esupport.send("addStatistic"
                                 ,new StringBuffer("Invalid element (")
                                 .append(element).append(")").toString());
                }

		return;
	}


	// type is used only in the debug trace below; the bean is keyed by instance and peerhost
	// alone.
	String type 	    = element.substring(0, s1);
	String instance     = element.substring(s1+1, s2);
	String peerhost     = element.substring(s2+1);

 	if(dsupport.isInterested()){
            dsupport.send("addStatistic"
                          ,new StringBuffer("Received conf: ")
                          .append(type).append(KernelStat.SEPARATOR)
                          .append(instance).append(KernelStat.SEPARATOR)
                          .append(peerhost).toString());
        }


        ObjectName activeMBeanName = null;
        try {
            // For domain "d", name "type=Link", instance "3" and peer "h", the result is
            // "d:type=Link,alias=3,address=h". Characters in instance or peerhost that JMX rejects
            // make this constructor throw.
            activeMBeanName = new ObjectName(new StringBuffer()
                                         .append(domain)
                                         .append(":")
                                         .append(name)
                                         .append(",alias=")
                                         .append(instance)
                                         .append(",address=")
                                         .append(peerhost)
                                         .toString());

            if(dsupport.isInterested()){
                dsupport.send("addStatistic"
                              ,new StringBuffer("Object name : ")
                              .append(activeMBeanName).toString());
             }
         } catch (javax.management.MalformedObjectNameException mone) {
             if(dsupport.isInterested()){
                 dsupport.send("createMBeans", mone.toString());
             }
             return;
         }


        // The constructor parses instance with Integer.parseInt, so a non-numeric instance throws
        // NumberFormatException out of addStatistic; nothing here catches it.
        CgtpReliableLinkStatistics bean = 
            new CgtpReliableLinkStatistics(this.provider
					   ,instance
					   ,peerhost);

	try{
	    // A second add for the same link raises InstanceAlreadyExistsException, which is only
	    // traced. The bean already registered stays in place, and the new one is dropped.
	    server.registerMBean(bean, activeMBeanName);
	} catch (InstanceAlreadyExistsException e){
	    if(tsupport.isInterested() ){
               tsupport.send("addStatistic", new StringBuffer()
                             .append(e)
                             .append("Catched when registering :")
                             .append(activeMBeanName).toString());
	    }
	} catch (MBeanRegistrationException e){
	    if(tsupport.isInterested()){
               tsupport.send("addStatistic", new StringBuffer()
                             .append(e)
                             .append("Catched when registering :")
                             .append(activeMBeanName).toString());
	    }
	} catch (NotCompliantMBeanException e){
	    if(tsupport.isInterested()){
               tsupport.send("addStatistic", new StringBuffer()
                             .append(e)
                             .append("Catched when registering :")
                             .append(activeMBeanName).toString());
	    }
	}

	if(tsupport.isInterested()){
	    tsupport.send("addStatistic", new StringBuffer()
                          .append(activeMBeanName)
                          .append(" registered.").toString());
 	}

    }

    /** 
     * Tells the factory to remove another mbean.
     */
    public void removeStatistic(String element) { 
  	// Parsing and name building must stay identical to addStatistic, or the computed name will not
  	// match the registered bean.
  	int s1 = element.indexOf(KernelStat.SEPARATOR);
	int s2 = element.indexOf(KernelStat.SEPARATOR, s1+1);

	// give up unless both separators are found
	if (s1 < 0 || s2 < 0) {
               if(esupport.isInterested()){
                   esupport.send("addStatistic"
                                 ,new StringBuffer("Invalid element (")
                                 .append(element).append(")").toString());
                }
		return;
	}


	// The substrings are cut exactly as in addStatistic, so the same element yields the same
	// instance and peerhost.
	String type 	    = element.substring(0, s1);
	String instance     = element.substring(s1+1, s2);
	String peerhost     = element.substring(s2+1);

 	if(dsupport.isInterested()){
            dsupport.send("addStatistic"
                          ,new StringBuffer("Received conf: ")
                          .append(type).append(KernelStat.SEPARATOR)
                          .append(instance).append(KernelStat.SEPARATOR)
                          .append(peerhost).toString());
        }


        ObjectName mbeanName = null;
        try {
            // Rebuilds the name from the same parts and order used at registration; no lookup of
            // registered beans is done.
            mbeanName = new ObjectName(new StringBuffer()
                                         .append(domain)
                                         .append(":")
                                         .append(name)
                                         .append(",alias=")
                                         .append(instance)
                                         .append(",address=")
                                         .append(peerhost).toString());
            if(dsupport.isInterested()){
                dsupport.send("addStatistic"
                              ,new StringBuffer("Object name : ")
                              .append(mbeanName).toString());
            }
        } catch (javax.management.MalformedObjectNameException mone) {

            // As in addStatistic, nothing can be unregistered without a valid name.
            mone.printStackTrace();
            return;
        }

	try{
	    // Removing a link that was never added, or was already removed, raises
	    // InstanceNotFoundException. That exception is only traced, so repeated removes do not
	    // reach the caller.
	    server.unregisterMBean(mbeanName);
	} catch (MBeanRegistrationException e){
	    if(tsupport.isInterested()) {
               tsupport.send("unregister", new StringBuffer()
                             .append(e)
                             .append("Catched when unregistering :")
                             .append(mbeanName).toString());
	    }
	} catch (InstanceNotFoundException e){
	    if(tsupport.isInterested()) {
               tsupport.send("unregister", new StringBuffer()
                             .append(e)
                             .append("Catched when unregistering :")
                             .append(mbeanName).toString());
	    }
	}
	if(tsupport.isInterested()) {
	    tsupport.send("unregister", new StringBuffer().append(mbeanName).
                          append(" unregistered.").toString());
 	}
    }
}
