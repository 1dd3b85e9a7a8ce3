package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.c.n;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.l;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.FansAndFollowAdapter;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.FansAndFollowInfo;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-粉丝或关注
 * 
 */
public class UserFansAndFollowActivity extends n<FansAndFollowInfo> {
	/**
	 * 类型0为粉丝，1为关注
	 */
	private String type = "";
	private FansAndFollowAdapter adapter;
	/**
	 * Type "0" requests fans; any other value requests follows. Both use the tag "userfanslist".
	 * Code 100 passes the list, 101 passes an empty list, and other codes pass null. A failed
	 * request shows an error and passes nothing.
	 */
	@Override
	protected void P(com.zenvirix.hhsoftsdkkit.proxy.b proxy) {
		if (type.equals("0")) {
			y("userfanslist",
					UserApi.getUserFansList("" + Q(), "" + T(),
							(call, response) -> {
								int code = response.code;
								if (code == 100) {
									proxy.a(response.object);
								} else if (code == 101) {
									proxy.a(new ArrayList<FansAndFollowInfo>());
								} else {
									proxy.a(null);
								}
							}, (call, error) -> RequestErrorHandler.handleError(A(), call)));

		} else {
			y("userfanslist",
					UserApi.getUserFollowList("" + Q(), "" + T(),
							(call, response) -> {
								int code = response.code;
								if (code == 100) {
									proxy.a(response.object);
								} else if (code == 101) {
									proxy.a(new ArrayList<FansAndFollowInfo>());
								} else {
									proxy.a(null);
								}
							}, (call, error) -> RequestErrorHandler.handleError(A(), call)));
		}
	}

	@Override
	protected BaseAdapter U(List<FansAndFollowInfo> list) {
		adapter = new FansAndFollowAdapter(A(), list, type, new com.zenvirix.imp.a() {
			@Override
			public void b(int position, View parentView) {
				// The follow item sends state "1". The fans icon and the cancel item both send
				// "2".
				String viewedUserToken = list.get(position).getUserToken();
				switch (parentView.getId()) {
					case R.id.tv_coach_item_follow:
						updateFollowState(viewedUserToken, "1");
						break;
					case R.id.iv_fans_follow:
					case R.id.tv_coach_item_cancle_follow:
						updateFollowState(viewedUserToken, "2");
						break;

				}
			}

			@Override
			public void o(int position, int id, View parentView) {

			}
		});
		return adapter ;
	}

	//更改关注状态
	private void updateFollowState(String viewedUserToken, String followState) {
		l.c().f(A(), R.string.please_wait, false);
		y("edituserfollowinfo",
				CoachApi.editUserFollowInfo(viewedUserToken, followState,
						(call, response) -> {
							l.c().b();
							// The server message is shown for every answer, but only code 100 is
							// followed by M().
							l.c().i(A(), response.message);
							if (response.code == 100) {
								M();
							}
						}, (call, e) -> RequestErrorHandler.handleError(A(), call)));
	}

	@Override
	protected int T() {
		return 15;
	}

	@Override
	protected void X(int position) {
		startActivity(
				new Intent(A(), CoachInfoActivity.class)
						.putExtra("viewedUserToken", R().get(position).getUserToken()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// type must be present in the intent. It is read once here and decides both the title and
		// which list is requested.
		type = getIntent().getStringExtra("type");
		if (type.equals("0")) {
			N().e().setText(R.string.user_my_fans);
		} else {
			N().e().setText(R.string.user_my_follow);
		}
		S().setBackgroundColor(getResources().getColor(R.color.public_bg));
		L().c(HHSoftLoadStatus.NODATA, view -> {
			L().a(HHSoftLoadStatus.LOADING);
		});
		L().a(HHSoftLoadStatus.LOADING);
	}

}
