/*
 * Shows the photo album of the user whose token is passed in, as a three-column grid of paged
 * items. initView reads the token into a field, and each request sends it. A successful response
 * holds an album detail object, and that object's album list becomes the page passed back through
 * the callback.
 */
package com.zenroto.tajicommunity.coach;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.view.GridSpacingItemDecoration;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter2.CoachAlbumAdapter;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.coach.UserAlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class UserAlbumFragment extends BaseListFragment<UserAlbumInfo> {

	private String viewedUserToken = "";

	public static UserAlbumFragment newInstance(String viewedUserToken) {
		UserAlbumFragment fragment = new UserAlbumFragment();
		Bundle bundle = new Bundle();
		bundle.putString("viewedUserToken", viewedUserToken);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		viewedUserToken = getArguments().getString("viewedUserToken");
		getTopViewManager().topView().removeAllViews();
		// The span count 3 here and the 3 given to the spacing decoration on the next line must
		// change together.
		GridLayoutManager layoutManager = new GridLayoutManager(getPageContext(), 3);
		// The 6dp spacing is converted to pixels for the screen's density.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DpUtils.dip2px(getPageContext(), 6), true));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
		// Replaces the list's layout params with full width, content height and a 10dp margin on
		// each side. RelativeLayout params require a RelativeLayout parent.
		RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pl.setMargins(DpUtils.dip2px(getPageContext(), 10), 0, DpUtils.dip2px(getPageContext(), 10), 0);
		recyclerView.setLayoutParams(pl);
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void requestData(LoadDataCallback proxy) {
		// Page index and size are sent as strings before the token. For example, the first page
		// sends "1" and "15".
		addRequestCallToMap("useralbumlist", CoachApi.getUserAlbumList(getPageIndex() + "", getPageSize() + "", viewedUserToken, (call,
		                                                                                                        response) -> {
			switch (response.code) {
				case 100:
					// Code 100 carries an album detail object rather than a list, so it is cast
					// and its album list is passed on. Code 101 passes an empty list, and 102 or
					// any other code passes null.
					proxy.onResult(((com.zenroto.tajicommunity.model.coach.UserAlbumDetailInfo) response.object).getAlbumList());
					break;
				case 101:
					proxy.onResult(new ArrayList<>());
					break;
				case 102:
				default:
					proxy.onResult(null);
					break;
			}
		}, (call, error) -> {
			proxy.onResult(null);
		}));
	}

	@Override
	protected RecyclerView.Adapter createAdapter(List<UserAlbumInfo> list) {
		return new CoachAlbumAdapter(getPageContext(), list);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

}
