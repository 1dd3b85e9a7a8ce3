/*
 * Shows a full-screen launch image and, the first time the window gains focus, either starts a
 * countdown to MainActivity or shows the privacy dialog. onCreate builds the view, and
 * loadSplashImage reads both the cached image path and the agreement flag, so privacyAgreedValue
 * is set before any focus callback reads it. hasStarted, saved under "isDo", makes the
 * focus-driven start run once. Accepting the dialog stores "1", tells the map SDK, and starts the
 * timer; declining closes the page.
 */
package com.zenroto.tajicommunity.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.config.PrefKeys;

import app.util.AppPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 闪屏页：展示启动图，并在首次运行时弹出隐私协议弹窗。
 */
public class SplashActivity extends BaseTopActivity {
    private ImageView splashImage;			/** 闪屏启动图视图 */
    private CountDownTimer splashTimer;		/** 启动图停留倒计时 */
    /**
     * Once true, focus changes never restart the flow. When it is restored from saved state, a
     * missing key reads as false, so a recreated page starts the flow again.
     */
    private boolean hasStarted = false;		/** 防止重复启动流程 */
    /**
     * Passed to CountDownTimer with a 1000 ms interval; at 3000 the page waits about three seconds
     * before goToMain.
     */
    private long splashDelayMillis = 3000L;  // 闪屏显示时长（毫秒）
    /**
     * Null until loadSplashImage runs; any value other than "1", including the "0" default, leads
     * to the privacy dialog.
     */
    private String privacyAgreedValue;      // 是否已同意隐私政策（"1" 表示已同意）
    /**
     * Built by the first showPrivacyDialog call and reused by every later call.
     */
    private Dialog privacyDialog;           // 隐私协议弹窗
    /**
     * Parsed by Color.parseColor for both highlighted spans, so it must be a color string that
     * parseColor accepts, or the call throws.
     */
    private String highlightColorHex = "#FFC600"; // 协议文字高亮颜色

    @Override
    protected void onCreate(Bundle arg0) {
        // 设置窗口为全屏并无标题栏，保证启动图占满
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These calls come before super.onCreate because requestWindowFeature must run before
        // content is added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(arg0);

        // 防止旋转或重建导致重复流程
        if (null != arg0) {
            // The default is false, so a saved state without the key lets the recreated page start.
            hasStarted = arg0.getBoolean("isDo", false);
        }

        // 清空顶部栏，并添加启动图视图
        getTopViewManager().topView().removeAllViews();
        // createSplashView also assigns splashImage, so it has to run before loadSplashImage,
        // which draws into that view.
        getContainerView().addView(createSplashView());

        // 读取启动图与隐私同意状态
        loadSplashImage();
    }

