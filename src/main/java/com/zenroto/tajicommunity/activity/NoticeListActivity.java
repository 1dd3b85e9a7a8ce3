/*
 * Lists notices 15 per page through NoticeRegionApi. Tapping a row opens NoticeInfoActivity and
 * passes that row's id as "noticeID", the same extra the detail screen reads. onCreate sets the
 * title, adds a retry tap on the no-data view, starts LOADING and gives the list a white
 * background.
 */
package com.zenroto.tajicommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter5.NoticeAdapter;
import com.zenroto.tajicommunity.api.NoticeRegionApi;
import com.zenroto.tajicommunity.model.main.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */

public class NoticeListActivity extends BaseListActivity<NoticeInfo>{

	@Override
	protected BaseAdapter createAdapter(List<NoticeInfo> l) {
		return new NoticeAdapter(getPageContext(), l);
	}

	@Override
	protected void onListItemClick(int position) {
		// position indexes getPageListData directly, so it must line up with the adapter's rows.
		startActivity(new Intent(getPageContext(), NoticeInfoActivity.class).putExtra(
				"noticeID", getPageListData().get(position).getNoticeID()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.mine_notice);
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		getPageListView().setBackgroundColor(getResources().getColor(R.color.paint_white));
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void getListData(final LoadDataCallback proxy) {
        addRequestCallToMap("noticeList",NoticeRegionApi.queryNoticeList( getPageIndex() + "",
				getPageSize() + "",
				(call, response) -> {
					// Code 100 passes the page, 101 an empty list and anything else null. A
					// network failure also gives null.
					switch (response.code) {
					case 100:
						proxy.onResult(response.object);
						break;
					case 101:
						proxy.onResult(new ArrayList<NoticeInfo>());
						break;
					default:
						proxy.onResult(null);
						break;
					}
				},
				(call, t) -> proxy.onResult(null)));
	}
}
