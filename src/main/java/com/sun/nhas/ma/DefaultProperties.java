/*
 * Builds a Properties object layered over the system properties, then adds defaults from a file
 * whose name comes from the com.sun.nhas.ma.properties key. The call chain is makeProperties, then
 * initializeProperties, then loadProperties, then provideProperty for each file entry. File
 * entries only fill keys that are still unset, so existing values always win. An I/O error is
 * passed to the trace support when one is given and interested, and otherwise ignored.
 */
package com.sun.nhas.ma;

import com.sun.cgha.util.trace.TraceSupport;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class DefaultProperties
{
    /**
     * Checks if the property denoted by <b>key</b> has a value.
     * Adds the property to the <b>properties</b> list if it was not defined.
     */
    public static  void  provideProperty( Properties properties, String key, String defaultValue )
    {

	// getProperty also searches the defaults chain, so a key set only as a system property counts
	// as defined and is not overwritten.
	String value = properties.getProperty( key );
	if ( value == null ) {
	    properties.setProperty( key, defaultValue );
	}
    }

    public static void  loadProperties( Properties defaults, String filename, TraceSupport support) {
	if (empty(filename)) return;
	if (defaults == null) return;
	try {
	    if (support != null && support.isInterested())
	    	support.send("Loading property file: \""+filename+"\".");

	    InputStream inStream = new FileInputStream(filename);
	    Properties props = new Properties();
	    try {
	        props.load(inStream);
	    } finally {
	        // Closing in finally releases the file even when load throws.
	        inStream.close();
	    }
	    for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
	        String name = (String)e.nextElement();
	        // For example, if properties already holds key=a and the file has key=b, the value
	        // stays a.
	        provideProperty(defaults, name, props.getProperty(name));
	    }
	} catch (IOException x) {
	    if (support != null && support.isInterested())
	    	support.send(x);
	}
    }

    public static void  initializeProperties( Properties properties, TraceSupport support) {

	if (properties == null) return;

	// Load the NHAS properties
	{
	    String nhasFileName = properties.getProperty( "com.sun.nhas.ma.properties" );
	    if (!empty(nhasFileName)) {
		loadProperties( properties, nhasFileName, support);
	    }
	}
    }

    public static Properties makeProperties(String[] args, TraceSupport support) {

	// System properties become lookup defaults rather than copies, so the file name can be
	// supplied with -D.
	Properties properties = new Properties(System.getProperties());

	initializeProperties(properties, support);

	return properties;
    }

    //------------------------------------------------------------
    //  Util
    //------------------------------------------------------------

    /**
     * Checks if a string is either null or empty.
     */
    private static final boolean empty( String s )
    {
	if (s == null)
	    return true;
	if (s.length() < 1)
	    return true;

	return false;
    }	



}
