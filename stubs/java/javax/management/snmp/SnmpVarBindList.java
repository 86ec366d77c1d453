/*
 * Stand-in for JDMK's javax.management.snmp.SnmpVarBindList.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpVarBindList extends java.util.Vector {
    public void addVarBind(SnmpVarBind b) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
