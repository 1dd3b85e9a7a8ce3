/*
 * Switches a page between its content container and a load view holding loading, no-data and
 * failed children. The load view is inflated into the container's parent at construction and stays
 * hidden. On SUCCESS, changeLoadStateWithHint shows only the container; on any other state it
 * hides the container and shows the matching child. Moving to LOADING runs the page's load
 * callback synchronously, and that callback is expected to come back with another state. A tap on
 * the failed view moves to LOADING, which gives a retry loop; the other children do nothing until
 * setStatusClickListener gives them a listener.
 */
package com.zenvirix.hhsoftsdkkit.manager;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows the loading, no-data or failed view over a page's container, or the container itself on
 * SUCCESS. Entering LOADING runs the page's load.
 */
public class HHSoftLoadViewManager {
    public enum LoadMode {
        PROGRESS
    }

    public static class LoadViewConfig {
        public String backgroundColor;
    }

    /**
     * Shared by every manager and read only when one is built, so set it before pages are created;
     * later changes do not reach existing load views.
     */
    public static LoadViewConfig loadViewConfig = new LoadViewConfig();

    private final View containerView;
    private final View loadView;
    /**
     * Holds only the three non-success states; SUCCESS has no view, so the loop below hides every
     * child for it.
     */
    private final Map<HHSoftLoadStatus, View> stateViews = new EnumMap<>(HHSoftLoadStatus.class);
    private final Map<HHSoftLoadStatus, View.OnClickListener> clickListeners = new EnumMap<>(HHSoftLoadStatus.class);
    private final Runnable onLoad;

    /**
     * The load view is added to the container's parent, above the container.
     */
    public HHSoftLoadViewManager(ViewGroup containerView, Runnable onLoad) {
        this.containerView = containerView;
        this.onLoad = onLoad;
        // The container must already have a ViewGroup parent; the load view is added to it after
        // the container.
        ViewGroup body = (ViewGroup) containerView.getParent();
        loadView = LayoutInflater.from(body.getContext()).inflate(R.layout.hhsoft_include_load_view, body, false);
        body.addView(loadView);
        if (loadViewConfig.backgroundColor != null) {
            // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it cannot parse.
            loadView.setBackgroundColor(Color.parseColor(loadViewConfig.backgroundColor));
        }
        stateViews.put(HHSoftLoadStatus.LOADING, loadView.findViewById(R.id.hhsoft_ll_load_loading));
        stateViews.put(HHSoftLoadStatus.NODATA, loadView.findViewById(R.id.hhsoft_tv_load_nodata));
        stateViews.put(HHSoftLoadStatus.FAILED, loadView.findViewById(R.id.hhsoft_tv_load_failed));
        clickListeners.put(HHSoftLoadStatus.FAILED, v -> changeLoadState(HHSoftLoadStatus.LOADING));
        for (Map.Entry<HHSoftLoadStatus, View> e : stateViews.entrySet()) {
            // The listener is looked up on each tap, so setStatusClickListener may add or change a
            // handler after construction.
            e.getValue().setOnClickListener(v -> {
                View.OnClickListener l = clickListeners.get(e.getKey());
                if (l != null) {
                    l.onClick(v);
                }
            });
        }
        loadView.setVisibility(View.GONE);
    }

    public void changeLoadState(HHSoftLoadStatus status) {
        changeLoadStateWithHint(status, null);
    }

    /**
     * As changeLoadState; a non-null hint replaces the text of the no-data or failed view.
     */
    public void changeLoadStateWithHint(HHSoftLoadStatus status, String hint) {
        boolean success = status == HHSoftLoadStatus.SUCCESS;
        containerView.setVisibility(success ? View.VISIBLE : View.GONE);
        loadView.setVisibility(success ? View.GONE : View.VISIBLE);
        for (Map.Entry<HHSoftLoadStatus, View> e : stateViews.entrySet()) {
            e.getValue().setVisibility(e.getKey() == status ? View.VISIBLE : View.GONE);
        }
        ((TextView) stateViews.get(HHSoftLoadStatus.NODATA)).setText(status == HHSoftLoadStatus.NODATA && hint != null ? hint
                : loadView.getContext().getString(R.string.hhsoft_load_nodata));
        ((TextView) stateViews.get(HHSoftLoadStatus.FAILED)).setText(status == HHSoftLoadStatus.FAILED && hint != null ? hint
                : loadView.getContext().getString(R.string.hhsoft_load_failed));
        // Runs last so the loading view is already showing; the callback may call changeLoadState
        // again, with its result, before this returns.
        if (status == HHSoftLoadStatus.LOADING) {
            onLoad.run();
        }
    }

    /**
     * Sets what a tap on the view of the given state does; the failed view reloads by default.
     */
    public void setStatusClickListener(HHSoftLoadStatus status, View.OnClickListener listener) {
        clickListeners.put(status, listener);
    }
}
