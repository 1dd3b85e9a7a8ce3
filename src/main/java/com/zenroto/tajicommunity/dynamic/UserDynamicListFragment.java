/*
 * Lists one user's posts in a two-column staggered grid, paged by BaseListFragment through
 * requestData and createAdapter. The user token comes from the "viewedUserToken" argument set by
 * newInstance and is sent with each page request. initView also stores it in AppPrefs together
 * with an empty "from" value. Each page asks for 15 items.
 */
package com.zenroto.tajicommunity.dynamic;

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
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.dynamic.DynamicInfo;

import app.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicListFragment extends BaseListFragment<DynamicInfo> {
    /**
     * Replaced in initView by the argument stored by newInstance, and sent with every page
     * request.
     */
    private String viewedUserToken = "";
    public static UserDynamicListFragment newInstance(String viewedUserToken){
        UserDynamicListFragment fragment = new UserDynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("viewedUserToken", viewedUserToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        viewedUserToken = getArguments().getString("viewedUserToken");
        getTopViewManager().topView().removeAllViews();
        // Two columns stacked vertically, so posts of different heights pack into a staggered
        // layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing of 5dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                DpUtils.dip2px(getPageContext(), 5), true));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
        // Stores the viewed user's token and clears "from" in AppPrefs each time the view is
        // built.
        AppPrefs.putString(getPageContext(), "viewedUserToken", viewedUserToken);
        AppPrefs.putString(getPageContext(), "from", "");
        // Tapping the empty-state view switches back to LOADING instead of staying on NODATA.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(LoadDataCallback hhSoftLoadCallBack) {
        // Maps the reply for the base list the same way as the post's comment request. Code 100
        // passes the server's list, 101 an empty list, and other codes or a transport failure
        // null.
        addRequestCallToMap("userdynamiclist",
                DynamicApi.getUserDynamicList(viewedUserToken, getPageIndex() + "", getPageSize() + "", (tag, msg) -> {
            switch (msg.code) {
                case 100:
                    hhSoftLoadCallBack.onResult(msg.object);
                    break;
                case 101:
                    hhSoftLoadCallBack.onResult(new ArrayList<DynamicInfo>());
                    break;
                default:
                    hhSoftLoadCallBack.onResult(null);
                    break;
            }
        }, (tag, t) -> hhSoftLoadCallBack.onResult(null)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<DynamicInfo> dataList) {
        // Wraps the list supplied by the base class in a DynamicListAdapter.
        return new DynamicListAdapter(getPageContext(), dataList);
    }

    @Override
    protected int getPageSize() {
        // Page size sent with each request as the page-size argument.
        return 15;
    }
}
