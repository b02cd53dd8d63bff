/*
 * Prepares an H5 bundle by choosing, from the URL and the development flag, whether to download
 * and unzip a zip, unpack one from assets, or use the URL as it is. dealH5Url classifies the URL
 * with getFileType and routes it to downloadH5 or loadAssert. Both skip all work when dirPath and
 * a finish marker file already exist; otherwise they delete fullPath, unpack into dirPath and
 * create the marker. Results reach the caller only through its FileDownloadCallback. fileType,
 * isDevelop and h5Url are static, so all instances share them, and init must run before dealH5Url
 * for the intended mode to apply.
 */
package com.lormerel.h5;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.hutool.core.io.FileUtil;
import cn.hutool.crypto.digest.DigestUtil;

import com.lormerel.h5.callback.FileDownloadCallback;
import com.lormerel.h5.utils.download.DownloadFileTask;
import com.lormerel.h5.utils.file.ZipUtils;

import java.io.File;

public class XJH5Manager {
    public static final int FILE_Server = 0;
    public static final int FILE_Net = 1;
    public static final int FILE_Net_With_Zip = 2;
    public static final int FILE_Assets = 3;

    public static final String SET_INFO_CHANGE = "SET_INFO_CHANGE";

    public static int fileType = FILE_Server;
    public static boolean isDevelop = false;
    public static String h5Url = "";

    public static final String RES_STATUS_KEY = "ok";

    /**
     * Each call returns a new object, but all of its state is static and shared.
     */
    public static XJH5Manager getInstance(){
        return new XJH5Manager();
    }

    public void init(boolean develop){
        isDevelop = develop;
    }

    public void dealH5Url(String dirPath, String zipPath, String fullPath, String finishFilePath, String url, String md5Hash, FileDownloadCallback fileDownloadCallback){
        h5Url = url;
        // A null or empty url fails at once, after h5Url has already been overwritten with it.
        if(TextUtils.isEmpty(url)){
            fileDownloadCallback.onFailed();
            return;
        }
        fileType = getFileType(url);
        switch (fileType){
            case FILE_Server:
            case FILE_Net_With_Zip:
                downloadH5(dirPath,fullPath,zipPath,finishFilePath,url,md5Hash, fileDownloadCallback);
                break;
            case FILE_Net:
                fileDownloadCallback.onSuccess();
                break;
            case FILE_Assets:
                loadAssert(dirPath,fullPath,finishFilePath,url, fileDownloadCallback);
                break;
            default:
                break;
        }
    }

    private void downloadH5(String dirPath, String fullPath, String savePath, String finishFilePath, String url, String md5Hash, FileDownloadCallback fileDownloadCallback){
        File checkFile = new File(dirPath);
        // The marker is written only after a full unzip, so a missing marker means an absent or
        // partial unpack.
        if (!checkFile.exists() || !new File(finishFilePath).exists()) {
            FileUtil.del(fullPath);
            new DownloadFileTask(dirPath, new FileDownloadCallback() {

                @Override
                public void onProgress(int progress) {
                    fileDownloadCallback.onProgress(progress);
                }

                @Override
                public void onSuccess() {
                    // outside development a bundle whose hash does not match is not opened
                    if (!DigestUtil.md5Hex(new File(savePath)).equals(md5Hash) && !Constant.is_develop) {
                        fileDownloadCallback.onFailed();
                    } else {
                        try {
                            ZipUtils.UnZipFolder(savePath, dirPath);
                            // Creating the marker after unzipping means an interrupted unzip
                            // leaves none, and the next call starts again.
                            File finishFile = new File(finishFilePath);
                            if (!finishFile.exists()) {
                                finishFile.createNewFile();
                            }
                            fileDownloadCallback.onSuccess();
                        } catch (Exception e) {
                            fileDownloadCallback.onFailed();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    fileDownloadCallback.onFailed();
                }

                @Override
                public void onPause() {
                    fileDownloadCallback.onPause();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            fileDownloadCallback.onSuccess();
        }
    }

    private void loadAssert(String dirPath, String fullPath, String finishFilePath, String url, FileDownloadCallback fileDownloadCallback){
        try {

            File checkFile = new File(dirPath);
            if (!checkFile.exists() || !new File(finishFilePath).exists()) {
                    FileUtil.del(fullPath);
                    // Here url is the name of an asset, not a network address.
                    ZipUtils.UnZipAssetsFolder(BaseApplication.getAppContext(), url, dirPath);
                    checkFile = new File(finishFilePath);
                    if (!checkFile.exists()) {
                        checkFile.createNewFile();
                    }
                    fileDownloadCallback.onSuccess();
            }else{
                if(new File(finishFilePath).exists()){
                    fileDownloadCallback.onSuccess();
                }
            }
        } catch (Exception e) {
            fileDownloadCallback.onFailed();
            e.printStackTrace();
        }
    }

    public int getFileType(String url){
        if(isDevelop){
            if(url.endsWith(".zip")){
                return FILE_Net_With_Zip;
            }
            return FILE_Net;
        }else{
            // Any url starting with "http", including "https", counts as a server download.
            if(url.startsWith("http")){
                return FILE_Server;
            }
            return FILE_Assets;
        }
    }

}
