/*
 * Lists the user's blocked accounts using the paging in BaseListActivity and unblocks one when its
 * row is tapped. The base class asks getListData for each page and builds the list with
 * createAdapter. Each unblock request that succeeds calls onPageLoad to load the list again.
 */
package com.zenroto.tajicommunity.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.BlackListAdapter;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.model.main.BlackListBean;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseListActivity<BlackListBean> {

    private void removeFromBlacklist(String shieldId) {
        // A failed request or a code other than 100 does nothing: no toast and no reload.
        addRequestCallToMap("removeBlack", RelationApi.removeBlack(shieldId, (call, response) -> {
            if (response.code == 100) {
                onPageLoad();
            }
        }, (call, throwable) -> {
        }));
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 items, sent with the page index as strings.
        return 15;
    }

    @Override
    protected void getListData(com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback callback) {
        addRequestCallToMap("userBlackList", RelationApi.getUserBlackList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
            // Maps the response for the base class: code 100 passes the data, code 101 passes an
            // empty list, any other code or a network failure passes null.
            if (response.code == 100) {
                callback.onResult(response.object);
            } else {
                if (response.code == 101) {
                    callback.onResult(new ArrayList<>());
                } else {
                    callback.onResult(null);
                }
            }
        }, (call, throwable) -> callback.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<BlackListBean> blackList) {
        return new BlackListAdapter(getPageContext(), blackList, new com.zenvirix.imp.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a row sends that entry's shield ID to removeFromBlacklist, using the
                // position within the list passed to createAdapter.
                removeFromBlacklist(blackList.get(position).getShieldID());
            }

            @Override
            public void onItemChildClick(int groupPosition, int childPosition, View v) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.blacklist);
        // Shows the loading state as soon as the screen opens.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onListItemClick(int position) {

    }
}
