/*
 * Stand-in for JDMK's javax.management.snmp.SnmpInt.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpInt extends SnmpValue {
    public SnmpInt(long v) {
    }

    public SnmpInt(Integer v) {
    }

    public SnmpInt(com.sun.jdmk.Enumerated v) {
    }
}
