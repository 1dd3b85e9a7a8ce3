/*
 * Lists activities page by page, filtered by a mark from newInstance and by a keyword that starts
 * empty and is not changed here. Row taps and the item container both open the activity info
 * screen with the row's activity ID. The location icon opens a map navigation menu for the
 * activity's place.
 */
package com.zenroto.tajicommunity.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter5.ActivityAdapter;
import com.zenroto.tajicommunity.activity.main.activityevents.ActivityInfoActivity;
import com.zenroto.tajicommunity.api.ActivityApi;
import com.zenroto.tajicommunity.model.activity.ActivityInfo;

import app.util.MapNavigator;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends BaseListViewFragment<ActivityInfo> {

    /**
     * Stores the value under "mark" in the arguments, where initView reads it back.
     */
    public static ActivityListFragment newInstance(String from) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String keyword = "";
    /**
     * Defaults to 1 until initView replaces it with the argument value.
     */
    private String mark = "1";

    @Override
    protected void onListItemClick(int position) {
        startActivity(new Intent(getPageContext(), ActivityInfoActivity.class)
                .putExtra("activityID", getPageListData().get(position).getActivityID()));
    }

    @Override
    protected void initView() {
        super.initView();
        mark = getArguments().getString("mark");
        getTopViewManager().topView().removeAllViews();
        // Tapping the no-data view switches the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.gray_background));
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void getListData(LoadDataCallback l) {
        addRequestCallToMap("activityList", ActivityApi.getActivityList(getPageIndex() + "", getPageSize() + "", keyword,
                mark, (request, response) -> {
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
                }, (request, error) -> {
                    l.onResult(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<ActivityInfo> list) {
        return new ActivityAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                int buttonID = view.getId();
                // The container button repeats the row click, reading the activity ID from the
                // page list data at that position.
                if (buttonID == R.id.ll_activity_item) {
                    Intent intent = new Intent(getPageContext(), ActivityInfoActivity.class);
                    intent.putExtra("activityID", getPageListData().get(position).getActivityID());
                    startActivity(intent);
                } else if (buttonID == R.id.iv_act_item_location) {
                    // The navigation menu gets getParentLayout(), the row's latitude and
                    // longitude, and a label made by joining address and address details with no
                    // separator.
                    ActivityInfo info = list.get(position);
                    MapNavigator.showNavigationMenu(getPageContext(), getParentLayout(), info.getLatitude(),
                            info.getLongitude(), info.getAddress() + info.getAddressDetails());
                }
            }

            @Override
            public void onItemChildClick(int position, int type, View view) {

            }
        });
    }
}
