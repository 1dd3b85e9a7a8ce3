/*
 * Lists the user's coupons in pages of 15 under three status tabs. When opened with a current
 * price, the user can also pick an unused coupon for that order. A tab click sets couponType,
 * marks its tab selected and reloads from page 1. Every loaded page also refreshes the count on
 * each tab. In the unused tab, a row tap checks store scope and minimum spend against
 * currentPrice, and a passing coupon is returned as the result.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.CouponAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.usercenter.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心-优惠券列表
 * 
 */
public class UserCouponActivity extends BaseListActivity<CouponInfo> implements View.OnClickListener {
	private TextView couponCenterView, usedTab,unusedTab,expiredTab;
	private String couponType = "1";//1未使用  2 已使用 3已过期
	private View footerView = null;
	/**
	 * Both come from the opening Intent. A missing or empty price turns row taps into no-ops.
	 */
	private String currentPrice ="",storeId ="0";
	private ImageView backView ;

	/**
	 * create footer view
	 * 
	 * @return footer view
	 */
	private View createFooterView() {
		// Inflated with no parent; onCreate adds it to the parent layout next to the list.
		footerView = LayoutInflater.from(getPageContext()).inflate(R.layout.footer_user_coupon_show_more,
				null);
		couponCenterView = (TextView) getViewByID(footerView, R.id.tv_footer_user_show_more_jump);
		return footerView;
	}

	/**
	 * Must run after both the header and footer exist, since every view it uses is found there.
	 */
	private void bindClickListeners() {
		couponCenterView.setOnClickListener(this);
		backView.setOnClickListener(this);
		unusedTab.setOnClickListener(this);
		usedTab.setOnClickListener(this);
		expiredTab.setOnClickListener(this);
	}

