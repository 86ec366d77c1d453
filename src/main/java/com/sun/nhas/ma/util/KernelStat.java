package com.sun.nhas.ma.util;

/**
 * KernelStatUtility
 *
 * Thic class gives access to Kernel statistics.
 *
 *
 */
public class KernelStat {
    static {
        // The native library loads once, when the class is first initialised, so every native
        // method below needs it on the library path or class loading fails.
        System.loadLibrary("cgha_kstat_jni");
    }

    /*
     * The "RAW" class refers to data that is not an array of name="value" but 
     * more of a raw byte array. For example, the "system_misc" and "system_pages"
     * modules/classes are structure-based and do not have the same semantics as
     * other modules' name/value pairs.
     */
    public static final int STAT_RAW   = 0;
    /**
     * These type codes are not passed to any native call in this class.
     */
    public static final int STAT_NAMED = 1;
    public static final int STAT_INTR  = 2;
    public static final int STAT_IO    = 3;
    public static final int STAT_TIMER = 4;
    
    /**
     * Public, static and not final, so any caller can change the separator for all instances.
     */
    public static String SEPARATOR = ";";

    /**
     * Set once by the constructor and passed as the first argument of every native call that takes
     * a module name.
     */
    String moduleName = null;

    public KernelStat(String moduleName) {
	this.moduleName = moduleName;
	// Runs the native setup before any other native method can be called on this instance.
	init();
    }

    public String getHeaders() {
	// The null instance and the -1 statistic are passed straight to the native side, which decides
	// what they mean.
	return statGetList(moduleName, null, -1);
    }    

    /**
     * Given a field name, such as "local", this method returns the value of
     * that field in each statistic of this module.
     */
    public String statGetValueList(String fieldName) {
        // Passes this instance's module first and the field name second.
        return statValueList(moduleName, fieldName);
    }

    /** 
     * Given a non-specific module name, the format of
     * the returned output is
     * "<unix>:0:unix:state Unix System state
     * "<cpu_stats>:<corenumber>:cpu_stat<corenumber>: <Some date stamps>" etc
     * This output is sent for all modules at once.
     * @return this string.
     */
    public String statGetValuesList() {
        return statValuesList(moduleName);
    }

    /**
     * Calls statValues() of this class.
     * @param index the instance of the statistic in this module.
     * @param statName the name of the statistic.
     * @return the desired string.
     */
    public String statGetValues(int index, String statName) {
        // The instance's module goes first and the index second, as the native method expects.
        return statValues(moduleName, index, statName);
    }


    /**
     * Calls statGetValue() of the native library.
     * Behaviour is described in the native wrapper.
     * @param index the instance of the statistic in this module.
     * @param statName the name of the statistic.
     * @param fieldName the field of the statistic to get.
     * @return the desired string.
     */
    public int statGetIntegerValue(int index, String statName, String fieldName){
	// Any exception from the native call, or a null or non-numeric result, ends in -1, so -1
	// cannot be told apart from a real value of -1.
	String value = null;
	try {
	    // A failed call is only printed to standard output and its stack trace printed; value
	    // stays null.
	    value = statGetValue(moduleName, index, statName, fieldName);
	} catch (Exception e) {
	    System.out.println("statGetValue throws exception");
	    e.printStackTrace();
	}
	
	if (value!=null) {
	    try {
		// Only decimal int text parses; a value such as "4294967296" or "12.5" overflows or fails
		// and gives -1.
		return Integer.parseInt(value);
	    }catch (NumberFormatException e) {
		return -1;
	    }
	}
	return -1;
    }

    /**
     * Calls statGetValue() of the native library.
     * Behaviour is described in the native wrapper.
     * @param index the instance of the statistic in this module.
     * @param statName the name of the statistic.
     * @param fieldName the field of the statistic to get.
     * @return the desired string.
     */
    public  String statGetStringValue(int index, String statName, String fieldName){
	// Returns null when the native call throws or returns null.
	String value = null;
	
        try {
            value = statGetValue(moduleName, index, statName, fieldName);
	} catch (Exception e) {
	    System.out.println("statGetValue throws exception");
	    e.printStackTrace();
	}
        return value;
    }

    /**
     * This is a standard JNI call. Behaviour is described in the native
     * component.
     * @param statType is the first parameter of the native call.
     * @param instance is the second parameter of the native call
     * @param statName is the third parameter of the native call.
     * @return the desired data, according to the wrapped native method.
     */
    private native String statGetList(String statType, String instance, int statName);
    /**
     * This is a standard JNI call. Behaviour is described in the native
     * component.
     * @param statType is the first parameter of the native call.
     * @param statName is the second parameter of the native call.
     * @return the desired data, according to the wrapped native method.
     */
    private native String statValueList(String statType, String statName);
    /**
     * This is a standard JNI call. Behaviour is described in the native
     * component.
     * @param statName is the first parameter of the native call.
     * @return the desired data, according to the wrapped native method.
     */
    private native String statValuesList(String statName);
    /**
     * This is a standard JNI call. Behaviour is described in the native
     * component.
     * @param statType is the first parameter of the native call.
     * @param instance is the second parameter of the native call
     * @param statName is the third parameter of the native call.
     * @return the desired data, according to the wrapped native method.
     */
    private native String statValues(String statType, int instance, String statName);
    /**
     * This is a standard JNI call. Behaviour is described in the native
     * component.
     * @param statType is the first parameter of the native call.
     * @param instance is the second parameter of the native call
     * @param statName is the third parameter of the native call
     * @param fieldName is the 4th parameter of the native call.
     * @return the desired data, according to the wrapped native method.
     */
    private native String statGetValue(String statType, int instance, String statName, String fieldName);
    /**
     * This is a standard JNI call. Behaviour is described in the native
     * component.
     */ 
    private native void init();
    
}// KernelStat
