// Stand-in for the Alipay kit (hhsoftsdkkit.third.alipay; Alipay isn't on this machine): every payment
// answers with a ThirdPayEvent of HHSoftThirdTools.testPayResult, which is unpaid (2) unless a test set it.
package com.zenvirix.hhsoftsdkkit.third.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;

import org.greenrobot.eventbus.EventBus;

public class HHSoftAlipayTools {
    private static final HHSoftAlipayTools INSTANCE = new HHSoftAlipayTools();

    public static HHSoftAlipayTools getInstance() { return INSTANCE; }

    public void pay(Activity activity, String orderInfo) {
        int result = HHSoftThirdTools.testPayResult;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new Event.ThirdPayEvent(result)));
    }
}
