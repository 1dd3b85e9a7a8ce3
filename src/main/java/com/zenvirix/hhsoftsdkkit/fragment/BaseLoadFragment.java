package com.zenvirix.hhsoftsdkkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.zenvirix.hhsoftsdkkit.ui.BaseFragment;

/**
 * Fragment page with a load view over its container. Changing the state to LOADING calls
 * onPageLoad, which requests the data and ends in SUCCESS, NODATA or FAILED.
 */
public abstract class BaseLoadFragment extends BaseFragment {
    private HHSoftLoadViewManager loadViewManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadViewManager = new HHSoftLoadViewManager(getContainerView(), this::onPageLoad);
        return view;
    }

    public HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    protected abstract void onPageLoad();
}
