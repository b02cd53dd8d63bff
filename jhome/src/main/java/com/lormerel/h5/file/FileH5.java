/*
 * Base type for the file commands a web page can issue, plus the static helpers that place each
 * page's files on disk. about maps a command code to a subclass. Each subclass's report builds a
 * result map and completes the JS callback. The storage directory is the external files dir, then
 * "XJTemplates/userFile/", then md5 of the productKey, then a save key. The save key is md5 of
 * productKey alone when shared, or of productKey "." did when per-device. The only instance state
 * is the activity, read for productKey and did.
 */
package com.lormerel.h5.file;

import android.content.Context;

import cn.hutool.crypto.digest.DigestUtil;

import com.google.gson.Gson;
import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.config.ConfigH5;

import java.io.File;
import java.util.HashMap;

/**
 * 文件存取接口。
 */
public abstract class FileH5 {
    /**
     * 授权状态
     */
    public static final String AUTH_STATUS = "xj.h5.auth";
    /**
     * 授权时间
     */
    public static final String AUTH_TIME = "xj.h5.authTime";
    /**
     * 用户隐私协议
     */
    public static final String PRIVACY = "xj.h5.privacy";
    /**
     * 用户许可协议
     */
    public static final String LICENSE = "xj.h5.license";
    /**
     * 在默认路径下。
     */
    public static final String DEFAULT = "default";

    /**
     * 已定义的文件存取命令。
     */
    public static final int FILE_READ = 201;
    public static final int FILE_WRITE = 202;
    public static final int FILE_GET_INFO = 203;
    public static final int FILE_DELETE = 204;
    public static final int FILE_SHARE = 205;
    public static final int SAVE_TO_ALBUM = 206;

    protected final DeviceWebActivity context;

    FileH5(DeviceWebActivity context) {
        this.context = context;
    }

    /**
     * Any code outside 201–206 gets an anonymous instance. Its report fails with
     * IllegalArgumentException and a null result map, so callers never receive null.
     */
    public static FileH5 about(DeviceWebActivity context, int type) {
        if (type == FILE_SHARE) {
            return new FileShare(context);
        } else if (type == FILE_READ) {
            return new FileRead(context);
        } else if (type == FILE_WRITE) {
            return new FileWrite(context);
        } else if (type == FILE_GET_INFO) {
            return new FileGetInfo(context);
        } else if (type == FILE_DELETE) {
            return new FileDelete(context);
        } else if (type == SAVE_TO_ALBUM) {
            return new SaveToAlbum(context);
        } else {
            return new FileH5(context) {
                @Override
                public void report(HashMap<Object, Object> data, XJJSCallbackInterface jsCallbackInterface) {
                    jsCallbackInterface.onFinishedWithError(null, new IllegalArgumentException("type[" + type + "] is not support"));
                }
            };
        }

    }

    public abstract void report(HashMap<Object, Object> data, XJJSCallbackInterface jsCallbackInterface);

    /**
     * 获取设备文件存储路径
     *
     * @param context    上下文
     * @param templateId 模板 id
     * @return 外部文件目录下的 XJTemplates/userFile/{md5}/
     */
    public static String getBasePath(Context context, String templateId) {
        // DigestUtil.md5Hex turns an id of any length or characters into one 32-hex-character path
        // segment. The trailing slash lets getDirPath append the save key directly.
        return context.getExternalFilesDir(null) + File.separator + String.format("XJTemplates/userFile/%s/", DigestUtil.md5Hex(templateId));
    }

    /**
     * h5 路径
     *
     * @param context 上下文
     * @return 基础路径后接各存储键的 JSON
     */
    public static String getH5Path(DeviceWebActivity context) {
        String productKey = context.productKey;
        String deviceId = context.did;
        HashMap<String, String> pathMap = new HashMap<>();
        pathMap.put("0", DigestUtil.md5Hex(productKey + "." + deviceId));
        pathMap.put("1", DigestUtil.md5Hex(productKey));
        // Returns the base path followed by JSON such as {"0":md5(pk.did),"1":md5(pk)}. The keys
        // "0" and "1" mirror getSaveKey's per-device and shared choices, so the page can name
        // either subdirectory.
        return getBasePath(context, context.productKey) + new Gson().toJson(pathMap);
    }

    /**
     * 私有文件夹中的指定模板目录
     *
     * @param context  Activity
     * @param isPublic 是否是公有文件
     * @return 文件目录
     */
    public static String getDirPath(DeviceWebActivity context, int isPublic) {
        // Example: with productKey "p" and did "d", isPublic 1 gives base + md5("p"), and 0 gives
        // base + md5("p.d"). There is no trailing separator.
        return getBasePath(context, context.productKey) + getSaveKey(context, isPublic);
    }

    public static String getSaveKey(DeviceWebActivity context, int isPublic) {
        String productKey = context.productKey;
        String deviceId = context.did;
        // Only exactly 1 selects the product-wide directory. Every other value, including 0, 2 or
        // negatives, falls through to the per-device key.
        if (isPublic == 1) {
            return DigestUtil.md5Hex(productKey);
        }
        return DigestUtil.md5Hex(productKey + "." + deviceId);
    }

    /**
     * 创建文件夹
     *
     * @param dir 创建新的文件夹位置
     */
    public static boolean makeDir(String dir) {
        // Returns mkDir's result only when the path is absent, and true otherwise.
        if (!FileManager.fileExist(dir)) {
            return FileManager.mkDir(dir);
        }
        return true;
    }


    /**
     * 获取授权状态
     *
     * @param context 上下文
     * @return 授权状态
     */
    public static boolean getAuthorizationStatus(DeviceWebActivity context) {
        // Keyed by the per-device save key with false as the fallback, so authorization is tracked
        // per device rather than per product.
        return ConfigH5.preference(FileH5.getSaveKey(context, 0)).get(FileH5.AUTH_STATUS, false);
    }


}
