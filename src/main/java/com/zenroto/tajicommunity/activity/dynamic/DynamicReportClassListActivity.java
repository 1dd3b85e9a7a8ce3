/*
 * Shows the report classes from DynamicApi as a list and returns the tapped one to the caller. The
 * caller is DynamicReportActivity, under request code 0. Tapping a row finishes the screen with
 * the class name and ID as extras.
 */
package com.zenroto.tajicommunity.activity.dynamic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.dynamic.ReportClassAdapter;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.model.dynamic.DynamicReportClassInfo;

import java.util.ArrayList;
import java.util.List;

public class DynamicReportClassListActivity extends BaseListActivity<DynamicReportClassInfo> {

    @Override
    protected BaseAdapter createAdapter(List<DynamicReportClassInfo> list) {
        return new ReportClassAdapter(getPageContext(), list);
    }

    @Override
    protected void getListData(LoadDataCallback hhSoftLoadCallBack) {
        // Code 100 hands over the server list and code 101 an empty list. Any other code, or a
        // failed request, hands over null, so the base list can tell "no classes" apart from a
        // load error.
        addRequestCallToMap("reportClassList", DynamicApi.getReportClassList((call, response) -> {
            if (response.code == 100) {
                hhSoftLoadCallBack.onResult((List<DynamicReportClassInfo>) response.object);
            } else if (response.code == 101) {
                hhSoftLoadCallBack.onResult(new ArrayList<>());
            } else {
                hhSoftLoadCallBack.onResult(null);
            }
        }, (call, ex) -> hhSoftLoadCallBack.onResult(null)));
    }

    @Override
    protected int getPageSize() {
        // The page size is the largest int, so any returned list is smaller than one page.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.dynamic_report_class_list);
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.color_bg_white));
        getPageListView().setDivider(new ColorDrawable(ContextCompat.getColor(getPageContext(), R.color.color_line_gray)));
        getPageListView().setDividerHeight(DpUtils.dip2px(getPageContext(), 1));
        // Starts in the loading state so the first getListData call is triggered by the base list.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onListItemClick(int position) {
        Intent intent = new Intent();
        // 举报的类型名称
        intent.putExtra("className", getPageListData().get(position).getClassName());
        // 举报的类型ID
        intent.putExtra("reportClassID", getPageListData().get(position).getReportClassID());
        setResult(RESULT_OK, intent);
        finish();
    }
}
