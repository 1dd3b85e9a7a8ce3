/*
 * Shows a paged list of red-packet receive records for one share id taken from the launching
 * intent, plus a title-bar button that opens a share dialog. The share dialog is built from other
 * intent extras. Each page request sends the page index and a fixed size of 15. The reply code is
 * turned into a list, an empty list or null for the list base class. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy. Between those calls, thirdShareEvent turns
 * share results into toasts on the main thread.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.RedReceiveAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.RedReceiveInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedReceiverdListActivity extends BaseListActivity<RedReceiveInfo> {
	/**
	 * Read once from the "shareID" extra and sent as the filter on every page request; stays null
	 * if the extra is absent.
	 */
	private String shareId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// EventBus throws when an already registered subscriber registers again, so registration
		// is guarded.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		shareId = getIntent().getStringExtra("shareID");
		getTopViewManager().titleTextView().setText(R.string.red_receiverd_list);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Pushes the list down by 10 dp, converted to pixels for the screen density, so a gap
		// shows under the title bar.
		layoutParams.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
		getPageListView().setLayoutParams(layoutParams);
		getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_title_bar_record, 0);
		getTopViewManager().moreTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A fresh share object is built on every tap, so the title, description and link
				// extras are re-read each time and are null when missing.
				HHSoftShareInfo shareInfo = new HHSoftShareInfo();
				shareInfo.setActivity(RedReceiverdListActivity.this);
				shareInfo.setLocalImagePath(PictureUtils.createImageFilePath());
				shareInfo.setShareTitle(getIntent().getStringExtra("shareTitle"));
				shareInfo.setShareDesc(getIntent().getStringExtra("shareContent"));
				shareInfo.setLinkUrl(getIntent().getStringExtra("shareUrl"));
				ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);

			}
		});
		getPageListView().setBackgroundColor(getResources().getColor(R.color.color_line_gray));
		// Tapping the empty-state view switches back to LOADING, which acts as a retry.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 分享回调
	 *
	 * @param thirdShareEvent 回调参数，通过事件传递
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void thirdShareEvent(Event.ThirdShareEvent thirdShareEvent) {
		// Result 1 and result 3 each have their own message; every other value falls through to a
		// third message.
		if (1 == thirdShareEvent.getShareResult()) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_5);
		} else if(3==thirdShareEvent.getShareResult()){
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_6);
		} else {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_7);
		}
	}

	@Override
	protected void getListData(LoadDataCallback callBack) {

		// The page index and size are sent as strings, for example page 2 with size 15 becomes "2"
		// and "15".
		addRequestCallToMap("userBlackList", UserApi.getRedReceiveList(shareId, getPageIndex() + "", getPageSize() + "",
				(call, response) -> {
					// Code 100 passes the server's list, and 101 passes an empty list so the page
					// shows no data. Any other code, or a request failure, passes null.
					switch (response.code) {
						case 100:
							callBack.onResult(response.object);
							break;
						case 101:
							callBack.onResult(new ArrayList<RedReceiveInfo>());
							break;
						default:
							callBack.onResult(null);
							break;
					}
				}, (call, e) -> callBack.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<RedReceiveInfo> pageList) {
		return new RedReceiveAdapter(getPageContext(), pageList);
	}

	/**
	 * Item taps are deliberately ignored.
	 */
	@Override
	protected void onListItemClick(int position) {

	}


	@Override
	protected int getPageSize() {
		// Fifteen rows per page; the same value goes into each request.
		return 15;
	}
}
