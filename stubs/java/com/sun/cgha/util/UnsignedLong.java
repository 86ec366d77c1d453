/*
 * Stand-in for the CGHA utility library's com.sun.cgha.util.UnsignedLong:
 * an unsigned counter value.
 */
package com.sun.cgha.util;

public class UnsignedLong extends Number {

    protected long value;

    protected UnsignedLong(long value) {
	this.value = value;
    }

    public int intValue() {
	return (int) value;
    }

    public long longValue() {
	return value;
    }

    public float floatValue() {
	return (float) doubleValue();
    }

    public double doubleValue() {
	return value;
    }

    public String toString() {
	return Long.toString(value);
    }
}
