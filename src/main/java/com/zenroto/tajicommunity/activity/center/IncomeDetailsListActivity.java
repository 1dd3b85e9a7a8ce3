/*
 * Shows a paged list of account change records. start opens the screen from any Context; the base
 * list activity then calls getListData for each page, with a page size of 15. The server code is
 * mapped to a page of IncomeInfo, an empty list or null. onCreate sets the title and a gray list
 * background, then puts the load view into LOADING.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.IncomeAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.IncomeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：收益明细页
 */
public class IncomeDetailsListActivity extends BaseListActivity<IncomeInfo> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncomeDetailsListActivity.class));
    }

    @Override
    protected BaseAdapter createAdapter(List<IncomeInfo> list) {
        return new IncomeAdapter(getPageContext(), list);
    }

    @Override
    protected void getListData(final LoadDataCallback proxy) {
        // The call is registered under "accountchangelist" in the base class's request map, with
        // the page index and size sent as strings.
        addRequestCallToMap("accountchangelist",
                UserApi.getAccountChangeList(getPageIndex() + "", getPageSize() + "", (call, result) -> {
                    switch (result.code) {
                        case 100://正常
                            proxy.onResult(result.object);
                            break;
                        case 101://空数据
                            proxy.onResult(new ArrayList<IncomeInfo>());
                            break;
                        // A failed request also passes null, through the second callback below.
                        default://请求失败
                            proxy.onResult(null);
                            break;
                    }
                }, (call, t) -> proxy.onResult(null)));
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 records.
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopViewManager().titleTextView().setText(R.string.income_details_list);
        getPageListView().setBackgroundColor(getPageContext().getResources().getColor(R.color.color_line_gray));
        // Tapping the no-data view puts the load view back into the LOADING state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        // Entering LOADING comes last, after the title, background and listener are set.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);


    }

    @Override
    protected void onListItemClick(int position) {
    }
}
