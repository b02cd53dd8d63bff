package com.gartara.jhome.utils.file;

/**
 * The app's share sheet: the same as the H5 library's ShareUtil (built with ShareUtil.Builder),
 * under the app's package.
 */
public class ShareUtil extends com.lormerel.h5.utils.share.ShareUtil {
    private ShareUtil(Builder builder) {
        super(builder);
    }
}
