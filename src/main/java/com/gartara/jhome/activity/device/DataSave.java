/*
 * Holds one string in a static field shared across the process.
 */
package com.gartara.jhome.activity.device;

public class DataSave {
    public static String params;

    static void setValue(String value){
        params = value;
    }
}
