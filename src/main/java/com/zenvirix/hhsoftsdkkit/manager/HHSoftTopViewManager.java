/*
 * Inflates the shared top-bar layout into the given ViewGroup, finds its back, title and more
 * views, and styles them from the static config. Tapping the back area finishes the activity.
 * Config values left at 0 or null keep the layout's own style; the divider height is the exception
 * and is always applied. The accessors hand the views out so pages can set their text or
 * listeners.
 */
package com.zenvirix.hhsoftsdkkit.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.model.TopViewConfig;

/**
 * The default top bar of a page (back, title, more) inside topView(), styled by config.
 */
public class HHSoftTopViewManager {
    /**
     * Read only in the constructor, so it must be set before the first page is built.
     */
    public static TopViewConfig config = new TopViewConfig();

    private final ViewGroup topView;
    private final View backLayout;
    private final TextView backTextView;
    private final TextView titleTextView;
    private final TextView moreTextView;

    public HHSoftTopViewManager(Activity activity, ViewGroup topView) {
        this.topView = topView;
        LayoutInflater.from(activity).inflate(R.layout.hhsoft_include_top, topView, true);
        backLayout = topView.findViewById(R.id.hhsoft_ll_top_back);
        backTextView = topView.findViewById(R.id.hhsoft_tv_top_back);
        titleTextView = topView.findViewById(R.id.hhsoft_tv_top_title);
        moreTextView = topView.findViewById(R.id.hhsoft_tv_top_more);
        backLayout.setOnClickListener(v -> activity.finish());
        if (config.titleSize > 0) {
            titleTextView.setTextSize(config.titleSize);
        }
        if (config.titleColor != null) {
            titleTextView.setTextColor(Color.parseColor(config.titleColor));
        }
        View divider = topView.findViewById(R.id.hhsoft_v_top_divider);
        // Applied even when 0, so a config that leaves it unset hides the divider.
        divider.getLayoutParams().height = config.dividerHeight;
        if (config.dividerColor != null) {
            divider.setBackgroundColor(Color.parseColor(config.dividerColor));
        }
        // When both a resource and a color are set, the color wins because it is applied later.
        if (config.backgroundResId != 0) {
            topView.setBackgroundResource(config.backgroundResId);
        }
        if (config.backgroundColor != null) {
            topView.setBackgroundColor(Color.parseColor(config.backgroundColor));
        }
    }

    public ViewGroup topView() {
        return topView;
    }

    public View backLayout() {
        return backLayout;
    }

    public TextView backTextView() {
        return backTextView;
    }

    public TextView titleTextView() {
        return titleTextView;
    }

    public TextView moreTextView() {
        return moreTextView;
    }
}
