package com.gartara.jhome.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads pictures into views with Glide.
 */
public class ImageLoader {

    /**
     * A null or empty url clears the view.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide binds the load to the context's lifecycle and throws for a destroyed activity.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadLocalFile(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }
}
