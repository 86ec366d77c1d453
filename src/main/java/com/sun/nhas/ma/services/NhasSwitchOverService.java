package com.sun.nhas.ma.services;

import com.sun.cgha.capsule.cmm.CmmHandler;
import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.NhasStatisticsNodeAgent;
import com.sun.nhas.ma.cmm.CmmMembershipRole;
import com.sun.nhas.ma.cmm.CmmStatisticsProvider;
import com.sun.nhas.ma.util.NhasRuntimeException;

/**
 * Service MBean through which a manager hands the mastership of the cluster from this node,
 * the master, to the vice-master.
 */
public class NhasSwitchOverService implements NhasSwitchOverServiceMBean {

	CmmStatisticsProvider provider = null;

	/**
	 * Takes the CMM provider that main put in the services table; there is none without -cmm.
	 */
	public void start() throws NhasRuntimeException {
		provider = (CmmStatisticsProvider) NhasStatisticsNodeAgent.getServices().
			get(NhasStatisticsNodeAgent.CMM_PROVIDER);
		if (provider == null) {
			throw new NhasRuntimeException("No CMM provider, the switch over service needs -cmm");
		}
		if (tsupport.isInterested()) {
			tsupport.send("start", "Switch over service started.");
		}
	}

	public void switchOver() throws UnsupportedOperationException, NhasRuntimeException {
		// The role is read for this node's own id, so a vice-master or a node outside the cluster
		// is refused here and the CMM is never asked.
		if (provider.getMembershipRole(provider.getNodeId()) != CmmMembershipRole.MASTER) {
			throw new UnsupportedOperationException("This node is not the master");
		}
		if (tsupport.isInterested()) {
			tsupport.send("switchOver", "Handing the mastership to the vice-master.");
		}
		try {
			CmmHandler.switchOver();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	private static final TraceSupport tsupport = new TraceSupport(
		CGHATrace.TRACE_LEVEL, MATrace.MA_TYPE, "NhasSwitchOverService", "");
}
