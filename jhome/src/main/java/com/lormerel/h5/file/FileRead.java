/*
 * Reads bytes from a file in the page's storage directory and returns them as an array through the
 * JS callback. The grade picks the directory, the path is formatted against it and checked by
 * checkedPath, and then an optional "range" list is handed to FileManager.getByteArray. Each path,
 * including exceptions, ends in one callback call.
 */
package com.lormerel.h5.file;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.utils.H5ByteUtils;
import com.lormerel.h5.utils.H5DataUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 读取文件
 * {
 * "path": "abc.acc",    // 文件路径
 * "range": [0, 10]      // 需要读取文件的范围
 * }
 */
public class FileRead extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileRead(DeviceWebActivity context) {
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

            // An unchecked cast: a "range" that is not an ArrayList throws ClassCastException into
            // the catch. A missing range is passed on as null.
            ArrayList<Integer> range = (ArrayList<Integer>) map.get("range");

            if (FileManager.fileExist(path)) {
                byte[] bytes = FileManager.getByteArray(path, range);

                // A null byte array gives errorCode 5 and ok false, while "content" is still put
                // into the result. A missing file gives 2.
                boolean flag = bytes != null;
                ret.put("content", H5ByteUtils.bytesToArray(bytes));
                ret.put("errorCode", flag ? 0 : 5);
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
     * Rejects any path whose canonical form is neither the base itself nor under base plus
     * separator. The exception becomes an onFinishedWithError call.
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
