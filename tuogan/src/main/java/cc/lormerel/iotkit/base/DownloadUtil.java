/*
 * Downloads a file over HTTP GET on a new background thread and saves it as xqiao_firmware.bin in
 * an xqiao folder on external storage, deleting any earlier copy first. The optional listener
 * hears downloadStart once the connection is open, then downloadProgress for each chunk when the
 * length is known, then one downloadResult. Every listener call runs on the worker thread, so UI
 * code has to switch threads itself.
 */
package cc.lormerel.iotkit.base;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载工具类
 */

public class DownloadUtil {
    private static final String TAG = "DownloadUtil";

    /**
     * Callbacks for one download; downloadFile skips every call when the listener is null.
     */
    public interface DownloadFileProgressListener {
        void downloadStart();
        void downloadProgress(int progress);
        void downloadResult(boolean success, String message);
    }

    /**
     * 下载文件方法
     * @param url 文件uri
     * @param downloadFileProgressListener 下载过程回调接口
     */
    public static void downloadFile(final String url, final DownloadFileProgressListener downloadFileProgressListener) {
        // Network and file work run off the caller's thread, so downloadFile returns at once and
        // reports results only through the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    if (downloadFileProgressListener != null) {
                        downloadFileProgressListener.downloadStart();
                    }
                    InputStream is = connection.getInputStream();
                    int totalLen = connection.getContentLength();
                    Log.d(TAG, "file size: " + totalLen);
                    // The save location does not depend on the url, so every download lands in the
                    // same folder and file.
                    String savePath = Environment.getExternalStorageDirectory() + "/xqiao/";
                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File outFile = new File(savePath, "xqiao_firmware.bin");
                    if (outFile.exists()) {
                        outFile.delete();
                    }
                    OutputStream os = new FileOutputStream(outFile);
                    int cnt = 0;
                    int  len = 8* 1024;
                    byte[] buffer = new byte[len];
                    int download_len = 0;
                    while ((cnt = is.read(buffer)) != -1) {
                        download_len += cnt;
                        // getContentLength returns -1 when the server sends no length, and then no
                        // progress is reported. With totalLen 20000 and a first read of 8192
                        // bytes, progress is (int)(819200f / 20000) = 40. The float product also
                        // keeps large byte counts from overflowing int.
                        if (totalLen > 0) {
                            int progress = (int)(download_len * 100.0f / totalLen);
                            if (downloadFileProgressListener != null) {
                                downloadFileProgressListener.downloadProgress(progress);
                            }
                            Log.d(TAG, "download progress: " + progress);
                        }
                        os.write(buffer, 0, cnt);
                    }
                    // The status is read after the body is copied. A 4xx or 5xx status makes
                    // getInputStream throw, so those cases normally reach the catch branch, not
                    // the else branch.
                    int resCode =connection.getResponseCode();
                    String resMsg = connection.getResponseMessage();
                    Log.d(TAG, "status code:" + resCode + ", response: " + connection.getResponseMessage());
                    if (resCode == 200) {
                        Log.d(TAG, "download success");
                        if (downloadFileProgressListener != null) {
                            downloadFileProgressListener.downloadResult(true, "下载成功， status code: " + resCode + " ,response: " + resMsg);
                        }
                    } else {
                        Log.d(TAG, "download failed");
                        if (downloadFileProgressListener != null) {
                            downloadFileProgressListener.downloadResult(false, "下载失败， status code: " + resCode + " ,response: " + resMsg);
                        }
                    }
                    os.close();
                    is.close();
                } catch (IOException e) {
                    // Any IOException from connecting, reading or writing is reported as a failure
                    // with the exception message.
                    if (downloadFileProgressListener != null) {
                        downloadFileProgressListener.downloadResult(false, "下载失败：" +  e.getMessage());
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
