/*
 * Writes a list of byte values from "content" to a file inside the base folder. The path is
 * resolved and confined to the base, and "mode" is read from the request. errorCode plus "ok" go
 * to the callback. Exceptions from conversion, the containment check or the write go to
 * onFinishedWithError.
 */
package com.gartara.jhome.activity.ble.H5ControlManager.file;

import android.app.Activity;

import cc.lormerel.lib.ble.utils.ByteUtils;
import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import com.gartara.jhome.utils.data.DataUtils;
import com.gartara.jhome.utils.file.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FileWrite extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileWrite(Activity context) {
        super(context);
    }

    @Override
    public void report(HashMap dataMap, String path, XJJSCallbackInterface callback) {
        HashMap resultMap =  new HashMap();

        try {
            String formatPath = requireInside(path, FileManager.getFormatPath(path, String.valueOf(dataMap.get("path"))));
            // Read through DataUtils.getInt with 0 as the second argument. Only 0 is handled
            // specially here; any other value is passed straight to writeFileToSDCard.
            int mode = DataUtils.getInt(dataMap.get("mode"), 0);
            ArrayList<Integer> content = (ArrayList)dataMap.get("content");
            boolean isWrite = false;
            int errorCode = 0;
            // Converted before the existence check, so malformed content fails even when mode 0
            // would have refused the write.
            byte[] bytes = ByteUtils.arrayToBytes(content);
            // mode 0 refuses to overwrite an existing file
            if (mode == 0 && FileManager.fileExist(formatPath)) {
                // errorCode 3 with ok false, and the existing file is left untouched.
                errorCode = 3;
            } else {
                // Receives both the base folder and the resolved path, along with the mode.
                FileManager.writeFileToSDCard(bytes, path, formatPath, mode);
                // Set as soon as writeFileToSDCard returns; if it throws, this line is skipped and
                // the catch reports the error.
                isWrite = true;
            }
            resultMap.put("errorCode", errorCode);
            resultMap.put(RES_STATUS_KEY, isWrite);
            callback.onFinished(resultMap);
        } catch (Exception e) {
            callback.onFinishedWithError(resultMap, e);
        }
    }

    /**
     * Same containment rule as report relies on: the canonical target must be the base itself or
     * lie below base plus separator, otherwise IllegalArgumentException.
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
