/*
 * Stand-in for JDMK's javax.management.snmp.SnmpString.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpString extends SnmpValue {
    public SnmpString(String v) {
    }

    public SnmpString(Byte[] v) {
    }

    public static SnmpOid toOid(long[] index, int start) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public static int nextOid(long[] index, int start) throws SnmpStatusException {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }

    public static void appendToOid(SnmpOid source, SnmpOid dest) {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
