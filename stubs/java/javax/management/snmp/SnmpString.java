/*
 * Stand-in for JDMK's javax.management.snmp.SnmpString: an OCTET STRING value
 * (text in UTF-8). As a table index it is the length, then one arc a byte.
 */
package javax.management.snmp;

import java.nio.charset.StandardCharsets;

public class SnmpString extends SnmpValue {

    protected byte[] value;

    public SnmpString(String v) {
	value = v.getBytes(StandardCharsets.UTF_8);
    }

    public SnmpString(Byte[] v) {
	value = new byte[v.length];
	for (int i = 0; i < v.length; i++)
	    value[i] = v[i].byteValue();
    }

    public byte[] byteValue() {
	return value;
    }

    /** "ab" gives 2.97.98. */
    public SnmpOid toOid() {
	long[] arcs = new long[value.length + 1];
	arcs[0] = value.length;
	for (int i = 0; i < value.length; i++)
	    arcs[i + 1] = value[i] & 0xFF;
	return new SnmpOid(arcs);
    }

    public String toString() {
	return new String(value, StandardCharsets.UTF_8);
    }

    /** The string index, length first, that starts at start in index. */
    public static SnmpOid toOid(long[] index, int start)
	throws SnmpStatusException {
	long[] arcs = new long[nextOid(index, start) - start];
	System.arraycopy(index, start, arcs, 0, arcs.length);
	return new SnmpOid(arcs);
    }

    /** Where the index following the string index at start begins. */
    public static int nextOid(long[] index, int start)
	throws SnmpStatusException {
	if (start >= index.length || start + 1 + index[start] > index.length)
	    throw new SnmpStatusException(SnmpStatusException.noSuchInstance);
	return start + 1 + (int) index[start];
    }

    public static void appendToOid(SnmpOid source, SnmpOid dest) {
	dest.append(source);
    }
}