	/**
	 * All three counts are read before any text changes. If one key is missing, the exception is
	 * printed and the tab texts stay as they were.
	 */
	private void updateCounts(JSONObject obj) {
		try {
			String useNum = obj.getString("useNum");
			String notUseNum = obj.getString("notUseNum");
			String overdueNum = obj.getString("overdueNum");

			unusedTab.setText(String.format(getPageContext().getString(R.string.unused_volume),notUseNum));
			usedTab.setText(String.format(getPageContext().getString(R.string.used_volume),useNum));
			expiredTab.setText(String.format(getPageContext().getString(R.string.expired_volume),overdueNum));
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private View createTabHeaderView() {
		View view = LayoutInflater.from(getPageContext()).inflate(R.layout.layout_user_coupon_header, null);
		backView = (ImageView) getViewByID(view,R.id.iv_back);
		unusedTab = (TextView) getViewByID(view,R.id.unused_tab);
		usedTab = (TextView) getViewByID(view, R.id.used_tab);
		expiredTab = (TextView) getViewByID(view, R.id.expired_tab);
		// The unused tab starts selected, matching couponType's default of "1".
		unusedTab.setSelected(true);
		usedTab.setSelected(false);
		expiredTab.setSelected(false);
		return view;
	}

	@Override
	protected void getListData(com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback proxy) {
		addRequestCallToMap("couponlist",
				UserApi.getUserCouponList("" + getPageIndex(),
						"" + getPageSize(), couponType, (call, response) -> {
							int code = response.code;
							if (code == 100) {
								// The raw result holds the three counts and the list under
								// "userCouponList". The tabs update first, then Gson turns the
								// list into CouponInfo objects.
								JSONObject obj = new JSONObject(response.result);
								updateCounts(obj);
								String listJson = obj.getString("userCouponList");
								List<CouponInfo> list = new Gson().fromJson(listJson,
										new TypeToken<List<CouponInfo>>() {}.getType());
								proxy.onResult(list);
							} else if (code == 101) {
								proxy.onResult(new ArrayList<CouponInfo>());
							} else {
								proxy.onResult(null);
							}
						}, (call, e) -> proxy.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<CouponInfo> list) {

		// The adapter gets the couponType in force when it is created.
		return new CouponAdapter(getPageContext(), list, couponType,new com.zenvirix.imp.ItemClickListener() {
			@Override
			public void onItemClick(int position, View parentView) {
				// A pick is only possible by tapping the row body, with a price given, while the
				// unused tab is shown.
				if (parentView.getId() == R.id.ll_item && !TextUtils.isEmpty(currentPrice) && couponType.equals("1")){
					CouponInfo item = getPageListData().get(position);
					String lowFees = item.getLowFees();
					// This local couponType is the coupon's own type and hides the tab field
					// inside this block.
					String couponType = item.getCouponType();
					Log.i("dev==storeID", "adapterClickListener: " + storeId);
					Log.i("dev==currentstoreID", "adapterClickListener: " + getPageListData().get(position).getStoreID());
					Log.i("dev==couponType", "adapterClickListener: " + couponType);
					Log.i("dev==couponID", "adapterClickListener: " + getPageListData().get(position).getUserCouponID());
					String currentCouponStoreId = item.getStoreID();
					// With storeId "-1", only coupon types "3" and "1" are accepted; others get
					// the store-only toast. Otherwise a type "2" coupon must match storeId, and
					// other types pass. Each accepted coupon still needs currentPrice at least
					// lowFees. For example, 80 against 100 shows the threshold toast, while 120
					// returns the coupon.
					if ("-1".equals(storeId)){
						if ("3".equals(couponType)||"1".equals(couponType)){
							if (Double.parseDouble(currentPrice)>=Double.parseDouble(lowFees)){
								Intent intent =  new Intent();
								intent.putExtra("couponID", getPageListData().get(position).getUserCouponID());
								intent.putExtra("fees", getPageListData().get(position).getCouponFees());
								setResult(RESULT_OK, intent);
								finish();
							}else {
								ToastUtils.getInstance().showToast(getPageContext(),R.string.coupons_thresh);
							}
						}else {
							ToastUtils.getInstance().showToast(getPageContext(),"该优惠券仅"+item.getStoreName()+"适用，请选择其它优惠券");
						}
					}else {
						if ("2".equals(couponType)){
							if (currentCouponStoreId.equals(storeId)){

								if (Double.parseDouble(currentPrice)>=Double.parseDouble(lowFees)){
									Intent intent =  new Intent();
									intent.putExtra("couponID", getPageListData().get(position).getUserCouponID());
									intent.putExtra("fees", getPageListData().get(position).getCouponFees());
									setResult(RESULT_OK, intent);
									finish();
								}else {
									ToastUtils.getInstance().showToast(getPageContext(),R.string.coupons_thresh);
								}

							}else {
								ToastUtils.getInstance().showToast(getPageContext(),"该优惠券仅"+item.getStoreName()+"适用，请选择其它优惠券");
							}
						}else {
							// Types other than "2" skip the store check and only face the
							// threshold.
							if (Double.parseDouble(currentPrice)>=Double.parseDouble(lowFees)){
								Intent intent =  new Intent();
								intent.putExtra("couponID", getPageListData().get(position).getUserCouponID());
								intent.putExtra("fees", getPageListData().get(position).getCouponFees());
								setResult(RESULT_OK, intent);
								finish();
							}else {
								ToastUtils.getInstance().showToast(getPageContext(),R.string.coupons_thresh);
							}
						}
					}

				}
			}

			@Override
			public void onItemChildClick(int position, int id, View parentView) {

			}
		});
	}

	@Override
	protected int getPageSize() {
		// Fifteen rows per request; the same value goes to the server as the page size.
		return 15;
	}

	@Override
	protected void onListItemClick(int position) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only a successful return from the coupon center (request 1010) reloads from page 1,
			// so coupons collected there show up.
			if (requestCode == 1010) {
				setPageIndex(1);
				onPageLoad();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back://返回
				finish();
				break;
			case R.id.unused_tab://未使用
				couponType = "1";
				unusedTab.setSelected(true);
				usedTab.setSelected(false);
				expiredTab.setSelected(false);
				// Page 1 is set before loading so the new status starts from its first page.
				setPageIndex(1);
				onPageLoad();
				break;
			case R.id.used_tab://已使用
				couponType = "2";
				unusedTab.setSelected(false);
				usedTab.setSelected(true);
				expiredTab.setSelected(false);
				setPageIndex(1);
				onPageLoad();
				break;
			case R.id.expired_tab://已过期
				couponType = "3";
				unusedTab.setSelected(false);
				usedTab.setSelected(false);
				expiredTab.setSelected(true);
				setPageIndex(1);
				onPageLoad();
				break;
			case R.id.tv_footer_user_show_more_jump:
				Intent intent = new Intent(getPageContext(),
						CouponsCenterActivity.class);
				intent.putExtra("mark", "2");
				startActivityForResult(intent, 1010);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When these extras are absent, currentPrice is null and row taps select nothing.
		storeId = getIntent().getStringExtra("storeID");
		currentPrice = getIntent().getStringExtra("currentPrice");
		// The default top bar is replaced by the coupon header, whose own back button is handled
		// in onClick.
		getTopViewManager().topView().removeAllViews();
		getTopViewManager().topView().addView(createTabHeaderView());
		getParentLayout().addView(createFooterView());
		bindClickListeners();
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

}
