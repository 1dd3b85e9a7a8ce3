/*
 * The subclass fetches each page in getListData, reading getPageIndex to know which page to ask
 * for. The result comes back through the callback in loadPage, which merges it into dataList,
 * decides whether load-more stays on and sets the load view state. dataList and pageIndex are the
 * shared state. The adapter is built once, over dataList itself.
 */
package app.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroto.tajicommunity.R;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged RecyclerView list in a pull-to-refresh layout: loading (onPageLoad) and a pull fetch page 1, which
 * replaces the list; pulling up appends the next page while the last one came back full.
 */
public abstract class BaseListActivity<T> extends BaseLoadActivity {
    protected RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private final List<T> dataList = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * One-based page index; load-more raises it before the request, and a failed or empty later
     * page lowers it again, so the next pull asks for the same page.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.fragment_layout_loadmore, null);
        refreshLayout = getViewByID(view, R.id.refreshLayout_fragment_common);
        recyclerView = getViewByID(view, R.id.recycler_view_fragment_common);
        getContainerView().addView(view);
        refreshLayout.setOnRefreshListener(layout -> onPageLoad());
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Raised before loadPage because getListData reads the index through getPageIndex.
            pageIndex++;
            loadPage();
        });
    }

    @Override
    protected void onPageLoad() {
        pageIndex = 1;
        loadPage();
    }

    @SuppressWarnings("unchecked")
    private void loadPage() {
        getListData(result -> {
            // Null from the subclass counts as a failed request and an empty list as no data.
            List<T> page = (List<T>) result;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Load-more stays on only after a full page: with a page size of 10, a page of 10
            // keeps it on and a page of 7 turns it off. A null result keeps it on after page 1 so
            // the user can retry, and turns it off on page 1.
            refreshLayout.setEnableLoadMore(page == null ? pageIndex > 1 : page.size() == getPageSize());
            if (page != null && !page.isEmpty()) {
                if (pageIndex == 1) {
                    dataList.clear();
                }
                dataList.addAll(page);
            } else if (pageIndex > 1) {
                pageIndex--;
                ToastUtils.getInstance().showToast(this, page == null ? R.string.network_error_click_reload : R.string.refresh_no_data);
                return;
            } else {
                // A first page that is empty or failed empties the list.
                dataList.clear();
            }
            if (adapter == null) {
                adapter = createAdapter(dataList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Reached only for page 1 or a non-empty later page.
            getLoadViewManager().changeLoadState(page == null ? HHSoftLoadStatus.FAILED
                    : page.isEmpty() ? HHSoftLoadStatus.NODATA : HHSoftLoadStatus.SUCCESS);
        });
    }

    public int getPageIndex() {
        return pageIndex;
    }

    protected abstract void getListData(LoadDataCallback callback);

    protected abstract int getPageSize();

    protected abstract RecyclerView.Adapter createAdapter(List<T> list);
}
