package com.sun.nhas.ma;

import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceType;

/**
 * This class defines the trace type used by the management agent.
 * <BR><BR>
 */
public class MATrace {

  /**
   * The management agent's trace type, built with the CGHA trace type as its parent.
   */
  public static final TraceType MA_TYPE =
    new TraceType(CGHATrace.CGHA_TYPE);

}
