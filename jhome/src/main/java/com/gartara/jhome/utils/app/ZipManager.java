/*
 * Writes a zip archive of one file or of a folder tree. zipFile checks the source, creates the
 * archive's folder when needed and opens the output stream, then hands each top-level item to add.
 * add recurses through subfolders and builds each entry's path by joining folder names with "/".
 * Files are copied in 8 KB blocks, and folders get entries of their own so that empty ones are
 * kept.
 */
package com.gartara.jhome.utils.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into zip archives.
 */
public class ZipManager {

    /**
     * Zips src, a file or a whole folder (entries relative to it, e.g. "app.log"), into zipPath,
     * replacing that file. False when src does not exist.
     */
    public static boolean zipFile(String src, String zipPath) throws IOException {
        File source = new File(src);
        if (!source.exists()) {
            return false;
        }
        File zip = new File(zipPath);
        // getParentFile is null for a bare name such as "out.zip", which then needs no folder
        // created.
        File parent = zip.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes the stream, which finishes the archive, even when an entry
        // fails; the IOException still reaches the caller.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            if (source.isDirectory()) {
                // listFiles gives null for a folder it cannot read; the archive is then written
                // empty and true is returned.
                File[] children = source.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // Children are named without the src folder itself, so src/logs/app.log
                        // becomes the entry "logs/app.log".
                        add(out, child, child.getName());
                    }
                }
            } else {
                add(out, source, source.getName());
            }
        }
        return true;
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // The trailing slash marks a folder entry for zip readers; it carries no data, so it
            // is closed at once.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies until read signals the end of the file.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        out.closeEntry();
    }
}
