package com.zenvirix.hhsoftsdkkit.ui;

import android.os.Bundle;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;

/**
 * Top page with a load view over its container. Changing the state to LOADING calls onPageLoad,
 * which requests the data and ends in SUCCESS, NODATA or FAILED.
 */
public abstract class BaseLoadActivity extends BaseTopActivity {
    private HHSoftLoadViewManager loadViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadViewManager = new HHSoftLoadViewManager(getContainerView(), this::onPageLoad);
    }

    public HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    protected abstract void onPageLoad();
}
