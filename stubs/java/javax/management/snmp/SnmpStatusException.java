/*
 * Stand-in for JDMK's javax.management.snmp.SnmpStatusException.
 * Placeholder: issue 6 (SNMP) delivers it.
 */
package javax.management.snmp;

public class SnmpStatusException extends Exception {
    public static final int noSuchName = 2;

    public static final int noSuchObject = 224;

    public static final int noSuchInstance = 225;

    public static final int snmpRspNotWritable = 17;

    public SnmpStatusException(int status) {
    }

    public SnmpStatusException(String message) {
    }
}
