/*
 * Glide BitmapTransformation that clips a bitmap to a rounded rectangle with a separate radius for
 * each corner. The constructor stores the radii as eight x/y values in the order Path.addRoundRect
 * expects, clockwise from top-left, so bottom-right comes before bottom-left. equals, hashCode and
 * the disk cache key all derive from these radii, so Glide treats transforms with equal radii as
 * the same and caches their output together.
 */
package com.zenvirix.hhsoftsdkkit.utils.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide transformation that rounds each corner with its own radius in px (top-left, top-right,
 * bottom-left, bottom-right).
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final float[] radii;

    public RoundedCornersTransform(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth(), h = source.getHeight();
        // The output keeps the source's size and ignores outWidth and outHeight; areas outside the
        // path stay transparent because pool.get hands back a cleared bitmap.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's own pixels wherever the path is filled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && Arrays.equals(radii, ((RoundedCornersTransform) o).radii);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(radii);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransform" + Arrays.toString(radii)).getBytes(Charset.forName("UTF-8")));
    }
}
