/*
 * Shows one page of the user's boxing circles, filtered by a markType fixed at creation.
 * BaseListFragment drives the paging and calls requestData, which turns the response into a list,
 * an empty list or null for the callback.
 */
package com.zenroto.tajicommunity.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.boxingcircle.BoxingCircleListAdapter;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.boxingcircle.UserBoxinfCircleInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

public class BoxingCircleUserListFragment extends BaseListFragment<UserBoxinfCircleInfo> {
    /**
     * Stores markType in the arguments; requestData reads it back, so instances must come from
     * here or getArguments() returns null.
     */
    public static BoxingCircleUserListFragment newInstance(String markType) {
        BoxingCircleUserListFragment fragment = new BoxingCircleUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("markType", markType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        getTopViewManager().topView().removeAllViews();
        LinearLayoutManager manager = new LinearLayoutManager(getPageContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray_background));
        // Tapping the no-data view switches the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void requestData(LoadDataCallback l) {
        // Sends markType, the session token, and the page index and size as strings; for example,
        // page 1 with size 15 goes as "1" and "15".
        addRequestCallToMap("userboxingcirclelist", BoxingCircleApi.getUserBoxingCircleList(getArguments().getString("markType"),
                UserSessionUtils.getUserToken(HuahanApplication.getAppContext()),
                getPageIndex() + "", getPageSize() + "", (request, response) -> {
                    // Code 100 passes the server list, 101 passes an empty list, and other codes
                    // or a network error pass null.
                    switch (response.code) {
                        case 100:
                            l.onResult(response.object);
                            break;
                        case 101:
                            l.onResult(new ArrayList<>());
                            break;
                        default:
                            l.onResult(null);
                            break;
                    }
                }, (request, error) -> l.onResult(null)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<UserBoxinfCircleInfo> list) {
        return new BoxingCircleListAdapter(getPageContext(), list);
    }
}
