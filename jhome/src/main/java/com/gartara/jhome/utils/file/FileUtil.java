package com.gartara.jhome.utils.file;

/**
 * The h5 library's file URIs, under the name the app's classes use.
 */
public class FileUtil extends com.lormerel.h5.file.FileUtil {
}
