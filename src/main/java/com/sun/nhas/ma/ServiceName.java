/*
 * Version and build constants printed in the node agent's startup trace; the class cannot be
 * instantiated.
 */
package com.sun.nhas.ma;

/**
 * To hold all internal attributes
 */
public class ServiceName {

    public static final String JDMK_VERSION = "4.2";
    public static final String MA_VERSION = "1.0";
    public static final String BUILD_NUMBER = "R15";

    private ServiceName() {
    }

}
;
