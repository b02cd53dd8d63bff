/*
 * Opens the system share sheet for a file inside the base folder. A request can supply the file's
 * bytes as a list in "file"; these are written to a file named by "title" under the base and then
 * shared. Otherwise "file" names an existing file by path. Both paths are confined to the base.
 * shareFile then checks existence, gets a content Uri through FileUtil, starts the share and
 * records errorCode and "ok" in the map that report finally sends.
 */
package com.gartara.jhome.activity.ble.H5ControlManager.file;

import android.app.Activity;
import android.net.Uri;

import cc.lormerel.lib.ble.utils.ByteUtils;
import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import com.gartara.jhome.utils.file.FileManager;
import com.gartara.jhome.utils.file.FileUtil;
import com.gartara.jhome.utils.file.ShareUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FileShare extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileShare(Activity context) {
        super(context);
    }

    @Override
    public void report(HashMap dataMap, String path, XJJSCallbackInterface callback) {
        HashMap resultMap =  new HashMap();

        try {
            // A list means inline bytes; anything else, including a missing key, is treated as a
            // path via String.valueOf.
            boolean isBinary = dataMap.get("file") instanceof ArrayList;
            // "title" serves both as the cache file's name and as the share title; a missing one
            // becomes "null".
            String name = String.valueOf(dataMap.get("title"));
            if (isBinary) {
                // The title is checked like any path, so a title such as "../x" is rejected before
                // anything is written.
                String cacheFilePath = requireInside(path, FileManager.getFormatPath(path, name));

                ArrayList<Integer> source = (ArrayList<Integer>)dataMap.get("file");
                // The cast above is unchecked, so elements that are not Integer only fail once the
                // list is read during conversion.
                byte[] bytes = ByteUtils.arrayToBytes(source);
                boolean isWrite = FileManager.createFileWithByte(bytes, cacheFilePath);
                if (isWrite) {
                    shareFile(resultMap, cacheFilePath, name);
                } else {
                    // Write failed: errorCode 4, and nothing is shared.
                    resultMap.put("errorCode", 4);
                    resultMap.put(RES_STATUS_KEY, false);
                }
            } else {
                String sourceFilePath = String.valueOf(dataMap.get("file"));
                String formatPath = requireInside(path, FileManager.getFormatPath(path, sourceFilePath));
                shareFile(resultMap, formatPath, name);
            }
            // Sent once, after any share launch; if shareFile threw partway, the error handler
            // gets the partly filled map.
            callback.onFinished(resultMap);
        } catch (Exception e) {
            callback.onFinishedWithError(resultMap, e);
        }
    }

    private static String requireInside(String base, String formatPath) throws IOException {
        String basePath = new File(base).getCanonicalPath();
        String targetPath = new File(formatPath).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IllegalArgumentException("path is outside the base folder");
        }
        return formatPath;
    }

    /**
     * Fills resultMap instead of returning a value, so report decides when the result is sent.
     * Outcomes: 2 if the file is missing, 4 if no Uri could be made, 0 once the share is started.
     */
    private void shareFile(HashMap resultMap, final String formatPath, String name) {
        if (FileManager.fileExist(formatPath)) {
            File file = new File(formatPath);
            Uri uri = FileUtil.getFileUri(context, "*/*", file);
            if (uri == null) {
                resultMap.put("errorCode", 4);
                resultMap.put(RES_STATUS_KEY, false);
            } else {
                new ShareUtil.Builder(context)
                        .setContentType("*/*")
                        .setShareFileUri(uri)
                        .setTitle(name)
                        .setOnActivityResult(120)
                        .build()
                        .shareBySystem(uri);
                // Success means the share was launched, not that the user completed it.
                resultMap.put("errorCode", 0);
                resultMap.put(RES_STATUS_KEY, true);
            }

        } else {
            resultMap.put("errorCode", 2);
            resultMap.put(RES_STATUS_KEY, false);
        }
    }

}
