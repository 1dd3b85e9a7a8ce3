/*
 * Page holder for the image browser pager: createView inflates the show_image layout and keeps its
 * ImageView, and updateView loads the item's source image into that view in the style chosen by
 * displayMode.
 */
package com.zenroto.tajicommunity.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.imp.IImageBrower;
import com.zenroto.tajicommunity.R;

/***
 * 图片浏览器布局模板
 */
public class ImageBrowserViewHolder implements Holder<IImageBrower> {

    private int displayMode;

    public ImageBrowserViewHolder(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Set by createView, so updateView must follow createView on the same holder; each holder
     * serves one page view.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_image, null);
        imageView = (ImageView) view.findViewById(R.id.iv_image);
        return view;
    }

    /**
     * Modes 1 to 3 choose the placeholder drawable and corner radii passed to ImageUtils; any
     * other value leaves the view unchanged.
     */
    @Override
    public void updateView(Context context, int position, IImageBrower data) {
        // 图片加载方式有三种
        if (1 == displayMode) {
            ImageUtils.loadImage(context, R.drawable.coupon_store_bg,
                    data.sourceImage(), imageView);
        } else if (2 == displayMode) {
            ImageUtils.loadRoundImage(context, R.drawable.ph_image_rounded,
                    data.sourceImage(), imageView,
                    new int[]{8, 8, 0, 0});
        } else if (3 == displayMode) {
            ImageUtils.loadRoundImage(context, R.drawable.personage_corner_image_bg,
                    data.sourceImage(), imageView,
                    new int[]{8, 8, 8, 8});
        }
    }
}
