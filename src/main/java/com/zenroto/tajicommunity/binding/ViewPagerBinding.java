/*
 * Binds the view_pager layout, a LinearLayout root holding a single AndroidX ViewPager2, through
 * the same inflate, bind and getRoot sequence as the other bindings.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zenroto.tajicommunity.R;

/**
 * 只包含ViewPager2的布局
 */
public final class ViewPagerBinding {
    private final LinearLayout rootLayout;
    public final ViewPager2 viewPager;

    private ViewPagerBinding(LinearLayout rootLayout, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    /**
     * With a single lookup, a missing view_pager2 throws at once with its resource name, and a
     * root that is not a LinearLayout throws ClassCastException at the cast.
     */
    public static ViewPagerBinding bind(View view) {
        int id;
        id = R.id.view_pager2;
        ViewPager2 viewPager2 = view.findViewById(id);
        if (viewPager2 != null) {
            return new ViewPagerBinding((LinearLayout) view, viewPager2);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static ViewPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the LinearLayout root rather than parent.
        View root = inflater.inflate(R.layout.view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
