/*
 * Inflates a page layout with a top-bar slot and a content container, builds the top bar in that
 * slot and returns the layout as the fragment's view. Subclasses extend onCreateView by calling
 * super first, since the container and top bar exist only after it. initView then runs from
 * onViewCreated, once the whole view, subclass additions included, is made. onDestroy cancels the
 * Retrofit calls registered through addRequestCallToMap.
 */
package com.zenvirix.hhsoftsdkkit.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftTopViewManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Fragment page with the default top bar above a content container; initView fills it once the
 * view exists.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * One call per key; adding under a key already in use replaces the earlier call, which is then
     * no longer cancelled here.
     */
    private final Map<String, Call<?>> requestCalls = new HashMap<>();
    private ViewGroup parentLayout;
    private ViewGroup containerView;
    private HHSoftTopViewManager topViewManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentLayout = (ViewGroup) inflater.inflate(R.layout.hhsoft_page, container, false);
        containerView = parentLayout.findViewById(R.id.hhsoft_fl_page_container);
        // requireActivity throws if the fragment is not attached; the bar's back area finishes
        // this activity.
        topViewManager = new HHSoftTopViewManager(requireActivity(), parentLayout.findViewById(R.id.hhsoft_fl_page_top));
        return parentLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after every subclass onCreateView has returned, so load views and list managers
        // already exist.
        initView();
    }

    @Override
    public void onDestroy() {
        // Cancelling a call that has already finished does nothing, so completed calls can stay in
        // the map.
        for (Call<?> call : requestCalls.values()) {
            call.cancel();
        }
        requestCalls.clear();
        super.onDestroy();
    }

    protected void initView() {
    }

    /**
     * Null while the fragment is not attached to an activity.
     */
    public Context getPageContext() {
        return getActivity();
    }

    public ViewGroup getParentLayout() {
        return parentLayout;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public HHSoftTopViewManager getTopViewManager() {
        return topViewManager;
    }

    /**
     * Unchecked cast: a wrong V fails with ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getViewByID(View parent, int id) {
        return (V) parent.findViewById(id);
    }

    /** Keeps the call under its key until the fragment is destroyed, when every kept call is cancelled. */
    public void addRequestCallToMap(String key, Call<?> call) {
        requestCalls.put(key, call);
    }
}
