package com.gartara.jhome.utils;

/**
 * The same as the H5 library's SoftInputUtil, under the app's package.
 */
public class SoftInputUtil extends com.lormerel.h5.utils.SoftInputUtil {
}
