/*
 * Stand-in for JDMK's com.sun.jdmk.Enumerated: an int value restricted to
 * the codes of a subclass's tables, named by them.
 */
package com.sun.jdmk;

import java.io.Serializable;
import java.util.Hashtable;

public abstract class Enumerated implements Serializable {

    protected int value;

    /** The smallest code of the tables. */
    public Enumerated() throws IllegalArgumentException {
	Integer least = null;
	for (java.util.Enumeration e = getIntTable().keys(); e.hasMoreElements();) {
	    Integer i = (Integer) e.nextElement();
	    if (least == null || i.intValue() < least.intValue())
		least = i;
	}
	if (least == null)
	    throw new IllegalArgumentException("No value");
	value = least.intValue();
    }

    public Enumerated(int valueIndex) throws IllegalArgumentException {
	if (getIntTable().get(new Integer(valueIndex)) == null)
	    throw new IllegalArgumentException("No value " + valueIndex);
	value = valueIndex;
    }

    public Enumerated(Integer valueIndex) throws IllegalArgumentException {
	this(valueIndex.intValue());
    }

    public Enumerated(String valueString) throws IllegalArgumentException {
	Integer code = (Integer) getStringTable().get(valueString);
	if (code == null)
	    throw new IllegalArgumentException("No value " + valueString);
	value = code.intValue();
    }

    public int intValue() {
	return value;
    }

    public String toString() {
	return (String) getIntTable().get(new Integer(value));
    }

    public boolean equals(Object o) {
	return o != null && o.getClass() == getClass() &&
	    ((Enumerated) o).value == value;
    }

    public int hashCode() {
	return value;
    }

    protected abstract Hashtable getIntTable();

    protected abstract Hashtable getStringTable();
}
