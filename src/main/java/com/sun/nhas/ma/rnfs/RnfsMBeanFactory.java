/*
 * Registers and unregisters one RnfsReplicatedSlice MBean per file with an MBean server, acting as
 * a statistics listener that is handed file names. Each file's object name is built from the
 * domain, the factory's name and the file, so adding and then removing the same file address the
 * same MBean. Registration errors it catches are only traced, not passed back to the caller.
 */
package com.sun.nhas.ma.rnfs;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.util.NhasStatisticsListener;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

public class RnfsMBeanFactory implements NhasStatisticsListener {
	
	RnfsStatisticsProvider provider =null;
	
	MBeanServer server = null;
	
	String domain = null;

	String name = null;

	/**
	 * Trace support.
	 */
	private final static TraceSupport tsupport = new TraceSupport(
		CGHATrace.TRACE_LEVEL,     
		MATrace.MA_TYPE,     
		"RnfsStatistics",     
		"initialize"     
	);    

		/**
	 * Trace support.
	 */
	private final static TraceSupport dsupport = new TraceSupport(
		CGHATrace.TRACE_LEVEL,     
		MATrace.MA_TYPE,     
		"RnfsStatistics",     
		"initialize"     
	);
	
	/**
	 * The provider is shared by every MBean this factory creates; name must be a key=value
	 * property list, since it follows the domain and colon in each object name.
	 */
	public RnfsMBeanFactory (MBeanServer server, RnfsStatisticsProvider provider, 
					String name, String domain) {
		this.provider = provider;
		this.domain = domain;
		this.name =  name;
		this.server = server;
	}
	
	public void addStatistic(String nm) {
		
		// The local name hides the field; createObjectName reads this.name. On a malformed name it
		// returns null, and nothing is registered.
		ObjectName  name = createObjectName(nm);
		
		if (name == null) {
			return;
		}
		
		// A new MBean for each call; it keeps only the provider and the file, so its getters query
		// the provider on every read.
		RnfsReplicatedSlice mbean = new RnfsReplicatedSlice(provider,nm);
		
		try {
			// If the name is already taken, the existing MBean stays registered and this one is
			// discarded after a trace.
			server.registerMBean(mbean, name);
		} catch (InstanceAlreadyExistsException ex) {
		  	if (tsupport.isInterested()) {
				tsupport.send(
					"addStatistic",     
					ex+"Catched when registering :"+name
				);
			}			
		} catch (MBeanRegistrationException ex) {
			if (tsupport.isInterested()) {
				tsupport.send(    
					"addStatistic",     
					ex+"Catched when registering :"+name
				);
			}
		} catch (NotCompliantMBeanException ex) {
			
			if (tsupport.isInterested()) {
				tsupport.send(    
						"addStatistic",     
					ex+"Catched when registering :"+name
				);
			}			
		}
		// Reached whether or not one of the exceptions above was caught.
		if (tsupport.isInterested()) {
			tsupport.send(    
				"addStatistic",     
				name+" registered."
			);
		}
	}
	
	/**
	 * Rebuilds the object name exactly as addStatistic does; a file never added, or already
	 * removed, gives InstanceNotFoundException, which is only traced.
	 */
	public void removeStatistic(String nm) {
		ObjectName name = createObjectName(nm);
		
		if (name == null) {
			return;
		}
		
		try {
			server.unregisterMBean(name);
		} catch (MBeanRegistrationException ex) {
			if (tsupport.isInterested()) {
				tsupport.send(    
					"unregister",     
					ex+"Catched when unregistering :"+name
				);
			}
		} catch (InstanceNotFoundException ex) {
		  	if (tsupport.isInterested()) {
				tsupport.send(    
					"unregister",     
					ex+"Catched when unregistering :"+name
				);
			}
		}
		if (tsupport.isInterested()) {
			tsupport.send(
				"unregister",     
				name+" unregistered."
			);
		}
	}

	/**
	 * Example: domain "nhas", name "type=rnfs" and file "home" give "nhas:type=rnfs,file=home". A
	 * file containing a comma or an equals sign makes the name malformed, and null is returned.
	 */
	private ObjectName createObjectName(String nm) {
		ObjectName ret = null;
		try {
			ret= new ObjectName(domain+":"+this.name+",file="+nm);
			if (dsupport.isInterested()) {
				dsupport.send(
					"createObjectName",     
					"Object name : "+ret
				);
			}
		} catch (MalformedObjectNameException ex) {
			if (dsupport.isInterested()) {
				dsupport.send(
					"createObjectName",     
					"Object name : "+nm
				);	
				dsupport.send(
					"createObjectName",     
					ex.toString()
				);	
			}
		}
		
		return ret;
	}
}
