/*
 * Stand-in for JDMK's javax.management.snmp.SnmpCounter: a Counter32 value.
 */
package javax.management.snmp;

public class SnmpCounter extends SnmpInt {

    /** A Counter32 is 0 to 4294967295: other values are refused. */
    public SnmpCounter(long v) {
	super(v);
	if (v < 0 || v > 0xFFFFFFFFL)
	    throw new IllegalArgumentException("Counter32 out of range: " + v);
    }
}
