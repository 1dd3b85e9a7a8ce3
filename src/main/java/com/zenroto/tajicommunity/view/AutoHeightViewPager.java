/*
 * A ViewPager whose height follows the child at the current item index and whose swiping is off by
 * default. onMeasure lets the base class measure, re-measures that child with the parent's specs,
 * and sizes itself through resolveHeight. The scrollEnabled flag, set through setScroll, gates
 * both touch handlers and whether setCurrentItem animates.
 */
package com.zenroto.tajicommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 *
 * 高度自适应的ViewPager，高度为当前内容高度
 */
public class AutoHeightViewPager extends ViewPager {
    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts false, so until setScroll(true) is called the pager ignores swipes and setCurrentItem
     * jumps to the page without animating.
     */
    private boolean scrollEnabled = false;


    /**
     * An exact spec wins outright; otherwise the child's measured height is used, capped by the
     * spec size under AT_MOST. For example, a child of 800 with AT_MOST 600 gives 600, and a null
     * child gives 0.
     */
    private int resolveHeight(int heightMeasureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            //具体的值和match_parent
            result = specSize;
        } else {
            //wrap_content
            if (view != null) {
                result = view.getMeasuredHeight();//wrap_content
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public boolean isScrollEnabled() {
        return this.scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches pass to the children instead of starting a page drag.
        if (!isScrollEnabled()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View tab = this.getChildAt(this.getCurrentItem());
        if (tab != null) {
            tab.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int height = resolveHeight(heightMeasureSpec, tab);//tab为ViewPager里面的内容
        int width = this.getMeasuredWidth();
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScrollEnabled()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, this.isScrollEnabled());
    }

    public void setScroll(boolean nmode) {
        this.scrollEnabled = nmode;
    }
}
