package com.sun.nhas.ma.cmm;

import com.sun.cgha.capsule.cmm.CmmCallback;
import com.sun.cgha.capsule.cmm.CmmHandler;
import com.sun.cgha.capsule.cmm.CmmMemberInfo;
import com.sun.cgha.capsule.cmm.CmmNotification;
import com.sun.cgha.capsule.cmm.CmmStateFlag;
import com.sun.cgha.util.UnsignedInt;
import com.sun.nhas.ma.util.NhasRuntimeException;
import com.sun.nhas.ma.util.NhasStatisticsProvider;
import com.sun.nhas.ma.util.UnavailableStatisticException;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * This class is the concrete implementation of the
 * NhasStatisticsProvider interface and defines all 
 * access methods to the CMM. Statistics are read
 * through a native library.
 */
public class CmmStatisticsProvider implements NhasStatisticsProvider, CmmCallback {
	/**
	 * Name of the native library that init() loads; it is only stored here, so nothing native is
	 * reachable until init() runs.
	 */
	String lib = null;
	
	/**
	 * Receives every CMM notification; a notification that arrives before it is set is dropped.
	 */
	CmmEventForwarder forwarder = null;

	 /**
	  * Registers this object with CmmHandler before the library name is stored, so callbacks can
	  * reach cmmNotify as soon as the constructor starts.
	  */
	 public CmmStatisticsProvider (String lib) {
		CmmHandler.register(this, null);	
		this.lib=lib;
	} 

	public void setCmmEventForwarder(CmmEventForwarder forwarder) {
		this.forwarder = forwarder;
	}
	
	/**
	 * Passes the node id and the notification on to the forwarder; the command client data is
	 * dropped.
	 */
	public void cmmNotify(int nodeId, CmmNotification notification, Serializable commandClientData ) {
		if (this.forwarder != null) this.forwarder.cmmNotify(nodeId, notification);
	}
    
	
	
	/**
	 * Unregisters from CmmHandler only when the object is collected, so a live registration keeps
	 * callbacks coming until then.
	 */
	protected void finalize() throws Throwable
	{
		super.finalize();
		CmmHandler.unregister(this);
	}

