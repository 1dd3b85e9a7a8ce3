/*
 * A ScrollView that takes over a move gesture from its children only when the move is more
 * vertical than horizontal, leaving horizontal drags to them.
 */
package com.zenroto.tajicommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    /**
     * Position of the previous event of any kind, so each move is compared with the event just
     * before it rather than with the down point.
     */
    private float lastX = 0;
    private float lastY = 0;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        float MovingX = ev.getX();
        float MovingY = ev.getY();
        int MovingAction = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (MovingAction) {
            case MotionEvent.ACTION_DOWN:
                // The base class still sees the down event so it can set up its own scroll state,
                // but the gesture is not claimed yet.
                super.onInterceptTouchEvent(ev);
                flag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // A tie, such as deltas of 5 and 5, counts as horizontal and is left to the
                // children.
                float xDiff = (MovingX - lastX);
                float yDiff = (MovingY - lastY);

                // intercept only mostly vertical moves
                if (Math.abs(xDiff) < Math.abs(yDiff)) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                flag = false;
                break;

        }

        lastX = MovingX;
        lastY = MovingY;

        return flag;
    }
}
