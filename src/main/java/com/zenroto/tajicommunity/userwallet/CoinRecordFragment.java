/*
 * Pages through coin change records, 15 per request, filtered by an isIncome flag. initView takes
 * the flag from the arguments, and refreshData swaps it and restarts at page 1. Each successful
 * response carries a detail object. It goes first to the optional CoinDetailListener set by
 * setListener, and then its record list goes to the base list, which BoxingCurrencyAdapter draws.
 */
package com.zenroto.tajicommunity.userwallet;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.BoxingCurrencyAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.BoxingCurrencyDetailInfo;
import com.zenroto.tajicommunity.model.center.BoxingCurrencyInfo;

import java.util.ArrayList;
import java.util.List;

public class CoinRecordFragment extends BaseListViewFragment<BoxingCurrencyInfo> {

    /**
     * This receives the whole detail object on every code 100 response, later pages included,
     * before the rows are passed on.
     */
    public interface CoinDetailListener {
        void onDetailLoaded(BoxingCurrencyDetailInfo detail);
    }
    private CoinDetailListener listener;
    /**
     * "1" holds only until initView reads the argument written by newInstance.
     */
    private String isIncome = "1";
    public static CoinRecordFragment newInstance(String isIncome) {
        CoinRecordFragment fragment = new CoinRecordFragment();
        Bundle args = new Bundle();
        args.putString("isIncome", isIncome);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(CoinDetailListener listener) {
        this.listener = listener;
    }

    public void refreshData(String isIncome) {
        this.isIncome = isIncome;
        // The new flag is logged under the "dev==update" tag before the reload.
        Log.i("dev==update", "updateData: "+this.isIncome);
        // The page index goes back to 1 before LOADING, so the next request asks for the first
        // page with the new flag.
        setPageIndex(1);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_bg_white));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    @Override
    protected void initView() {
        super.initView();
        isIncome = getArguments().getString("isIncome");
        getTopViewManager().topView().removeAllViews();
        // MATCH_PARENT in both directions makes the list fill its FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        getPageListView().setLayoutParams(params);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }

        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }


    @Override
    protected void getListData(final LoadDataCallback listener) {
        // Page index and size are sent as strings, e.g. "1" and "15" on the first page.
        addRequestCallToMap("fistcoinlist", UserApi.getCoinDetailList(isIncome,
                getPageIndex() + "", getPageSize() + "", (tag, response) -> {
                        switch (response.code) {
                            case 100:
                                 BoxingCurrencyDetailInfo information = (BoxingCurrencyDetailInfo) response.object;
                                // this.listener is the CoinDetailListener field. The bare listener
                                // in this lambda is the LoadDataCallback parameter, which shadows
                                // the field.
                                if (this.listener != null) {
                                    this.listener.onDetailLoaded(information);
                                }
                                // The rows come from getLsFistCoinChangeRecord of the same detail
                                // object that was handed to the detail listener.
                                List<BoxingCurrencyInfo> resultList = information.getLsFistCoinChangeRecord();
                                listener.onResult(resultList);
                                break;
                            // Code 101 gives an empty list, and other codes or a failure give
                            // null, so the detail listener hears only about code 100 responses.
                            case 101: {
                                listener.onResult(new ArrayList<BoxingCurrencyInfo>());
                                break;
                            }
                            default:
                                listener.onResult(null);
                                break;
                        }
                }, (tag, e) -> listener.onResult(null)));

    }

    @Override
    protected BaseAdapter createAdapter(List<BoxingCurrencyInfo> list) {
        return new BoxingCurrencyAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onListItemClick(int position) {
    }
}
