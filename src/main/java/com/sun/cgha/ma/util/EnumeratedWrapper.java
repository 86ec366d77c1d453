/*
 * Adapts an enumeration held in a static ENUM field to the Enumerated base class. The field is
 * found by reflection, starting at the instance's concrete class and walking up its superclasses.
 * The String constructor stores the code of the named entry in the inherited value field. The two
 * table methods rebuild code-to-name and name-to-code Hashtables from that enumeration on every
 * call. Any reflection failure reaches callers as an IllegalArgumentException.
 */
package com.sun.cgha.ma.util;

import com.sun.cgha.util.EnumValue;
import com.sun.jdmk.Enumerated;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class EnumeratedWrapper extends Enumerated {

    protected EnumeratedWrapper (){
	super();
    }

    protected EnumeratedWrapper (String s){
	super();
	// Resolves the name through the subclass's ENUM, so the subclass must declare that static
	// field before this constructor can be used.
	value = getEnum().forName(s).getCode();
    }
    
    //
    // implements Enumerated
    //
    public Hashtable getIntTable() {
	Hashtable ht = new Hashtable();

	for (Iterator i = getEnum().iterator(); i.hasNext();) {
	    EnumValue v = (EnumValue) i.next();
	    // If two entries share a code, the later one overwrites the earlier one in the table.
	    ht.put(new Integer(v.getCode()), v.getName());
	}

	return ht;
    }

    public Hashtable getStringTable() {
	Hashtable ht = new Hashtable();

	for (Iterator i = getEnum().iterator(); i.hasNext();) {
	    EnumValue v = (EnumValue) i.next();
	    ht.put(v.getName(), new Integer(v.getCode()));
	}

	return ht;
    }

    private com.sun.cgha.util.Enum getEnum()
      throws IllegalArgumentException
    {
	try {
	    return getEnumOrException();
	}
	catch (Exception e) {
	    // Reflection failures are checked exceptions; wrapping them lets callers deal with a
	    // single unchecked type, and only the message text is kept.
	    throw new IllegalArgumentException(e.toString());
	}
    }

    /**
     * Finds the static ENUM field of this instance's class or of one of
     * its superclasses and returns its value.
     */
    private com.sun.cgha.util.Enum getEnumOrException()
      throws NoSuchFieldException, IllegalAccessException
    {
	String s = "ENUM";
	Field enumField;
	Class thisClass = getClass();
	for (;;) {
	    try {
		enumField = thisClass.getDeclaredField(s);
	    }
	    catch (NoSuchFieldException e) {    
		// look up in superclass then
		Class superClass = thisClass.getSuperclass();
		// The search starts from the concrete class of this instance
		// and gives up once it reaches Object.
		if (superClass.equals(Object.class))
		    throw e;
		thisClass = superClass;
		continue;
	    }

	    Class returnedClass = enumField.getType();
	    // The field only has to be assignable to Enum, so a subtype-typed ENUM is accepted.
	    if ( !com.sun.cgha.util.Enum.class.isAssignableFrom(returnedClass)) {
		StringBuffer sb = new StringBuffer();
		sb.append("Type of field " + s + " is not assignable to ");
		sb.append(com.sun.cgha.util.Enum.class);
		throw new NoSuchFieldException(sb.toString());
	    }

	    int mod = enumField.getModifiers();
	    if ((mod & java.lang.reflect.Modifier.STATIC) == 0)
		throw new NoSuchFieldException("Field "+s+" is not static");

	    com.sun.cgha.util.Enum enumValue =
	      (com.sun.cgha.util.Enum)enumField.get(null); // because static
	    if (enumValue == null)
		throw new NoSuchFieldException("Field " + s + " is null");
	    return enumValue;
	}
    }
}
