package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.c.n;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.b;
import com.zenvirix.hhsoftsdkkit.utils.d_2;
import com.zenroto.tajicommunity.adapter.outlinecourse.CommentAdapter;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCommentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 【线下课】全部评论
 */
public class OfflineCourseAllEvaluateActivity extends n<OutLineCommentInfo> {

	private String offlineCourseId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra yields null when the extra is missing, replacing the "" default.
		offlineCourseId = getIntent().getStringExtra("offlineCourseID");
		N().e().setText(getString(2131689727));
		S().setBackgroundColor(getResources().getColor(2131099790));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, d_2.a(A(), 5.0F), 0, 0);
		S().setLayoutParams(params);
		// From the NODATA state, a tap sets the status back to LOADING.
		L().c(HHSoftLoadStatus.NODATA, v -> L().a(HHSoftLoadStatus.LOADING));
		L().a(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected int T() {
		return 15;
	}

	@Override
	protected void P(b callBack) {
		y("getofflinecourseallcommentlist",
				OfflineCourseApi.getOfflineCourseAllCommentList(offlineCourseId, Q()
						+ "", T() + "", (call, response) -> {
					// 101 passes an empty list, which is kept apart from the null passed for other
					// codes and for request failures.
					switch (response.code) {
						case 100:
							callBack.a(response.object);
							break;
						case 101:
							callBack.a(new ArrayList<OutLineCommentInfo>());
							break;
						default:
							callBack.a(null);
							break;
					}
				}, (call, error) -> {
					callBack.a(null);
				}));

	}

	@Override
	protected BaseAdapter U(List<OutLineCommentInfo> list) {
		// A new CommentAdapter is built around the list that is passed in.
		return new CommentAdapter(A(), list);
	}

	@Override
	protected void X(int index) {

	}
}
