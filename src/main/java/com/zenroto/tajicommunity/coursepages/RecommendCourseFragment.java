/*
 * Shows a paged list of courses, 15 per page, in a RecyclerView driven by the base list fragment.
 * requestData calls the course list query with "1" as its first argument and no class, free or
 * sort filter. It maps code 100 to the returned page, 101 to an empty list and anything else to
 * null. reload starts over from page 1 and re-enters LOADING.
 */
package com.zenroto.tajicommunity.coursepages;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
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
        // An empty Bundle is still set, so getArguments() is non-null even though nothing is read
        // from it.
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

    public void reload() {
        // Resetting to page 1 first makes the next requestData fetch the first page again.
        setPageIndex(1);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(final LoadDataCallback listImp) {
        addRequestCallToMap("queryonlinecourses", OnlineCourseApi.queryOnlineCourseList("1", "", "", getPageIndex() + "", getPageSize() + "", "", "", (call, response) -> {
            if (response.code == 100) {
                listImp.onResult(response.object);
            } else if (response.code == 101) {
                listImp.onResult(new ArrayList<MainCourseBean>());
            } else {
                listImp.onResult(null);
            }
        }, (call, error) -> {
            listImp.onResult(null);
        }));
    }

    @Override
    protected void initView() {
        super.initView();
        getTopViewManager().topView().removeAllViews();
        // A RecyclerView shows no rows without a LayoutManager, so one is set here, after
        // super.initView() and before the page enters LOADING.
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
