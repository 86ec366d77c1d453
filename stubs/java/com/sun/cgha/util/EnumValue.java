/*
 * Stand-in for the CGHA utility library's com.sun.cgha.util.EnumValue,
 * which is not to be had here: one named, coded value of an Enum.
 */
package com.sun.cgha.util;

public interface EnumValue {

    public String getName();

    public int getCode();
}
