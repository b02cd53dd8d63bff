/*
 * Deletes one file inside the web page's own storage directory and reports the outcome through the
 * JS callback. The request's grade picks the directory through FileH5.getDirPath. The requested
 * path is formatted against that directory, and checkedPath must accept it before any file is
 * touched.
 */
package com.lormerel.h5.file;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.utils.H5DataUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 删除文件。
 * {
 *   "ok": true,         // 文件是否删除以及删除状态
 *   "errorCode": 删除结果
 * }
 */
public class FileDelete extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileDelete(DeviceWebActivity context) {
        super(context);
    }

    @Override
    public void report(HashMap<Object, Object> map, XJJSCallbackInterface jsCallbackInterface) {
        HashMap<Object, Object> ret = new HashMap<>();
        try {
            int grade = H5DataUtils.getInt(map.get("grade"), 0);
            String localPath = FileH5.getDirPath(context, grade);
            String path = String.valueOf(map.get("path"));
            path = checkedPath(localPath, FileManager.getFormatPath(localPath, path));

            // A missing file gives errorCode 2 with ok false. An existing file gives 0 when
            // FileManager.Delete returns true, and 4 when it returns false.
            if (FileManager.fileExist(path)) {
                boolean flag = FileManager.Delete(path);
                ret.put("errorCode", flag ? 0 : 4);
                ret.put(RES_STATUS_KEY, flag);
            } else {
                ret.put("errorCode", 2);
                ret.put(RES_STATUS_KEY, false);
            }
            jsCallbackInterface.onFinished(ret);
        } catch (Exception e) {
            jsCallbackInterface.onFinishedWithError(ret, e);
        }
    }

    /**
     * Canonical forms resolve "." and ".." segments before comparing. Adding the separator stops
     * base "/a/ab" from accepting "/a/abc/f". The thrown exception reaches onFinishedWithError
     * along with the still-empty result map.
     */
    private static String checkedPath(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (!target.equals(base) && !target.startsWith(base + File.separator)) {
            throw new IllegalArgumentException("path[" + path + "] is outside of the file directory");
        }
        return path;
    }

}
