/*
 * Builds a paged list page on top of BaseLoadFragment. onCreateView lets the base class make the
 * container and load view, then hands both to an HHSoftListPageManager whose abstract hooks
 * forward to this fragment's own abstract methods. Pull-to-refresh, load-more and a tap on the
 * failed view all end in onPageLoad. onPageLoad asks the subclass for data through getListData and
 * passes the result to the manager's onResult. Paging state lives in the manager, so getPageIndex,
 * setPageIndex and getPageListView need onCreateView to have run.
 */
package com.zenvirix.hhsoftsdkkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftListPageManager;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;

import java.util.List;

/**
 * Load fragment showing a paged pull-to-refresh list, with the same contract as BaseListActivity.
 */
public abstract class BaseListViewFragment<T> extends BaseLoadFragment {
    /** The adapter createAdapter returned, once the first page has come. */
    protected BaseAdapter adapter;
    private HHSoftListPageManager<T> pageManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must come after super.onCreateView, which creates the container and the load view the
        // manager is built on.
        pageManager = new HHSoftListPageManager<T>(getContainerView(), getLoadViewManager()) {
            @Override
            protected BaseAdapter createAdapter(List<T> list) {
                // Stores the adapter in the fragment's field as well as returning it to the
                // manager, which calls this when the first non-empty page arrives.
                return adapter = BaseListViewFragment.this.createAdapter(list);
            }

            @Override
            protected int getPageSize() {
                return BaseListViewFragment.this.getPageSize();
            }

            @Override
            protected void onItemClick(int position) {
                onListItemClick(position);
            }

            @Override
            protected void reload() {
                onPageLoad();
            }
        };
        return view;
    }

    @Override
    protected void onPageLoad() {
        // onResult reads the manager's pageIndex, so the subclass should request the page
        // getPageIndex returns; a null result fails the load, and an empty list means no data or
        // the end of the list.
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

    /**
     * Changes only the page the next load requests; nothing is reloaded here.
     */
    public void setPageIndex(int pageIndex) {
        pageManager.pageIndex = pageIndex;
    }

    /** null until the view is made. */
    public List<T> getPageListData() {
        return pageManager == null ? null : pageManager.pageListData;
    }

    public HHSoftRefreshListView getPageListView() {
        return pageManager.listView;
    }
}
