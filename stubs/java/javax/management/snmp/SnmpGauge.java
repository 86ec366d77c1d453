/*
 * Stand-in for JDMK's javax.management.snmp.SnmpGauge: a Gauge32 (Unsigned32)
 * value.
 */
package javax.management.snmp;

public class SnmpGauge extends SnmpInt {

    /** Only the low 32 bits count, read as unsigned. */
    public SnmpGauge(long v) {
	// This stub masks the value; JDMK throws IllegalArgumentException outside 0 to 4294967295.
	super(v & 0xFFFFFFFFL);
    }
}
