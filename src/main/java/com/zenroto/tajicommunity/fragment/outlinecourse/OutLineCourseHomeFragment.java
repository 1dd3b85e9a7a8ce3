/*
 * Shows the offline course home list in a RecyclerView, 15 items per page, and reports over the
 * default EventBus whether the first page has any courses. requestData asks OfflineCourseApi for
 * the index page. On page 1 it posts BooleanEvent(true) only for a code-100 reply with a non-empty
 * course list. It posts BooleanEvent(false) for an empty list, code 101, any other code or a
 * request error, and later pages post nothing. refresh() resets to page 1 and repeats the LOADING
 * setup done by initView; tapping a card opens that course's detail screen.
 */
package com.zenroto.tajicommunity.fragment.outlinecourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.CourseAdapter;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.event.BooleanEvent;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineHomeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OutLineCourseHomeFragment extends BaseListFragment<OutLineCourseInfo> {

    /**
     * The bundle is empty, but setting it still gives the fragment non-null arguments.
     */
    public static OutLineCourseHomeFragment newInstance() {
        OutLineCourseHomeFragment indexFragment = new OutLineCourseHomeFragment();
        Bundle bundle = new Bundle();
        indexFragment.setArguments(bundle);
        return indexFragment;
    }
    //刷新数据
    public void refresh() {
        setPageIndex(1);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    @Override
    protected void initView() {
        super.initView();
        getTopViewManager().topView().removeAllViews();
        // LinearLayoutManager's default orientation lays the cards out in one vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(LoadDataCallback loadingPager) {
        addRequestCallToMap("getofflinecoursesindex", OfflineCourseApi.getOfflineCoursesIndex(getPageIndex()+"", getPageSize()+"", (request, response) -> {
            switch (response.code) {
                case 100:
                    // The course list is nested inside an OutLineHomeInfo rather than being the
                    // response object itself.
                    OutLineHomeInfo outLineHomeInfo = (OutLineHomeInfo) response.object;
                    if (getPageIndex() == 1) {
                        // Example: a first page with 0 courses posts false and one with 3 courses
                        // posts true; page 2 posts nothing whatever its size.
                        if (outLineHomeInfo.getOfflineCoursesList().size() == 0) {
                            EventBus.getDefault().post(new BooleanEvent(false));
                        } else {
                            EventBus.getDefault().post(new BooleanEvent(true));
                        }
                    }
                    loadingPager.onResult(outLineHomeInfo.getOfflineCoursesList());
                    break;
                case 101:
                    // Code 101 yields an empty page rather than null, and on page 1 still reports
                    // false.
                    loadingPager.onResult(new ArrayList<OutLineCourseInfo>());
                    if (getPageIndex() == 1) {
                        EventBus.getDefault().post(new BooleanEvent(false));
                    }
                    break;
                default:
                    loadingPager.onResult(null);
                    if (getPageIndex() == 1) {
                        EventBus.getDefault().post(new BooleanEvent(false));
                    }
                    break;
            }
        }, (request, error) ->{
            loadingPager.onResult(null);
            if (getPageIndex() == 1) {
                EventBus.getDefault().post(new BooleanEvent(false));
            }
        }));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<OutLineCourseInfo> list) {
        return new CourseAdapter(getPageContext(), list,new ItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // Index i addresses getDataList(), the data list kept by the base class.
                startActivity(new Intent(getPageContext(), OutLineCourseInfoActivity.class).
                        putExtra("offlineCourseID", getDataList().get(i).getOfflineCourseID()));
            }

            @Override
            public void onItemChildClick(int i, int i1, View view) {

            }
        });

    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
