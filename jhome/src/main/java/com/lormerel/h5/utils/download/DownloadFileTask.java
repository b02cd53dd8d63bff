/*
 * Streams the body of an HTTP GET to a file of fixed name on a background thread, using one OkHttp
 * client shared by every task. doInBackground creates the folder, writes the body in chunks and
 * publishes whole-percent steps. onProgressUpdate, onPostExecute and onCancelled hand those
 * results to the callback on the main thread. AsyncTask calls onCancelled instead of onPostExecute
 * for a cancelled task, so that task reports onPause rather than success or failure.
 */
package com.lormerel.h5.utils.download;

import android.os.AsyncTask;

import com.lormerel.h5.callback.FileDownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the H5 bundle at the given URL (the execute argument) to <dir>/temp.zip, creating dir.
 * Progress 0..100, then success or failure, come on the main thread; a cancelled task reports
 * onPause.
 */
public class DownloadFileTask extends AsyncTask<String, Integer, Boolean> {
    public static final String FILE_NAME = "temp.zip";
    /**
     * A single static client serves all tasks, so they share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mDir;
    private final FileDownloadCallback mCallback;

    public DownloadFileTask(String dir, FileDownloadCallback callback) {
        mDir = dir;
        mCallback = callback;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        File dir = new File(mDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, FILE_NAME);
        Request request = new Request.Builder().url(urls[0]).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // contentLength is -1 when the server sends no length; then nothing is published until
            // onPostExecute reports 100.
            long total = body.contentLength();
            long done = 0;
            int last = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // For example, 4,500 of 9,000 bytes gives 50. The product is computed in
                        // long, so large files do not overflow int.
                        int progress = (int) (done * 100 / total);
                        // Only a changed percentage is published, so the callback gets one call
                        // per percent step rather than one per 8 KB chunk.
                        if (progress != last) {
                            last = progress;
                            publishProgress(progress);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partly written file, so a download that throws leaves no temp.zip
            // behind.
            target.delete();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        mCallback.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (Boolean.TRUE.equals(ok)) {
            // Sends 100 again because the length may have been unknown, or the last step may have
            // rounded below 100.
            mCallback.onProgress(100);
            mCallback.onSuccess();
        } else {
            mCallback.onFailed();
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        mCallback.onPause();
    }
}
