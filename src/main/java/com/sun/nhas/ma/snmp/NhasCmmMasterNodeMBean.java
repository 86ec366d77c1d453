package com.sun.nhas.ma.snmp;

import javax.management.snmp.SnmpStatusException;

/**
 * Each getter here is reached by NhasCmmMasterNodeMeta.get through the ids 10 to 15, so adding a
 * getter also needs a new id there.
 */
public interface NhasCmmMasterNodeMBean {

  /**
   * Getter for variable NhasCmmSwitchOverCount.
   *
   * Infos : 
   *   DESCRIPTION : "A CMM switchover takes place when a new master is
   * elected. High value may be an indicator of problems in the
   * platform."
   *   SYNTAX : "Counter32"
   *   ACCESS : "readonly"
   *   STATUS : "mandatory"
   */
  public Integer getNhasCmmSwitchOverCount() throws SnmpStatusException;


  /**
   * Getter for variable NhasCmmPresentNodeCount.
   *
   * Infos : 
   *   DESCRIPTION : ""
   *   SYNTAX : "Counter32"
   *   ACCESS : "readonly"
   *   STATUS : "mandatory"
   */
  public Integer getNhasCmmPresentNodeCount() 
    throws SnmpStatusException;


  /**
   * Getter for variable NhasCmmAverageElectionDelay.
   *
   * Infos : 
   *   DESCRIPTION : ""
   *   SYNTAX : "Counter32"
   *   ACCESS : "readonly"
   *   STATUS : "mandatory"
   */
  public Integer getNhasCmmAverageElectionDelay() 
    throws SnmpStatusException;

  /**
   * Getter for variable NhasCmmMaxElectionDelay.
   *
   * Infos : 
   *   DESCRIPTION : ""
   *   SYNTAX : "Counter32"
   *   ACCESS : "readonly"
   *   STATUS : "mandatory"
   */
  public Integer getNhasCmmMaxElectionDelay() 
    throws SnmpStatusException;

  /**
   * Getter for variable NhasCmmMinElectionDelay.
   *
   * Infos : 
   *   DESCRIPTION : ""
   *   SYNTAX : "Counter32"
   *   ACCESS : "readonly"
   *   STATUS : "mandatory"
   */
  public Integer getNhasCmmMinElectionDelay() 
    throws SnmpStatusException;

  /**
   * Getter for variable NhasCmmElectionCount.
   *
   * Infos : 
   *   DESCRIPTION : "CMM Election takes place during a CMM
   * switchover. High number may be an indicator of problems in the
   * platform."
   *   SYNTAX : "Counter32"
   *   ACCESS : "readonly"
   *   STATUS : "mandatory"
   */
  public Integer getNhasCmmElectionCount() 
    throws SnmpStatusException;
  
}
