/*
 * Stand-in for JDMK's javax.management.snmp.SnmpCounter: a Counter32 value.
 */
package javax.management.snmp;

public class SnmpCounter extends SnmpInt {

    /** Only the low 32 bits count, read as unsigned: an int of -1 is 4294967295. */
    public SnmpCounter(long v) {
	super(v & 0xFFFFFFFFL);
    }
}
