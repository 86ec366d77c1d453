/*
 * Stand-in for the CGHA utility library's com.sun.cgha.util.Enum:
 * a set of EnumValues looked up by code or by name.
 */
package com.sun.cgha.util;

import java.util.Iterator;

public interface Enum {

    /** The value of that code, or null when the enum has none. */
    public EnumValue forCode(int code);

    /** The value of that name; IllegalArgumentException when the enum has none. */
    public EnumValue forName(String name) throws IllegalArgumentException;

    public Iterator iterator();
}
