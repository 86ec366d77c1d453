/*
 * Stand-in for JDMK's javax.management.snmp.SnmpValue: the value of an SNMP
 * variable, which can also serve as a table index (its OID form).
 */
package javax.management.snmp;

import java.io.Serializable;

public abstract class SnmpValue implements Serializable {

    /** The value as the arcs of a table index. */
    public abstract SnmpOid toOid();
}
