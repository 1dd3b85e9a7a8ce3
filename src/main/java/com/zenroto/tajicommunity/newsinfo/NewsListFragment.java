/*
 * Loads the news items of one information class into a RecyclerView, 15 per page. initView reads
 * the class id from the arguments once, and every requestData call reuses it along with the page
 * index and size kept by BaseListFragment. NewsAdapter2 draws the rows in a vertical
 * LinearLayoutManager.
 */
package com.zenroto.tajicommunity.newsinfo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.NewsAdapter2;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseListFragment<NewsInfo> {

    /**
     * This stays null until initView reads it, so a request built earlier would send null as the
     * class id.
     */
    private String informationClassId;

    public static NewsListFragment newInstance(String informationClassId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("InformationClassID", informationClassId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The key "InformationClassID" must match the one written in newInstance.
        informationClassId = getArguments().getString("InformationClassID");
        // The layout manager is set after super.initView, because a RecyclerView shows no items
        // without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        recyclerView.setBackgroundColor(getPageContext().getResources().getColor(R.color.color_page_bg));
        // A tap on the no-data view returns to LOADING, the same state set at the end of initView.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(final LoadDataCallback listener) {
        // Paging values are sent as strings, e.g. page 3 with size 15 becomes "3" and "15". The
        // two fixed arguments before them are passed unchanged on every request.
        addRequestCallToMap("newsInformationList", NewsApi.getNewsList(informationClassId, "", "0",
                getPageIndex() + "", getPageSize() + "", (tag, response) -> {
                        // Code 100 gives rows, 101 gives an empty list and others give null. The
                        // failure lambda below also gives null.
                        switch (response.code) {
                            case 100:
                                List<NewsInfo> resultList = (List<NewsInfo>) response.object;
                                listener.onResult(resultList);
                                break;
                            case 101: {
                                listener.onResult(new ArrayList<NewsInfo>());
                                break;
                            }
                            default:
                                listener.onResult(null);
                                break;
                        }
                }, (tag, e) -> {
                    listener.onResult(null);
                }));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<NewsInfo> list) {
        return new NewsAdapter2(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        // Fifteen rows per request, and requestData sends this value as the page size.
        return 15;
    }
}
