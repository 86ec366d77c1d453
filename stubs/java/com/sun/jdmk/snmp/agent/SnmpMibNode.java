/*
 * Stand-in for JDMK's com.sun.jdmk.snmp.agent.SnmpMibNode: a node of the MIB
 * tree, with the arcs under it in varList, in ascending order.
 */
package com.sun.jdmk.snmp.agent;

import java.io.Serializable;
import java.util.Arrays;

public abstract class SnmpMibNode implements Serializable {

    protected int[] varList = new int[0];

    public static void sort(int[] list) {
	Arrays.sort(list);
    }
}
