/*
 * Provides the header view, its height, and calls for each stage of a pull: pulling,
 * release-to-refresh, refreshing and finished.
 */
package com.zenvirix.hhsoftsdkkit.proxy;

import android.view.View;

/**
 * Pull-to-refresh header of HHSoftRefreshListView.
 */
public interface RefreshHeader {
    View getRefreshHeaderView();

    void setHeaderHeight(int headerHeight);

    void releaseToRefresh();

    void pullToRefresh();

    void finishRefresh();

    void startRefresh();
}
