/*
 * Paged recharge-record list on the SDK's BaseListActivity, backed by a BaseAdapter. getListData
 * fetches one page and maps the response code to the callback result: the list on 100, an empty
 * list on 101, and null otherwise or on a request error. onCreate restyles the list view and
 * enters LOADING. Item taps are ignored.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.RechargeAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.RechargeInfo;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordListActivity extends BaseListActivity<RechargeInfo> {

    @Override
    protected void onListItemClick(int i) {
    }

    /**
     * Static launcher; the screen needs no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeRecordListActivity.class));
    }

    @Override
    protected void getListData(final LoadDataCallback callback) {
        // Page index and size are sent as strings.
        addRequestCallToMap("accountchangelist", UserApi.getRechargeRecordList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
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

    @Override
    protected BaseAdapter createAdapter(List<RechargeInfo> list) {
        return new RechargeAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 records.
        return 15;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getTopViewManager().titleTextView().setText(R.string.recharge_record);
        // -1 is MATCH_PARENT for both dimensions, and a 10dp top margin is converted to pixels.
        // These params replace the list view's existing layout params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(0, DpUtils.dip2px(getPageContext(), 10.0f), 0, 0);
        getPageListView().setLayoutParams(layoutParams);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.colorSimpleGaryBg));
        // Tapping the no-data view retries by switching back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
