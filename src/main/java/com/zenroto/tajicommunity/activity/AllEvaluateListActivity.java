/*
 * Shows a paged list of comments for one information item, whose id comes from the intent extra
 * "informationID". onCreate sets the title and switches the load state to LOADING, which is the
 * only place here that starts a load. getListData asks NewsApi for the page the base class tracks
 * and passes the result to the load callback as a list, an empty list or null.
 */
package com.zenroto.tajicommunity.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter4.CommentListAdapter;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.model.taijihome.NewCommentInfo;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluateListActivity extends BaseListActivity<NewCommentInfo> {
	/**
	 * Stays empty until onCreate reads the extra. getStringExtra returns null when the extra is
	 * absent, and that null is then sent with every request.
	 */
	private String informationId="";


	@Override
	protected BaseAdapter createAdapter(List<NewCommentInfo> l) {
		return new CommentListAdapter(getPageContext(), l);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        informationId=getIntent().getStringExtra("informationID");
		getTopViewManager().titleTextView().setText(getString(R.string.comment_all_information));
		// Tapping the no-data view goes back to LOADING, which lets the user retry.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onListItemClick(int position) {

	}

	@Override
	protected int getPageSize() {
		// Sent as the page size with each request, together with the current page index.
		return 15;
	}

	@Override
	protected void getListData(final LoadDataCallback proxy) {
		addRequestCallToMap("newsInformationCommentList",NewsApi.getNewsCommentList(informationId, getPageIndex() + "", getPageSize() + "",
						(call, response) -> {
							// Code 100 passes the parsed list, 101 passes an empty list meaning no
							// comments, and any other code or a network failure passes null, so
							// success, empty and error stay distinct for the callback.
							switch (response.code) {
								case 100:
									proxy.onResult(response.object);
									break;
								case 101:
									proxy.onResult(new ArrayList<NewCommentInfo>());
									break;
								default:
									proxy.onResult(null);
									break;
							}
						},
						(call, t) -> proxy.onResult(null)));
	}
}
