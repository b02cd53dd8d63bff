package com.gartara.jhome.utils.file;

/**
 * The app's file helpers: the same as the H5 library's FileManager, under the app's package.
 */
public class FileManager extends com.lormerel.h5.file.FileManager {
}
