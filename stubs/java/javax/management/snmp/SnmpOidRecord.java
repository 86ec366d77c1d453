/*
 * Stand-in for JDMK's javax.management.snmp.SnmpOidRecord.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpOidRecord {
    public SnmpOidRecord(String name, String oid, String type) {
    }

    public String getOid() {
	throw new UnsupportedOperationException("issue 6: SNMP");
    }
}
