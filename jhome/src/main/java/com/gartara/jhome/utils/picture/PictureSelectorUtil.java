/*
 * Opens PictureSelector for one image, from the camera or from the gallery, with the same square
 * crop, circular dim layer and compression in both cases. The selector's thumbnails, previews and
 * folder covers are drawn through the shared GlideEngine, so the app and the selector load
 * pictures the same way.
 */
package com.gartara.jhome.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Takes or picks one picture for the avatar, square-cropped and compressed. The result comes to
 * the activity's onActivityResult with request code 909 (camera) or 188 (gallery), read with
 * PictureSelector.obtainMultipleResult. (forResult with the library's own enter/exit animations is
 * what forResult(requestCode) does; that overload set also names androidx.activity 1.2 types.)
 */
public class PictureSelectorUtil {

    /**
     * Goes straight to the camera; the shot is cropped to a square and compressed before it is
     * returned.
     */
    public static void openCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .isCompress(true)
                .forResult(PictureConfig.REQUEST_CAMERA, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    /**
     * SINGLE mode returns one picture, and isCamera(false) hides the camera tile in the grid, so
     * this path only picks existing pictures.
     */
    public static void openGallery(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    /**
     * Glide loads the selector's thumbnails and previews.
     */
    private static class GlideEngine implements ImageEngine {
        /**
         * One shared engine for both builders; it holds no view or context between calls.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * The long-image variant: the loading indicator is hidden at once and Glide draws into the
         * plain ImageView.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The callback may be null, so it is checked before use.
            if (callback != null) {
                callback.onHideLoading();
            }
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // centerCrop fills the folder cover's cell and cuts off whatever overflows it.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // The grid cells use the same fill-and-crop as the folder covers.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
