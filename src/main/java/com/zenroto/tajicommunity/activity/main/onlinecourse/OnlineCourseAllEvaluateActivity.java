/*
 * Pages through all comments on one online course. onCreate reads the course id, getListData
 * requests one page per call using the base class's page index and a page size of 15, and
 * createAdapter renders the loaded comments. Tapping a comment opens the commenter's info page by
 * their user token.
 */
package com.zenroto.tajicommunity.activity.main.onlinecourse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.course.CourseCommentAdapter;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseCommentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 网络课程详情中的全部评论列表
 */
public class OnlineCourseAllEvaluateActivity extends BaseListActivity<OnlineCourseCommentInfo> {

    /**
     * Course id from the "onlineCourseID" extra, the same key the order detail page uses when it
     * opens the course page.
     */
    private String courseId;
    @Override
    protected void getListData(LoadDataCallback callBack) {
        // Page index and size are sent as strings along with a fixed "3" argument. Code 100 passes
        // the returned list, 101 passes an empty list, and any other code or a failed request
        // passes null, so an empty page and a failure reach the callback as different values.
        addRequestCallToMap("queryonlineCommentlist", OnlineCourseApi.queryOnlineCourseCommentList(courseId, getPageIndex() + "", getPageSize() + "", "3",
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            callBack.onResult(response.object);
                            break;
                        case 101:
                            callBack.onResult(new ArrayList<>());
                            break;
                        default:
                            callBack.onResult(null);
                            break;
                    }
                }, (call, error) -> {
                    callBack.onResult(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<OnlineCourseCommentInfo> list) {
        return new CourseCommentAdapter(getPageContext(), list);
    }

    @Override
    protected void onListItemClick(int position) {
        // The commenter is identified to the info page by token, sent under "viewedUserToken".
        String viewedUserToken = getPageListData().get(position).getCommentUserToken();
        startActivity(new Intent(getPageContext(), CoachInfoActivity.class).putExtra("viewedUserToken", viewedUserToken));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        courseId = intent.getStringExtra("onlineCourseID");
        getTopViewManager().titleTextView().setText(getString(R.string.online_course_all_evaluate));
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_page_bg));
        // Tapping the no-data view returns the list to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        // Fifteen comments per request; getListData sends this value as the page size.
        return 15;
    }
}
