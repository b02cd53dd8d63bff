/*
 * Keeps shared string settings and flags as mutable statics, plus a lazily created single instance
 * returned by getInstance.
 */
package com.lormerel.h5;

public class Constant {

    public static final String SP_MultiLanguage = "SP_MultiLanguage";

    //隐私政策
    public static final String PRIVACY_POLICY_ZH = "http://admin.example/file/cloud/8293d1a9d8c5449f9b5d9a04c430e5bf.html";

    public static Constant instance;

    public static String H5_test_url = "http://192.168.1.170:8080/";

    public static String add = "add";

    public static String edit = "edit";

    public static String apiVersion = "1.0.4";

    public static Boolean is_develop = false;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static Constant getInstance() {
        if (null == instance) {
            instance = new Constant();
        }
        return instance;
    }
}
