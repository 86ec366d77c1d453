/*
 * Exposes one cluster node's CMM data as a JMX MBean and turns CMM membership events for that node
 * into JMX notifications. The constructor reads the node id from the provider once, and every
 * attribute getter then asks the provider for that id's value. A caller such as CmmEventForwarder
 * delivers events through cmmNotify. It drops events for other nodes and maps four event kinds to
 * the notification types that getNotificationInfo advertises. Each notification carries a sequence
 * number from a counter shared by all calls on the instance.
 */
package com.sun.nhas.ma.cmm;

import com.sun.cgha.capsule.cmm.CmmMemberInfo;
import com.sun.cgha.capsule.cmm.CmmNotification;
import com.sun.cgha.capsule.cmm.CmmStateFlag;
import com.sun.cgha.util.AbstractEnumValue;
import com.sun.cgha.util.CGHATrace;
import com.sun.cgha.util.trace.TraceSupport;
import com.sun.nhas.ma.MATrace;
import com.sun.nhas.ma.util.NhasRuntimeException;

import javax.management.MBeanNotificationInfo;
import javax.management.NotificationBroadcasterSupport;

public class ClusterNode extends NotificationBroadcasterSupport implements ClusterNodeMBean,
    CmmEventListener {

  /**
   * Set once by the constructor; it keys every provider lookup and filters incoming events.
   */
  private int nodeid = 0;

  CmmStatisticsProvider provider = null;

  int seqnum = 0;

  /**
   * Post-increment hands out the old value, so the first notification gets 0 and the next gets 1;
   * synchronized so two threads never get the same number.
   */
  private synchronized int incSeqNum() {
    return seqnum++;
  }

  public ClusterNode(CmmStatisticsProvider provider) {
    this.provider = provider;
    nodeid = provider.getNodeId();
  }

  public void cmmNotify(int nodeId, CmmNotification notification) {
    if (dsupport.isInterested()) {
      dsupport.send("cmmNotify", "Received a notif, node id [" + nodeId + "] notif ["
          + notification.getCode() + "]");
    }
    // Events for other nodes are ignored without using up a sequence number.
    if (nodeid != nodeId) {
      return;
    }

    // Notifications are matched by reference against the CmmNotification constants.
    if (notification == CmmNotification.MASTER_ELECTED) {
      if (dsupport.isInterested()) {
        dsupport.send("cmmNotify", "MASTER_ELECTED");
      }
      sendNotification(new NhasCmmNotification(
          "com.sun.nhas.ma.cmm.state.change.MASTER", this, incSeqNum(), System
              .currentTimeMillis()));

    } else if (notification == CmmNotification.VICEMASTER_ELECTED) {
      if (dsupport.isInterested()) {
        dsupport.send("cmmNotify", "VICEMASTER_ELECTED");
      }
      sendNotification(new NhasCmmNotification(
          "com.sun.nhas.ma.cmm.state.change.VICEMASTER", this, incSeqNum(), System
              .currentTimeMillis()));
    } else if (notification == CmmNotification.MEMBER_JOINED) {
      if (dsupport.isInterested()) {
        dsupport.send("cmmNotify", "MEMBER_JOINED");
      }
      sendNotification(new NhasCmmNotification(
          "com.sun.nhas.ma.cmm.state.change.IN_CLUSTER", this, incSeqNum(), System
              .currentTimeMillis()));
    } else if (notification == CmmNotification.MEMBER_LEFT) {
      if (dsupport.isInterested()) {
        dsupport.send("cmmNotify", "MEMBER_LEFT");
      }
      sendNotification(new NhasCmmNotification(
          "com.sun.nhas.ma.cmm.state.change.OUT_OF_CLUSTER", this, incSeqNum(), System
              .currentTimeMillis()));
    } else {
      // Any other event is only traced: no JMX notification is sent and the counter is not
      // advanced.
      if (dsupport.isInterested()) {
        dsupport.send("cmmNotify", "Not of interest notif.");
      }
    }
  }

  public MBeanNotificationInfo[] getNotificationInfo() {
    MBeanNotificationInfo[] infos = new MBeanNotificationInfo[1];
    // Must list the same type strings that cmmNotify sends.
    String[] names = { "com.sun.nhas.ma.cmm.state.change.MASTER",
        "com.sun.nhas.ma.cmm.state.change.VICEMASTER",
        "com.sun.nhas.ma.cmm.state.change.IN_CLUSTER",
        "com.sun.nhas.ma.cmm.state.change.OUT_OF_CLUSTER" };
    infos[0] = new MBeanNotificationInfo(names, "com.sun.nhas.ma.cmm.nhasCmmNotification",
        "Cmm membership local node state changes");
    return infos;
  }

  public CmmMemberInfo getMemberInfo() throws NhasRuntimeException {
    return provider.getMemberInfo(nodeid);
  }

  public int getNodeId() throws NhasRuntimeException {
    return nodeid;
  }

  public int getDomainId() throws NhasRuntimeException {
    return provider.getDomainId(nodeid);
  }

  public String getCgtpAddress() throws NhasRuntimeException {
    return provider.getCgtpAddress(nodeid);
  }

  public String getNodeName() throws NhasRuntimeException {
    return provider.getNodeName(nodeid);
  }

  public CmmMembershipRoleEnum getMembershipRole() throws NhasRuntimeException {
    AbstractEnumValue role = provider.getMembershipRole(nodeid);
    // A null role from the provider is passed through as null; otherwise the role is re-wrapped by
    // its name.
    if (role != null) return new CmmMembershipRoleEnum(role.getName());
    return null;
  }

  public long getIncarnationNumber() throws NhasRuntimeException {
    return provider.getIncarnationNumber(nodeid);
  }

  public String getSoftwareLoadId() throws NhasRuntimeException {
    return provider.getSoftwareLoadId(nodeid);
  }

  public CmmStateFlag getStateFlags() throws NhasRuntimeException {
    return provider.readStateFlags(nodeid);
  }

  /**
   * Shared by all instances; callers check isInterested first, so trace strings are only built
   * when debug tracing is on.
   */
  private static final TraceSupport dsupport = new TraceSupport(CGHATrace.DEBUG_LEVEL,
      MATrace.MA_TYPE, "ClusterNode", "");

  private static final TraceSupport esupport = new TraceSupport(CGHATrace.ERROR_LEVEL,
      MATrace.MA_TYPE, "ClusterNode", "");

}
