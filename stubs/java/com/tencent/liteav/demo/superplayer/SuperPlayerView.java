// Stand-in for the Tencent cloud player view (a native player SDK, not on this machine): a plain view that
// keeps the model (URL), the start time, the trial limit and the buy listener it was given (its buy button at the
// trial's end calls buyVip()) and says playback can't run here; it never plays, so it stands where it was started.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.model.VipWatchModel;
import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig;

public class SuperPlayerView extends FrameLayout {
    public interface OnClickVipBuyListener {
        void buyVip();
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();
        void onStopFullScreenPlay();
        void onClickFloatCloseBtn();
        void onClickSmallReturnBtn();
        void onStartFloatWindowPlay();
        void onPlayEnd();
        void onError(int code);
        void onPlaying();
    }

    private SuperPlayerModel model;
    private double startTime;
    private VipWatchModel vipWatchModel;
    private OnClickVipBuyListener vipBuyListener;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tip = new TextView(context);
        tip.setText("Video playback can't run on this machine");
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void playWithModel(SuperPlayerModel model) { this.model = model; }
    public SuperPlayerModel getModel() { return model; }
    public SuperPlayerDef.PlayerState getPlayerState() { return SuperPlayerDef.PlayerState.END; }
    public SuperPlayerDef.PlayerMode getPlayerMode() { return mode; }
    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) { this.mode = mode; }
    public long getPlayCurrent() { return (long) startTime; }
    public void setStartTime(double seconds) { this.startTime = seconds; }
    public double getStartTime() { return startTime; }
    public void showOrHideBackBtn(boolean show) { }
    public void setVipWatchModel(VipWatchModel model) { this.vipWatchModel = model; }
    public void setOnClickVipBuyListener(OnClickVipBuyListener listener) { this.vipBuyListener = listener; }
    public void setDynamicWatermarkConfig(DynamicWaterConfig config) { }
    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) { }
    public void disableGesture(boolean disable) { }
    public void onResume() { }
    public void onPause() { }
    public void resetPlayer() { }
    public void stopPlay() { }
    public void release() { }
}
