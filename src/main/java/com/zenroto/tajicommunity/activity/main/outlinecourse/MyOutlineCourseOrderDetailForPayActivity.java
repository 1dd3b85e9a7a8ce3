/*
 * Shows the details of one offline course booking that is still waiting for payment, and lets the
 * user cancel it, pay for it or navigate to the class address. onCreate reads the order id and
 * sets the loading state. onPageLoad fetches the order; on success it inflates a fresh binding,
 * fills it in bindOrderDetail and wires clicks in bindListeners. A successful cancel or a
 * RESULT_OK return from the payment screen calls onPageLoad again, which rebuilds the page. While
 * the user scrolls, onScroll fades the title bar in, using the header height measured after
 * layout.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.binding.OutlineCourseOrderPayBinding;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.model.outlinecourse.OutlineCourseOrderDetailInfo2;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.view.ColorTagSpan;
import com.zenroto.tajicommunity.view.GradationScrollView;

import app.util.DialogHelper;
import app.util.MapNavigator;
import app.util.RequestErrorHandler;


/*
 * 主题：线下课我的课程预约详情页(待支付)
 */
public class MyOutlineCourseOrderDetailForPayActivity extends BaseLoadActivity
		implements View.OnClickListener, GradationScrollView.ScrollViewListener {
	/**
	 * Replaced on every successful load and null before the first one, so click and scroll
	 * handlers exist only after a code 100 response.
	 */
	private OutlineCourseOrderPayBinding binding;
	/**
	 * Set from the detail response and read later by the click handlers for coordinates, order
	 * number and amount.
	 */
	private OutlineCourseOrderDetailInfo2 orderDetail;
	/**
	 * Height of llTitle, measured in the layout callback before the scroll listener is registered;
	 * onScroll divides by it.
	 */
	private int mHeaderHeight;
	private String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same id is sent to the detail and cancel requests and put into the payment info.
		orderId = getIntent().getStringExtra("orderID");
		// Tapping the no-data view puts the page back into the loading state, the same state set
		// on the next line.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
				view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	/**
	 * Shows a progress dialog the user can't dismiss and sends the cancel request. Only code 100
	 * shows the server message and reloads the page; any other code just closes the dialog.
	 */
	private void cancelOrder(String orderID) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.is_order_cancel, false);
		addRequestCallToMap("cancelintegeralorder",
				OfflineCourseApi.cancelOfflineCourseOrder(
						orderID,
						(call, response) -> {
								ToastUtils.getInstance().dismissProgressDialog();
								if (100 == response.code) {
									ToastUtils.getInstance().showToast(getPageContext(), response.message);
									// 刷新数据
									onPageLoad();
								}
								},
						(call, t) -> RequestErrorHandler.handleError(getPageContext(), call))
		);
	}

	private void bindOrderDetail() {
		// isImmersiveStatusBar returns true in this class, so the status bar spacer is shown at
		// the status bar's height and the header gets at least the title bar height plus 150 dp.
		if (isImmersiveStatusBar()) {
			binding.viewStateBar.setVisibility(View.VISIBLE);
			binding.viewStateBar.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));
			binding.flHeader.setMinimumHeight(ScreenUtils.getTitleBarHeight(getPageContext())
					+ DpUtils.dip2px(getPageContext(), 150.0F));
		} else {
			binding.viewStateBar.setVisibility(View.GONE);
		}
		binding.tvBottomActualPay.setText(getString(R.string.Price_unit) + orderDetail.getActualPayAmount());
		binding.tvAddress.setText(String.format(getString(R.string.outline_course_address_pat),
				orderDetail.getCityName() + orderDetail.getAddressDetails(),
				TextFormatUtils.formatDistance(orderDetail.getAddressDistance())));
		ImageUtils.loadRoundImage(getPageContext(), R.drawable.iv_default_rect, orderDetail.getCoverImg(),
				binding.ivCoursePic, new int[]{8, 8, 8, 8});
		// Type codes "1" to "6" each map to a tag string; any other value leaves the tag empty, so
		// the title becomes a space followed by the course title.
		String offlineCourseType = orderDetail.getOfflineCourseOrderType();
		String offlineCourseTypeText = "";
		if ("1".equals(offlineCourseType)) {
			//巩固
			offlineCourseTypeText = getString(R.string.tag_course_gong_gu);
		} else if ("2".equals(offlineCourseType)) {
			//锻炼
			offlineCourseTypeText = getString(R.string.tag_course_duan_lian);
		} else if ("3".equals(offlineCourseType)) {
			//展示
			offlineCourseTypeText = getString(R.string.tag_course_zhan_shi);
		} else if ("4".equals(offlineCourseType)) {
			//身体基础课
			offlineCourseTypeText = getString(R.string.tag_course_body_base);
		} else if ("5".equals(offlineCourseType)) {
			//自选
			offlineCourseTypeText = getString(R.string.tag_course_zi_xuan);
		} else if ("6".equals(offlineCourseType)) {
			//国学基础课
			offlineCourseTypeText = getString(R.string.tag_course_cultural_base);
		}

		SpannableString offlineCourseTitleTv = new SpannableString(offlineCourseTypeText +
				" " + orderDetail.getTitle());
		// Types 4 and 6 colour the first three characters as a tag and the other known types
		// colour the first two; an empty tag gets no span.
		if ("4".equals(offlineCourseType) || "6".equals(offlineCourseType)) {
			offlineCourseTitleTv.setSpan(new ColorTagSpan(Color.parseColor("#D1ECE7"), Color
							.parseColor("#00A98A")), 0, 3,
					256);
		} else if (!offlineCourseTypeText.isEmpty()) {
			offlineCourseTitleTv.setSpan(new ColorTagSpan(Color.parseColor("#D1ECE7"), Color
							.parseColor(
									"#00A98A")), 0, 2,
					256);
		}
		binding.tvCourseTitle.setText(offlineCourseTitleTv);
		ImageUtils.loadCircleImage(getPageContext(), R.drawable.iv_start_default, orderDetail.getHeadImg(),
				binding.ivTeacherHead);
		binding.tvTeacherName.setText(orderDetail.getPublishUserName());
		binding.tvMarketPrice.setText(getString(R.string.Price_unit) + orderDetail
				.getPriceInfo()
				.getMarketPrice());
		// Applied after setText, because it works on the text just set; the member price below
		// gets the same treatment.
		TextFormatUtils.setFirstCharSize(binding.tvMarketPrice, 10, 14);
		binding.tvMemberPrice.setText(getString(R.string.Price_unit) + orderDetail
				.getPriceInfo()
				.getMemberPrice());
		TextFormatUtils.setFirstCharSize(binding.tvMemberPrice, 10, 14);
		String couponId = orderDetail.getCouponID();
		// The coupon row is hidden when the ID reads "0", or when valueOrZero maps it to "0".
		if ("0".equals(couponId) || "0".equals(TextFormatUtils.valueOrZero(couponId))) {
			binding.llCouponDiscount.setVisibility(View.GONE);
		} else {
			binding.llCouponDiscount.setVisibility(View.VISIBLE);
		}
		// Both prices are parsed from strings, and Double.parseDouble throws on text that is not a
		// number. They are passed to formatDiscount as (member, market).
		double m = Double.parseDouble(orderDetail.getPriceInfo()
				.getMarketPrice());
		double d = Double.parseDouble(orderDetail.getPriceInfo()
				.getMemberPrice());
		// Discount in tenths of the market price, e.g. member 160 over market 200 gives 160 / 200
		// * 10 = "8".
		String disCountString = TextFormatUtils.formatDiscount(d, m);
		// A value below 10 means the member price is under the market price, for example "8", and
		// is shown in Discount_place_holder. Equal prices give 10 and show Discount_free instead.
		if (Double.parseDouble(TextFormatUtils.valueOrZero(disCountString)) < 10) {
			String discountString = String.format(getString(R.string.Discount_place_holder),
					disCountString);
			SpannableString spannableString = new SpannableString(discountString);
			// Colours the text from the last "(" through the last ")", so the end index is one
			// past the closing bracket.
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
							.text_color6)), discountString.lastIndexOf("("),
					discountString.lastIndexOf(")") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			binding.tvCourseDiscount.setText(spannableString);
			binding.tvCourseDiscount.setHighlightColor(0); // 去高亮色
			binding.tvCourseDiscount.setMovementMethod(LinkMovementMethod.getInstance()); // 开始响应点击事件

		} else {
			binding.tvCourseDiscount.setText(getString(R.string.Discount_free));
		}
		// A free course ("1") hides the whole price breakdown.
		if ("1".equals(orderDetail.getIsFree())) {
			binding.llPriceDetail.setVisibility(View.GONE);
		} else {
			binding.llPriceDetail.setVisibility(View.VISIBLE);
		}

		// The discount amount is shown with a leading minus, whether or not the coupon row above
		// is visible.
		binding.tvCouponDiscount.setText("-" + orderDetail.getDiscountAmount());
		binding.tvActualPay.setText(getString(R.string.Price_unit) + orderDetail.getActualPayAmount());

		binding.tvContactsName.setText(orderDetail.getContactName());
		binding.tvContactsTel.setText(orderDetail.getContactTel());
		// The course notice arrives as HTML and is rendered as styled text.
		binding.tvNotice.setText(Html.fromHtml(orderDetail.getCourseNotice()));
		binding.tvOrderSn.setText(String.format(getString(R.string.order_order_snxx), orderDetail
				.getOrderSn()));
		// addTime is a numeric string; Long.parseLong throws if it holds anything else.
		String addTime = DateUtils.format(Long.parseLong(orderDetail
				.getAddTime()), "yyyy-MM-dd HH:mm:ss");
		// 添加时间
		binding.tvAddTime.setText(String.format(getString(R.string.order_add_timexx),
				addTime));
		binding.llOperation.setVisibility(View.GONE);
	}

	private void bindListeners() {
		binding.ivBack.setOnClickListener(this);
		binding.tvAddress.setOnClickListener(this);
		binding.tvCancelOrder.setOnClickListener(this);
		binding.tvPay.setOnClickListener(this);
		// The listener removes itself on its first call, so each new binding measures the title
		// bar only once. The scroll listener is registered only after the height is known.
		binding.llTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				binding.llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				mHeaderHeight = binding.llTitle.getHeight();
				binding.scrollView.setScrollViewListener(MyOutlineCourseOrderDetailForPayActivity.this);
			}
		});
	}

	@Override
	protected void onPageLoad() {
		// Code 100 builds the page, 101 shows the no-data state, and any other code or a failed
		// request shows the failed state.
		addRequestCallToMap("getofflinecoursesorderinfo",
				OfflineCourseApi.getOfflineCoursesOrderInfo(orderId, (call, response) -> {
					switch (response.code) {
						case 100:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
							orderDetail = (OutlineCourseOrderDetailInfo2) response.object;
							// Removes the previous binding's root, so a reload after a cancel or a
							// payment replaces the layout instead of stacking a second copy.
							getTopViewManager().topView().removeAllViews();
							if (binding != null) {
								getContainerView().removeView(binding.getRoot());
							}
							binding = OutlineCourseOrderPayBinding.inflate(getLayoutInflater());
							getContainerView().addView(binding.getRoot());
							// Views must be filled before the listeners are attached, because the
							// layout callback measures the filled title bar.
							bindOrderDetail();
							bindListeners();
							break;
						case 101:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
							break;
						default:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
							break;
					}
				}, (call, t) -> {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_title_back:
				finish();
				break;
			case R.id.tv_my_reserve_course_cancel_order:
				// The dialog closes on any action, but the order is cancelled only on the positive
				// button.
				DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string
						.outline_course_sure_to_cancel), (dialog, action) -> {
					dialog.dismiss();
					if (HHSoftDialogActionEnum.POSITIVE == action) {
						cancelOrder(orderId);
					}
				});
				break;
			case R.id.tv_my_reserve_course_address:
				// 导航到上课地址
				MapNavigator.showNavigationMenu(getPageContext(), getParentLayout(), orderDetail.getLat(), orderDetail.getLng(), orderDetail.getCityName() + orderDetail.getAddressDetails());
				break;
			case R.id.tv_my_reserve_course_a_pay:
				// The course id is left empty; the order id, order number and amount come from
				// this page. The payMark and from extras are passed as they stand.
				OfflineCourseOrderInfo orderInfo = new OfflineCourseOrderInfo();
				orderInfo.setOfflineCourseID("");
				orderInfo.setOrderID(orderId);
				orderInfo.setOrderSn(orderDetail.getOrderSn());
				orderInfo.setPayAmount(orderDetail.getActualPayAmount());
				Intent payActivityIntent = new Intent(getPageContext(), PayActivity.class)
						.putExtra("outlineCourseOrderInfo", orderInfo).putExtra("payMark", "4")
						.putExtra("from", "2");
				// 1011 is the request code that onActivityResult checks before reloading.
				startActivityForResult(payActivityIntent, 1011);
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 1011 reloads the page; any other result leaves the current
		// page as it is.
		if (RESULT_OK == resultCode) {
			if (requestCode == 1011) {
				onPageLoad();
			}
		}
	}

	@Override
	public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
		// At the top the bar is fully transparent with the white back icon. Inside the header
		// range the alpha is 255 * y / mHeaderHeight, for example y 50 over a height of 200 gives
		// 63.75, cut to 63. Past the header the bar is opaque with the default back icon. The icon
		// is not changed in the middle range.
		if (y <= 0) {
			// 没滑动
			binding.llTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
			binding.ivBack.setImageResource(R.drawable.selector_back_white);
		} else if (y > 0 && y <= mHeaderHeight) {
			float maxAlpha = 255;
			float scale = (float) y / mHeaderHeight;
			float alpha = maxAlpha * scale;
			// 滑动到一定的程度
			binding.llTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
		} else {
			binding.llTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
			binding.ivBack.setImageResource(R.drawable.btn_back_default_selector);
		}
	}

	@Override
	protected boolean isImmersiveStatusBar() {
		// Returning true sends bindOrderDetail into the branch that shows the status bar spacer.
		return true;
	}
}
