/*
 * Streams an InputStream into a file, creating the parent directories first, and closes both
 * streams on the way out.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import com.zenvirix.hhsoftsdkkit.proxy.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSaveUtils {
    /** Writes the stream to path, reporting percent progress when total is known. */
    public static boolean saveToFile(InputStream in, String path, long total, DownloadCallback callback) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            HHSoftFileUtils.createDirectory(file.getParent());
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long done = 0;
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                if (callback != null && total > 0) {
                    // Percent from the bytes written so far: 4096 of 10000 gives 40. A total of 0
                    // or less sends no progress and avoids dividing by zero.
                    callback.onProgress((int) (done * 100 / total));
                }
            }
            return true;
        } catch (IOException e) {
            // Any open, read or write failure reports false, and the file may be left partly
            // written.
            return false;
        }
    }
}
