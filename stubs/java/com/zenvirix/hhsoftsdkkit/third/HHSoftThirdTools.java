// Stand-in for the share and chat-app login kit (hhsoftsdkkit.third over the WeChat/QQ SDKs; the chat apps
// aren't on this machine): login shows that the chat app isn't installed; share also posts a failed
// ThirdShareEvent. Only a test may set testLoginInfo, to make login post a WECHAT ThirdLoginEvent, and
// testPayResult (1 paid, 3 cancelled), to make the pay tools answer other than unpaid (2).
package com.zenvirix.hhsoftsdkkit.third;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class HHSoftThirdTools {
    public enum ThirdLoginType { WECHAT }

    public static HHSoftWeChatUserInfo testLoginInfo;
    public static int testPayResult = 2;
    private static final HHSoftThirdTools INSTANCE = new HHSoftThirdTools();
    private static Context context;

    public static void init(Context appContext, Map<String, String> appConfig) {
        context = appContext;
    }

    public static HHSoftThirdTools getInstance() { return INSTANCE; }

    public void thirdLogin(Activity activity, ThirdLoginType type) {
        if (testLoginInfo != null) {
            post(new Event.ThirdLoginEvent(type, testLoginInfo));
        } else {
            notInstalled(activity, "WeChat");
        }
    }

    public void thirdShare(int platformId, HHSoftShareInfo shareInfo) {
        notInstalled(shareInfo.activity != null ? shareInfo.activity : context, platformId < 2 ? "WeChat" : "QQ");
        post(new Event.ThirdShareEvent(2));
    }

    private static void post(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }

    private static void notInstalled(Context context, String app) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, app + " isn't installed on this device", Toast.LENGTH_SHORT).show());
    }
}
