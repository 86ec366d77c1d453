/*
 * Stand-in for JDMK's javax.management.snmp.SnmpValue: the value of an SNMP
 * variable.
 */
package javax.management.snmp;

import java.io.Serializable;

public abstract class SnmpValue implements Serializable {
}
