package cc.lormerel.tuogan.utils;

import android.net.Uri;

import cc.lormerel.tuogan.base.MainApplication;

import java.io.File;

public class TakePhotoUtils {

    /**
     * A new file Uri for the photo or crop output, named by the current time, in the app's
     * external cache directory, or its internal cache directory when there is no external one.
     */
    public static Uri uri() {
        File dir = MainApplication.getInstance().getExternalCacheDir();
        if (dir == null) {
            dir = MainApplication.getInstance().getCacheDir();
        }
        // The name is the time in milliseconds, so two calls in the same millisecond get the same
        // file.
        File file = new File(dir, "temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            // Creates the temp subfolder the first time it is needed.
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }
}
