package com.zenroto.tajicommunity.coursepages;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListDataCallback;
import com.zenroto.tajicommunity.adapter3.CourseAdapter;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.main.MainCourseBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseFragment extends BaseListFragment<MainCourseBean> {

    public static RecommendCourseFragment newInstance() {
        RecommendCourseFragment fragment = new RecommendCourseFragment();
        Bundle bundle = new Bundle();
        // An empty bundle still makes getArguments() non-null for code that reads it.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<MainCourseBean> list) {
        return new CourseAdapter(list, getPageContext(),2);
    }

    /**
     * Restarts from page 1 with the same fixed query.
     */
    public void reload() {
        setPageIndex(1);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(final ListDataCallback listImp) {
        // Only the first parameter is set. Class, free and sort are left empty, so this list does
        // not depend on any filter.
        addRequestCallToMap("queryonlinecourses", OnlineCourseApi.queryOnlineCourses("1", "", "", getPageIndex() + "", getPageSize() + "", "", "", (call, response) -> {
            if (response.code == 100) {
                listImp.onListData(response.object);
            } else if (response.code == 101) {
                listImp.onListData(new ArrayList<MainCourseBean>());
            } else {
                listImp.onListData(null);
            }
        }, (call, error) -> {
            listImp.onListData(null);
        }));
    }

    @Override
    protected void initPage() {
        super.initPage();
        getTopViewManager().getTopView().removeAllViews();
        // A RecyclerView shows no rows without a layout manager, so this must be set before the
        // first LOADING state.
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
