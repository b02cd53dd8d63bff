package com.lormerel.h5.file;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// URIs for sharing the app's files, through the FileProvider with authority
 * "<package>.fileprovider" (declared in the manifest with the folders it may serve).
 */
public class FileUtil {

    /**
     * The shareable URI of file, or null when no provider serves it. mime is the type the file
     * is shared as; the URI does not depend on it.
     */
    public static Uri getFileUri(Context context, String mime, File file) {
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // declared folders; that becomes null.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
