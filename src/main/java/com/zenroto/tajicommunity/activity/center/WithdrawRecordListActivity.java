/*
 * Shows the user's withdrawal records in a paged list driven by BaseListActivity. The base class
 * calls getListData with its current page index and the page size of 15. The response is turned
 * into a callback result: the parsed list on code 100, an empty list on code 101, and null on any
 * other code or a network failure. WithdrawRecordAdapter renders each page. onCreate styles the
 * list view and starts in the LOADING state.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.WithdrawRecordAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.WithdrawRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 *
 */
public class WithdrawRecordListActivity extends BaseListActivity<WithdrawRecordInfo> {

    /**
     * 提现记录
     * <p>
     * context 上下文
     */
    public static void start(Context context) {
        // The intent carries no extras because the screen needs no arguments.
        Intent intent = new Intent(context, WithdrawRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getPageSize() {
        // Sent with every request as a string, alongside getPageIndex().
        return 15;
    }

    @Override
    protected void getListData(final com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback callBack) {
        // The call is registered under the key "riderInfo" in the activity's request map.
        addRequestCallToMap(
                "riderInfo",
                UserApi.getWithdrawalsList(getPageIndex() + "", getPageSize() + "",
                        (call, response) -> {
                            // Code 101 yields an empty list rather than null, so "no records"
                            // reaches the base class differently from a failed request.
                            switch (response.code) {
                                case 100: {
                                    callBack.onResult(response.object);
                                }
                                break;
                                case 101: {
                                    callBack.onResult(new ArrayList());

                                }
                                break;
                                default: {
                                    callBack.onResult(null);
                                }
                                break;
                            }
                        },
                        (call,t) -> {
                            // A transport failure is reported exactly like an unrecognized
                            // response code.
                            callBack.onResult(null);
                        })
        );
    }

    @Override
    protected BaseAdapter createAdapter(List<WithdrawRecordInfo> infoList) {
        return new WithdrawRecordAdapter(getPageContext(), infoList);
    }

    @Override
    protected void onListItemClick(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_withdraw_record);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The 10dp top gap is converted to pixels for the device density. At density 3.0 it
        // becomes 30px.
        params.setMargins(0, DpUtils.dip2px(getPageContext(), 10.0F), 0, 0);
        getPageListView().setLayoutParams(params);

        getPageListView().setBackgroundColor(getResources().getColor(R.color.gray_ea));
        // Tapping the no-data view only switches the display back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, (v) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
