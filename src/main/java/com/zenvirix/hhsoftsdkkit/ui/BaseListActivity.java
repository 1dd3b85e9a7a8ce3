/*
 * Ties a paged pull-to-refresh list to the load-view lifecycle of BaseLoadActivity. onCreate
 * builds an HHSoftListPageManager over the container view and the load view manager, and forwards
 * its adapter, page size, item click and reload hooks to the abstract methods here. Each page load
 * calls getListData with the manager's onResult as the callback, so the subclass's reply goes
 * straight to the manager. The page index, list data and list view exposed here are the manager's
 * own fields, so they can only be used after onCreate has run.
 */
package com.zenvirix.hhsoftsdkkit.ui;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftListPageManager;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;

import java.util.List;

/**
 * Load page showing a paged pull-to-refresh list (see HHSoftListPageManager). getListData requests
 * page getPageIndex() of getPageSize() items and passes the list, or null on failure, to the
 * callback.
 */
public abstract class BaseListActivity<T> extends BaseLoadActivity {
    private HHSoftListPageManager<T> pageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which creates the container view and the load view
        // manager passed in here.
        pageManager = new HHSoftListPageManager<T>(getContainerView(), getLoadViewManager()) {
            @Override
            protected BaseAdapter createAdapter(List<T> list) {
                return BaseListActivity.this.createAdapter(list);
            }

            @Override
            protected int getPageSize() {
                return BaseListActivity.this.getPageSize();
            }

            @Override
            protected void onItemClick(int position) {
                onListItemClick(position);
            }

            @Override
            protected void reload() {
                // A reload asked for by the manager takes the same path as a first load, through
                // getListData.
                onPageLoad();
            }
        };
    }

    @Override
    protected void onPageLoad() {
        getListData(pageManager::onResult);
    }

    protected abstract BaseAdapter createAdapter(List<T> list);

    protected abstract void getListData(LoadDataCallback callback);

    protected abstract int getPageSize();

    /** position indexes getPageListData(). */
    protected abstract void onListItemClick(int position);

    public int getPageIndex() {
        return pageManager.pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        pageManager.pageIndex = pageIndex;
    }

    public List<T> getPageListData() {
        return pageManager.pageListData;
    }

    public HHSoftRefreshListView getPageListView() {
        return pageManager.listView;
    }
}
