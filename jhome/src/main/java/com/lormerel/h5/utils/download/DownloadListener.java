/*
 * Callback contract through which a download reports its progress, success, failure or pause.
 */
package com.lormerel.h5.utils.download;

public interface DownloadListener {

    //下载进度
    void onProgress(int progress);

    //下载成功
    void onSuccess();

    //下载失败
    void onFailed();

    void onPause();
}
