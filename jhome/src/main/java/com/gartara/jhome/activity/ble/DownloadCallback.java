/*
 * Download callback: progress goes through onProgress, resulting bytes through onResult.
 */
package com.gartara.jhome.activity.ble;

public interface DownloadCallback {
    void onProgress(int p);

    void onResult(byte[] data);
}
