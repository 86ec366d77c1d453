/*
 * Stand-in for JDMK's javax.management.snmp.SnmpStatusException: an SNMP
 * error status (the SNMPv2 codes, e.g. 17 notWritable), or one of the two
 * varbind exceptions noSuchObject and noSuchInstance.
 */
package javax.management.snmp;

public class SnmpStatusException extends Exception {

    public static final int noSuchName = 2;
    public static final int genErr = 5;
    public static final int snmpRspNotWritable = 17;
    public static final int noSuchInstance = 224;
    public static final int noSuchObject = 225;

    private int status;

    public SnmpStatusException(int status) {
	super("SNMP status " + status);
	this.status = status;
    }

    /** A genErr that tells why. */
    public SnmpStatusException(String message) {
	super(message);
	status = genErr;
    }

    public int getStatus() {
	return status;
    }
}
