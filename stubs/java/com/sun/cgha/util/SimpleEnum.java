/*
 * Stand-in for the CGHA utility library's com.sun.cgha.util.SimpleEnum:
 * the enum made of the public static EnumValue fields of a class.
 */
package com.sun.cgha.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Vector;

public class SimpleEnum implements Enum {

    private Vector values = new Vector();

    public SimpleEnum(Class c) {
	Field[] fields = c.getFields();
	for (int i = 0; i < fields.length; i++) {
	    int mod = fields[i].getModifiers();
	    if (Modifier.isStatic(mod) &&
		EnumValue.class.isAssignableFrom(fields[i].getType())) {
		try {
		    Object v = fields[i].get(null);
		    if (v != null)
			values.add(v);
		} catch (IllegalAccessException e) {
		    throw new IllegalArgumentException(e.toString());
		}
	    }
	}
    }

    public EnumValue forCode(int code) {
	for (int i = 0; i < values.size(); i++) {
	    EnumValue v = (EnumValue) values.get(i);
	    if (v.getCode() == code)
		return v;
	}
	return null;
    }

    public EnumValue forName(String name) throws IllegalArgumentException {
	for (int i = 0; i < values.size(); i++) {
	    EnumValue v = (EnumValue) values.get(i);
	    if (v.getName().equals(name))
		return v;
	}
	throw new IllegalArgumentException("No value named " + name);
    }

    public Iterator iterator() {
	return values.iterator();
    }
}
