/*
 * Pages through the news items a given user has collected, 15 per page, and opens an item's detail
 * screen on tap. The base list class drives it: getListData fetches one page with the current page
 * index and size and reports through the callback, createAdapter wraps the list, and
 * onListItemClick indexes into getPageListData. onCreate reads the user token, adds a top margin
 * to the list, and then sets LOADING.
 */
package com.zenroto.tajicommunity.activity.main.coach;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewInfoActivity;
import com.zenroto.tajicommunity.adapter4.NewsListAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:用户收藏资讯列表
 */

public class CoachCollectNewsListActivity extends BaseListActivity<NewsInfo> {
    /**
     * Overwritten from the "viewedUserToken" extra in onCreate, so a missing extra makes it null.
     */
    private String viewedUserToken = "";

    @Override
    protected void getListData(com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback callback) {
        addRequestCallToMap("usernewsinformationcollectnist", UserApi.getUserNewsCollectList(getPageIndex() + "", getPageSize() + "", viewedUserToken,
                (tag, response) -> {
                    // Code 100 passes the server object, 101 an empty list, and other codes or a
                    // network error pass null.
                    switch (response.code) {
                        case 100://success
                            callback.onResult(response.object);
                            break;
                        case 101://nodata
                            callback.onResult(new ArrayList<>());
                            break;
                        default:
                            callback.onResult(null);
                            break;
                    }
                },
                (tag, error) -> {
                    callback.onResult(null);
                }
        ));
    }

    @Override
    protected BaseAdapter createAdapter(List<NewsInfo> list) {
        return new NewsListAdapter(getPageContext(), list);
    }

    @Override
    protected void onListItemClick(int position) {
        // No login check guards this tap; the item's informationID is the only extra passed.
        startActivity(new Intent(getPageContext(), NewInfoActivity.class)
                .putExtra("informationID", ((NewsInfo) getPageListData().get(position)).getInformationID()));
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        viewedUserToken = getIntent().getStringExtra("viewedUserToken");
        getPageListView().setBackgroundColor(getResources().getColor(R.color.app_gray));
        // New FrameLayout params replace the list view's existing ones, so its parent must be a
        // FrameLayout. Only the 10 dp top margin sets it apart from full size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
        getPageListView().setLayoutParams(params);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
