/*
 * Writes a byte array into a file in the page's storage directory and reports the result through
 * the JS callback. The grade picks the directory, which is created if absent. The path is
 * formatted against it and checked by checkedPath. The mode then decides whether an existing file
 * blocks the write before FileManager.writeFileToSDCard runs.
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
 * 写文件。
 * {
 * "path": "abc.acc",            // 保存文件路径相对路径。
 * "mode":0                      // 写入模式（0：当写入文件不存在时才写入）。
 * "content": [array 格式],      // 写入的内容字段，数据格式为array格式等同于 byte[]。
 * }
 */
public class FileWrite extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileWrite(DeviceWebActivity context) {
        super(context);
    }

    @Override
    public void report(HashMap<Object, Object> map, XJJSCallbackInterface jsCallbackInterface) {
        HashMap<Object, Object> ret = new HashMap<>();
        try {
            int grade = H5DataUtils.getInt(map.get("grade"), 0);
            String localPath = FileH5.getDirPath(context, grade);
            // The directory is created before the write so that a first write into a fresh storage
            // area has a parent directory.
            FileH5.makeDir(localPath);
            String path = String.valueOf(map.get("path"));
            path = checkedPath(localPath, FileManager.getFormatPath(localPath, path));
            int mode = H5DataUtils.getInt(map.get("mode"), 0);
            // An unchecked cast: a "content" value that is not an ArrayList throws
            // ClassCastException into the catch.
            ArrayList<Byte> byteList = (ArrayList<Byte>) map.get("content");
            if (byteList == null) {
                return;
            }
            byte[] byteArr = H5ByteUtils.arrayToBytes(byteList);
            // Mode 0 means write only when absent, so an existing file gives errorCode 3. Any
            // other mode, for example 1 on an existing file, is passed unchanged to
            // writeFileToSDCard.
            if (mode == 0 && FileManager.fileExist(path)) {
                //当写入文件存在时，提示文件已经存在
                ret.put("errorCode", 3);
                ret.put(RES_STATUS_KEY, false);
            } else {
                FileManager.writeFileToSDCard(byteArr, localPath, path, mode);
                ret.put("errorCode", 0);
                ret.put(RES_STATUS_KEY, true);
            }
            jsCallbackInterface.onFinished(ret);
        } catch (Exception e) {
            jsCallbackInterface.onFinishedWithError(ret, e);
        }
    }

    /**
     * Throws IllegalArgumentException when the canonical target is outside the canonical base. The
     * unresolved path is returned for the write.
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
