/*
 * Loads pictures for views: it grabs a single frame from a video source, or loads an image URL
 * into an ImageView with Glide, center-cropped and with its own radius for each corner. The two
 * methods do not depend on each other and keep no shared state.
 */
package com.zenroto.tajicommunity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.transform.RoundedCornersTransform;

public class ImageLoadUtils {
    /**
     * With no time argument, getFrameAtTime lets the retriever choose the frame. The finally block
     * releases the retriever even when setDataSource throws, and that exception still reaches the
     * caller.
     */
    public static Bitmap getVideoFrame(String uri) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(uri);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * radius must hold exactly four dp values, in the order top-left, top-right, bottom-left,
     * bottom-right. A null array or any other length falls back to a plain load with no rounding.
     */
    public static void loadRoundedImage(Context context, int errorHolderDrawable, String imageurl, ImageView imageview, int[] radius) {
        if (radius == null || radius.length != 4) {
            ImageUtils.loadImage(context, errorHolderDrawable, imageurl, imageview);
            return;
        }
        int topLeftDp = DpUtils.dip2px(context, radius[0]);
        int topRightDp = DpUtils.dip2px(context, radius[1]);
        int bottomLeftDp = DpUtils.dip2px(context, radius[2]);
        int bottomRightDp = DpUtils.dip2px(context, radius[3]);
        RoundedCornersTransform roundedCornersTransformation = new RoundedCornersTransform(topLeftDp, topRightDp, bottomLeftDp, bottomRightDp);
        // Glide applies the transformations in the order given, so the image is first cropped to
        // the view's bounds and the corners are then rounded on that cropped bitmap.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCornersTransformation);
        // The same drawable serves as both placeholder and error image. Memory caching is skipped,
        // while DiskCacheStrategy.ALL keeps both the source and the transformed result on disk.
        Glide
                .with(context)
                .asBitmap()
                .load(imageurl)
                .placeholder(errorHolderDrawable)
                .error(errorHolderDrawable)
                .apply(requestOptions)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(imageview);
    }
}
