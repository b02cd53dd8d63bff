/*
 * Stand-in for Banner (com.youth.banner:banner:1.4.x), which no registry here serves: only the
 * members this project calls, written from those calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes a Banner page's ImageView and loads one image (whatever the Banner was given) into it. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; its height follows the image's aspect ratio. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
