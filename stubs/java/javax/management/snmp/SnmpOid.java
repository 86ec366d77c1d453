/*
 * Stand-in for JDMK's javax.management.snmp.SnmpOid: an OBJECT IDENTIFIER,
 * held as its arcs, ordered as SNMP orders them.
 */
package javax.management.snmp;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

public class SnmpOid implements Serializable {

    protected long[] components;

    public SnmpOid() {
	components = new long[0];
    }

    /** "1.3.6.1" */
    public SnmpOid(String s) {
	// Each arc must be a number, or parseLong throws NumberFormatException; JDMK also takes a MIB
	// variable name here and resolves it.
	StringTokenizer arcs = new StringTokenizer(s, ".");
	components = new long[arcs.countTokens()];
	for (int i = 0; i < components.length; i++)
	    components[i] = Long.parseLong(arcs.nextToken());
    }

    public SnmpOid(long[] arcs) {
	components = (long[]) arcs.clone();
    }

    public long[] longValue() {
	return (long[]) components.clone();
    }

    public int getLength() {
	return components.length;
    }

    public long getOidArc(int pos) throws SnmpStatusException {
	if (pos >= components.length)
	    throw new SnmpStatusException(SnmpStatusException.noSuchObject);
	return components[pos];
    }

    public void append(SnmpOid oid) {
	long[] arcs = new long[components.length + oid.components.length];
	System.arraycopy(components, 0, arcs, 0, components.length);
	System.arraycopy(oid.components, 0, arcs, components.length,
			 oid.components.length);
	components = arcs;
    }

    public void append(long arc) {
	append(new SnmpOid(new long[] { arc }));
    }

    /** The string of a string index: the first arc is its length. */
    public String toOctetString() {
	byte[] b = new byte[Math.max(components.length - 1, 0)];
	for (int i = 0; i < b.length; i++)
	    b[i] = (byte) components[i + 1];
	return new String(b, StandardCharsets.UTF_8);
    }

    /** Arc by arc; a prefix comes before the OIDs under it. */
    public int compareTo(SnmpOid o) {
	for (int i = 0; i < components.length && i < o.components.length; i++)
	    if (components[i] != o.components[i])
		return components[i] < o.components[i] ? -1 : 1;
	return components.length - o.components.length;
    }

    public boolean isPrefixOf(SnmpOid o) {
	if (components.length > o.components.length)
	    return false;
	for (int i = 0; i < components.length; i++)
	    if (components[i] != o.components[i])
		return false;
	return true;
    }

    public boolean equals(Object o) {
	return o instanceof SnmpOid && compareTo((SnmpOid) o) == 0;
    }

    public int hashCode() {
	return java.util.Arrays.hashCode(components);
    }

    public String toString() {
	StringBuffer s = new StringBuffer();
	for (int i = 0; i < components.length; i++)
	    s.append(i == 0 ? "" : ".").append(components[i]);
	return s.toString();
    }
}
