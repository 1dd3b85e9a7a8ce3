/*
 * Turns the data returned by the picker intent into LocalMedia with local file paths.
 * obtainMultipleResult gathers URIs from ClipData, for several items, or from getData, for one,
 * and maps each through toPath. When nothing usable came back, it falls back to the camera file
 * that PicturePickerOptions recorded. PicturePickerOptions sets the static appContext and
 * pendingCameraPath before it starts the picker.
 */
package com.zenvirix.hhsoftsdkkit.picture;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads what the picker returned as local files (content is copied into the app's cache). */
public class PictureSelector {
    private static Context appContext;
    /**
     * Set by cameraIntent and cleared after each read, so a later pick does not return an old
     * shot.
     */
    static String pendingCameraPath;

    static void init(Context context) {
        appContext = context;
        pendingCameraPath = null;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> list = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                list.add(new LocalMedia(path));
            }
        }
        // The camera file counts only if it has content; a missing file has length 0.
        if (list.isEmpty() && pendingCameraPath != null && new File(pendingCameraPath).length() > 0) {
            list.add(new LocalMedia(pendingCameraPath));
        }
        pendingCameraPath = null;
        return list;
    }

    private static String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // file URIs and URIs without a scheme already carry a path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (appContext == null) {
            // Without init the content is not copied, and the URI text is returned as the path.
            return uri.toString();
        }
        // The extension comes from the content's MIME type, so image/jpeg gives jpg; an unknown
        // type gives no extension.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        File dir = new File(appContext.getCacheDir(), "picker");
        dir.mkdirs();
        // nanoTime keeps the names of files copied in one pick apart.
        File file = new File(dir, System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
