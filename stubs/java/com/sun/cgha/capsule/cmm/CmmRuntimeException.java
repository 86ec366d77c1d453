/*
 * Stand-in for the CGHA CMM API class com.sun.cgha.capsule.cmm.CmmRuntimeException.
 * Placeholder: issue 3 (CMM) delivers it.
 */
package com.sun.cgha.capsule.cmm;

public class CmmRuntimeException extends RuntimeException {
}
