/*
 * Shows a paged list of courses, 15 per page, filtered by class id, sort type and free flag, using
 * the base list fragment's paging. The filters come from the arguments in initView or from
 * updateFilter, which also resets paging to page 1 and re-enters LOADING. getListData sends the
 * current filters, page index and page size to the course list query and maps its result codes
 * onto the list callback.
 */
package com.zenroto.tajicommunity.coursepages;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.MainCourseAdapter;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.model.main.MainCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: Various course lists
 *
 */
public class CourseListByClassFragment extends BaseListViewFragment<MainCourseBean> {
    private String classId = "";
    private String sortType = "0";
    /**
     * All three filters are read on every request, so a change made by updateFilter applies to the
     * next page fetched.
     */
    private String free = "";

    public static CourseListByClassFragment newInstance(String id, String sort ,String free){
        CourseListByClassFragment fragment = new CourseListByClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classID", id);
        bundle.putString("sort", sort);
        bundle.putString("free", free);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void updateFilter(String id, String sort,String free) {
        this.classId = id;
        this.sortType = sort;
        this.free = free;
        // Resetting to page 1 keeps a new filter from continuing at the page index reached under
        // the old one.
        setPageIndex(1);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(List<MainCourseBean> list) {
        return new MainCourseAdapter(getPageContext(), list, 1);
    }

    @Override
    protected void getListData(LoadDataCallback listImp) {
        // Page index and size are sent as strings; e.g. page 2 with size 15 sends "2" and "15".
        addRequestCallToMap("queryonlinecourses", OnlineCourseApi.queryOnlineCourseList("", classId, free, getPageIndex() + "", getPageSize() + "", sortType, "", (call, response) -> {
            // Code 100 hands over the page of courses and 101 an empty list, while any other code
            // or a network error gives null, so the base class can tell an empty page from a
            // failed one.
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
        // These replace the field defaults; a key missing from the arguments yields null, so the
        // "0" default for sortType only holds if the key is absent from nothing.
        classId = getArguments().getString("classID");
        sortType = getArguments().getString("sort");
        free = getArguments().getString("free");
        getTopViewManager().topView().removeAllViews();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.default_base_bg));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onListItemClick(int i) {
    }
}
