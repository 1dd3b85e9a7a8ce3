/*
 * Loads one offline-course order by the id passed as "orderID", shows its details, and uses the
 * order status to choose the action buttons and which timestamps appear. onPageLoad fetches the
 * order, and only a code 100 response stores orderInfo, inflates the binding, fills it in
 * bindOrderData and then attaches click handlers, so binding and orderInfo stay null until then.
 * Click handling asks for confirmation in a dialog and then calls one of four request methods
 * (cancel, delete, confirm, void); on success each returns RESULT_OK and closes the page. The
 * evaluate action instead opens a separate screen and closes this page when that screen reports
 * success.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.OutlineCourseOrderDetailBinding;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.model.outlinecourse.OutlineCourseOrderDetailInfo2;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.view.ColorTagSpan;

import app.util.DialogHelper;
import app.util.MapNavigator;
import app.util.RequestErrorHandler;


/**
 * 其他状态的详情
 */
public class MyOutlineCourseOrderDetailOtherActivity extends BaseLoadActivity implements View.OnClickListener {

	/**
	 * Created in onPageLoad on a code 100 response; it is null before that, so nothing may touch
	 * it earlier.
	 */
	private OutlineCourseOrderDetailBinding binding;
	/**
	 * Server copy of the order; every shown value and every status check in onClick reads from it.
	 */
	private OutlineCourseOrderDetailInfo2 orderInfo;
	// 订单ID
	private String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the empty default and is passed unchanged to the load request and to all four
		// action requests.
		orderId = getIntent().getStringExtra("orderID");
		getTopViewManager().titleTextView().setText(R.string.my_online_course_order_detail);
		// Tapping the no-data view sets the state back to LOADING, the same state set at startup
		// on the next line, which gives a retry.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}


