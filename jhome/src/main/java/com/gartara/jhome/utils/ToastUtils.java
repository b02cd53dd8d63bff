package com.gartara.jhome.utils;

/**
 * The app's toasts: the same as the H5 library's ToastUtils (one reused Toast, shown on the main
 * thread), under the app's package.
 */
public class ToastUtils extends com.lormerel.h5.utils.ToastUtils {
}
