/*
 * Disables a TextView and counts down on it once per second, then restores its text and enables it
 * again. One shared instance is created lazily by getInstance.
 */
package com.zenroto.tajicommunity.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：计时中按钮不可点，显示剩余秒数，结束后恢复原文字
 */
public class CountdownHelper {
    private static CountdownHelper instance;

    public static CountdownHelper getInstance() {
        if (instance == null) {
            instance = new CountdownHelper();
        }
        return instance;
    }

    public void startCountdown(final TextView textView, int seconds, Context context) {
        // Captured before the countdown overwrites the text, so onFinish can put it back.
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms left shows "60s" and 400 ms left shows
                // "1s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
