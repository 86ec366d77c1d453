/*
 * Stand-in for the CGHA utility library's com.sun.cgha.util.AbstractEnumValue:
 * the base of the project's enum value classes (CmmError, CmmMembershipRole, ...).
 */
package com.sun.cgha.util;

import java.io.Serializable;

public abstract class AbstractEnumValue implements EnumValue, Serializable {

    private String name;
    private int code;

    protected AbstractEnumValue(String name, int code) {
	this.name = name;
	this.code = code;
    }

    public String getName() {
	return name;
    }

    public int getCode() {
	return code;
    }

    public abstract Enum getEnum();

    public String toString() {
	return name;
    }
}
