/*
 * Shows a course's HTML description in an X5WebView. newInstance stores the content in the
 * arguments, and initView reads it, builds the web view and enters LOADING. onPageLoad shows
 * NODATA for null or empty content, or else loads the content after wrapping it with
 * CommonUtils.wrapHtml. setContent swaps in new content and re-enters LOADING.
 */
package com.zenroto.tajicommunity.coursepages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.view.X5WebView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.utils.CommonUtils;

/**
 * 描述：课程内容
 */
public class CourseContentFragment extends BaseLoadFragment {
    private X5WebView webView ;
    /**
     * Overwritten from the arguments in initView, so a missing key leaves it null, which
     * onPageLoad treats as no data.
     */
    private String courseContent = "";


    /**
     * 对外静态方法
     *
     * @return 实例对象
     */
    public static CourseContentFragment newInstance(String content) {
        CourseContentFragment fragment = new CourseContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseContent", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    //加载WebView布局
    private View createView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.fragment_course_content, null);
        webView = (X5WebView) getViewByID(view, R.id.wv_online_course_desc);
        return view;
    }

    @Override
    protected void initView() {
        courseContent = getArguments().getString("courseContent");
        getTopViewManager().topView().removeAllViews();
        getContainerView().addView(createView());
        // Tapping the NODATA view returns to LOADING, so the retry uses whatever courseContent
        // holds at that moment.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        if (courseContent == null || TextUtils.isEmpty(courseContent)) {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
        } else {
            // The state is set to SUCCESS before the HTML is loaded. The base URL passed is null,
            // so relative links inside the content have no site to resolve against.
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            //加载HTML的格式内容到页面(图文)
            webView.loadDataWithBaseURL(null, CommonUtils.wrapHtml(courseContent), "text/html", "utf-8", null);
        }


    }

    /**
     * 更新课程内容并重新加载
     *
     * @param content
     */
    public void setContent(String content) {
        // Only the field changes here; the web view shows the new text only when onPageLoad runs
        // again.
        this.courseContent = content;
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }
}
