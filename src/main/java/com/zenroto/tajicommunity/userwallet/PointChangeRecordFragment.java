/*
 * Shows point change records filtered by an isIncome flag, fetched in one request without paging.
 * initView reads the flag from the arguments. refreshData swaps the flag, resets the page index
 * and sets a white background before going back to LOADING. Code 100 rows are drawn by
 * UserIntegralDetailAdapter.
 */
package com.zenroto.tajicommunity.userwallet;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.UserIntegralDetailAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.UserIntegralDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class PointChangeRecordFragment extends BaseListViewFragment<UserIntegralDetailInfo> {

    /**
     * "0" holds only until initView reads the argument written by newInstance.
     */
    private String isIncome = "0";

    public static PointChangeRecordFragment newInstance( String isIncome) {
        PointChangeRecordFragment fragment = new PointChangeRecordFragment();
        Bundle args = new Bundle();
         args.putString("isIncome", isIncome);
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshData( String isIncome) {
        this.isIncome = isIncome;
        // The page index is reset before LOADING as in the paged lists, even though this request
        // sends no page values.
        setPageIndex(1);
        // The white background is set on each refresh, while initView leaves the list's background
        // as it is.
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
        // Only isIncome is sent, and neither the page index nor the page size is part of this
        // request.
        addRequestCallToMap("pointchangerecordlist", UserApi.getPointChangeRecordList(isIncome,
                (tag, response) -> {
                        switch (response.code) {
                            case 100:
                                List<UserIntegralDetailInfo> resultList = (List<UserIntegralDetailInfo>) response.object;
                                listener.onResult(resultList);
                                break;
                            case 101: {
                                // Code 101 becomes an empty list, and other codes or a failure
                                // become null, which keeps an empty result apart from a failed
                                // one.
                                listener.onResult(new ArrayList<UserIntegralDetailInfo>());
                                break;
                            }
                            default:
                                listener.onResult(null);
                                break;
                        }
                }, (tag, e) -> listener.onResult(null)));

    }

    @Override
    protected BaseAdapter createAdapter(List<UserIntegralDetailInfo> list) {
        return new UserIntegralDetailAdapter(getPageContext(), list);
    }

    @Override
    protected void onListItemClick(int position) {

    }

    @Override
    protected int getPageSize() {
        // The records come in one request with no paging. The maximum page size keeps any returned
        // count below a full page.
        return Integer.MAX_VALUE;
    }

    }
