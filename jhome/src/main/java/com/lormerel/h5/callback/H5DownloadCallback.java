/*
 * Delivers a string result on success or a string error on failure.
 */
package com.lormerel.h5.callback;

public interface H5DownloadCallback {
    void onResult(String result);

    void onFail(String error);
}
