/*
 * Loads one unpaid online course order by id and shows its details, with actions to cancel it or
 * go to payment. The layout is inflated only when the detail request returns code 100. At that
 * point bindOrderDetail fills the price, discount, coupon, order number and time, and
 * setupScrollListener wires the buttons and the header fade. binding and orderDetail stay null
 * until that response, and every click and scroll handler uses them, so those handlers are
 * attached only afterwards. Cancelling after confirmation, or a successful return from
 * PayActivity, ends the page with RESULT_OK.
 */
package com.zenroto.tajicommunity.activity.main.onlinecourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.binding.OrderDetailForPayBinding;
import com.zenroto.tajicommunity.model.PriceJsonHasLineInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseOrderDetailInfo;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.view.GradationScrollView;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;


/**
 * 线上课程待支付订单详情
 */

public class MyOnlineCourseOrderDetailForPayActivity extends BaseLoadActivity implements GradationScrollView.ScrollViewListener, View.OnClickListener {

	/**
	 * Set from the "onlineCourseOrderId" extra in onCreate and used only for the detail request.
	 */
	private String orderId = "";

	/**
	 * Created in onPageLoad on success rather than in onCreate, so nothing may use it before the
	 * first successful response.
	 */
	private OrderDetailForPayBinding binding;

	/**
	 * Set from the detail response. cancelOrder and the pay button read its id, order number, pay
	 * type and amount.
	 */
	private OnlineCourseOrderDetailInfo orderDetail;
	/**
	 * Zero until the header is measured after its first layout. onScroll divides by it, so the
	 * scroll listener is attached only after the measurement.
	 */
	private int headerHeight;//头部背景高度

