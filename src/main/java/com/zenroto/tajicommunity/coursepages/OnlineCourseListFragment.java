/*
 * Loads a course's chapter list from the server and lets the user open a chapter in
 * OnlineCoursePlayActivity. newInstance stores the course id, share url and free flag in the
 * arguments, and initView copies them into fields and enters LOADING. onPageLoad requests the
 * chapters, and only a non-empty result swaps the container for a fresh list view and builds its
 * adapter in initData. The member flag, store id and price list are not in the arguments; they
 * come only from their setters and are read when a chapter is tapped. updateParams replaces the
 * three argument fields and re-enters LOADING.
 */
package com.zenroto.tajicommunity.coursepages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.course.CourseListAdapter2;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCoursePlayActivity;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.model.PriceJsonInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseListInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：目录
 */
public class OnlineCourseListFragment extends BaseLoadFragment {

    private HHAtMostListView listView;
    /**
     * Set only from a successful response, and the click handler indexes into it directly.
     */
    private List<OnlineCourseListInfo> courseList;
    private CourseListAdapter2 adapter;
    private List<PriceJsonInfo> priceList;
    private String onlineCourseId = "";
    private String shareUrl = "";
    private String isFree = "";
    /**
     * isMember and storeId stay null until their setters run, and are forwarded unchanged to the
     * player.
     */
    private String isMember;
    private String storeId;


    public static OnlineCourseListFragment newInstance(String id, String shareUrl, String isFree) {
        OnlineCourseListFragment onlineCoursDetailsFragment2 = new OnlineCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("onlineCourseID", id);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("isFree", isFree);
        onlineCoursDetailsFragment2.setArguments(bundle);
        return onlineCoursDetailsFragment2;
    }

    /**
     * 创建ListView
     *
     * @return 视图
     */
    private View createListView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.fragment_online_course_detail_course_list, null);
        listView = (HHAtMostListView) getViewByID(view, R.id.listView);
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The adapter gets isFree as it stands now, while the click handler reads the field at tap
        // time, so a later updateParams reaches the adapter only through the next initData.
        adapter = new CourseListAdapter2(getPageContext(), courseList, isFree);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //播放视频
                if (!UserSessionUtils.isLoggedIn(getPageContext()) && "0".equals(isFree)) {//如果免费了，不需要登录
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    // The position is used as a direct index because this list has no header or
                    // footer.
                    OnlineCourseListInfo onlineCourseListInfo = courseList.get(position);
                    Log.e("demouser ", new Gson().toJson(onlineCourseListInfo) + " , " + isFree);
                    // Chapter id, course id, order state and title come from the tapped chapter,
                    // and the rest from this fragment's fields; click_position carries the tapped
                    // index. The priceList cast needs an ArrayList at runtime, while null passes
                    // through.
                    startActivity(new Intent(getPageContext(), OnlineCoursePlayActivity.class)
                            .putExtra("onlineCourseID", onlineCourseListInfo.getOnlineCourseId())//课程ID
                            .putExtra("onlineCourseChapterID", onlineCourseListInfo.getOnlineCourseChapterId())//章节ID
                            .putExtra("orderEscapeState", onlineCourseListInfo.getOrderEscapeState())
                            .putExtra("shareUrl", shareUrl)
                            .putExtra("onlineCourseName", onlineCourseListInfo.getChapterTitle())
                            .putExtra("isMember", isMember)
                            .putExtra("storeID", storeId)
                            .putExtra("isFree", isFree)
                            .putExtra("click_position", position)
                            .putParcelableArrayListExtra("priceJson", (ArrayList<? extends Parcelable>) priceList)
                    );

                }
            }
        });

    }


    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    /**
     * Stored as given and only read when a chapter is tapped, so it can be set at any time before
     * that.
     */
    public void setPriceList(List<PriceJsonInfo> priceList) {
        this.priceList = priceList;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The new id is used by the next onPageLoad; the current list stays on screen until that
     * request returns chapters.
     */
    public void updateParams(String id, String shareUrl, String isFree) {
        this.onlineCourseId = id;
        this.shareUrl = shareUrl;
        this.isFree = isFree;
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void initView() {
        onlineCourseId = getArguments().getString("onlineCourseID");
        shareUrl = getArguments().getString("shareUrl");
        isFree = getArguments().getString("isFree");

        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // The request is registered by key through addRequestCallToMap, and only its response
        // moves the page out of LOADING.
        addRequestCallToMap("queryonlinedetailslist", OnlineCourseApi.queryOnlineCourseChapterList(onlineCourseId, "2", (call, response) -> {
            if (response.code == 100) {
                // Unchecked cast: the response object is taken to be a list of chapters.
                courseList = (List<OnlineCourseListInfo>) response.object;
                if (courseList.size() == 0) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    // The container is cleared first, so a repeat load, e.g. after updateParams,
                    // replaces the old list view instead of stacking a second one.
                    getContainerView().removeAllViews();
                    getContainerView().addView(createListView());
                    initData();
                }
            } else if (response.code == 101) {
                // Code 101 and an empty list both show NODATA, whose tap retries through LOADING;
                // other codes and network errors show FAILED.
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

}
