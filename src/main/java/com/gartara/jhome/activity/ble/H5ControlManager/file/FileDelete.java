/*
 * Deletes a file named by the request's "path" entry, resolved against a base folder and refused
 * if it resolves outside that folder. The outcome goes to the callback as errorCode plus an "ok"
 * flag. Exceptions, including the containment check's, go to onFinishedWithError with whatever the
 * map held at that point.
 */
package com.gartara.jhome.activity.ble.H5ControlManager.file;

import android.app.Activity;

import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import com.gartara.jhome.utils.file.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class FileDelete extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileDelete(Activity context) {
        super(context);
    }

    @Override
    public void report(HashMap dataMap, String path, XJJSCallbackInterface callback) {
        HashMap resultMap =  new HashMap();

        try {
            // A missing "path" entry becomes the literal string "null" through String.valueOf
            // before it is resolved.
            String formatPath = requireInside(path, FileManager.getFormatPath(path, String.valueOf(dataMap.get("path"))));
            boolean isExists = FileManager.fileExist(formatPath);
            boolean isDeleted = false;
            int errorCode = 0;
            if (isExists) {
                isDeleted = FileManager.Delete(formatPath);
                // Success gives errorCode 0 with ok true; 4 when the file existed but Delete
                // returned false; below, 2 when nothing exists there.
                errorCode = isDeleted ? 0: 4;
            } else {
                errorCode = 2;
            }
            resultMap.put("errorCode", errorCode);
            resultMap.put(RES_STATUS_KEY, isDeleted);
            callback.onFinished(resultMap);
        } catch (Exception e) {
            callback.onFinishedWithError(resultMap, e);
        }
    }

    /**
     * Canonicalizes both paths so ".." segments and symlinks are resolved before comparing. Base
     * "/a/b" accepts "/a/b" and "/a/b/c" but rejects "/a/b/../c" (canonical "/a/c") and "/a/bc",
     * the latter because the prefix ends in a separator. Returns the uncanonicalized path.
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
