/*
 * File helpers that make directories, check external storage, write a bitmap as JPEG and copy a
 * file. Each writer creates the target's parent folders first and reports failure through its
 * return value rather than an exception.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HHSoftFileUtils {
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // True when the folder already exists or mkdirs made it, missing parents included; an
        // ordinary file at the path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdcard() {
        return hasExternalStorage();
    }

    /** Writes the bitmap as JPEG to path; returns path, or "" on failure. */
    public static String saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            createDirectory(file.getParent());
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; the path is returned whenever the stream opens and closes without
            // an IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            createDirectory(target.getParent());
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
