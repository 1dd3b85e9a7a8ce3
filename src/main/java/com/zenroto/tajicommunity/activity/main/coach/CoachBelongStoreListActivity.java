/*
 * Pages through the stores a given user belongs to, 15 per page, and opens a store's details on
 * tap. The base list class drives it: getListData fetches one page with the current page index and
 * size and reports through the callback, createAdapter wraps the list, and onListItemClick indexes
 * into getPageListData. onCreate reads the user token and then sets LOADING.
 */
package com.zenroto.tajicommunity.activity.main.coach;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.store.StoreInfoActivity;
import com.zenroto.tajicommunity.adapter2.CoachBelongStoreAdapter;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.model.coach.CoachBelongStoreInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:教练所属门店
 */
public class CoachBelongStoreListActivity extends BaseListActivity<CoachBelongStoreInfo> {
    /**
     * Overwritten from the "viewedUserToken" extra in onCreate, so a missing extra makes it null;
     * it is sent with every page request.
     */
    private String viewedUserToken = "";

    @Override
    protected void getListData(com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback callback) {
        addRequestCallToMap("coachstoreList", CoachApi.getCoachStoreList(getPageIndex() + "", getPageSize() + "", viewedUserToken,
                (tag, response) -> {
                    // Code 100 passes the server object, 101 an empty list, and any other code or
                    // a network error passes null, so an empty page and a failure reach the
                    // callback as different values.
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
    protected BaseAdapter createAdapter(List<CoachBelongStoreInfo> list) {
        return new CoachBelongStoreAdapter(getPageContext(), list);
    }

    @Override
    protected void onListItemClick(int position) {
        // A user who is not logged in goes to LoginActivity instead of the store screen.
        if (UserSessionUtils.isLoggedIn(getPageContext())) {
            startActivity(new Intent(getPageContext(), StoreInfoActivity.class)
                    .putExtra("storeID", ((CoachBelongStoreInfo) getPageListData().get(position)).getStoreID()));
        } else {
            startActivity(new Intent(getPageContext(), LoginActivity.class));
        }
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        getTopViewManager().titleTextView().setText(R.string.belong_store);
        viewedUserToken = getIntent().getStringExtra("viewedUserToken");
        getPageListView().setBackgroundColor(getResources().getColor(R.color.app_gray));
        // Tapping the no-data view sets LOADING again.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
