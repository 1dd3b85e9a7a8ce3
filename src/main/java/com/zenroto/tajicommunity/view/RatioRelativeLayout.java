/*
 * A RelativeLayout that can force its height to a fixed multiple of its width, then lays out its
 * children within that exact size. The multiple is read from XML attributes or set through
 * setRatio.
 */
package com.zenroto.tajicommunity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenroto.tajicommunity.R;

/**
 *
 * 宽高比例控件
 */
public class RatioRelativeLayout extends RelativeLayout {
    private float ratio;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        ratio = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
            // Attribute index 0 is a direct ratio. When it is absent or not positive, the ratio
            // becomes the index 1 value divided by the index 2 value, whose default is 1.
            ratio = a.getFloat(0, 0);
            if (ratio <= 0) {
                float height = a.getFloat(2, 1);
                float width = a.getFloat(1, 0);
                if ((height > 0) && (width >= 0)) {
                    ratio = 1f * width / (1f * height);
                }
            }
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
        int width = RelativeLayout.getDefaultSize(0, widthMeasureSpec);
        int height = RelativeLayout.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                measuredWidth, View.MeasureSpec.EXACTLY);
        if (ratio > 0) {
            // With a positive ratio the height becomes width times ratio, truncated: 1080 wide at
            // 0.5 gives 540. Otherwise the parent's height is kept.
            measuredHeight = (int) (measuredWidth * ratio);
        }

        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                measuredHeight, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect at the next measure pass; nothing here requests one.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
