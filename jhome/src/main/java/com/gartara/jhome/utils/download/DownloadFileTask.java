package com.gartara.jhome.utils.download;

import android.os.Handler;
import android.os.Looper;

import com.gartara.jhome.activity.ble.DownloadCallback;
import com.gartara.jhome.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a firmware image into memory for a BLE update.
 */
public class DownloadFileTask {
    /**
     * One shared client, so connections and threads are pooled across downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Fetches url on a worker thread; on the main thread reports progress 0..100 and then the
     * bytes. A failed download is only logged (the update's own timeout reports it). index and
     * taskCount say which of the update's images this is, for the log.
     */
    public static void downLoadFromNet(int index, int taskCount, String url, DownloadCallback callback) {
        // Results are posted to the main looper, so callback code may touch views.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Request request = new Request.Builder().url(url).get().build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    // On failure neither onProgress nor onResult is called.
                    if (!response.isSuccessful() || body == null) {
                        LogUtil.d("firmware " + (index + 1) + "/" + taskCount + " download failed: HTTP " + response.code());
                        return;
                    }
                    // contentLength is -1 when the server sends none; then no progress comes until
                    // the final 100.
                    long total = body.contentLength();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream()) {
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // long arithmetic avoids int overflow on done*100; e.g. 512 KB of
                                // 2 MB gives 25.
                                int progress = (int) (done * 100 / total);
                                // A post goes out only when the percent changes, so at most about
                                // 101 posts.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    main.post(() -> callback.onProgress(progress));
                                }
                            }
                        }
                    }
                    // The whole image is held in memory, so heap use grows with file size.
                    byte[] data = out.toByteArray();
                    main.post(() -> {
                        // 100 is reported even when the total length was unknown.
                        callback.onProgress(100);
                        callback.onResult(data);
                    });
                }
            } catch (Exception e) {
                // Also catches the IllegalArgumentException that Request.Builder.url throws for a
                // malformed url.
                LogUtil.d("firmware " + (index + 1) + "/" + taskCount + " download failed: " + e);
            }
        }, "firmware-download").start();
    }
}
