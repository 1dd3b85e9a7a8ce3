/*
 * Shows a pageable list of encyclopedia articles filtered by a class id and a mark type, 15 rows
 * per page. initView takes both filters from the arguments that newInstance writes. refreshData
 * later replaces them and restarts from page 1. getListData reads the current pair on every
 * request, so whichever of those two methods ran last decides what is fetched. Server rows are
 * drawn by EncyclopediaStatsAdapter, and a tap raises the shown view count in memory before
 * opening the article detail screen.
 */
package com.zenroto.tajicommunity.newsinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.TaiJiNewsInfoActivity;
import com.zenroto.tajicommunity.adapter4.EncyclopediaStatsAdapter;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsBean;

import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediaListFragment extends BaseListViewFragment<TaiJiNewsBean> {

    /**
     * These defaults hold only until initView overwrites both fields from the arguments.
     */
    private String markType = "1";
    private String encyclopediasClassId = "0";

    /**
     * The bundle keys here must match those read in initView, including the capital "ID" in
     * "encyclopediasClassID".
     */
    public static EncyclopediaListFragment newInstance(String markType, String encyclopediasClassId) {
        EncyclopediaListFragment fragment = new EncyclopediaListFragment();
        Bundle args = new Bundle();
        args.putString("markType", markType);
        args.putString("encyclopediasClassID", encyclopediasClassId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onListItemClick(int position) {
        // The count rises in memory only. For example "7" becomes "8", and a non-numeric value
        // becomes "1" through the 0 fallback given to parseInt. notifyDataSetChanged redraws the
        // row without a new request. Any exception here is ignored, and the detail screen is still
        // started below.
        try {
            TaiJiNewsBean data = getPageListData().get(position);
            int viewCount = NumberUtils.parseInt(data.getView_num(), 0);
            data.setView_num(String.valueOf(viewCount + 1));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // The detail screen receives the item's encyclopedias_id under the "encyclopediasID"
        // extra.
        startActivity(new Intent(getPageContext(), TaiJiNewsInfoActivity.class).putExtra("encyclopediasID",
                getPageListData().get(position).getEncyclopedias_id()));

    }

    public void refreshData(String markType,String encyclopediasClassId) {
        this.markType =markType;
        this.encyclopediasClassId = encyclopediasClassId;
        // The page index is reset before the switch to LOADING, so the next request built by
        // getListData asks for page 1 with the new filters.
        setPageIndex(1);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_bg_white));
        // The listener is registered again here, as in initView, so a tap on the no-data view goes
        // back to LOADING.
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
        markType = getArguments().getString("markType");
        encyclopediasClassId = getArguments().getString("encyclopediasClassID");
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
        // Page index and size go out as strings, e.g. "2" and "15" for the second page. Code 100
        // passes the server rows, 101 passes an empty list, and any other code or a request
        // failure passes null, which keeps empty and failed loads apart.
        addRequestCallToMap("encyclopediasList", NewsApi.getEncyclopediasList(getPageIndex() + "", getPageSize() + "",
                encyclopediasClassId, "", markType, (tag, response) -> {
                        switch (response.code) {
                            case 100:
                                List<TaiJiNewsBean> resultList = (List<TaiJiNewsBean>) response.object;
                                listener.onResult(resultList);
                                break;
                            case 101: {
                                listener.onResult(new ArrayList<TaiJiNewsBean>());
                                break;
                            }
                            default:
                                listener.onResult(null);
                                break;
                        }
                }, (tag, e) -> listener.onResult(null)));

    }

    @Override
    protected BaseAdapter createAdapter(List<TaiJiNewsBean> list) {
        return new EncyclopediaStatsAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

}