	private void cancelOrder() {
		// The progress dialog stays up until either the response or the failure callback dismisses
		// it.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading_text, false);
		// Cancelling sends the order's id, order number and pay type from the loaded detail.
		addRequestCallToMap("cancelintegeralorder", OnlineCourseApi.cancelOnlineCoursePay(orderDetail.getOnlineCourseOrderId(), orderDetail.getOrderSn(), orderDetail.getPayType(), (call, response) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			// The server message is shown for every code, but only code 100 sets RESULT_OK and
			// closes the page.
			ToastUtils.getInstance().showToast(getPageContext(), response.message);
			if (response.code == 100) {
				setResult(RESULT_OK);
				finish();
			}
		}, (call, throwable) -> ToastUtils.getInstance().dismissProgressDialog()));
	}

	private void bindOrderDetail() {
		// isImmersiveStatusBar always returns true here, so the spacer takes the status bar height
		// to keep the content below it.
		if (isImmersiveStatusBar()) binding.statusBarSpacer.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));

		binding.payAmountText.setText(getString(R.string.rmb_sign) + orderDetail.getActualPayAmount());
		// All four corners of the course image use a radius of 8.
		ImageUtils.loadRoundImage(getPageContext(), R.drawable.default_image, orderDetail.getOnlineCourseImg(), binding.courseImage, new int[]{8, 8, 8, 8});
		binding.courseTitle.setText(orderDetail.getOnlineCourseTitle());
		ImageUtils.loadCircleImage(getPageContext(), R.drawable.default_circle_head, orderDetail.getReleaseHeadImg(), binding.releaseHeadImage);
		binding.releaseNickName.setText(orderDetail.getReleaseNickName());

		// Types "1" to "5" each pick a label. Any other value, including null, leaves the label as
		// defined in the layout.
		String orderTypeString = orderDetail.getOrderType();
		if ("1".equals(orderTypeString)) {
			binding.orderTypeText.setText(getString(R.string.watch_the_class1));
		} else if ("2".equals(orderTypeString)) {
			binding.orderTypeText.setText(getString(R.string.watch_the_class2));
		} else if ("3".equals(orderTypeString)) {
			binding.orderTypeText.setText(getString(R.string.one_time_watch_the_class));
		} else if ("4".equals(orderTypeString)) {
			binding.orderTypeText.setText(getString(R.string.watch_the_class3));
		} else if ("5".equals(orderTypeString)) {
			binding.orderTypeText.setText(getString(R.string.freely_movie_ticket));
		}
		// Both prices stay "0" when no price entry matches the order type.
		String market_price = "0";
		String member_price = "0";
		// If several entries share the order's price type, the last one wins.
		for (PriceJsonHasLineInfo pjhli : orderDetail.getPriceJson()) {
			if (orderTypeString.equals(pjhli.getPrice_type())) {
				market_price = pjhli.getMarket_price();
				member_price = pjhli.getMember_price();
			}
		}
		binding.marketPriceText.setText(getString(R.string.rmb_sign) + market_price);
		TextFormatUtils.setFirstCharSize(binding.marketPriceText, 10, 14);
		binding.memberPriceText.setText(getString(R.string.rmb_sign) + member_price);
		TextFormatUtils.setFirstCharSize(binding.memberPriceText, 10, 14);
		// Both strings must parse as numbers, or parseDouble throws.
		double dMark = Double.parseDouble(market_price);
		double dMember = Double.parseDouble(member_price);
		// Member price as tenths of the market price. For example, 85 / 100 × 10 gives "8.50",
		// while equal prices give "10".
		String fs = TextFormatUtils.formatDiscount(dMember, dMark);
		// A result below 10 means the member price is lower than the market price, for example
		// "8.50" shows the savings line and "10" shows no discount.
		if (Double.parseDouble(fs) < 10) {
			String string = String.format(getString(R.string.already_save_percent), fs);
			SpannableString spannableString = new SpannableString(string);
			// The span runs from the last "(" through the last ")" inclusive, so the formatted
			// string must contain both. For "(8.50)" at indexes 10 to 15, characters 10 to 15 turn
			// green.
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_green)),
					string.lastIndexOf("("), string.lastIndexOf(")") + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			binding.discountText.setText(spannableString);
			binding.discountText.setHighlightColor(Color.TRANSPARENT);//背景透明
			binding.discountText.setMovementMethod(LinkMovementMethod.getInstance());//设置点击生效
		} else {
			binding.discountText.setText(getString(R.string.no_discount));
		}
		//优惠券
		if ("0".equals(orderDetail.getUserCouponId())) {
			binding.couponLayout.setVisibility(View.GONE);
		} else {
			binding.couponLayout.setVisibility(View.VISIBLE);
			// The coupon amount is shown with a leading minus sign.
			binding.couponAmountText.setText("-" + orderDetail.getCouponAmount());
		}

		binding.actualPayText.setText(getString(R.string.rmb_sign) + orderDetail.getActualPayAmount());
		//订单编号
		binding.orderSnText.setText(String.format(getString(R.string.format_order_sn), orderDetail.getOrderSn()));
		//下单时间
		String orderTime = DateUtils.format(Long.parseLong(orderDetail.getOrderAddTime()),
				"yyyy-MM-dd HH:mm:ss");
		binding.orderTimeText.setText(String.format(
				getString(R.string.format_order_time), orderTime));
		//隐藏扩展信息布局
		binding.extraInfoLayout.setVisibility(View.GONE);
	}

	/**
	 * 获取订单详情
	 */
	@Override
	protected void onPageLoad() {
		addRequestCallToMap("queryonlineorderForDetail",
				OnlineCourseApi.queryOnlineCourseOrderDetail(orderId, (call, response) -> {
					switch (response.code) {
						case 100:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
							orderDetail = (OnlineCourseOrderDetailInfo) response.object;
							// The detail layout is inflated only here. The base top bar is emptied
							// because the layout supplies its own back button and header.
							binding = OrderDetailForPayBinding.inflate(getLayoutInflater());
							getTopViewManager().topView().removeAllViews();
							getContainerView().addView(binding.getRoot());
							// bindOrderDetail runs only after orderDetail and binding are both
							// set, and the listeners are attached after the content is filled.
							bindOrderDetail();
							setupScrollListener();
							break;
						case 101:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
							break;
						default:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
							break;
					}
				}, (call, throwable) -> {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	private void setupScrollListener() {
		binding.backButton.setOnClickListener(this);//监听返回键
		binding.cancelOrderButton.setOnClickListener(this);//监听取消订单按钮
		binding.toPayButton.setOnClickListener(this);
		binding.toolbarIcon.setOnClickListener(this);

		//计算顶部图片的高度
		final ViewTreeObserver observer = binding.headerLayout.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so the header height is taken once, at the first
				// layout pass.
				binding.headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				headerHeight = binding.headerLayout.getHeight();

				// The scroll listener is attached only now, so onScroll always sees the measured
				// height.
				binding.scrollView.setScrollViewListener(MyOnlineCourseOrderDetailForPayActivity.this);
			}
		});
	}

	@Override
	protected boolean isImmersiveStatusBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		orderId = getIntent().getStringExtra("onlineCourseOrderId");
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
		if (y <= 0) {   //设置标题的背景颜色,透明
			binding.headerLayout.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
			binding.toolbarIcon.setImageResource(R.drawable.ic_toolbar_icon);
		} else if (y > 0 && y <= headerHeight) { //滑动距离不超过头部高度时,设置渐变色
			//透明度,由0到255
			float scale = (float) y / headerHeight;
			int alpha = (int) (255 * scale);
			binding.headerLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
		} else {    //滑动距离超过头部高度时,设置标题不透明
			binding.headerLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
			// Past the header the background is opaque white and the icon becomes ic_back_button.
			// At the top it is ic_toolbar_icon again.
			binding.toolbarIcon.setImageResource(R.drawable.ic_back_button);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1011 is the request code used when opening PayActivity, so a successful payment also
		// closes this page with RESULT_OK.
		if (resultCode == RESULT_OK && requestCode == 1011) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids without a case here do nothing.
		switch (v.getId()) {
			case R.id.back_button: {//返回键
				finish();
				break;
			}
			case R.id.btn_cancel_order: {//取消订单按钮
				DialogHelper.showConfirmDialog(getPageContext(),
						getPageContext().getResources().getString(R.string.ensure_cancel_the_order),
						(dialog, action) -> {
							dialog.dismiss();
							if (HHSoftDialogActionEnum.POSITIVE == action) {
								cancelOrder();
							}
						});
				break;
			}
			case R.id.btn_to_pay: {//立即支付
				//线上课程支付单
				OfflineCourseOrderInfo payJsonInfo = new OfflineCourseOrderInfo();
				// The payment carries the order's id, number and actual amount, as PayActivity reads
				// them for source "1".
				payJsonInfo.setPayAmount(orderDetail.getActualPayAmount());//订单实付金额
				payJsonInfo.setOrderSn(orderDetail.getOrderSn());
				payJsonInfo.setOrderID(orderDetail.getOnlineCourseOrderId());
				Intent toPayIntent = new Intent(getPageContext(), PayActivity.class);
				toPayIntent.putExtra("outlineCourseOrderInfo", payJsonInfo);
				toPayIntent.putExtra("payMark", "7");
				toPayIntent.putExtra("from", "1");//支付来源
				// The request code 1011 is matched in onActivityResult.
				startActivityForResult(toPayIntent, 1011);
				break;
			}
		}
	}
}
