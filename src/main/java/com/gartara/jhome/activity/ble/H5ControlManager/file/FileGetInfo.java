/*
 * Reports whether a file under the base folder exists and, if so, its size and resolved path. The
 * "path" entry is resolved with FileManager.getFormatPath and checked by canonical comparison to
 * stay inside the base. The result map then goes to the callback. Any exception, including a path
 * that escapes the base, is routed to onFinishedWithError.
 */
package com.gartara.jhome.activity.ble.H5ControlManager.file;

import android.app.Activity;

import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import com.gartara.jhome.utils.file.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class FileGetInfo extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileGetInfo(Activity context) {
        super(context);
    }

    @Override
    public void report(HashMap dataMap, String path, XJJSCallbackInterface callback) {
        HashMap resultMap =  new HashMap();

        try {
            String formatPath = requireInside(path, FileManager.getFormatPath(path, String.valueOf(dataMap.get("path"))));
            if (FileManager.fileExist(formatPath)) {
                // Existing file: errorCode 0 and ok true, with size from FileManager.getFileSize.
                File file = new File(formatPath);
                resultMap.put("errorCode", 0);
                resultMap.put("size",  FileManager.getFileSize(file));
                // The resolved path as returned by getFormatPath, not its canonical form.
                resultMap.put("url", formatPath);
                resultMap.put(RES_STATUS_KEY, true);
            } else {
                // Absent file: errorCode 2 and ok false, with no size or url keys.
                resultMap.put("errorCode", 2);
                resultMap.put(RES_STATUS_KEY, false);
            }
            callback.onFinished(resultMap);
        } catch (Exception e) {
            callback.onFinishedWithError(resultMap, e);
        }
    }

    /**
     * Throws IOException if canonicalization fails and IllegalArgumentException if the target is
     * neither the base itself nor below it; both end in report's catch block.
     */
    private static String requireInside(String base, String formatPath) throws IOException {
        String basePath = new File(base).getCanonicalPath();
        String targetPath = new File(formatPath).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IllegalArgumentException("path is outside the base folder");
        }
        return formatPath;
    }
}
