/*
 * Stand-in for JDMK's javax.management.snmp.SnmpGauge.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpGauge extends SnmpValue {
    public SnmpGauge(long v) {
    }
}
