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
     * Given "moduleName" string, such as "cpu_stat0", this method returns ";"
     * delimited data about each statistic for that module. The returned data is
     * in the format "statistic_name type_name (field names ...)" which are
     * name/variable-type pairs. For example, if "moduleName" was 'cpu_stat0",
     * the returned string would be:
     *
     *	"idle ui64; user ui64; kernel ui64; state ui32; cpu_ticks_idle ui64; cpu_ticks_user ui64; cpu_ticks_kernel ui64; ..."
     */
    public String statGetValueList(String moduleName) {
        // Passes this instance's module first and the parameter second, even though the parameter
        // has the same name as the field.
        return statValueList(this.moduleName, moduleName);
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
     * @param index the number of the Core for which you require statistics.
     * For example, if the provided index is 0, and moduleName is "cpu_stat",
     * the returned string will hold values for module "cpu_stat0".
     * @param moduleName the module for which you need this statictics.
     * @return the desired string.
     */
    public String statGetValues(int index, String moduleName) {
        // The instance's module goes first and the index second, as the native method expects.
        return statValues(this.moduleName, index, moduleName);
    }


    /**
     * Calls statGetValue() of the native library.
     * Behaviour is described in the native wrapper.
     * @param index the number of the Core for which you require statistics.
     * For example, if the provided index is 0, and moduleName is "cpu_stat",
     * the returned string will hold values for module "cpu_stat0".
     * @param values the value to get.
     * @param moduleName the module for which you need this statictics.
     * @return the desired string.
     */
    public int statGetIntegerValue(int index, String values, String moduleName){
	// Any exception from the native call, or a null or non-numeric result, ends in -1, so -1
	// cannot be told apart from a real value of -1.
	String value = null;
	try {
	    // A failed call is only printed to standard output and its stack trace printed; value
	    // stays null.
	    value = statGetValue(this.moduleName, index, values, moduleName);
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
     * @param index the number of the Core for which you require statistics.
     * For example, if the provided index is 0, and moduleName is "cpu_stat",
     * the returned string will hold values for module "cpu_stat0".
     * @param values the value to get.
     * @param moduleName the module for which you need this statictics.
     * @return the desired string.
     */
    public  String statGetStringValue(int index, String values, String moduleName){
	// Returns null when the native call throws or returns null.
	String value = null;
	
        try {
            value = statGetValue(this.moduleName, index, values, moduleName);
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
     * @param statname1 is the first parameter of the native call.
     * @param instance is the second parameter of the native call
     * @param statname2 is the third parameter of the native call
     * @param statname3 is the 4th parameter of the native call.
     * @return the desired data, according to the wrapped native method.
     */
    private native String statGetValue(String statname1, int instance, String statname2, String statname3);
    /**
     * This is a standard JNI call. Behaviour is described in the native
     * component.
     */ 
    private native void init();
    
}// KernelStat
