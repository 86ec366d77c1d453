/*
 * Stand-in for JDMK's javax.management.snmp.SnmpOid.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpOid extends SnmpValue {
    public SnmpOid() {
    }

    public SnmpOid(String s) {
    }

    public SnmpOid(long[] arcs) {
    }

    public long getOidArc(int pos) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public String toOctetString() {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
