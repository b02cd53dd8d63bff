/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Takes a photo with the camera or picks one from the gallery, optionally crops and compresses it,
 * and reports the file to a {@link TakeResultListener}. The host forwards its lifecycle calls and
 * {@code onActivityResult} to this object.
 */
public interface TakePhoto {

    /** Takes a photo with the camera into {@code outPutUri}. */
    void onPickFromCapture(Uri outPutUri);

    /** Takes a photo with the camera, crops it by {@code options} into {@code outPutUri}. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks a photo from the gallery (copied into the app's cache). */
    void onPickFromGallery();

    /** Picks a photo from the gallery, crops it by {@code options} into {@code outPutUri}. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Compresses every photo by {@code config} before it is reported. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Receives the outcome of one take; called on the main thread. */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
