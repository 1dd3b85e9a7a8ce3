package com.zenvirix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView that measures to its whole content height, for use inside scrolling parents. */
public class HHAtMostGridView extends GridView {
    public HHAtMostGridView(Context context) {
        super(context);
    }

    public HHAtMostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
