package com.zenvirix.hhsoftsdkkit.base;

import android.app.Application;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;

/**
 * The app's Application: onCreate sets the shared view styles through initViewStyle.
 */
public abstract class HHSoftApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initViewStyle();
    }

    protected abstract boolean isDebugMode();

    protected abstract HHSoftLoadViewManager.LoadMode getLoadMode();

    /** Sets HHSoftTopViewManager.config and HHSoftLoadViewManager.loadViewConfig. */
    protected abstract void initViewStyle();
}
