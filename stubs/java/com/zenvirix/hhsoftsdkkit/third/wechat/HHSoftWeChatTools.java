// Stand-in for the WeChat Pay kit (hhsoftsdkkit.third.wechat; WeChat isn't on this machine): every payment
// answers with a ThirdPayEvent of HHSoftThirdTools.testPayResult, which is unpaid (2) unless a test set it.
package com.zenvirix.hhsoftsdkkit.third.wechat;

import android.os.Handler;
import android.os.Looper;

import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;

import org.greenrobot.eventbus.EventBus;

public class HHSoftWeChatTools {
    private static final HHSoftWeChatTools INSTANCE = new HHSoftWeChatTools();

    public static HHSoftWeChatTools getInstance() { return INSTANCE; }

    public void pay(HHSoftWeChatPayInfo payInfo) {
        int result = HHSoftThirdTools.testPayResult;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new Event.ThirdPayEvent(result)));
    }
}
