package com.zenroto.tajicommunity.activity.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.base.BaseListViewActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.RechargeAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.RechargeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of account changes shown as recharge records, fifteen per page.
 */
public class RechargeRecordListActivity extends BaseListViewActivity<RechargeInfo> {

    @Override
    protected void onPositionChanged(int i) {
    }

    /**
     * Convenience launcher that needs no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeRecordListActivity.class));
    }

    @Override
    protected void loadData(final ListDataCallback callback) {
        addRequestCallToMap("accountchangelist", UserApi.accountChangeList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
            int code = response.code;
            // Code 100 delivers the page and 101 an empty list. Any other code, or a network
            // error, delivers null.
            if (code == 100) {
                callback.onDataLoaded(response.object);
            } else if (code == 101) {
                callback.onDataLoaded(new ArrayList<>());
            } else {
                callback.onDataLoaded(null);
            }
        }, (call, error) -> callback.onDataLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<RechargeInfo> list) {
        return new RechargeAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadTopViewManager().titleTextView().setText(R.string.recharge_record);
        // -1 is MATCH_PARENT in both directions, and the margin offsets the list 10dp from the top
        // of its container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(0, DpUtils.dip2px(getPageContext(), 10.0f), 0, 0);
        getPageListView().setLayoutParams(layoutParams);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.colorSimpleGaryBg));
        loadViewManager().setOnClickListener(HHSoftLoadStatus.NODATA, view -> loadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        loadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
