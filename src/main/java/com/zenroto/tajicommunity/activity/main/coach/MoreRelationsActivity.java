/*
 * Shows a paged list of the relations of the user whose token arrives in the "viewedUserToken"
 * extra. BaseListActivity calls getListData with its page index and a page size of 15. Each
 * response is reduced to a list or null and handed to the callback. Tapping a row opens
 * CoachInfoActivity for the related user.
 */
package com.zenroto.tajicommunity.activity.main.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter2.MainRelationAdapter;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.model.main.MainRelationShipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多关系页面
 */
public class MoreRelationsActivity extends BaseListActivity<MainRelationShipBean> {

	/**
	 * Set from the intent in onCreate and sent with every page request.
	 */
	private String viewedUserToken = "";//被查看用户的token

	@Override
	protected void getListData(final com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback callBack) {
		// Page index and size are turned into strings by concatenating them with "".
		addRequestCallToMap("userRelationList",
				RelationApi.getUserRelationList("" + getPageIndex(),
						"" + getPageSize(), viewedUserToken,
						(call, response) -> {
							switch (response.code) {
								case 100:
									callBack.onResult(response.object);
									break;
								// Code 101 yields an empty list, while other codes and failures
								// yield null, so an empty result stays distinct from a failed one.
								case 101:
									callBack.onResult(new ArrayList<MainRelationShipBean>());
									break;
								default:
									callBack.onResult(null);
									break;
							}
						}, (call, throwable) -> callBack.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<MainRelationShipBean> objects) {
		return new MainRelationAdapter(getPageContext(), objects);
	}

	@Override
	protected void onListItemClick(int position) {
		// position indexes the loaded page data; that row's relation user token becomes the viewed
		// user in CoachInfoActivity.
		startActivity(new Intent(getPageContext(), CoachInfoActivity.class).putExtra("viewedUserToken", getPageListData().get(position).getRelationUserToken()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopViewManager().titleTextView().setText(R.string.more);
		viewedUserToken = getIntent().getStringExtra("viewedUserToken");
		getPageListView().setBackgroundColor(getResources().getColor(R.color.default_bg));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}
}
