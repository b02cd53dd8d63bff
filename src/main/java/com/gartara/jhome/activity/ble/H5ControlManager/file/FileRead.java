/*
 * Reads bytes from a file inside the base folder and returns them as a list in the "content"
 * entry. The request's "path" is resolved and confined to the base. The optional "range" list is
 * passed unchanged to FileManager.getByteArray. The outcome is sent as errorCode plus "ok", and
 * exceptions, including a wrong type for "range", land in onFinishedWithError.
 */
package com.gartara.jhome.activity.ble.H5ControlManager.file;

import android.app.Activity;

import cc.lormerel.lib.ble.utils.ByteUtils;
import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import com.gartara.jhome.utils.file.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FileRead extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileRead(Activity context) {
        super(context);
    }

    @Override
    public void report(HashMap dataMap, String path, XJJSCallbackInterface callback) {
        HashMap resultMap =  new HashMap();

        try {
            String formatPath = requireInside(path, FileManager.getFormatPath(path, String.valueOf(dataMap.get("path"))));
            // Unchecked cast: a non-list value throws ClassCastException, caught below, while a
            // missing key gives null, which is passed on as it is.
            ArrayList range = (ArrayList)dataMap.get("range");
            boolean isExists = FileManager.fileExist(formatPath);
            boolean isRead = false;
            int errorCode = 0;
            if (isExists) {
                byte[] bytes = FileManager.getByteArray(formatPath, range);
                // A null array from getByteArray counts as a read failure with errorCode 5, though
                // "content" is still set from it first.
                isRead = bytes != null;
                resultMap.put("content", ByteUtils.bytesToArray(bytes));
                errorCode = isRead ? 0 : 5;
            } else {
                // Absent file: errorCode 2, and no "content" key.
                errorCode = 2;
            }
            resultMap.put("errorCode", errorCode);
            resultMap.put(RES_STATUS_KEY, isRead);
            callback.onFinished(resultMap);
        } catch (Exception e) {
            callback.onFinishedWithError(resultMap, e);
        }
    }

    /**
     * Canonical target must equal the base or start with the base plus a separator; the resolved,
     * uncanonicalized path is what the caller uses.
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
