/*
 * Opens the system share sheet for one file from the page's storage directory. The "file" field is
 * either a path to an existing file or a byte list. A byte list is first written into the
 * directory under the name given by "title", and the written file is then shared. Both branches
 * pass checkedPath before touching disk. The private share step fills errorCode and ok into the
 * result map that report then returns.
 */
package com.lormerel.h5.file;

import android.net.Uri;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.utils.H5ByteUtils;
import com.lormerel.h5.utils.H5DataUtils;
import com.lormerel.h5.utils.share.ShareUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享文件
 */
public class FileShare extends FileH5 {

    private static final String RES_STATUS_KEY = "ok";

    FileShare(DeviceWebActivity context) {
        super(context);
    }

    @Override
    public void report(HashMap<Object, Object> data, XJJSCallbackInterface jsCallbackInterface) {
        HashMap<Object, Object> ret = new HashMap<>();
        try {
            int grade = H5DataUtils.getInt(data.get("grade"), 0);
            String localPath = getDirPath(context, grade);
            String path = String.valueOf(data.get("file"));
            // The runtime type of "file" picks the branch. With an ArrayList, "title" doubles as
            // the file name, so the title is what checkedPath validates.
            boolean isByte = data.get("file") instanceof ArrayList;
            String title = String.valueOf(data.get("title"));
            if (isByte) {
                path = checkedPath(localPath, FileManager.getFormatPath(localPath, title));
                ArrayList<Byte> bytes = (ArrayList<Byte>) data.get("file");
                // If writing the bytes fails, errorCode 4 is returned and nothing is shared.
                boolean flag = FileManager.createFileWithByte(H5ByteUtils.arrayToBytes(bytes), path);
                if (flag) {
                    share(ret, path, title);
                } else {
                    ret.put("errorCode", 4);
                    ret.put(RES_STATUS_KEY, false);
                }
            } else {
                path = checkedPath(localPath, FileManager.getFormatPath(localPath, path));
                share(ret, path, title);
            }
            jsCallbackInterface.onFinished(ret);
        } catch (Exception e) {
            jsCallbackInterface.onFinishedWithError(ret, e);
        }
    }

    /**
     * Same containment test as the other commands. Canonical paths keep ".." from leaving the
     * directory, and the separator suffix blocks sibling directories sharing a name prefix.
     */
    private static String checkedPath(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (!target.equals(base) && !target.startsWith(base + File.separator)) {
            throw new IllegalArgumentException("path[" + path + "] is outside of the file directory");
        }
        return path;
    }

    /**
     * A missing file gives errorCode 2, and a null Uri from FileUtil.getFileUri gives 4. Otherwise
     * 0 and ok true are set right after shareBySystem is called. This signals that the sheet was
     * launched, not that the user completed a share.
     */
    private void share(HashMap<Object, Object> ret, String path, String title) {
        if (FileManager.fileExist(path)) {
            File file = new File(path);
            Uri uri = FileUtil.getFileUri(context, "*/*", file);
            if (uri == null) {
                ret.put("errorCode", 4);
                ret.put(RES_STATUS_KEY, false);
            } else {
                ShareUtil.Builder builder = new ShareUtil.Builder(context)
                        .setContentType("*/*")
                        .setShareFileUri(uri)
                        .setTitle(title);
                builder.setOnActivityResult(120);
                ShareUtil shareUtil = builder.build();
                shareUtil.shareBySystem(uri);
                ret.put("errorCode", 0);
                ret.put(RES_STATUS_KEY, true);
            }
        } else {
            ret.put("errorCode", 2);
            ret.put(RES_STATUS_KEY, false);
        }
    }

}
