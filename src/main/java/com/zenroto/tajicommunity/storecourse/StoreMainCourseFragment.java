/*
 * Lists the online courses of one store, 15 per page, in a vertical RecyclerView. The store id
 * travels in the fragment arguments and is read from them again on each requestData call instead
 * of being kept in a field. initView clears the top view and starts in LOADING. MainCourseAdapter
 * draws the server rows.
 */
package com.zenroto.tajicommunity.storecourse;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.adapter.store.MainCourseAdapter;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.main.MainCourseBean;

import java.util.ArrayList;
import java.util.List;

public class StoreMainCourseFragment extends BaseListFragment<MainCourseBean> {
    /**
     * The "storeID" key written here is the one requestData reads back.
     */
    public static StoreMainCourseFragment newInstance(String storeID) {
        Bundle args = new Bundle();
        args.putString("storeID", storeID);
        StoreMainCourseFragment fragment = new StoreMainCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Clearing every child of the top view leaves no top bar content on this page.
        getTopViewManager().topView().removeAllViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        // The first load state is set only after the layout manager and no-data listener are in
        // place.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }

    @Override
    protected void requestData(final LoadDataCallback listener) {
        // Unlike the news lists, page index and size go to StoreApi as ints. Code 100 hands the
        // rows on, 101 passes an empty list, and other codes or a failure pass null, so an empty
        // store and a failed request stay apart.
        addRequestCallToMap("storeOnlineCourseList", StoreApi.queryStoreOnlineCourseList(getArguments().getString("storeID"),
                getPageIndex(), getPageSize(), (tag, response) -> {
                        switch (response.code) {
                            case 100:
                                List<MainCourseBean> resultList = (List<MainCourseBean>) response.object;
                                listener.onResult(resultList);
                                break;
                            case 101: {
                                listener.onResult(new ArrayList<MainCourseBean>());
                                break;
                            }
                            default:
                                listener.onResult(null);
                                break;
                        }
                }, (tag, e) -> listener.onResult(null)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<MainCourseBean> list) {
        return new MainCourseAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int parentPosition, View view) {
            }

            @Override
            public void onItemChildClick(int parentPosition, int homePosition, View view) {

            }
        });
    }

    @Override
    protected int getPageSize() {
        // Fifteen rows per request, passed as the page size to queryStoreOnlineCourseList.
        return 15;
    }
}
