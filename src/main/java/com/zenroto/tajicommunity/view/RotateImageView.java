/*
 * An image view that spins a full turn every 7.2 seconds, at constant speed and without end, once
 * one of the start methods is called; the constructor only builds the animator.
 * pauseRotateAnimation remembers the elapsed play time so resumeRotateAnimation can continue from
 * the same angle, and stopRotateAnimation forgets it. Detaching from the window cancels and drops
 * the animator.
 */
package com.zenroto.tajicommunity.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateImageView extends AppCompatImageView {
    private ObjectAnimator animator;
    private long pausedPlayTime;

    public RotateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }


    private void initAnimator() {
        // Animates the view's rotation property by name, so each frame's angle is applied through
        // setRotation.
        this.animator = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360.0f);
        this.animator.setDuration(7200);
        LinearInterpolator lin = new LinearInterpolator();
        this.animator.setInterpolator(lin);
        this.animator.setRepeatMode(ObjectAnimator.RESTART);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void stopRotateAnimation() {
        this.pausedPlayTime = 0L;
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    public void pauseRotateAnimation() {
        Log.i("wu", "pauseRotateAnimation is null ==" + (this.animator == null));

        if (this.animator != null) {

            // Pausing 1800 ms into a turn stores 1800, a quarter of 7200, so a resume continues
            // from 90 degrees.
            this.pausedPlayTime = this.animator.getCurrentPlayTime();

            this.animator.cancel();
        }
    }

    public void resumeRotateAnimation() {
        Log.i("wu", "resumeRotateAnimation is null ==" + (this.animator == null));

        if (this.animator != null) {

            this.animator.start();

            // Seeking must come after start, because start begins playback from time zero. After a
            // stop the stored time is 0, so a resume begins from 0 degrees.
            this.animator.setCurrentPlayTime(this.pausedPlayTime);
        }
    }

    public void restartRotateAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the animator is null, which stop, pause, resume and restart check for.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }
}
