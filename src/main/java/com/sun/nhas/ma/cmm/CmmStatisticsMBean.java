package com.sun.nhas.ma.cmm;

import com.sun.nhas.ma.util.NhasRuntimeException;

/**
 * Management interface for CMM statistics. A statistic that is not NHAS compliant may throw
 * UnsupportedOperationException.
 */
public interface CmmStatisticsMBean {

  /**
   * Gets the number of elections that have occurred since the present platform
   * membership was formed.
   * 
   * @return int The number of elections that have occurred since the present
   *         platform membership was formed.
   * @exception UnsupportedOperationException
   *              this statistic is non-NHAS compliant.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  int getElectionCount() throws UnsupportedOperationException,
      NhasRuntimeException;

  /**
   * Gets the maximum time in seconds between the time when the CMM requires the
   * node to prepare to enter the platform membership and the time when the CMM
   * nominates a MASTER or VICEMASTER. This measurement is made since the
   * present platform membership was formed.
   * 
   * @return int The maximum time in seconds between the time when the CMM
   *         requires the node to prepare to enter the platform and the time
   *         when the CMM nominates a MASTER or VICEMASTER. This measurement is
   *         made since the present platform membership was formed.
   * @exception UnsupportedOperationException
   *              this statistic is non-NHAS compliant.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  int getMaxElectionDelay() throws UnsupportedOperationException,
      NhasRuntimeException;

  /**
   * Gets the minimum time in seconds between the time when the CMM requires the
   * node to prepare to enter the platform membership and the time when the CMM
   * nominates a MASTER or VICEMASTER. This measurement is made since the
   * present platform membership was formed.
   * 
   * @return int The minimum time in seconds between the time when the CMM
   *         requires the node to prepare to enter the platform and the time
   *         when the CMM nominates a MASTER or VICEMASTER. This measurement is
   *         made since the present platform membership was formed.
   * @exception UnsupportedOperationException
   *              this statistic is non-NHAS compliant.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  int getMinElectionDelay() throws UnsupportedOperationException,
      NhasRuntimeException;

  /**
   * Gets the average time in seconds between the time when the CMM requires the
   * node to prepare to enter the platform membership and the time when the CMM
   * nominates a MASTER or VICEMASTER. This measurement is made since the
   * present platform membership was formed.
   * 
   * @return int The average time in seconds between the time when the CMM
   *         requires the node to prepare to enter the platform and the time
   *         when the CMM nominates a MASTER or VICEMASTER. This measurement is
   *         made since the present platform membership was formed.
   * @exception UnsupportedOperationException
   *              this statistic is non-NHAS compliant.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  int getAverageElectionDelay() throws UnsupportedOperationException,
      NhasRuntimeException;

  /**
   * Gets the number of nodes in the platform membership.
   * 
   * @return int The number of nodes in the platform membership.
   * @exception UnsupportedOperationException
   *              this statistic is non-NHAS compliant.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  int getPresentNodeCount() throws UnsupportedOperationException,
      NhasRuntimeException;

  /**
   * Gets the number of times the local node has assumed the MASTER role.
   * 
   * @return int The number of times the local node has assumed the MASTER role.
   * @exception UnsupportedOperationException
   *              this statistic is non-NHAS compliant.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   * 
   */
  int getSwitchOverCount() throws UnsupportedOperationException,
      NhasRuntimeException;

  /**
   * Gets the time in seconds since the CMM has been running. Note: the sum of
   * this value and the lifetime of the process running CMM should show the time
   * since the operating system booted.
   * 
   * @return int The time in seconds since the CMM has been running.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   */
  int getCmmUpTime() throws NhasRuntimeException;

  /**
   * Gets the number of clients who successfully invoked the CMM interface
   * initialization operation (cmm_initialize) that are associated with a CMM
   * handle.
   * 
   * @return int The number of clients who successfully invoked the CMM
   *         interface initialization operation (cmm_initialize) that are
   *         associated with a CMM handle.
   * @exception com.sun.nhas.ma.util.NhasRuntimeException
   *              Runtime exception occurred.
   */
  int getClientCount() throws NhasRuntimeException;


  /**
   * Gets the total number of requests processed by the CMM.
   * @throws NhasRuntimeException
   *              Runtime exception occurred.
   */
  int getRequestCount() throws NhasRuntimeException;
}
