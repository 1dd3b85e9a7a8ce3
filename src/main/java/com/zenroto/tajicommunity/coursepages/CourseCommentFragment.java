/*
 * Shows a course's comments, handed in by the caller, in a list with a footer button that opens
 * OnlineCourseAllEvaluateActivity, and switches between empty and filled states. newInstance puts
 * the list and the total count into the arguments. initView copies them into fields, builds the
 * list with its footer and enters LOADING. onPageLoad then shows NODATA for a null or empty list,
 * or builds the adapter. After creation, updateComments replaces both fields and re-enters
 * LOADING, and setCourseId supplies the id the footer sends when tapped.
 */
package com.zenroto.tajicommunity.coursepages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseAllEvaluateActivity;
import com.zenroto.tajicommunity.adapter.course.CourseCommentSimpleAdapter;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseCommentInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：评论
 */
public class CourseCommentFragment extends BaseLoadFragment {

    private HHAtMostListView listView;
    private TextView footerBtn;
    /**
     * Null until initView reads the arguments or updateComments runs; onPageLoad treats null and
     * empty alike, as NODATA.
     */
    private List<OnlineCourseCommentInfo> commentList = null;
    /**
     * totalNum is only formatted into the footer text. courseId stays empty unless setCourseId is
     * called, and the footer reads it at click time, so a call made after the view is built still
     * takes effect.
     */
    private String totalNum = "",courseId="";


    public static CourseCommentFragment newInstance(List<OnlineCourseCommentInfo> commentList, String commentTotalNum) {
        CourseCommentFragment courseCommentFragment = new CourseCommentFragment();
        Bundle bundle = new Bundle();
        // The cast needs the runtime list to be an ArrayList or a subclass, or it throws
        // ClassCastException; a null list passes the cast and is stored as null.
        bundle.putParcelableArrayList("courseComment", (ArrayList<? extends Parcelable>) commentList);
        bundle.putString("commentTotalNum", commentTotalNum);
        courseCommentFragment.setArguments(bundle);
        return courseCommentFragment;
    }

    /**
     * 创建ListView
     *
     * @return 视图
     */
    private View createView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.fragment_online_course_detail_course_list, null);
        listView = (HHAtMostListView) getViewByID(view, R.id.listView);
        // The footer is added here, before initData sets an adapter; its row takes the position
        // right after the last comment.
        listView.addFooterView(createFooterView());
        return view;
    }

    public View createFooterView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.list_footer_course_info_more_evaluate, null);
        TextView btn = (TextView) getViewByID(view, R.id.btn_footer_course_info_more_evaluate);
        // Kept so updateComments can rewrite the count later; it stays null until the view is
        // built, which is why updateComments checks it.
        footerBtn = btn;
        // The count is written when the footer is created and again when updateComments() runs.
        btn.setText(String.format(getPageContext().getString(R.string.course_info_total_evaluate), totalNum));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getPageContext(), OnlineCourseAllEvaluateActivity.class).putExtra("onlineCourseID", courseId));
            }
        });
        return view;
    }

    private void initData() {
        // A new adapter is built on each successful onPageLoad, so a list replaced by
        // updateComments is shown once the page loads again.
        CourseCommentSimpleAdapter courseCommentSimpleAdapter = new CourseCommentSimpleAdapter(getPageContext(), commentList);
        listView.setAdapter(courseCommentSimpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users are sent to login for any row, the footer included; logged-in
                // taps on a comment open CoachInfoActivity with the commenter's token.
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else if (position < commentList.size()) {
                    String viewedUserToken = commentList.get(position).getCommentUserToken();
                    startActivity(new Intent(getPageContext(), CoachInfoActivity.class).putExtra("viewedUserToken", viewedUserToken));
                }
            }
        });
    }

    public void setCourseId(String id) {
        this.courseId = id;
    }

    public void updateComments(List<OnlineCourseCommentInfo> commentList,String commentTotalNum){
        this.commentList = commentList;
        this.totalNum = commentTotalNum;
        if (footerBtn != null) {
            footerBtn.setText(String.format(getPageContext().getString(R.string.course_info_total_evaluate), totalNum));
        }
        // Same NODATA retry as in initView: tapping the empty view returns to LOADING with the new
        // list.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }

    @Override
    protected void initView() {
        commentList = getArguments().getParcelableArrayList("courseComment");
        totalNum = getArguments().getString("commentTotalNum");
        getTopViewManager().topView().removeAllViews();
        getContainerView().addView(createView());
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Only a non-empty list reaches initData, so the adapter never gets null.
        if (commentList == null || commentList.size() == 0) {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
        } else {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            initData();
        }
    }
}
