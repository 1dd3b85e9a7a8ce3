/*
 * Application class that keeps a static reference to itself for app-wide Context access and
 * installs multidex support. It pins the font scale to 1 so the system font-size setting does not
 * resize text, and it sets the styles of the SDK's top bar and loading view.
 */
package com.zenroto.tajicommunity.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenvirix.hhsoftsdkkit.base.HHSoftApplication;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftTopViewManager;
import com.zenvirix.hhsoftsdkkit.model.TopViewConfig;
import com.zenroto.tajicommunity.R;

import androidx.multidex.MultiDex;

public class HuahanApplication extends HHSoftApplication {

    /**
     * Assigned in onCreate; calling getAppContext before then throws NullPointerException.
     */
    private static HuahanApplication instance;


    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets the font scale before super passes the new
        // configuration on.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // For example, a system scale of 1.3 is overwritten with 1 and the resources are
            // updated, so text keeps its default size.
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;//设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    protected boolean isDebugMode() {
        return false;
    }

    @Override
    protected HHSoftLoadViewManager.LoadMode getLoadMode() {
        return HHSoftLoadViewManager.LoadMode.PROGRESS;
    }

    @Override
    protected void initViewStyle() {
        // These are fields of a shared static config object in the SDK, not a local copy.
        TopViewConfig config = HHSoftTopViewManager.config;
        config.titleSize = 18;
        config.titleColor = "#323232";
        config.dividerColor = "#F7F7F7";
        config.dividerHeight = 0;
        config.backgroundResId = R.drawable.default_bg;
        config.backgroundColor = "#FFFFFF";
        HHSoftLoadViewManager.loadViewConfig.backgroundColor = "#FFFFFF";
        applyLoadStyle();
    }

    private void applyLoadStyle() {
    }
}
