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

    public HHSoftLoadingCircleView(Context context) {
        super(context);
    }

    public HHSoftLoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing before startAnimation has found an AnimationDrawable background, or when
     * no animation is running.
     */
    public void stopAnimation() {
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    public void startAnimation() {
        if (getBackground() instanceof AnimationDrawable) {
            animation = (AnimationDrawable) getBackground();
            // The start is posted so it runs on the UI thread after the current frame, once the
            // view is attached and laid out.
            post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            });
        }
    }
}