    @Override
    protected void onDestroy() {
        // 若页面即将销毁则取消计时器
        if (splashTimer != null) {
            // Cancelled on every destroy, so a pending timer cannot open MainActivity after the
            // page has closed.
            splashTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and overwrites hasStarted with the same saved flag.
        hasStarted = savedInstanceState.getBoolean("isDo", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stored under "isDo", the key that onCreate and onRestoreInstanceState read back.
        outState.putBoolean("isDo", hasStarted);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 窗口获取焦点后根据同意状态决定是计时进入主页还是弹出隐私弹窗
        if (hasFocus && !hasStarted) {
            // Set before branching, so later focus gains, such as returning from the dialog or
            // from a web page it opened, do not start the timer or the dialog again.
            hasStarted = true;
            // Compares against the value loaded from preferences in onCreate; only "1" counts as
            // agreed.
            if ("1".equals(privacyAgreedValue)) {
                onPrivacyAgreed();
            } else {
                showPrivacyDialog();
            }
        }
    }

    /** 隐私同意后的逻辑：进入启动倒计时 */
    private void onPrivacyAgreed() {
        prepareSplash();
        // 启动倒计时3秒，倒计时完成后进入主页
        startSplashTimer();
    }

    /** 预留的准备逻辑（当前为空） */
    private void prepareSplash() {
    }

    /** 选择启动图资源：高分辨率屏幕使用另一张启动图 */
    private int getSplashDrawableRes() {
        int height = ScreenUtils.getScreenHeight(getPageContext());
        // Screens taller than 1920 px get the first resource id; all others get the second. This
        // id is also the Glide error image.
        return height > 1920 ? R.drawable.splash_tall
                : R.drawable.splash_normal;
    }

    /** 读取本地缓存与隐私同意状态，并设置启动图 */
    private void loadSplashImage() {
        // Each key is seeded with a default before AppPrefs.loadInto reads into the same map.
        Map<String, String> preferenceMap = new HashMap<>();
        preferenceMap.put("preference_splash_drawable_local_path","");
        // 读取隐私协议同意状态
        preferenceMap.put(PrefKeys.privacyAgreedKey, "0");
        AppPrefs.loadInto(getPageContext(),preferenceMap);
        // Read here, before the window first gains focus, because onWindowFocusChanged chooses
        // between timer and dialog from this value.
        privacyAgreedValue = preferenceMap.get(PrefKeys.privacyAgreedKey);
        //判断缓存中是否有闪屏图
        String image  = preferenceMap.get("preference_splash_drawable_local_path");
        // An empty cached path skips Glide and shows the bundled image chosen by screen height.
        if (!TextUtils.isEmpty(image)) {
            // If starting the Glide load throws, the exception is only printed and the splash flow
            // still continues.
            try {
                Glide.with(this)
                        .load(image)
                        .error(getSplashDrawableRes())
                        .into(splashImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            splashImage.setImageResource(getSplashDrawableRes());
        }
    }

    /** 创建启动页视图 */
    private View createSplashView() {
        View view = View.inflate(getPageContext(), R.layout.activity_splash, null);
        splashImage = (ImageView) view.findViewById(R.id.iv_splash);

        return view;
    }

    /** 启动倒计时：到时进入主页面 */
    private void startSplashTimer() {
        // Checked again because onPrivacyAgreed is also reached from the dialog's agree button,
        // which sets the value to "1" just before.
        if ("1".equals(privacyAgreedValue)) {
            // Finishes once after splashDelayMillis; the ticks every 1000 ms do nothing, so at
            // 3000 ms the image stays for about three seconds.
            splashTimer = new CountDownTimer(splashDelayMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // no-op
                }

                @Override
                public void onFinish() {
                    goToMain();
                }
            };
            splashTimer.start();
        } else {
            // 未同意：展示隐私协议弹窗
            showPrivacyDialog();
        }
    }

    /** 跳转到主页面 */
    private void goToMain() {
        startActivity(new Intent(getPageContext(), MainActivity.class));
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        finish();
    }

    /** 打开用户协议页面 */
    private void openUserAgreement() {
        Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
        intent.putExtra("title", getString(R.string.user_agreement));
        // WebViewHelperActivity.onPageLoad reads this id and passes it to
        // UserApi.getExplainContent; "7" in openPrivacyPolicy selects the other text the same way.
        intent.putExtra("explainId", "6");
        startActivity(intent);
    }

    /** 打开隐私政策页面 */
    private void openPrivacyPolicy() {
        Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
        intent.putExtra("title", getString(R.string.privacy_policy));
        intent.putExtra("explainId", "7");
        startActivity(intent);
    }

    /** 展示隐私协议弹窗，文本高亮可点击并结合 SDK 逻辑 */
    private void showPrivacyDialog() {
        // The dialog, its spans and its listeners are built once; later calls only show the
        // existing dialog.
        if (privacyDialog == null) {
            // 设置地图 SDK 的隐私政策展示状态
            MapsInitializer.updatePrivacyShow(getPageContext(), true, true);

            privacyDialog = new Dialog(getPageContext(), R.style.privacy_dialog_style);
            View view1 = View.inflate(getPageContext(), R.layout.dialog_privacy_layout, null);
            privacyDialog.setContentView(view1);
            WindowManager.LayoutParams attributes = privacyDialog.getWindow().getAttributes();
            // Four fifths of the screen width; for example, a 1080 px wide screen gives 864 px.
            attributes.width = ScreenUtils.getScreenWidth(getPageContext())*4/5;
            //应用属性
            privacyDialog.getWindow().setAttributes(attributes);
            // Back and touches outside cannot dismiss it, so only the two buttons close it.
            privacyDialog.setCancelable(false);
            TextView tvContent = (TextView)view1.findViewById(R.id.tv_content);
            TextView tvNegative = (TextView)view1.findViewById(R.id.tv_negative);
            TextView tvPositive = (TextView)view1.findViewById(R.id.tv_positive);

            String privacyTips = getString(R.string.privacy_tips_content);
            SpannableString spannableString = new SpannableString(privacyTips);

            // 点击隐私政策（第一个《》）
            spannableString.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    openPrivacyPolicy();
                }
            }, privacyTips.indexOf("《"), privacyTips.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColorHex)),
                    privacyTips.indexOf("《"), privacyTips.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 点击用户协议（最后一个《》）
            spannableString.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    openUserAgreement();
                }
            }, privacyTips.lastIndexOf("《"), privacyTips.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColorHex)),
                    privacyTips.lastIndexOf("《"), privacyTips.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);
            // A transparent highlight hides the press background drawn over a tapped span.
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod is what delivers taps to the ClickableSpans.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // Declining closes the splash without reaching MainActivity and reports refusal to the
            // map SDK. The stored flag is not changed here.
            tvNegative.setOnClickListener(v -> {
                privacyDialog.dismiss();
                finish();
                // 设置地图 SDK 的隐私政策同意状态
                MapsInitializer.updatePrivacyAgree(getPageContext(),false);
            });

            tvPositive.setOnClickListener(v -> {
                privacyDialog.dismiss();
                // 设置地图 SDK 的隐私政策同意状态
                MapsInitializer.updatePrivacyAgree(getPageContext(),true);
                // 保存同意状态并继续流程
                AppPrefs.putString(getPageContext(), PrefKeys.privacyAgreedKey, "1");
                privacyAgreedValue = "1";
                onPrivacyAgreed();
            });
        }

        // Prevents a second show call while the dialog is already visible.
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }


    /** 不带下划线的可点击 Span */
    public static abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the link color and underline; the following lines keep the link color
            // but drop the underline and any shadow.
            super.updateDrawState(ds);
            // 使用链接颜色，去掉下划线与阴影
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}
