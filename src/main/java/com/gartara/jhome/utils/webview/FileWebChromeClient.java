/*
 * Handles a web page's file-input request by showing a bottom sheet with camera, album and file
 * options. onShowFileChooser stores the page's callback both in this client and in the UploadUtil
 * created by the nested builder, then opens the sheet. A chosen option builds an Intent from
 * UploadUtil and passes it, with a request code (10002 camera, 10001 album, 10000 file), to the
 * ActivityCallBack given to createBuild. The isOk flag is reset each time the sheet opens, and it
 * stops the sheet's cancel listener from answering the page with null once an option has been
 * taken.
 */
package com.gartara.jhome.utils.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.PermissionUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileWebChromeClient extends WebChromeClient {
    /**
     * Static, so one sheet is shared by all instances. Each showAvatarPicker call replaces it.
     */
    public static BottomSheetDialog bottomSheetDialog;
    FileChooserWebChromeClientBuild build;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    boolean isOk = false;
    Context contextMain;

    /**
     * Private: instances come only from FileChooserWebChromeClientBuild.build(), which supplies
     * the UploadUtil and the callback.
     */
    private FileWebChromeClient(FileChooserWebChromeClientBuild build, Context context) {
        this.build = build;
        contextMain = context;
    }

    /**
     * Each call creates a new UploadUtil, so getUploadMessage returns the one tied to this client.
     */
    public static FileWebChromeClient createBuild(ActivityCallBack callBack, Context context) {
        return new FileChooserWebChromeClientBuild(callBack, context).build();
    }

    /**
     * Returning true tells the WebView that this client will answer through filePathCallback. The
     * page's accept types are passed on for the file option.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        build.uploadMessage.setUploadMessageAboveL(filePathCallback);
        showAvatarPicker(contextMain, fileChooserParams.getAcceptTypes());
        return true;
    }

    /**
     * Returns the builder's UploadUtil, which holds the page callback set in onShowFileChooser.
     */
    public UploadUtil getUploadMessage() {
        return build.uploadMessage;
    }


    static class FileChooserWebChromeClientBuild {

        UploadUtil uploadMessage;
        ActivityCallBack callBack;
        Context mContext;


        FileChooserWebChromeClientBuild(ActivityCallBack callBack, Context context) {
            this.uploadMessage = new UploadUtil();
            this.callBack = callBack;
            this.mContext = context;
        }

        public FileWebChromeClient build() {
            return new FileWebChromeClient(this, mContext);
        }
    }

    /**
     * Receives each chooser Intent together with its request code.
     */
    public interface ActivityCallBack {
        void FileChooserBack(Intent intent, int code);
    }

    /**
     * mContext must be a FragmentActivity for RxPermissions and an Activity for PermissionUtil, or
     * the casts in the click handlers throw ClassCastException.
     */
    public void showAvatarPicker(Context mContext, String[] acceptType) {
        isOk = false;
        bottomSheetDialog = new BottomSheetDialog(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_file_picker_bottom_view
                , null);
        bottomSheetDialog.setContentView(dialogView);
        //相机拍照
        TextView tv_user_set_avatar_picker_camera = dialogView.findViewById(R.id.tv_user_set_avatar_picker_camera);
        // The camera needs the camera and storage permissions. If they are denied, the sheet is
        // cancelled with isOk still false, so the cancel listener gives the page null, and a
        // camera permission notice is shown.
        tv_user_set_avatar_picker_camera.setOnClickListener(v -> {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
            rxPermissions
                    .request("android.permission.CAMERA",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(granted -> {
                        if (granted) {
                            bottomSheetDialog.cancel();
                            // isOk is set before cancel() so the cancel listener does not send
                            // null. It is reset each time the sheet is shown.
                            isOk = true;
                            build.callBack.FileChooserBack(build.uploadMessage.openCamera(mContext), 10002);
                        } else {
                            bottomSheetDialog.cancel();
                            PermissionUtil.checkCameraStatus((Activity) mContext,
                                    mContext.getString(R.string.permission_camera_tip));
                        }
                    });

        });
        //相册选取图片
        TextView tv_user_set_avatar_picker_album = dialogView.findViewById(R.id.tv_user_set_avatar_picker_album);
        // The album asks for the storage permissions only. A denial also goes to the permission
        // helper, here with the photo tip text.
        tv_user_set_avatar_picker_album.setOnClickListener(v -> {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
            rxPermissions
                    .request("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(granted -> {
                        if (granted) {
                            isOk = true;
                            build.callBack.FileChooserBack(build.uploadMessage.openGalleryActivity(), 10001);
                            bottomSheetDialog.cancel();
                        } else {
                            bottomSheetDialog.cancel();
                            PermissionUtil.checkCameraStatus((Activity) mContext,
                                    mContext.getString(R.string.permission_photo_tip));
                        }
                    });
        });
        //文件选取图片
        TextView tv_user_set_avatar_picker_file = dialogView.findViewById(R.id.tv_user_set_avatar_picker_file);
        // The file option needs no permission request and passes the page's accept types to the
        // chooser intent.
        tv_user_set_avatar_picker_file.setOnClickListener(v -> {
            isOk = true;
            build.callBack.FileChooserBack(build.uploadMessage.openImageChooserActivity(acceptType), 10000);
            bottomSheetDialog.cancel();
        });

        bottomSheetDialog.show();
        // Registered after show(). It runs on every cancel, including the ones the option handlers
        // trigger, so only the isOk check stops a null from being delivered after a pick. A null
        // answers the page's pending request, and the field is cleared so the request is not
        // answered twice.
        bottomSheetDialog.setOnCancelListener(dialogInterface -> {
            if (isOk)
                return;
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        });
    }
}
