/*
 * Stand-in for JDMK's javax.management.snmp.SnmpValue.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public abstract class SnmpValue {
    public SnmpOid toOid() {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
