package com.zenvirix.hhsoftsdkkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.zenvirix.hhsoftsdkkit.ui.BaseFragment;

/**
 * Fragment page with a load view over its container. Changing the state to LOADING calls
 * onPageLoad, which requests the data and ends in SUCCESS, NODATA or FAILED.
 */
public abstract class BaseLoadFragment extends BaseFragment {
    private HHSoftLoadViewManager loadViewManager;
    private SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadViewManager = new HHSoftLoadViewManager(getContainerView(), this::onPageLoad);
        return view;
    }

    public HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    /** The pull-to-refresh layout, put around the container on first use. */
    public SmartRefreshLayout getRefreshLayout() {
        if (refreshLayout == null) {
            ViewGroup container = getContainerView(), body = (ViewGroup) container.getParent();
            refreshLayout = new SmartRefreshLayout(container.getContext());
            int index = body.indexOfChild(container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            body.removeView(container);
            refreshLayout.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added after its content: a layout already on screen takes its content when attached.
            body.addView(refreshLayout, index, params);
        }
        return refreshLayout;
    }

    /** Whether the page shows its dividers; pages that draw their own read it. */
    protected boolean isShowDivider() {
        return false;
    }

    protected abstract void onPageLoad();
}
