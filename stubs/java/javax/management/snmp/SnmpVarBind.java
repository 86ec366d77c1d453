/*
 * Stand-in for JDMK's javax.management.snmp.SnmpVarBind.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpVarBind {
    public SnmpOid oid;

    public SnmpValue value;

    public void setSnmpValue(SnmpValue v) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
