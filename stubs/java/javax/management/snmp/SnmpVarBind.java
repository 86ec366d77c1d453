/*
 * Stand-in for JDMK's javax.management.snmp.SnmpVarBind: an OID and its value.
 */
package javax.management.snmp;

import java.io.Serializable;

public class SnmpVarBind implements Serializable {

    public SnmpOid oid = null;

    /** null while unknown, or for a value the MIB could not give. */
    public SnmpValue value = null;

    public SnmpVarBind() {
    }

    public void setSnmpValue(SnmpValue v) {
	value = v;
    }
}
