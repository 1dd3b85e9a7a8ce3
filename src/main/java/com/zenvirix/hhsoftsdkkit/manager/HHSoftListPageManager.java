/*
 * Keeps the data and page index of a paged list and drives an HHSoftRefreshListView that it adds
 * to the given container. Refresh sets pageIndex to 1 and load-more increments it before calling
 * reload. The page then hands its result to onResult, which updates pageListData, creates the
 * adapter on the first non-empty page, toggles the load-more footer and sets the load view state.
 * The adapter is built over pageListData itself, so changes are made to that list in place and
 * notifyDataSetChanged is enough.
 */
package com.zenvirix.hhsoftsdkkit.manager;

import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging of a list page (BaseListActivity, BaseListViewFragment) in an HHSoftRefreshListView that
 * fills the page's container. Page 1 replaces the data, later pages are appended; loading more
 * stays on while pages come back full.
 */
public abstract class HHSoftListPageManager<T> {
    public final HHSoftRefreshListView listView;
    public final ArrayList<T> pageListData = new ArrayList<>();
    public int pageIndex = 1;
    private final HHSoftLoadViewManager loadViewManager;
    private BaseAdapter adapter;

    public HHSoftListPageManager(ViewGroup containerView, HHSoftLoadViewManager loadViewManager) {
        this.loadViewManager = loadViewManager;
        listView = new HHSoftRefreshListView(containerView.getContext());
        containerView.addView(listView);
        listView.setOnRefreshListener(() -> {
            pageIndex = 1;
            reload();
        });
        listView.setOnLoadMoreListener(() -> {
            pageIndex++;
            reload();
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Click positions count header views, so they are shifted; with one header, position 3
            // is item 2. Positions outside the data, such as a footer, are dropped.
            int index = position - listView.getHeaderViewsCount();
            if (index >= 0 && index < pageListData.size()) {
                onItemClick(index);
            }
        });
    }

    protected abstract BaseAdapter createAdapter(List<T> list);

    protected abstract int getPageSize();

    protected abstract void onItemClick(int position);

    /** The page's onPageLoad, which requests page pageIndex and hands the result to onResult. */
    protected abstract void reload();

    @SuppressWarnings("unchecked")
    public void onResult(Object data) {
        List<T> list = (List<T>) data;
        // Ends any pull animation before the data changes, whether the load worked or not.
        listView.onRefreshComplete();
        // null is a failure and an empty list means nothing came back, as LoadDataCallback
        // defines.
        if (list == null || list.isEmpty()) {
            // On page 1 the old data is cleared even on failure, and the load view covers the
            // list.
            if (pageIndex == 1) {
                pageListData.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadViewManager.changeLoadState(list == null ? HHSoftLoadStatus.FAILED : HHSoftLoadStatus.NODATA);
            } else if (list == null) {
                // Undoes the load-more increment so a retry asks for the same page; page 3 failing
                // puts pageIndex back to 2.
                pageIndex--;
                Toast.makeText(listView.getContext(), R.string.hhsoft_load_failed, Toast.LENGTH_SHORT).show();
            } else {
                // An empty later page means the previous page ended exactly at the end of the
                // data.
                listView.removeLoadMoreFooter();
            }
            return;
        }
        if (pageIndex == 1) {
            pageListData.clear();
        }
        pageListData.addAll(list);
        if (adapter == null) {
            adapter = createAdapter(pageListData);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // A short page is taken as the last one. With a page size of 20, a page of 7 removes the
        // footer, while a page of 20 keeps it, and a following empty page then removes it.
        if (list.size() < getPageSize()) {
            listView.removeLoadMoreFooter();
        } else {
            listView.addLoadMoreFooter();
        }
        loadViewManager.changeLoadState(HHSoftLoadStatus.SUCCESS);
    }
}
