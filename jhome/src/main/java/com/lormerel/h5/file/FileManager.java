package com.lormerel.h5.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * File operations behind the H5 page's file commands.
 */
public class FileManager {
    /**
     * writeFileToSDCard modes: 0 and 1 replace the file (mode 0 is "only if it does not exist",
     * which the caller checks), 2 appends.
     */
    public static final int MODE_APPEND = 2;

    public static boolean fileExist(String path) {
        // A null path counts as missing.
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with all it holds; true when nothing is left.
     */
    public static boolean Delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            // A path that is already gone counts as deleted.
            return true;
        }
        return deleteTree(file);
    }

    private static boolean deleteTree(File file) {
        // listFiles also gives null on an I/O error; then the folder is still full and its delete
        // below fails.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // A folder is deleted only once it is empty, so one child that could not be deleted makes
        // the whole call false.
        return file.delete();
    }

    public static boolean mkDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * rel under base, e.g. ("/data/h5", "img/a.png") gives "/data/h5/img/a.png"; a rel already
     * under base is returned as it is, leading separators of rel are dropped.
     */
    public static String getFormatPath(String base, String rel) {
        if (rel == null) {
            return base;
        }
        if (rel.startsWith(base)) {
            return rel;
        }
        String r = rel;
        // On Android both are "/", so "//img/a.png" becomes "img/a.png".
        while (r.startsWith("/") || r.startsWith(File.separator)) {
            r = r.substring(1);
        }
        // Keeps a base that ends with a separator from getting a doubled one.
        return base.endsWith(File.separator) ? base + r : base + File.separator + r;
    }

    /**
     * The file's bytes, or those of range [start, end) (numbers; end past the file stops at its
     * end); null when the file cannot be read or the range is backwards.
     */
    public static byte[] getByteArray(String path, List<?> range) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long length = file.length();
            long start = 0;
            long end = length;
            if (range != null && range.size() >= 2) {
                start = ((Number) range.get(0)).longValue();
                // Only the end is capped, e.g. a 10-byte file with [4, 20] gives bytes 4..9; a
                // start past the end gives null below.
                end = Math.min(((Number) range.get(1)).longValue(), length);
            }
            if (start < 0 || start > end) {
                return null;
            }
            byte[] out = new byte[(int) (end - start)];
            file.seek(start);
            file.readFully(out);
            return out;
        } catch (IOException | ClassCastException e) {
            return null;
        }
    }

    public static long getFileSize(File file) {
        // A missing file counts as size 0.
        return file.exists() ? file.length() : 0;
    }

    /**
     * Writes bytes as the file at path, creating its folders; false when that fails.
     */
    public static boolean createFileWithByte(byte[] bytes, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Fails only when the folder is missing and cannot be made.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes bytes to path (inside dir, which is created), replacing the file or, in mode 2,
     * appending to it.
     */
    public static void writeFileToSDCard(byte[] bytes, String dir, String path, int mode) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Any mode but 2 truncates; the file is created when missing.
        try (OutputStream out = new FileOutputStream(file, mode == MODE_APPEND)) {
            out.write(bytes);
        }
    }
}
