/*
 * Lists all comments of one offline course, whose id comes from the "offlineCourseID" extra, in
 * pages of 15 shown by CommentAdapter. getListData requests the page given by getPageIndex with
 * the page size, both as strings, and reports through the callback. It returns the list on code
 * 100, an empty list on 101, and null on any other code or a network error.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.outlinecourse.CommentAdapter;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCommentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 【线下课】全部评论
 */
public class OfflineCourseAllEvaluateActivity extends BaseListActivity<OutLineCommentInfo> {

	private String offlineCourseId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		offlineCourseId = getIntent().getStringExtra("offlineCourseID");
		getTopViewManager().titleTextView().setText(getString(R.string.online_course_all_evaluate));
		getPageListView().setBackgroundColor(getResources().getColor(R.color.color_page_bg));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// The list fills its parent with a 5dp top margin, converted to pixels for the screen
		// density.
		params.setMargins(0, DpUtils.dip2px(getPageContext(), 5.0F), 0, 0);
		getPageListView().setLayoutParams(params);
		// Tapping the no-data view sets LOADING again, the same state set on the next line at
		// startup.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void getListData(LoadDataCallback callBack) {
		addRequestCallToMap("getofflinecourseallcommentlist",
				OfflineCourseApi.getOfflineCourseAllCommentList(offlineCourseId, getPageIndex()
						+ "", getPageSize() + "", (call, response) -> {
					switch (response.code) {
						case 100:
							callBack.onResult(response.object);
							break;
						case 101:
							callBack.onResult(new ArrayList<OutLineCommentInfo>());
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
	protected BaseAdapter createAdapter(List<OutLineCommentInfo> list) {
		return new CommentAdapter(getPageContext(), list);
	}

	/**
	 * Tapping a comment does nothing.
	 */
	@Override
	protected void onListItemClick(int index) {

	}
}
