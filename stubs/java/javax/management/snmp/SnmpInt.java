/*
 * Stand-in for JDMK's javax.management.snmp.SnmpInt: an Integer32 value.
 */
package javax.management.snmp;

import com.sun.jdmk.Enumerated;

public class SnmpInt extends SnmpValue {

    protected long value;

    /**
     * This stub keeps any long; JDMK throws IllegalArgumentException outside Integer32 range.
     */
    public SnmpInt(long v) {
	value = v;
    }

    /** The code of an enumerated value. */
    public SnmpInt(Enumerated v) {
	this(v.intValue());
    }

    public long longValue() {
	return value;
    }

    public String toString() {
	return String.valueOf(value);
    }
}
