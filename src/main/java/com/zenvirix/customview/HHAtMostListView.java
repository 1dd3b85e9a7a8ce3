package com.zenvirix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView that measures to its whole content height, for use inside scrolling parents. */
public class HHAtMostListView extends ListView {
    public HHAtMostListView(Context context) {
        super(context);
    }

    public HHAtMostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
