/*
 * Stand-in for JDMK's javax.management.snmp.SnmpCounter.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpCounter extends SnmpValue {
    public SnmpCounter(long v) {
    }
}
