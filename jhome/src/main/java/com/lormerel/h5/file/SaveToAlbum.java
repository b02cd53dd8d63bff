/*
 * Handles a page request to put a file into the device's media gallery. It first asks for storage
 * read and write permission. The page either sends raw bytes, which are written to a file named by
 * "title" under a grade-chosen directory, or names a file already under that directory. Either
 * way, the resolved path must stay inside that directory before the file is published to the media
 * store. Each step fills the same result map with an integer errorCode and the "ok" flag, and the
 * callback receives it once the permission answer arrives.
 */
package com.lormerel.h5.file;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.util.Log;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.utils.H5ByteUtils;
import com.lormerel.h5.utils.H5DataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保存文件至相册。
 */
public class SaveToAlbum extends FileH5 {

    /**
     * Key of the boolean success flag that every outcome writes into the result map, next to an
     * integer errorCode.
     */
    private static final String RES_STATUS_KEY = "ok";

    SaveToAlbum(DeviceWebActivity context) {
        super(context);
    }


    @Override
    public void report(HashMap<Object, Object> map, XJJSCallbackInterface jsCallbackInterface) {
        HashMap<Object, Object> ret = new HashMap<>();
        try {
            // A missing or unreadable "grade" falls back to 0 through the default argument; the
            // value selects which base directory getDirPath returns.
            int grade = H5DataUtils.getInt(map.get("grade"), 0);
            String localPath = FileH5.getDirPath(context, grade);
            RxPermissions rxPermissions = new RxPermissions(context);

            // The subscriber runs only after the user answers the permission prompt, so report
            // returns before onFinished is called with the filled map.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // A list payload is treated as the file's content; any other value is
                            // turned into a string and read as a file name relative to localPath.
                            boolean isByte = map.get("file") instanceof ArrayList;
                            String title = String.valueOf(map.get("title"));
                            String type = String.valueOf(map.get("type"));
                            if (isByte) {
                                String path = FileManager.getFormatPath(localPath, title);
                                ArrayList<Byte> bytes = (ArrayList<Byte>) map.get("file");
                                if (bytes == null) {
                                    return;
                                }
                                // Stops titles that resolve outside localPath, for example ones
                                // holding "../", with errorCode 2 before any bytes are written.
                                if (!isInDir(localPath, path)) {
                                    ret.put("errorCode", 2);
                                    ret.put(RES_STATUS_KEY, false);
                                } else {
                                    // A false result from the byte write is reported as errorCode
                                    // 4; on success the new file goes through the same existence
                                    // check and media publishing as a named file.
                                    boolean flag = FileManager.createFileWithByte(H5ByteUtils.arrayToBytes(bytes), path);
                                    if (flag) {
                                        checkFile(ret, path, type);
                                    } else {
                                        ret.put("errorCode", 4);
                                        ret.put(RES_STATUS_KEY, false);
                                    }
                                }
                            } else {
                                String path = FileManager.getFormatPath(localPath, String.valueOf(map.get("file")));
                                if (isInDir(localPath, path)) {
                                    checkFile(ret, path, type);
                                } else {
                                    ret.put("errorCode", 2);
                                    ret.put(RES_STATUS_KEY, false);
                                }
                            }
                        } else {
                            // errorCode 7 tells the page that storage permission was denied.
                            ret.put("errorCode", 7);
                            ret.put(RES_STATUS_KEY, false);
                        }
                        jsCallbackInterface.onFinished(ret);
                    });
        } catch (Exception e) {
            // Receives exceptions thrown while preparing the request, before the permission
            // callback is set up.
            jsCallbackInterface.onFinishedWithError(ret, e);
        }
    }

    /**
     * Compares canonical paths so that ".." segments and symbolic links are resolved first.
     * Appending the separator stops a sibling from matching: with base "/data/app", the target
     * "/data/app2/x" does not start with "/data/app/" and is rejected.
     */
    private static boolean isInDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    private void checkFile(HashMap<Object, Object> ret, String path, String type) {
        // A file that does not exist gets errorCode 2, the same code used for a path outside the
        // base directory.
        if (FileManager.fileExist(path)) {
            File file = new File(path);
            scanFile(ret, file, type);
        } else {
            ret.put("errorCode", 2);
            ret.put(RES_STATUS_KEY, false);
        }
    }

    // 扫描相册
    public void scanFile(HashMap<Object, Object> map, File file, String fileType) {
        // Derived from the file name's extension alone; null when the extension is not in the
        // table.
        String mimeType = getMimeType(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d("SDK_INT", "" + Build.VERSION.SDK_INT);
            String fileName = file.getName();
            final ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            // Images, and files whose type is unknown (null), go to the image collection under
            // DCIM. Video types go to the video collection under DCIM. Any other known type goes
            // to Downloads; for example "a.mp4" lands in video and "a.pdf" in Downloads.
            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String relativePath = Environment.DIRECTORY_DCIM;
            if (mimeType != null && mimeType.startsWith("video/")) {
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (mimeType != null && !mimeType.startsWith("image/")) {
                collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                relativePath = Environment.DIRECTORY_DOWNLOADS;
            }
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            ContentResolver contentResolver = context.getContentResolver();
            // insert creates an empty media entry that the content is streamed into next; a null
            // result is reported as errorCode 8.
            Uri insert = contentResolver.insert(collection, values);
            if (insert == null) {
                Log.d("SDK_INT", "" + Build.VERSION.SDK_INT);
                map.put("errorCode", 8);
                map.put(RES_STATUS_KEY, false);
                return;
            }
            OutputStream os = null;
            try {
                // The file's bytes are copied into the new entry through the resolver's stream; an
                // IOException during opening or copying gives errorCode 4.
                os = contentResolver.openOutputStream(insert);
                FileInputStream fileInputStream = new FileInputStream(file);
                FileUtils.copy(fileInputStream, os);
                fileInputStream.close();
                os.close();
                map.put("errorCode", 0);
                map.put(RES_STATUS_KEY, true);
            } catch (IOException e) {
                map.put("errorCode", 4);
                map.put(RES_STATUS_KEY, false);
                e.printStackTrace();
            }
        } else {
            try {
                // Before Android Q, the file is registered as an image through insertImage, then a
                // media-scanner broadcast asks the system to index its path.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (FileNotFoundException e) {
                map.put("errorCode", 2);
                map.put(RES_STATUS_KEY, false);
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath())));
            context.sendBroadcast(intent);
            map.put("errorCode", 0);
            map.put(RES_STATUS_KEY, true);
        }
    }

    public static String getMimeType(File file) {
        // Uses the JDK's table that maps an extension to a type, so "photo.jpg" yields
        // "image/jpeg".
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

}
