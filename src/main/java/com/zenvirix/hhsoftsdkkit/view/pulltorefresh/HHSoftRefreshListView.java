/*
 * ListView that turns a downward drag at the top of the list into a growing header, which starts a
 * refresh once pulled past a set height. It also starts loading the next page when the footer
 * scrolls into view. onTouchEvent drives the pull from touch positions and from the scroll
 * position kept by onScroll, and onScroll drives the load more. The refreshing and loadingMore
 * flags block new pulls and loads until onRefreshComplete resets them. An adapter set after a menu
 * creator is wrapped in a SwipeMenuAdapter that forwards menu clicks.
 */
package com.zenvirix.hhsoftsdkkit.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenvirix.hhsoftsdkkit.proxy.LoadMoreFooter;
import com.zenvirix.hhsoftsdkkit.proxy.RefreshHeader;
import com.zenvirix.view.swipe.OnMenuItemClickListener;
import com.zenvirix.view.swipe.SwipeMenuAdapter;
import com.zenvirix.view.swipe.SwipeMenuCreator;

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
    /**
     * The pull that arms a refresh, and the header height held while refreshing: 60 dp, e.g. 180
     * px at density 3.
     */
    private final int refreshHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private boolean footerAdded, refreshing, loadingMore, releaseToRefresh;
    private float downY;
    /**
     * pull is the header height from the current drag, half the finger's travel; firstVisibleItem
     * mirrors the scroll position for the at-top check.
     */
    private int pull, firstVisibleItem;

    public HHSoftRefreshListView(Context context) {
        this(context, null);
    }

    public HHSoftRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new RefreshHeaderView(context);
        footer = new RefreshFooterView(context);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header.setHeaderHeight(0);
        // Added at zero height and not selectable, so it takes one header row but shows nothing
        // until a pull.
        addHeaderView(header.getRefreshHeaderView(), null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Rows of an adapter set after this get the swipe menu the creator builds. */
    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The listener is read at click time, so it can be set before or after the adapter; with
        // none set, the menu click returns false.
        super.setAdapter(menuCreator == null || adapter == null ? adapter : new SwipeMenuAdapter(adapter, menuCreator,
                (position, menu, index) -> menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index)));
    }

    /** For a page that sets its own OnScrollListener: where the list is, for the pull to refresh. */
    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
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
        this.firstVisibleItem = firstVisibleItem;
        // Fires once the last row is visible and the list holds at least one data row beyond the
        // header and footer; loadingMore then blocks repeats until onRefreshComplete. E.g. a
        // header, 10 rows and a footer total 12, and with rows 3 to 11 visible, 3 + 9 = 12.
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
                boolean atTop = firstVisibleItem == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0;
                // Until the list reaches its top, the start point moves with the finger, so only
                // the drag made from the top counts.
                if (pull == 0 && !atTop) {
                    downY = ev.getY();
                    break;
                }
                // Half the finger's travel, so the header follows at half speed; dragging back
                // above the start gives 0.
                pull = (int) Math.max(0, (ev.getY() - downY) / 2);
                header.setHeaderHeight(pull);
                if (pull > 0) {
                    // The header text changes only when the pull crosses refreshHeight, not on
                    // every move.
                    if (releaseToRefresh != pull >= refreshHeight) {
                        releaseToRefresh = pull >= refreshHeight;
                        if (releaseToRefresh) {
                            header.releaseToRefresh();
                        } else {
                            header.pullToRefresh();
                        }
                    }
                    // Consumed so the list does not scroll while the header is being pulled.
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
                        // Holds the header at the threshold height while the refresh runs.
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
