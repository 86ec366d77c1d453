package com.sun.nhas.ma.cmm;

import com.sun.cgha.capsule.cmm.CmmStateFlag;
import com.sun.nhas.ma.util.NhasRuntimeException;

/**
 * Management interface of ClusterNode. Every getter reports the node id fixed when the ClusterNode
 * was built.
 */
public interface ClusterNodeMBean {

  /**
   * Returns the configured/desired cluster/platform node ID.
   * 
   * @return int the configured/desired cluster/platform node ID.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  int getNodeId() throws NhasRuntimeException;

  /**
   * Returns the configured node domain ID.
   * 
   * @return int the configured node domain ID.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  int getDomainId() throws NhasRuntimeException;

  /**
   * Returns the configured CGTP address.
   * 
   * @return String the configured CGTP address.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  String getCgtpAddress() throws NhasRuntimeException;

  /**
   * Returns the configured descriptive node name. For example, the node
   * hostname.
   * 
   * @return String the configured host name that corresponds to the node.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  String getNodeName() throws NhasRuntimeException;

  /**
   * Returns the present platform role.
   * <p>
   * The returned value can be one of MASTER, VICEMASTER, IN_CLUSTER or
   * OUT_OF_CLUSTER, or null when no role is available.
   * 
   * @return CmmMembershipRoleEnum the present platform role.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   */
  CmmMembershipRoleEnum getMembershipRole() throws NhasRuntimeException;

  /**
   * Returns the present incarnation number.
   * <p>
   * The incarnation number is incremented every time the node leaves the
   * platform membership.
   * 
   * @return long the present incarnation number.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   */
  long getIncarnationNumber() throws NhasRuntimeException;

  /**
   * Returns the currently active software load ID.
   * 
   * @return String the currently active software load ID.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */

  String getSoftwareLoadId() throws NhasRuntimeException;

  /**
   * Returns the CMM state flags.
   * <p>
   * When a standalone node is running, the STAND_ALONE is the only returned
   * value. When a node is running that is a member of more than one cluster
   * instance, the MULTI_CLUSTER is the only returned value.
   * <p>
   * When a standalone or multicluster membership changes occur, the operation
   * returns to the normal state without any returned values. If so,
   * applications should contact the CmmIfc object and the CMM interface method
   * cmm_get_node_info again to see the new membership values.
   * <p>
   * The returned value can be one of STATE_FLAG_STAND_ALONE,
   * STATE_FLAG_MULTI_CLUSTER or NO_STATE_FLAG.
   * 
   * @return CmmStateFlag the CMM state flags.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   */
  CmmStateFlag getStateFlags() throws NhasRuntimeException;

}
