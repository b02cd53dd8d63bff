/*
 * Static Glide shortcuts that load a URL, drawable resource or file into an ImageView. Some
 * variants add a cross-fade, skip the memory cache or show a placeholder. Each call binds the
 * request to the given Context's lifecycle through Glide.with.
 */
package cc.lormerel.tuogan.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {

    public static void loadImage(Context mContext, String url, ImageView view) {
        // No placeholder or error image is set, so the view keeps its old content until the load
        // finishes.
        Glide.with(mContext).load(url).into(view);
    }

    /**
     * Glide 淡入加载，不使用内存缓存
     */
    public static void loadImageCrossFade(Context mContext, int imgID, ImageView view) {
        // Skipping the memory cache forces a fresh decode each time, so the fade runs again
        // instead of the cached bitmap appearing at once.
        Glide.with(mContext)
                .load(imgID)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .skipMemoryCache(true))
                .into(view);
    }

    public static void loadLocalImage(Context mContext, int imgID, ImageView view) {
        // Same as the cross-fade variant but keeps Glide's default caching and transition.
        Glide.with(mContext).load(imgID).into(view);
    }

    public static void loadLocalFile(Context mContext, File file, ImageView view) {
        Glide.with(mContext).load(file).into(view);
    }
    /**
     * Glide 设置占位图
     */
    public static void loadImageHolder(Context mContext, String url, @DrawableRes int placeId, ImageView view) {

        // The placeholder resource is shown while the URL loads; no separate error image is set,
        // so a failed load falls back to Glide's default handling.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeId))
                .into(view);

    }

}
