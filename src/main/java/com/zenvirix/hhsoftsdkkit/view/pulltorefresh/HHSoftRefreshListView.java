package com.zenvirix.hhsoftsdkkit.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zenvirix.hhsoftsdkkit.proxy.LoadMoreFooter;
import com.zenvirix.hhsoftsdkkit.proxy.RefreshHeader;

/**
 * ListView with a pull-to-refresh header (active once an OnRefreshListener is set) and a load-more
 * footer that loads the next page when it scrolls into view. onRefreshComplete ends either.
 */
public class HHSoftRefreshListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final RefreshHeader header;
    private final LoadMoreFooter footer;
    private final int refreshHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean footerAdded, refreshing, loadingMore, releaseToRefresh;
    private float downY;
    private int pull;

    public HHSoftRefreshListView(Context context) {
        this(context, null);
    }

    public HHSoftRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new RefreshHeaderView(context);
        footer = new RefreshFooterView(context);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header.setHeaderHeight(0);
        addHeaderView(header.getRefreshHeaderView(), null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void addLoadMoreFooter() {
        if (!footerAdded) {
            addFooterView(footer.getRefreshFooterView(), null, false);
            footerAdded = true;
        }
    }

    public void removeLoadMoreFooter() {
        footer.stopLoading();
        removeFooterView(footer.getRefreshFooterView());
        footerAdded = false;
    }

    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            header.finishRefresh();
            header.setHeaderHeight(0);
        }
        if (loadingMore) {
            loadingMore = false;
            footer.stopLoading();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (footerAdded && loadMoreListener != null && !loadingMore && !refreshing
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            loadingMore = true;
            footer.startLoading();
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshListener == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The pull is measured from where the list last was at its top.
                boolean atTop = getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0;
                if (pull == 0 && !atTop) {
                    downY = ev.getY();
                    break;
                }
                pull = (int) Math.max(0, (ev.getY() - downY) / 2);
                header.setHeaderHeight(pull);
                if (pull > 0) {
                    if (releaseToRefresh != pull >= refreshHeight) {
                        releaseToRefresh = pull >= refreshHeight;
                        if (releaseToRefresh) {
                            header.releaseToRefresh();
                        } else {
                            header.pullToRefresh();
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull > 0) {
                    pull = 0;
                    if (releaseToRefresh) {
                        releaseToRefresh = false;
                        refreshing = true;
                        header.setHeaderHeight(refreshHeight);
                        header.startRefresh();
                        refreshListener.onRefresh();
                    } else {
                        header.setHeaderHeight(0);
                    }
                    // The list must not take the pull's end as a tap.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
