/*
 * Stand-in for JDMK's javax.management.snmp.SnmpVarBindList: the varbinds of a
 * message, in order.
 */
package javax.management.snmp;

import java.util.Vector;

public class SnmpVarBindList extends Vector {

    public SnmpVarBindList() {
    }

    public void addVarBind(SnmpVarBind v) {
	addElement(v);
    }
}
