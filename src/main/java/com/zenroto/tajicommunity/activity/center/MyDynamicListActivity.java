/*
 * Paged two-column list of dynamic posts whose source depends on the "from" extra. "1" loads the
 * signed-in user's own posts, and "2" or "3" load the praise-record list under different titles.
 * onCreate reads the extra, registers for EventBus, configures the grid, stores the token and
 * source in prefs and enters LOADING. getListData answers each page request from the base list
 * class through its callback. Any NoticeEvent restarts loading until onDestroy unregisters.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.view.GridSpacingItemDecoration;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.dynamic.DynamicListAdapter;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.event.NoticeEvent;
import com.zenroto.tajicommunity.model.dynamic.DynamicInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.common.base.BaseListActivity;
import app.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicListActivity extends BaseListActivity<DynamicInfo> {
    /**
     * Replaced by the intent extra, which may be null. Any value other than "1", "2" or "3" makes
     * getListData send no request and never invoke the callback.
     */
    private String from = "";

    @Override
    protected void getListData(final LoadDataCallback callback) {
        if ("1".equals(this.from)) {
            // Sends the stored user token with the page index and page size, both converted to
            // strings.
            addRequestCallToMap("dynamiclist", DynamicApi.getUserDynamicList(UserSessionUtils.getUserToken(getPageContext()), getPageIndex() + "", getPageSize() + "", (call, response) -> {
                int code = response.code;
                if (code == 100) {
                    callback.onResult(response.object);
                } else if (code == 101) {
                    callback.onResult(new ArrayList<>());
                } else {
                    callback.onResult(null);
                }
            }, (call, error) -> callback.onResult(null)));
        } else if ("2".equals(this.from) || "3".equals(this.from)) {
            // "2" and "3" share this request, which takes no token; only the title set in onCreate
            // differs.
            addRequestCallToMap("dynamicpraiserecordlist", DynamicApi.getDynamicPraiseRecordList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
                int code = response.code;
                if (code == 100) {
                    callback.onResult(response.object);
                } else if (code == 101) {
                    callback.onResult(new ArrayList<>());
                } else {
                    callback.onResult(null);
                }
            }, (call, error) -> callback.onResult(null)));
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<DynamicInfo> list) {
        return new DynamicListAdapter(getPageContext(), list);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("from");
        this.from = stringExtra;
        if ("1".equals(stringExtra)) {
            getTopViewManager().titleTextView().setText(R.string.my_dynamic);
        } else if ("2".equals(this.from)) {
            getTopViewManager().titleTextView().setText(R.string.my_like);
        } else if ("3".equals(this.from)) {
            getTopViewManager().titleTextView().setText(R.string.my_collection);
        }
        EventBus.getDefault().register(this);
        // Two spans in vertical orientation (1 is VERTICAL).
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // 5dp spacing is converted to pixels, and true makes the decoration include the outer
        // edges.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DpUtils.dip2px(getPageContext(), 5.0f), true));
        this.recyclerView.setBackgroundColor(getResources().getColor(R.color.colorSimpleGaryBg));
        // Writes the user token and the source under the keys "viewedUserToken" and "from" on each
        // creation, overwriting earlier values.
        AppPrefs.putString(getPageContext(), "viewedUserToken", UserSessionUtils.getUserToken(getPageContext()));
        AppPrefs.putString(getPageContext(), "from", this.from);
        // Tapping the no-data view retries by switching back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 items, sent as the page-size parameter.
        return 15;
    }

    /**
     * Every NoticeEvent, whatever its content, puts the page back into LOADING on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListChangedListener(NoticeEvent event) {
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
