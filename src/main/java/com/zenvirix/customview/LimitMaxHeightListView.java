/*
 * List view that can be capped at a pixel height set at runtime through setmMaxHeight.
 */
package com.zenvirix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView whose height is capped at a maximum (px); no cap while it is 0. */
public class LimitMaxHeightListView extends ListView {
    private int mMaxHeight;

    public LimitMaxHeightListView(Context context) {
        super(context);
    }

    public LimitMaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        // Remeasures at once, so a new cap applies without waiting for another layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // The parent's height spec is replaced, not combined. With a cap of 600 the list
            // measures to its content up to 600 px, so 900 px of rows gives 600 and the list
            // scrolls.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
