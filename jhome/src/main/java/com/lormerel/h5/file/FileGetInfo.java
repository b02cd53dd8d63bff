/*
 * Looks up one file in the page's storage directory and returns its size and absolute path through
 * the JS callback. The grade picks the directory, the path is formatted against it and checked by
 * checkedPath, and only then is existence tested. Every outcome, including a thrown exception,
 * ends in exactly one callback call.
 */
package com.lormerel.h5.file;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.utils.H5DataUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 获取文件信息。
 * {
 *   "size": 1000,       // 大小
 *   "ok": true,         // 文件是否存在以及读取状态
 *   "errorCode": 读取结果,
 *   "url": 文件路径
 * }
 */
public class FileGetInfo extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileGetInfo(DeviceWebActivity context) {
        super(context);
    }

    @Override
    public void report(HashMap map, XJJSCallbackInterface jsCallbackInterface) {
        HashMap<Object, Object> ret = new HashMap<>();
        try {
            int grade = H5DataUtils.getInt(map.get("grade"), 0);
            String localPath = FileH5.getDirPath(context, grade);
            String path = String.valueOf(map.get("path"));
            path = checkedPath(localPath, FileManager.getFormatPath(localPath, path));

            // On success the page gets errorCode 0, the size from FileManager.getFileSize, and the
            // checked full path as url. A missing file gives errorCode 2 with no size or url keys.
            if (FileManager.fileExist(path)) {
                File file = new File(path);
                ret.put("errorCode", 0);
                ret.put("size", FileManager.getFileSize(file));
                ret.put("url", path);
                ret.put(RES_STATUS_KEY, true);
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
     * Example: with base "/x/u", the path "/x/u/../v" becomes canonical "/x/v". That matches
     * neither the base nor the "/x/u/" prefix, so it throws. The unresolved path is returned
     * unchanged.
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
