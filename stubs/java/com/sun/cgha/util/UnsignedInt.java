/*
 * Stand-in for the CGHA utility library's com.sun.cgha.util.UnsignedInt:
 * an unsigned 32-bit counter value, read from the int that holds its bits.
 */
package com.sun.cgha.util;

public class UnsignedInt extends UnsignedLong {

    private UnsignedInt(long value) {
	super(value);
    }

    public static UnsignedInt make(int bits) {
	return new UnsignedInt(bits & 0xFFFFFFFFL);
    }
}