	@Override
	protected void onPageLoad() {
		// The layout is inflated only on code 100, so a 101 or failed load never adds content
		// views; other codes show the failed state.
		addRequestCallToMap("getofflinecoursesorderinfo",
				OfflineCourseApi.getOfflineCoursesOrderInfo(orderId, (call, response) -> {
					switch (response.code) {
						case 100:
							orderInfo = (OutlineCourseOrderDetailInfo2) response.object;
							binding = OutlineCourseOrderDetailBinding.inflate(getLayoutInflater());
							getContainerView().addView(binding.getRoot());
							bindOrderData();
							// Listeners are attached after bindOrderData, so these four views only
							// react once orderInfo and every view are filled.
							bindListeners();
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
							break;
						case 101:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
							break;
						default:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
							break;
					}
				}, (call, error) -> {
					// A network failure shows the failed state and also passes the call to the
					// shared error handler; an unexpected response code only shows the failed
					// state.
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * Registers this activity as the click listener for the address, both operate buttons and the
	 * course block; onClick dispatches on the view id.
	 */
	private void bindListeners() {
		binding.tvAddress.setOnClickListener(this);
		binding.tvLeftOperate.setOnClickListener(this);
		binding.tvRightOperate.setOnClickListener(this);
		binding.llCourseInfo.setOnClickListener(this);
	}


	private void bindOrderData() {
		// Fills the address template with the city plus the street detail and the formatted
		// distance.
		binding.tvAddress.setText(String.format(getString(R.string.address),
				orderInfo.getCityName() + orderInfo.getAddressDetails(),
				TextFormatUtils.formatDistance(orderInfo.getAddressDistance())));

		ImageUtils.loadRoundImage(getPageContext(), R.drawable.ph_image_round, orderInfo.getCoverImg(),
				binding.ivCover, new int[]{8, 8, 8, 8});

		// The order type picks the tag text placed before the title; types outside 1–6 give an
		// empty tag.
		String type = orderInfo.getOfflineCourseOrderType();
		SpannableString spannableString;
		String title;
		if ("1".equals(type)) {
			title = getString(R.string.text_11);
		} else if ("2".equals(type)) {
			title = getString(R.string.text_12);
		} else if ("3".equals(type)) {
			title = getString(R.string.text_13);
		} else if ("4".equals(type)) {
			title = getString(R.string.text_14);
		} else if ("5".equals(type)) {
			title = getString(R.string.text_15);
		} else if ("6".equals(type)) {
			title = getString(R.string.text_16);
		} else {
			title = "";
		}

		spannableString = new SpannableString(title + " " + orderInfo.getTitle());
		// Types 4 and 6 color the first three characters and other known types the first two, so
		// those tag strings must be that long. Example: type "4" with title "Yoga" gives text_14 +
		// " " + "Yoga", with the tag span on characters 0–3. With an empty tag no span is set and
		// the text starts with a space.
		if ("4".equals(type) || "6".equals(type)) {
			spannableString.setSpan(new ColorTagSpan(Color.parseColor("#D1ECE7"),
							Color.parseColor("#00A98A")), 0, 3,
					256);
		} else if (!title.isEmpty()) {
			spannableString.setSpan(new ColorTagSpan(Color.parseColor("#D1ECE7"),
							Color.parseColor("#00A98A")), 0, 2,
					256);
		}
		binding.tvTitle.setText(spannableString);

		ImageUtils.loadCircleImage(getPageContext(), R.drawable.ph_avatar, orderInfo.getHeadImg(), binding.ivHead);
		binding.tvPublishUserName.setText(orderInfo.getPublishUserName());
		// Prices are shown after the price prefix; the same strings are parsed as doubles below,
		// so they must be numeric.
		binding.tvMarketPrice.setText(getString(R.string.price) + orderInfo.getPriceInfo().getMarketPrice());
		TextFormatUtils.setFirstCharSize(binding.tvMarketPrice, 10, 14);
		binding.tvMemberPrice.setText(getString(R.string.price) + orderInfo.getPriceInfo().getMemberPrice());
		TextFormatUtils.setFirstCharSize(binding.tvMemberPrice, 10, 14);

		String couponId = orderInfo.getCouponID();
		// The coupon row shows unless the id is "0", either directly or after valueOrZero
		// normalises it.
		if (!"0".equals(couponId) && !"0".equals(TextFormatUtils.valueOrZero(couponId))) {
			binding.llCoupon.setVisibility(View.VISIBLE);
		} else {
			binding.llCoupon.setVisibility(View.GONE);
		}

		//计算课程折扣
		double marketPrice = Double.parseDouble(orderInfo.getPriceInfo().getMarketPrice());
		double memberPrice = Double.parseDouble(orderInfo.getPriceInfo().getMemberPrice());
		// formatDiscount takes the member price first and the market price second; its string
		// result is run through valueOrZero and parsed again before the comparison.
		String discount = TextFormatUtils.formatDiscount(memberPrice, marketPrice);
		// Only a discount below 10 is shown as a value; equal prices give "10" and fall through
		// to the fixed text.
		if (Double.parseDouble(TextFormatUtils.valueOrZero(discount)) < 10) {
			String discountHtnl = String.format(getString(R.string.text_2), discount);
			SpannableString spannableDiscount = new SpannableString(discountHtnl);
			ForegroundColorSpan discountSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_highlight_main));
			// The highlight runs from the last "(" through the last ")" inclusive, so the text_2
			// template must hold its value inside brackets.
			spannableDiscount.setSpan(discountSpan,
					discountHtnl.lastIndexOf("("), discountHtnl.lastIndexOf(")") + 1,
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			binding.tvDiscount.setText(spannableDiscount);
			binding.tvDiscount.setHighlightColor(Color.TRANSPARENT);
			// LinkMovementMethod with a transparent highlight lets spans in the text react to taps
			// without a colored press highlight.
			binding.tvDiscount.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			binding.tvDiscount.setText(getString(R.string.phone));
		}

		// A free order ("1") hides the whole payment block; the discount and paid amounts below
		// are still filled in.
		if ("1".equals(orderInfo.getIsFree())) {
			binding.llPayInfo.setVisibility(View.GONE);
		} else {
			binding.llPayInfo.setVisibility(View.VISIBLE);
		}
		binding.tvDiscountAmount.setText("-" + orderInfo.getDiscountAmount());
		binding.tvActualPayAmount.setText(getString(R.string.price) + orderInfo.getActualPayAmount());

		binding.tvContactName.setText(orderInfo.getContactName());
		binding.tvContactTel.setText(orderInfo.getContactTel());
		binding.tvCourseNotice.setText(Html.fromHtml(orderInfo.getCourseNotice()));

		binding.tvOrderSn.setText(String.format(getString(R.string.level),
				orderInfo.getOrderSn()));
		// All seven timestamps are parsed with Long.parseLong and formatted whatever the status,
		// so each must be a numeric string; the status block below only decides which rows are
		// visible.
		String addTimeStr = DateUtils.format(Long.parseLong(orderInfo.getAddTime()),
				"yyyy-MM-dd HH:mm:ss");
		binding.tvAddTime.setText(String.format(getString(R.string.score),
				addTimeStr));

		String payTimeStr = DateUtils.format(Long.parseLong(orderInfo.getPayTime()),
				"yyyy-MM-dd HH:mm:ss");
		binding.tvPayTime.setText(String.format(getString(R.string.pay_time),
				payTimeStr));

		String cancelTimeStr = DateUtils.format(Long.parseLong(orderInfo.getCancelTime()),
				"yyyy-MM-dd HH:mm:ss");
		binding.tvCancelTime.setText(String.format(getString(R.string.cancel_time),
				cancelTimeStr));

		String receiveTimeStr = DateUtils.format(Long.parseLong(orderInfo.getOrderReceivingTime()),
				"yyyy-MM-dd HH:mm:ss");
		binding.tvReceivingTime.setText(String.format(getString(R.string.receiving_time),
				receiveTimeStr));

		String userSureTimeStr = DateUtils.format(Long.parseLong(orderInfo.getUserSureTime()),
				"yyyy-MM-dd HH:mm:ss");
		binding.tvUserSureTime.setText(String.format(getString(R.string.user_sure_time),
				userSureTimeStr));

		String voidTimeStr = DateUtils.format(Long.parseLong(orderInfo.getVoidTime()),
				"yyyy-MM-dd HH:mm:ss");
		binding.tvVoidTime.setText(String.format(getString(R.string.void_time),
				voidTimeStr));

		// The due time shows the date only, without the clock time.
		String dueTimeStr = DateUtils.format(Long.parseLong(orderInfo.getDueTime()),
				"yyyy-MM-dd");
		binding.tvDueTime.setText(String.format(getString(R.string.expire_time_2), dueTimeStr));

		// 根据订单状态显示操作按钮和时间信息
		String status = orderInfo.getOfflineCourseOrderStatus();
		// Status 1 shows both buttons and the unpaid hint, and hides every toggled time row.
		if ("1".equals(status)) {
			binding.tvLeftOperate.setVisibility(View.VISIBLE);
			binding.tvLeftOperate.setText(R.string.left_operate);
			binding.tvRightOperate.setVisibility(View.VISIBLE);
			binding.tvRightOperate.setBackgroundResource(R.drawable.bg_button_gray);
			binding.tvRightOperate.setText(R.string.right_operate);
			binding.tvRightOperate.setTextColor(getResources().getColor(R.color.color_bg_white));
			binding.tvOrderStatus.setText(R.string.order_status);
			binding.llUnpaidHint.setVisibility(View.VISIBLE);
			// 隐藏
			binding.tvPayTime.setVisibility(View.GONE);
			binding.tvCancelTime.setVisibility(View.GONE);
			binding.tvReceivingTime.setVisibility(View.GONE);
			binding.tvUserSureTime.setVisibility(View.GONE);
			binding.tvVoidTime.setVisibility(View.GONE);
			binding.tvDueTime.setVisibility(View.GONE);
		} else if ("2".equals(status)) {
			binding.tvOrderStatus.setText(R.string.order_status_2);
			binding.llUnpaidHint.setVisibility(View.GONE);
			binding.tvPayTime.setVisibility(View.VISIBLE);
			binding.tvCancelTime.setVisibility(View.GONE);
			binding.tvReceivingTime.setVisibility(View.GONE);
			binding.tvUserSureTime.setVisibility(View.GONE);
			binding.tvVoidTime.setVisibility(View.GONE);
			binding.tvDueTime.setVisibility(View.GONE);
		} else if ("3".equals(status)) {
			// Status 3 shows only the orange right button, with the pay, receiving and due times.
			binding.tvLeftOperate.setVisibility(View.GONE);
			binding.tvRightOperate.setVisibility(View.VISIBLE);
			binding.tvRightOperate.setBackgroundResource(R.drawable.bg_button_orange);
			binding.tvRightOperate.setText(R.string.right_operate_2);
			binding.tvRightOperate.setTextColor(getResources().getColor(R.color.color_tab_selected));
			binding.tvOrderStatus.setText(R.string.order_status_3);
			binding.tvPayTime.setVisibility(View.VISIBLE);
			binding.tvCancelTime.setVisibility(View.GONE);
			binding.tvReceivingTime.setVisibility(View.VISIBLE);
			binding.tvUserSureTime.setVisibility(View.GONE);
			binding.tvVoidTime.setVisibility(View.GONE);
			binding.tvDueTime.setVisibility(View.VISIBLE);
		} else if ("4".equals(status)) {
			// 待评价
			binding.tvLeftOperate.setVisibility(View.GONE);
			binding.tvRightOperate.setVisibility(View.VISIBLE);
			binding.tvRightOperate.setBackgroundResource(R.drawable.bg_button_orange);
			binding.tvRightOperate.setText(R.string.right_operate_3);
			binding.tvRightOperate.setTextColor(getResources().getColor(R.color.color_tab_selected));
			binding.tvOrderStatus.setText(R.string.order_status_4);
			binding.tvPayTime.setVisibility(View.VISIBLE);
			binding.tvCancelTime.setVisibility(View.GONE);
			binding.tvReceivingTime.setVisibility(View.VISIBLE);
			binding.tvUserSureTime.setVisibility(View.VISIBLE);
			binding.tvVoidTime.setVisibility(View.GONE);
			binding.tvDueTime.setVisibility(View.VISIBLE);
		} else if ("5".equals(status)) {
			// Statuses 5, 6 and 8 share the left_operate_2 left button with the right button
			// hidden. They differ only in status text and time rows: 5 shows pay, receiving,
			// user-sure and due; 6 shows cancel; 8 shows pay and void.
			binding.tvLeftOperate.setVisibility(View.VISIBLE);
			binding.tvLeftOperate.setText(R.string.left_operate_2);
			binding.tvRightOperate.setVisibility(View.GONE);
			binding.tvOrderStatus.setText(R.string.order_status_5);
			binding.tvPayTime.setVisibility(View.VISIBLE);
			binding.tvCancelTime.setVisibility(View.GONE);
			binding.tvReceivingTime.setVisibility(View.VISIBLE);
			binding.tvUserSureTime.setVisibility(View.VISIBLE);
			binding.tvVoidTime.setVisibility(View.GONE);
			binding.tvDueTime.setVisibility(View.VISIBLE);
		} else if ("6".equals(status)) {
			binding.tvLeftOperate.setVisibility(View.VISIBLE);
			binding.tvLeftOperate.setText(R.string.left_operate_2);
			binding.tvRightOperate.setVisibility(View.GONE);
			binding.tvOrderStatus.setText(R.string.order_state_2);
			binding.tvPayTime.setVisibility(View.GONE);
			binding.tvCancelTime.setVisibility(View.VISIBLE);
			binding.tvReceivingTime.setVisibility(View.GONE);
			binding.tvUserSureTime.setVisibility(View.GONE);
			binding.tvVoidTime.setVisibility(View.GONE);
			binding.tvDueTime.setVisibility(View.GONE);
		} else if ("7".equals(status)) {
			// Status 7 uses the same buttons and time rows as status 3, but with the
			// right_operate_4 text.
			binding.tvLeftOperate.setVisibility(View.GONE);
			binding.tvRightOperate.setVisibility(View.VISIBLE);
			binding.tvRightOperate.setBackgroundResource(R.drawable.bg_button_orange);
			binding.tvRightOperate.setText(R.string.right_operate_4);
			binding.tvRightOperate.setTextColor(getResources().getColor(R.color.color_tab_selected));
			binding.tvOrderStatus.setText(R.string.order_status_6);
			binding.tvPayTime.setVisibility(View.VISIBLE);
			binding.tvCancelTime.setVisibility(View.GONE);
			binding.tvReceivingTime.setVisibility(View.VISIBLE);
			binding.tvUserSureTime.setVisibility(View.GONE);
			binding.tvVoidTime.setVisibility(View.GONE);
			binding.tvDueTime.setVisibility(View.VISIBLE);
		} else if ("8".equals(status)) {
			binding.tvLeftOperate.setVisibility(View.VISIBLE);
			binding.tvLeftOperate.setText(R.string.left_operate_2);
			binding.tvRightOperate.setVisibility(View.GONE);
			binding.tvOrderStatus.setText(R.string.order_status_7);
			binding.tvPayTime.setVisibility(View.VISIBLE);
			binding.tvCancelTime.setVisibility(View.GONE);
			binding.tvReceivingTime.setVisibility(View.GONE);
			binding.tvUserSureTime.setVisibility(View.GONE);
			binding.tvVoidTime.setVisibility(View.VISIBLE);
			binding.tvDueTime.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1012 is the evaluate screen opened for status 4; when it reports success, this
		// page forwards RESULT_OK to its own caller and closes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1012:
					setResult(RESULT_OK);
					finish();
					break;
				default:
					break;
			}
		}
	}


	@Override
	public void onClick(View view) {
		// The operate cases read the order status again, so each button's action matches the
		// status that bindOrderData rendered.
		switch (view.getId()) {
			case R.id.iv_common_header_return:
				finish();
				break;
			case R.id.tv_evaluate_course_adapter_info:
				// 进入课程信息
				startActivity(new Intent(getPageContext(), OutLineCourseInfoActivity.class)
						.putExtra("offlineCourseID", orderInfo.getOfflineCourseID()));
				break;
			case R.id.btn_golithink_txt:
				String status = orderInfo.getOfflineCourseOrderStatus();
				// Status 1 asks for confirmation and then cancels the order; statuses 5, 6 and 8
				// ask and then delete it; any other status does nothing here.
				if ("1".equals(status)) {
					DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.are_you_sure_6),
							(dialog, action) -> {
								dialog.dismiss();
								// Only the positive action proceeds; any other choice just closes
								// the dialog.
								if (HHSoftDialogActionEnum.POSITIVE == action) {
									cancelIntegralOrder(orderId);
								}
							});
				} else if ("5".equals(status) || "6".equals(status) || "8".equals(status)) {
					DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.are_you_sure_12),
							(dialog, action) -> {
								dialog.dismiss();
								if (HHSoftDialogActionEnum.POSITIVE == action) {
									deleteOrder(orderId);
								}
							});
				}
				break;
			case R.id.btn_migu_go_pay:
				status = orderInfo.getOfflineCourseOrderStatus();

