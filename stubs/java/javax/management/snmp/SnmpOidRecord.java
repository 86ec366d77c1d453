/*
 * Stand-in for JDMK's javax.management.snmp.SnmpOidRecord: a MIB name and its
 * OID (the type code is kept by no caller).
 */
package javax.management.snmp;

import java.io.Serializable;

public class SnmpOidRecord implements Serializable {

    private String name;
    private String oid;

    /**
     * This stub drops type; JDMK keeps it for getType.
     */
    public SnmpOidRecord(String name, String oid, String type) {
	this.name = name;
	this.oid = oid;
    }

    public String getName() {
	return name;
    }

    public String getOid() {
	return oid;
    }
}
