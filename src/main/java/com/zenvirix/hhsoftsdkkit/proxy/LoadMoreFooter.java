/*
 * Provides the footer view and the calls that start and stop its loading display.
 */
package com.zenvirix.hhsoftsdkkit.proxy;

import android.view.View;

/**
 * Load-more footer of HHSoftRefreshListView.
 */
public interface LoadMoreFooter {
    View getRefreshFooterView();

    void startLoading();

    void stopLoading();
}
