package com.lormerel.h5.utils.share;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values are MIME types, used as intent types; FILE matches any type, so it is the broadest
 * choice.
 */
@StringDef({
        ShareContentType.FILE,
        ShareContentType.IMAGE,
        ShareContentType.VIDEO,
        ShareContentType.AUDIO,
        ShareContentType.TEXT,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {

    /**
     * Any binary file.
     * <p/>
     * mimetype: `*\/*`
     */
    String FILE = "*/*";//任意类型文件

    /**
     * Any image file.
     * <p/>
     * mimetype: `image/*`
     */
    String IMAGE = "image/*";

    /**
     * Any video file.
     * <p/>
     * mimetype: `video/*`
     */
    String VIDEO = "video/*";

    /**
     * Any audio file
     * <p/>
     * mimetype: `audio/*`
     */
    String AUDIO = "audio/*";
    //mimetype: `text/plain`
    String TEXT = "text/plain";


}
