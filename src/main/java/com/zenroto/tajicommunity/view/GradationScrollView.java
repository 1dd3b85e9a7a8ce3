/*
 * A ScrollView that reports every scroll offset change to one optional listener, after the base
 * class has handled the change. The listener receives this view along with the new and old x and y
 * positions. Setting a new listener replaces the old one, and null stops the callbacks.
 */
package com.zenroto.tajicommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GradationScrollView extends ScrollView {
    private ScrollViewListener scrollListener = null;

    public interface ScrollViewListener {
        void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l,
                                   int t,
                                   int oldl,
                                   int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
