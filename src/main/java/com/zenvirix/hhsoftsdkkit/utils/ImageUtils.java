/*
 * Loads images through Glide with one resource shown while loading and on error, optionally
 * cropped to a circle or rounded per corner. Also shrinks photos by halving until the longer side
 * is about 1280 px or less, then re-saves them as JPEG. compressImage runs compress on a new
 * thread and posts the result to the main thread, while compressImages runs it on the caller's
 * thread. compress returns the source path whenever decoding or saving fails.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvirix.hhsoftsdkkit.utils.transform.RoundedCornersTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image loading through Glide (url or local path, the res as placeholder and error image) and
 * picture compression.
 */
public class ImageUtils {
    /**
     * Longest side, in pixels, that the sampled decode aims for.
     */
    private static final int MAX_SIDE = 1280;

    public static void loadImage(Context context, int defaultRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void loadCircleImage(Context context, int defaultRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).circleCrop().into(imageView);
    }

    /** radii: four corner radii in dp, top-left, top-right, bottom-left, bottom-right. */
    public static void loadRoundImage(Context context, int defaultRes, String url, ImageView imageView, int[] radii) {
        // Anything other than exactly four radii falls back to a plain load with no rounding.
        if (radii == null || radii.length != 4) {
            loadImage(context, defaultRes, url, imageView);
            return;
        }
        // CenterCrop runs first, so the corners are cut on the cropped bitmap that fills the view;
        // the radii are converted from dp to px here.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new CenterCrop(), new RoundedCornersTransform(DpUtils.dip2px(context, radii[0]),
                        DpUtils.dip2px(context, radii[1]), DpUtils.dip2px(context, radii[2]), DpUtils.dip2px(context, radii[3])))
                .into(imageView);
    }

    /** Compresses on a worker thread; the callback gets the new path (or the old one on failure) on the main thread. */
    public static void compressImage(Context context, String path, String outDir, Consumer<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = compress(context, path, outDir);
            main.post(() -> callback.accept(result));
        }).start();
    }

    public static List<String> compressImages(Context context, List<String> paths, String outDir) {
        List<String> list = new ArrayList<>();
        for (String path : paths) {
            list.add(compress(context, path, outDir));
        }
        return list;
    }

    private static String compress(Context context, String path, String outDir) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Power-of-two sample sizes. For a 4000x3000 photo, 4000/1 and 4000/2 both exceed 1280 and
        // 4000/4 = 1000 does not, so the sample is 4 and the decode is 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // For an unreadable or non-image file, the original path is handed back unchanged.
        if (bitmap == null) {
            return path;
        }
        String dir = TextUtils.isEmpty(outDir) ? context.getCacheDir().getAbsolutePath() : outDir;
        String saved = HHSoftFileUtils.saveBitmap(bitmap, dir + File.separator + "compress_" + System.nanoTime() + ".jpg");
        return TextUtils.isEmpty(saved) ? path : saved;
    }
}
