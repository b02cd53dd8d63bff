/*
 * Extracts zip archives, read from a file path or from an app asset, into a folder. Both public
 * methods open a stream, hand it to one private unzip routine and close it afterwards. Before
 * anything is written, each entry's canonical path is checked against the target folder, and
 * missing folders are created as needed.
 */
package com.lormerel.h5.utils.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks H5 bundles.
 */
public class ZipUtils {

    /**
     * Unpacks the zip file into outDir (created when missing), keeping its folders.
     */
    public static void UnZipFolder(String zipFile, String outDir) throws Exception {
        try (InputStream in = new FileInputStream(zipFile)) {
            unzip(in, outDir);
        }
    }

    /**
     * Unpacks the zip of the app's assets named assetName into outDir.
     */
    public static void UnZipAssetsFolder(Context context, String assetName, String outDir) throws Exception {
        try (InputStream in = context.getAssets().open(assetName)) {
            unzip(in, outDir);
        }
    }

    private static void unzip(InputStream source, String outDir) throws IOException {
        File root = new File(outDir);
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        // The trailing separator stops a sibling folder such as out2 from passing the prefix check
        // meant for out.
        String rootPath = root.getCanonicalPath() + File.separator;
        byte[] buf = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(source)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(root, entry.getName());
                // an entry must stay inside outDir ("../x" does not)
                if (!file.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are created here because an archive need not list a folder entry before
                // the files in it.
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file with the same name is overwritten.
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // zip.read reads only the current entry and returns -1 at its end, so the loop
                    // stops at the entry boundary.
                    while ((n = zip.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