				// Status 3 asks and then confirms the order, 4 opens the evaluate screen with
				// request code 1012 (handled in onActivityResult), and 7 asks and then voids the
				// order; any other status does nothing.
				if ("3".equals(status)) {
					DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.are_you_sure_13),
							(dialog, action) -> {
								dialog.dismiss();
								if (HHSoftDialogActionEnum.POSITIVE == action) {
									confirmOrder(orderId);
								}
							});
				} else if ("4".equals(status)) {
					// 待评价
					startActivityForResult(new Intent(getPageContext(), MyOutlineCourseOrderToEvaluateActivity.class)
							.putExtra("offlineCourseOrderID", orderId), 1012);
				} else if ("7".equals(status)) {
					DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.are_you_sure_14),
							(dialog, action) -> {
								dialog.dismiss();
								if (HHSoftDialogActionEnum.POSITIVE == action) {
									voidOrder(orderId);
								}
							});
				}
				break;
			case R.id.btn_migu_look_map:
				// 查看导航
				MapNavigator
						.showNavigationMenu(
								getPageContext(),
								getParentLayout(),
								orderInfo.getLat(),
								orderInfo.getLng(),
								orderInfo.getCityName() + orderInfo.getAddressDetails());
				break;
			default:
				break;
		}
	}

	/**
	 * Cancels the order. Any response closes the progress dialog, but only code 100 shows the
	 * server message, returns RESULT_OK and finishes, so other codes leave the page open without a
	 * message.
	 */
	private void cancelIntegralOrder(String orderId) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("cancelintegeralorder",
				OfflineCourseApi.cancelOfflineCourseOrder(orderId, (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					if (response.code == 100) {
						ToastUtils.getInstance().showToast(getPageContext(), response.message);
						setResult(RESULT_OK);
						finish();
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * Same flow as cancelIntegralOrder, using the delete request.
	 */
	private void deleteOrder(String orderId) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("offlinecoursesuserdeleteorderoperate",
				OfflineCourseApi.deleteOfflineCourseOrder(orderId, (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					if (response.code == 100) {
						ToastUtils.getInstance().showToast(getPageContext(), response.message);
						setResult(RESULT_OK);
						finish();
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * Same flow as cancelIntegralOrder, using the confirm request.
	 */
	private void confirmOrder(String orderId) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("offlinecoursesuserconfirmorderoperate",
				OfflineCourseApi.confirmOfflineCourseOrder(orderId, (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					if (response.code == 100) {
						ToastUtils.getInstance().showToast(getPageContext(), response.message);
						setResult(RESULT_OK);
						finish();
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * Same flow as cancelIntegralOrder, using the void request.
	 */
	private void voidOrder(String orderId) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
		addRequestCallToMap("offlinecoursesuserconfirmvoidorderoperate",
				OfflineCourseApi.confirmVoidOfflineCourseOrder(orderId, (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					if (response.code == 100) {
						ToastUtils.getInstance().showToast(getPageContext(), response.message);
						setResult(RESULT_OK);
						finish();
					}
				}, (call, error) -> {
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}
}