	/**
	 * Returns an array that contains for each of the current Cluster
	 * nodes a MemberInfo object reflecting the CMM's
	 * view of the block of information associated with this node.
	 *
	 * @return the array of MemberInfo structures.
	 */
	public CmmMemberInfo[] getAllNodeInfo() throws NhasRuntimeException {
		try {
			return CmmHandler.getAllNodeInfo();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}



	/**
 	 * Access to the info for the master node.
	 *
	 * @return a MemberInfo object for the node that's currently the master.
	 *
	 */
	public CmmMemberInfo getMasterInfo()  throws NhasRuntimeException {
		try {
			return CmmHandler.getMasterInfo();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}


	/**
 	 * Get the identifier of 'this' node.
	 *
	 * @return node identifier for this node
	 *
	 */
	public int getNodeId() {
		try {
			return CmmHandler.getNodeId();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Throws UnsupportedOperationException unless the given node
	 * is the current master.
	 */
	private void handleMaster(int nodeId) throws UnsupportedOperationException
	{
		// Compares against the master known to CmmHandler at call time; this call sits outside any
		// try block, so its own failures reach the caller unwrapped.
		if (CmmHandler.getMasterInfo().getNodeId() != nodeId)
			throw new UnsupportedOperationException();
	}

	/**
	 * Access to the  info for a particular node.
	 *
	 * @return MemberInfo object for the specified node
	 */
	public CmmMemberInfo getMemberInfo(int nodeId)  throws NhasRuntimeException {
		try {
			return CmmHandler.getNodeInfo(nodeId);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Access to the domain id for a particular node.
	 *
	 * @return domain id for the node
	 */
	public int getDomainId(int nodeId)  throws NhasRuntimeException {
		try {
			return CmmHandler.getNodeInfo(nodeId).getDomainId();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Access to the cgtp address for a particular node.
	 *
	 * @return cgtp address for the node
	 */
	public String getCgtpAddress(int nodeId)  throws NhasRuntimeException {
		try {
			return CmmHandler.getNodeInfo(nodeId).getCgtpAddress();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Access to the node name for a particular node.
	 *
	 * @return name of the node
	 */
	public String getNodeName(int nodeId)  throws NhasRuntimeException {
		try {
			return CmmHandler.getNodeInfo(nodeId).getNodeName();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}



	/**
	 * Access to the membership role for a particular node.
	 *
	 * @return membership role
	 */
	public CmmMembershipRole getMembershipRole(int nodeId)  throws NhasRuntimeException {
		try {
			// The checks run in order master, vice-master, out of cluster, in cluster, and the
			// first matching flag wins.
			CmmStateFlag   stateFlag = CmmHandler.getNodeInfo(nodeId).getStateFlag();
			if (stateFlag.isMaster()) {
				return  ( CmmMembershipRole.MASTER);
			} else if (stateFlag.isViceMaster()) {
				return  ( CmmMembershipRole.VICEMASTER);
			}  else if (stateFlag.isOutOfCluster()) {
				return  ( CmmMembershipRole.OUT_OF_CLUSTER);
			} else if (stateFlag.isInCluster()) {
				return  ( CmmMembershipRole.IN_CLUSTER);
			}
			// Returns null when no known role flag is set, so callers must handle a null role.
			return  (null);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	

	/**
	 * Access to the incarnation number for a particular node.
	 *
	 * @return incarnation number
	 */
	public long getIncarnationNumber(int nodeId)  throws NhasRuntimeException {
		try {
			return CmmHandler.getNodeInfo(nodeId).getIncarnationNumber();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}	
	}



	/**
	 * Access to the software load id for a particular node.
	 *
	 * @return software load id
	 */
	public String getSoftwareLoadId(int nodeId)  throws NhasRuntimeException {
		try {
			return CmmHandler.getNodeInfo(nodeId).getSoftwareLoadId();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	

	/**
	 * Access to the state flags for a particular node.
	 *
	 * @return state flags
	 */
	public CmmStateFlag readStateFlags(int nodeId)  throws NhasRuntimeException {
		try {
			return CmmHandler.getNodeInfo(nodeId).getStateFlag();
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	



	/**
	 * Get election count.
	 *
	 * @return election count
	 */
	public int getElectionCount( int nodeId) throws
	UnsupportedOperationException, NhasRuntimeException {
		// This check runs before the try block, so its UnsupportedOperationException reaches the
		// caller as is and is not wrapped in NhasRuntimeException.
		handleMaster(nodeId);
		try {
			return getCurrent(CmmStat.STAT_ELECTION_COUNT);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}
 
	


	/**
	 * Get maximum election delay.
	 *
	 * @return maximum election delay
	 */
	public int getMaxElectionDelay( int nodeId) throws
	UnsupportedOperationException, NhasRuntimeException {
		handleMaster(nodeId);
		try {
			return getMax(CmmStat.STAT_ELECTION_DELAY);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
			
		}
	}


	/**
	 * Get minimum election delay.
	 *
	 * @return minimum election delay
	 */
	public int getMinElectionDelay( int nodeId) throws
	UnsupportedOperationException, NhasRuntimeException {
		handleMaster(nodeId);
		try {
			return getMin(CmmStat.STAT_ELECTION_DELAY);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Get average election delay.
	 *
	 * @return average election delay
	 */
	public int getAverageElectionDelay( int nodeId) throws
	UnsupportedOperationException, NhasRuntimeException {
		handleMaster(nodeId);
		try {
			return getMean(CmmStat.STAT_ELECTION_DELAY);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Get present cluster node count.
	 *
	 * @return present cluster node count
	 */
	public int getPresentNodeCount( int nodeId) throws
	UnsupportedOperationException, NhasRuntimeException {
		handleMaster(nodeId);
		try {
			return getCurrent(CmmStat.STAT_CLUSTER_SIZE);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}


	/**
	 * Get the total number or switchovers that have occurred in the life
	 * of this cluster. 
	 *
	 * @return swichover count 
	 *
	 */
	public int getSwitchOverCount( int nodeId) throws
	UnsupportedOperationException, NhasRuntimeException {
		handleMaster(nodeId);
		try {
			return getCurrent(CmmStat.STAT_SWITCHOVER_COUNT);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Return the time that this CMM has been running.
	 *
	 * @return up time
	 *
	 */
	public int getCmmUpTime( int nodeId)  throws NhasRuntimeException {
		// This statistic and the two after it have no master check and can be read for any node
		// id, and the node id is not used.
		try {
			return getCurrent(CmmStat.STAT_UP_TIME);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}



	/**
	 * Return the number clients logged on the CMM.
	 *
	 * @return client count
	 *
	 */
	 public int getClientCount( int nodeId) throws NhasRuntimeException {
		try {
			return getCurrent(CmmStat.STAT_API_CLIENTS);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Return the number requests by clients to the CMM.
	 *
	 * @return request count
	 *
	 */
	 public int getRequestCount(int nodeId) throws NhasRuntimeException {
		try {
			return getCurrent(CmmStat.STAT_API_CALLS);
		} catch (Exception ex) {
			throw new NhasRuntimeException(ex.getMessage());
		}
	}

	/**
	 * Return all the statistic data represented by the list of statistics.
	 *
	 * @param nms statistic list
	 * @return statistics
	 *
	 */
	 public CmmStat[] getStatistics(String[] nms) throws NhasRuntimeException {
		// A null array throws NullPointerException, and an empty array yields an empty result;
		// each element is read through its own native call.
		CmmStat[] ret = new CmmStat[nms.length];
		for (int i=0; i< nms.length;i++) {
			ret[i] = stat(nms[i]);
	 	}
		return ret;
	}

	/**
	 * Return the statistic of the given name.
	 *
	 * @param nm statistic
	 * @return cmm statistic / exception
	 *
	 */
	 public CmmStat getStatistic(String nm) throws NhasRuntimeException {
		return stat(nm);
	}

	/**
	 * Reads a statistic from the native layer, formatted as
	 * "status:min:max:mean:current".
	 */
	private CmmStat stat(String stat) throws NhasRuntimeException {
		
		// A null name fails fast with IllegalArgumentException, not NhasRuntimeException.
		if (stat == null) {
			throw new IllegalArgumentException("Statistic is null");
		}
		String  values = getStat(stat);
		if (values == null) {
			throw new NhasRuntimeException("Unable to get [" + stat + 
			"] statistic");
		}
		
		CmmStat ret = new CmmStat();
		
	 	// For example "0:1:9:4:7" gives status code 0 and then min 1, max 9, mean 4 and current 7,
	 	// in that order.
	 	StringTokenizer st = new StringTokenizer(values,":");
		
		// The min, max, mean and current fields are filled only when the status is CMM_OK;
		// otherwise they keep the defaults of a new CmmStat.
		ret.status =(CmmError) CmmError.ENUM.forCode(Integer.parseInt(st.nextToken()));
		
		if (ret.status == CmmError.CMM_OK) {
			// Each value is parsed as a signed int and then wrapped, so a text value above
			// Integer.MAX_VALUE fails with NumberFormatException.
			ret.min = UnsignedInt.make(Integer.parseInt(st.nextToken()));
			
			ret.max = UnsignedInt.make(Integer.parseInt(st.nextToken()));
			
			ret.mean = UnsignedInt.make(Integer.parseInt(st.nextToken()));
			
			ret.current = UnsignedInt.make(Integer.parseInt(st.nextToken()));	
		}
		return ret;
	}

	public String getValues() {
		// Always returns null.
		return null;
	}

	public void init() throws UnavailableStatisticException {
		// The library has to be loaded before jniInit, or the native call cannot be linked.
		System.loadLibrary(lib);		
		jniInit();
	}
	/**  JNI initialization */
	private native void jniInit() throws UnavailableStatisticException;
	
	/**  Access the current value of specified integer-type statistic */
	private native int getCurrent(String statName) throws NhasRuntimeException;
	
	/**  Access the minimum value of specified integer-type statistic */
	private native int getMin(String statName) throws NhasRuntimeException;
	
	/**  Access the maximum value of specified integer-type statistic */
	private native int getMax(String statName) throws NhasRuntimeException;
	
	/**  Access the mean value of specified integer-type statistic */
	private native int getMean(String statName) throws NhasRuntimeException;

	/**  Access to the specified CmmStat */
	private native String getStat(String statName) throws NhasRuntimeException;
}
