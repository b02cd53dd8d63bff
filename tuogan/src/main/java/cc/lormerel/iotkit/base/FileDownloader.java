/*
 * Runs the same background HTTP GET download as DownloadUtil and saves it as xqiao_firmware.bin in
 * an xqiao folder on external storage. It reports through a listener of DownloadUtil's listener
 * type. That listener gets downloadStart after the connection opens, downloadProgress for each
 * read chunk when the length is known, and one final downloadResult, all on the worker thread.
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

public class FileDownloader
{
    private static final String TAG = "FileDownloader";
    /**
     * Private constructor: only code inside this class can create instances.
     */
    private FileDownloader(){}

    /**
     * Declares the same three methods as DownloadUtil.DownloadFileProgressListener, but the two
     * are separate types and cannot be assigned to each other.
     */
    public interface DownloadFileProgressListener
    {
        /**
         * 开始下载
         */
        void downloadStart();

        /**
         * 下载进度
         * @param progress 0~100
         */
        void downloadProgress(int progress);

        /**
         * 下载结果
         * @param success true or false
         * @param message status_code and status_message
         */
        void downloadResult(boolean success, String message);
    }

    /**
     * 下载文件到外部存储的固定位置
     * @param url 文件地址 url
     * @param filePath 未使用
     * @param fileName 未使用
     * @param listener 状态监听接口
     */
    public void downloadFile(final String url, final String filePath, final String fileName,
                             final DownloadUtil.DownloadFileProgressListener listener) {
        // The caller gets control back immediately, and every later outcome arrives through the
        // listener on this new thread.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    if (listener != null)
                    {
                        listener.downloadStart();
                    }
                    InputStream is = connection.getInputStream();
                    int totalLen = connection.getContentLength();
                    Log.d(TAG, "file size: " + totalLen);
                    // The folder is fixed, and mkdir creates only this last level, so it relies on
                    // the external storage root already existing.
                    String savePath = Environment.getExternalStorageDirectory() + "/xqiao/";
                    File file = new File(savePath);
                    if (!file.exists())
                    {
                        file.mkdir();
                    }
                    // Any file left by an earlier download is removed before the new bytes are
                    // written.
                    File outFile = new File(savePath, "xqiao_firmware.bin");
                    if (outFile.exists())
                    {
                        outFile.delete();
                    }
                    OutputStream os = new FileOutputStream(outFile);
                    int cnt = 0;
                    int len = 8 * 1024;
                    byte[] buffer = new byte[len];
                    int download_len = 0;
                    while ((cnt = is.read(buffer)) != -1)
                    {
                        download_len += cnt;
                        // A missing length (-1) suppresses progress callbacks. For 30,000,000 of
                        // 60,000,000 bytes, an int product would overflow, while the float math
                        // gives (int)(3.0e9f / 6.0e7f) = 50.
                        if (totalLen > 0)
                        {
                            int progress = (int) (download_len * 100.0f / totalLen);
                            if (listener != null)
                            {
                                listener.downloadProgress(progress);
                            }
                            Log.d(TAG, "download progress: " + progress);
                        }
                        os.write(buffer, 0, cnt);
                    }
                    // Only status 200 counts as success here. Error statuses usually make
                    // getInputStream throw earlier and end in the catch block instead.
                    int resCode = connection.getResponseCode();
                    String resMsg = connection.getResponseMessage();
                    Log.d(TAG, "status code:" + resCode + ", response: " + connection.getResponseMessage());
                    if (resCode == 200)
                    {
                        Log.d(TAG, "download success");
                        if (listener != null)
                        {
                            listener.downloadResult(true, "下载成功， status code: " + resCode + " ,response: " + resMsg);
                        }
                    }
                    else
                    {
                        Log.d(TAG, "download failed");
                        if (listener != null)
                        {
                            listener.downloadResult(false, "下载失败， status code: " + resCode + " ,response: " + resMsg);
                        }
                    }
                    os.close();
                    is.close();
                }
                catch (IOException e)
                {
                    // Failures to connect, read or write all end here with the exception message,
                    // after downloadStart may already have fired.
                    if (listener != null)
                    {
                        listener.downloadResult(false, "下载失败：" + e.getMessage());
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
