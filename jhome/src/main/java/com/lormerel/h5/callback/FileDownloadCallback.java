/*
 * Receives a file download's progress and its success, failure or pause.
 */
package com.lormerel.h5.callback;

public interface FileDownloadCallback {
    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onPause();
}
