/*
 * Process-wide static slots for one data source, one delegate and one params string. Each setter
 * overwrites the previous value, and readers get whatever was stored last, or null before any set.
 */
package com.lormerel.h5.model;

import com.lormerel.h5.interfaces.XJH5WebDataSource;
import com.lormerel.h5.interfaces.XJH5WebDelegate;

public class DataSave {

    public static XJH5WebDataSource xjh5WebDataSource;
    public static XJH5WebDelegate xjh5WebDelegate;
    public static String params;

    public static void setParamsValue(String value) {
        params = value;
    }

    public static void setWebDelegate(XJH5WebDelegate value) {
        xjh5WebDelegate = value;
    }

    public static void setWebDataSourceValue(XJH5WebDataSource value) {
        xjh5WebDataSource = value;
    }

}
