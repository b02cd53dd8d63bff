/*
 * Handles a WebView page's file input by showing a bottom sheet with camera, album and file
 * options, each gated by a runtime permission request. A chooser request stores the page's
 * ValueCallback both here and in the builder's UploadUtil, then opens the sheet. A granted option
 * sets isOk, asks UploadUtil for an Intent and hands it to the host through ActivityCallBack with
 * a request code: 10002 for camera, 10001 for album and 10000 for file. If the sheet is cancelled
 * without a picker being launched, the stored callback receives null, so the page's pending
 * request ends. getUploadMessage exposes the UploadUtil that holds the callback for the picker
 * result.
 */
package com.lormerel.h5.utils.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.lormerel.h5.R;
import com.lormerel.h5.utils.PermissionUtil;

public class FileWebChromeClient extends WebChromeClient {

    FileChooserWebChromeClientBuild build;

    Context contextMain;

    /**
     * The context is later cast to FragmentActivity and Activity, so it has to be an activity of
     * that kind.
     */
    private FileWebChromeClient(FileChooserWebChromeClientBuild build, Context contextMain) {
        this.build = build;
        this.contextMain = contextMain;
    }

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public static FileWebChromeClient createBuild(ActivityCallBack callBack, Context context) {
        return new FileChooserWebChromeClientBuild(callBack, context).build();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // Returning true means this client takes over the request, so the callback has to receive
        // a value later, either from the cancel listener or from the picker result.
        uploadMessageAboveL = valueCallback;
        build.uploadMessage.setUploadMessageAboveL(valueCallback);
        showAvatarPicker(contextMain, fileChooserParams.getAcceptTypes());
        return true;
    }


    static class FileChooserWebChromeClientBuild {

        /**
         * A single UploadUtil per builder, reused by every chooser request made through the built
         * client.
         */
        UploadUtil uploadMessage = new UploadUtil();
        Context mContext;

        FileChooserWebChromeClientBuild(ActivityCallBack callBack, Context mContext) {
            this.callBack = callBack;
            this.mContext = mContext;

        }

        ActivityCallBack callBack;

        public FileWebChromeClient build() {
            return new FileWebChromeClient(this, mContext);
        }
    }


    public interface ActivityCallBack {

        void FileChooserBack(Intent intent, int reqCode);

    }


    public UploadUtil getUploadMessage() {
        return build.uploadMessage;
    }

    /**
     * Static, so each newly opened sheet replaces the reference for all instances.
     */
    public static BottomSheetDialog bottomSheetDialog;

    /**
     * Set once a picker intent is sent, so the cancel listener leaves the callback to the picker
     * result; it is reset to false each time the sheet opens.
     */
    boolean isOk = false;

    public void showAvatarPicker(final Context context, String[] acceptTypes) {
        isOk = false;
        bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_file_picker_bottom_view, null);
        bottomSheetDialog.setContentView(view);

        view.findViewById(R.id.tv_user_set_avatar_picker_camera).setOnClickListener(v -> {
            new RxPermissions((FragmentActivity) context).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((b) -> {
                if (b) {
                    bottomSheetDialog.cancel();
                    isOk = true;
                    build.callBack.FileChooserBack(build.uploadMessage.openCamera(context), 10002);
                } else {
                    // On denial isOk stays false, so this cancel sends null to the page before the
                    // permission tip is shown.
                    bottomSheetDialog.cancel();
                    PermissionUtil.checkCameraStatus((Activity) context, context.getString(R.string.permission_camera_tip));
                }
            });

        });

        view.findViewById(R.id.tv_user_set_avatar_picker_album).setOnClickListener(v -> {
            new RxPermissions((FragmentActivity) context).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((b) -> {
                if (b) {
                    // isOk is set before the sheet is cancelled, so the cancel listener returns
                    // without sending null to the page.
                    isOk = true;
                    build.callBack.FileChooserBack(build.uploadMessage.openGalleryActivity(), 10001);
                    bottomSheetDialog.cancel();
                } else {
                    bottomSheetDialog.cancel();
                    PermissionUtil.checkCameraStatus((Activity) context, context.getString(R.string.permission_photo_tip));
                }
            });
        });

        view.findViewById(R.id.tv_user_set_avatar_picker_file).setOnClickListener(v -> {
            new RxPermissions((FragmentActivity) context).request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((b) -> {
                if (b) {
                    isOk = true;
                    // The types accepted by the page's file input, taken from FileChooserParams,
                    // are handed to UploadUtil when it builds the chooser Intent.
                    build.callBack.FileChooserBack(build.uploadMessage.openImageChooserActivity(acceptTypes), 10000);
                    bottomSheetDialog.cancel();
                } else {
                    bottomSheetDialog.cancel();
                    PermissionUtil.checkCameraStatus((Activity) context, context.getString(R.string.permission_photo_tip));
                }
            });
        });

        bottomSheetDialog.show();
        // The listener runs whenever the sheet is cancelled, whether by the user or by the cancel
        // calls in the option handlers above.
        bottomSheetDialog.setOnCancelListener(dialogInterfaces -> {
            // Once a picker has been launched, the picker result owns the callback, so nothing is
            // sent here.
            if (isOk) return;

            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            if (uploadMessageAboveL != null) {
                // A null value tells the WebView that no file was chosen. Clearing the field then
                // stops a second delivery to the same callback.
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }

        });
    }


}
