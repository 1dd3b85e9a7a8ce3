/*
 * Shows a paged RecyclerView list inside a pull-to-refresh layout, with a separate view for the
 * empty and error cases. Subclasses supply the request, the page size and the adapter. initView
 * builds the views and wires pull-down and pull-up gestures so that each one sets pageIndex and
 * calls onPageLoad. onPageLoad sends one request at a time and routes its result: null is treated
 * as an error, an empty list as no data, and anything else either replaces the list on page 1 or
 * is appended to it on later pages. The fields pageIndex, dataList, lastPageSize and loading are
 * shared by the gesture handlers, the scroll decider and the result callback.
 */
package com.zenroto.tajicommunity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.zenroto.tajicommunity.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseLoadFragment {
    /**
     * Set just before a request starts and cleared first thing in its callback. It blocks
     * overlapping calls to onPageLoad, and canLoadMore reads it so no pull-up can start while a
     * request is in flight.
     */
    protected boolean loading = false;

    protected boolean loadMoreEnabled = true;
    protected boolean refreshEnabled = true;

    /**
     * 下拉刷新控件
     */
    protected SmartRefreshLayout refreshLayout;
    /**
     * 列表控件
     */
    protected RecyclerView recyclerView;
    /**
     * 无数据布局
     */
    protected NestedScrollView nestedScrollView;
    /**
     * Page 1 means the result replaces the list; any higher page means the result is appended.
     */
    private int pageIndex = 1;//当前为第几页
    /**
     * 每页请求的数据
     */
    private List<T> pageData;
    /**
     * 当前列表数据
     */
    private List<T> dataList;
    private TextView emptyText;
    private LinearLayout contentLayout;
    private RecyclerView.Adapter adapter;
    /**
     * 上一次加载的数据数量
     */
    private int lastPageSize = 0;

    @Override
    protected void initView() {
        getTopViewManager().topView().removeAllViews();
        initViews();
        // Each hook is read once here to configure the layout. The scroll decider below reads the
        // fields again on every gesture.
        loadMoreEnabled = isLoadMoreEnabled();
        refreshLayout.setEnableLoadMore(loadMoreEnabled);// 是否启用上拉加载功能
        refreshLayout.setEnableScrollContentWhenLoaded(false);////是否在加载更多完成之后滚动内容显示新数据
        refreshEnabled = isRefreshEnabled();
        refreshLayout.setEnableRefresh(refreshEnabled);//是否启用下拉刷新功能

        if (refreshEnabled) {
            // This listener is only installed when refresh is enabled, and it always restarts from
            // page 1.
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                setPageIndex(1);
                onPageLoad();
            });
        }
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Moves to the next page before loading it, so the callback sees pageIndex above 1 and
            // appends the result.
            setPageIndex(pageIndex + 1);
            onPageLoad();
        });

        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return refreshEnabled;
            }

            @Override
            public boolean canLoadMore(View content) {
                return loadMoreEnabled &&
                        lastPageSize == getPageSize() &&
                        !loading;
            }
        });
        // Tapping the empty or error text resets to page 1, hides both the list and the empty
        // view, and switches to the loading state. It does not call onPageLoad directly.
        emptyText.setOnClickListener(v -> {
            setPageIndex(1);
            refreshLayout.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflated without a parent and then attached to the container supplied by the base class.
        View view = View.inflate(getContext(), R.layout.fragment_layout_loadmore, null);
        refreshLayout = getViewByID(view, R.id.refreshLayout_fragment_common);
        recyclerView = getViewByID(view, R.id.recycler_view_fragment_common);
        nestedScrollView = getViewByID(view, R.id.scv_content_common);
        emptyText = getViewByID(view, R.id.tv_fragment_no_data);
        contentLayout = getViewByID(view, R.id.ll_content_common);
        getContainerView().addView(view);
    }

    @Override
    protected void onPageLoad() {
        // A call that arrives while a request is running returns at once. For example, a refresh
        // pulled during a load-more is dropped rather than queued.
        if (loading) {
            return;
        }
        loading = true;
        requestData(result -> {
            loading = false;
            // The callback result must be a List<T> or null, because the cast is unchecked.
            pageData = (List<T>) result;
            lastPageSize = pageData == null ? 0 : pageData.size();
            // The indicator matching the current page is finished before any branching, so it
            // stops on every outcome, including the early returns below.
            if (1 != pageIndex) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
            // A null result counts as a failed request. On page 1 the error text replaces the
            // list; on later pages only a toast appears and the rows already shown stay.
            if (null == pageData) {
                if (1 == pageIndex) {
                    refreshLayout.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.network_error_click_reload);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                } else {
                    ToastUtils.getInstance().showToast(getContext(), R.string.network_error_click_reload);
                }
                return;
            }
            //没有数据
            if (pageData.size() == 0) {
                // An empty first page clears the stored data and shows the no-data text instead of
                // the list.
                if (pageIndex == 1) {
                    if (null == dataList) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                    }
                    refreshLayout.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.no_data_click_reload);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                } else {
                    //没有新的数据
                    ToastUtils.getInstance().showToast(getContext(), R.string.refresh_no_data);
                }
                return;
            }
            refreshLayout.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            // The same dataList instance is cleared and refilled, so the adapter built from it on
            // the first non-empty page 1 only needs notifyDataSetChanged afterwards.
            if (1 == pageIndex) { //下拉刷新，获取第一页
                if (null == dataList) {
                    dataList = new ArrayList<>();
                } else {
                    dataList.clear();
                }
                dataList.addAll(pageData);
                if (adapter == null) {
                    adapter = createAdapter(dataList);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {//上拉加载更多
                // Appending relies on dataList and adapter having been created by an earlier
                // non-empty page-1 result.
                dataList.addAll(pageData);
                adapter.notifyDataSetChanged();
            }
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
        });
    }

    /**
     * Callers set this to 1 before calling onPageLoad to force a reload from the start.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    protected int getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the live list, which stays null until the first page-1 result that is not null.
     */
    protected List<T> getDataList() {
        return dataList;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }


    /**
     * 请求数据
     *
     * @param callback 请求回调
     */
    protected abstract void requestData(LoadDataCallback callback);

    /**
     * Sent with each request and also compared with lastPageSize to decide whether another page
     * may exist.
     */
    protected abstract int getPageSize();

    protected abstract RecyclerView.Adapter createAdapter(final List<T> list);

}
