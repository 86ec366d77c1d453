package com.sun.nhas.ma.rnfs;

import java.io.Serializable;

/**
 * This structure is used to abstarct the Nhas PCS Monitoring layer. 
 */
public class
Slice implements Serializable {
	public String file = null;
	public String host = null;

        /**
         * Missing parts are shown as placeholders, so toString never throws on an unset slice.
         */
        public String toString(){
            return (host == null ? "UnknownHost" : host) + ":" + (file == null ? "UnknownFile" : file);
        }

}
