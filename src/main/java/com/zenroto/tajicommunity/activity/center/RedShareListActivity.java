/*
 * Shows a paged list of red-packet share records for the current user, with no extra filter. The
 * list base class supplies paging through getPageIndex and the page size of 15. The empty-state
 * view is wired to go back to LOADING, which gives a retry.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.RedShareAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.RedShareInfo;

import java.util.ArrayList;
import java.util.List;

public class RedShareListActivity extends BaseListActivity<RedShareInfo> {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.red_share_list);
		getPageListView().setBackgroundColor(getResources().getColor(R.color.color_line_gray));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

	}
	@Override
	protected void getListData(LoadDataCallback callBack) {

		// Reply code 100 yields the server list and 101 an empty list. Any other code, or a
		// network failure, yields null, the same mapping as the receive-record list.
		addRequestCallToMap("redsharelist", UserApi.getRedShareList(getPageIndex() + "", getPageSize() + "",
				(call, response) -> {
					switch (response.code) {
						case 100:
							callBack.onResult(response.object);
							break;
						case 101:
							callBack.onResult(new ArrayList<RedShareInfo>());
							break;
						default:
							callBack.onResult(null);
							break;
					}
				}, (call, e) -> callBack.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<RedShareInfo> pageList) {
		return new RedShareAdapter(getPageContext(), pageList);
	}

	@Override
	protected void onListItemClick(int position) {

	}


	@Override
	protected int getPageSize() {
		// Also sent with each request, so it sets how many rows one page holds.
		return 15;
	}
}
