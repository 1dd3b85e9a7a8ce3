/*
 * Drives a pull-to-refresh header through its display states: while the user drags, pullToRefresh
 * and releaseToRefresh swap the hint text and turn the arrow one way or the other; startRefresh
 * hides the pull row and shows the spinning circle; finishRefresh returns to the pull row and
 * stamps the current time as the last refresh. The constructor inflates the layout, then initState
 * sets the idle state and builds the two shared rotations, so every state method relies on both
 * steps having run. setHeaderHeight resizes only the inner container, leaving the height choice to
 * the caller.
 */
package com.zenvirix.hhsoftsdkkit.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.proxy.RefreshHeader;
import com.zenvirix.hhsoftsdkkit.view.HHSoftLoadingCircleView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 刷新头view
 *
 */
public class RefreshHeaderView extends LinearLayout implements RefreshHeader {

    private View container;
    private RelativeLayout progressLayout;
    private HHSoftLoadingCircleView loadingCircle;
    private RelativeLayout pullLayout;
    private ImageView arrowImage;
    private TextView hintText;
    private TextView timeText;

    /**
     * rotateUp turns the arrow from 0° to 180° in 250 ms and rotateDown back from 180° to 0° in
     * 200 ms; fillAfter keeps the arrow at its end angle after each animation, so it stays flipped
     * while the user holds past the release point.
     */
    private RotateAnimation rotateUp, rotateDown;
    private int pullHintRes = R.string.zenvirix_refresh_header_pull, releaseHintRes = R.string.zenvirix_refresh_header_pull_release;
    private int lastTimeRes = R.string.zenvirix_refresh_header_last_time;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews must run first, because initState writes to the view fields it fills in and
        // would find them null otherwise.
        initViews(context);
        initState();
    }

    private void initState() {
        progressLayout.setVisibility(GONE);
        pullLayout.setVisibility(VISIBLE);
        hintText.setText(getContext().getString(pullHintRes));
        // The pattern gives minute resolution in the device's default time zone, and the result is
        // appended straight after the label string with no separator added here.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        timeText.setText(getContext().getString(lastTimeRes) + date);

        // 添加动画
        rotateUp = new RotateAnimation(0F, 180F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250L);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(180F, 0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(200L);
        rotateDown.setFillAfter(true);
    }

    private void initViews(Context context) {
        View rootView = inflate(context, R.layout.hhsoft_include_refresh_list_header, this);
        container = rootView.findViewById(R.id.hh_ll_refresh_container);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.zenvirix_rl_refresh_progress);
        loadingCircle = (HHSoftLoadingCircleView) rootView.findViewById(R.id.zenvirix_iv_refresh_progress_icon);
        pullLayout = (RelativeLayout) rootView.findViewById(R.id.zenvirix_rl_refresh_pull);
        arrowImage = (ImageView) rootView.findViewById(R.id.zenvirix_iv_refresh_pull_icon);
        hintText = (TextView) rootView.findViewById(R.id.zenvirix_tv_refresh_pull_hint);
        timeText = (TextView) rootView.findViewById(R.id.zenvirix_tv_refresh_pull_time);
    }

    public View getRefreshHeaderView() {
        return this;
    }

    @Override
    public void setHeaderHeight(int headerHeight) {
        // Only the container's LayoutParams height changes; this view's own params are untouched,
        // so for example 0 collapses the container to zero pixels.
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.height = headerHeight;
        container.setLayoutParams(lp);
    }

    @Override
    public void releaseToRefresh() {
        // stopAnimation also cancels a circle start that is still posted, so a refresh started
        // just before this call will not begin spinning.
        loadingCircle.stopAnimation();
        progressLayout.setVisibility(GONE);
        pullLayout.setVisibility(VISIBLE);
        // clearAnimation drops any rotation still running or held by fillAfter, so the new
        // rotation starts from its own start angle rather than from mid-turn.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUp);
        hintText.setText(getContext().getString(releaseHintRes));
    }

    @Override
    public void pullToRefresh() {
        loadingCircle.stopAnimation();
        progressLayout.setVisibility(GONE);
        pullLayout.setVisibility(VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateDown);
        hintText.setText(getContext().getString(pullHintRes));
    }

    @Override
    public void finishRefresh() {
        loadingCircle.stopAnimation();
        // Clearing without starting a new rotation leaves the arrow in its unrotated drawable pose
        // for the next pull.
        arrowImage.clearAnimation();
        progressLayout.setVisibility(GONE);
        pullLayout.setVisibility(VISIBLE);
        hintText.setText(getContext().getString(pullHintRes));
        // The time line is rewritten only here and in initState, so after a refresh it shows when
        // that refresh finished.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        timeText.setText(getContext().getString(lastTimeRes) + date);
    }

    @Override
    public void startRefresh() {
        arrowImage.clearAnimation();
        pullLayout.setVisibility(GONE);
        progressLayout.setVisibility(VISIBLE);
        // progressLayout is already visible when this runs, and the circle begins on a later
        // main-thread pass because HHSoftLoadingCircleView posts the start.
        loadingCircle.startAnimation();
    }
}
