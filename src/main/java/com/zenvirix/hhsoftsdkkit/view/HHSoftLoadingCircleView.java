package com.zenvirix.hhsoftsdkkit.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 加载中动画View
 *
 */
public class HHSoftLoadingCircleView extends AppCompatImageView {
    private AnimationDrawable animation;
    private boolean pendingStart;

    public HHSoftLoadingCircleView(Context context) {
        super(context);
    }

    public HHSoftLoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing before startAnimation has found an AnimationDrawable background. When no
     * animation is running, it only cancels a start that is still posted.
     */
    public void stopAnimation() {
        pendingStart = false;
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    public void startAnimation() {
        if (getBackground() instanceof AnimationDrawable) {
            animation = (AnimationDrawable) getBackground();
            pendingStart = true;
            // The start is posted so it runs on the UI thread after the current frame, once the
            // view is attached and laid out.
            post(new Runnable() {
                @Override
                public void run() {
                    if (pendingStart) {
                        animation.start();
                    }
                }
            });
        }
    }
}
