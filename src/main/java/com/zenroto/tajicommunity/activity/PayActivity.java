/*
 * Runs the checkout for an order paid with diamonds, Alipay or WeChat. onCreate reads the source
 * type from "from", then takes price, order number and order id either from a serialized course
 * order (sources 1 and 2) or from separate extras (sources 3 to 5). It then loads the diamond
 * balance and whether a pay password exists. Tapping a method sets payType. Confirm either goes
 * through the pay-password flow (diamonds) or calls submitPay directly. After success, a diamond
 * payment continues inside submitPay, while a third-party payment continues through the EventBus
 * ThirdPayEvent. In both cases the flow shows the success dialog or jumps onward, and paid and
 * isShare decide what back navigation and regained focus do.
 */
package com.zenroto.tajicommunity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.UserSetPayPwdActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.MyOnlineCourseListActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderListActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.base.BaseActivity;
import com.zenroto.tajicommunity.binding.PayBinding;
import com.zenroto.tajicommunity.model.SetInfo;
import com.zenroto.tajicommunity.model.UserInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
	// 支付方式：1-钻石，2-支付宝，3-微信
	private String payMark = ""; // 支付标记
	/**
	 * View binding inflated in onCreate. Every click target and label used here comes from it.
	 */
	private PayBinding binding; // 支付结算页面

	/**
	 * Held as text and parsed with Double.parseDouble in refreshPriceText and onClick. It stays
	 * "0" until loadUserFees succeeds.
	 */
	private String userFees = "0"; // 钻石个数
	/**
	 * Parsed as a double wherever it is compared, so Double.parseDouble throws if it is null or
	 * not numeric.
	 */
	private String actualPrice = "0"; // 实付金额
	/**
	 * "0" means no method is chosen yet. The onClick cases set "1" for diamonds, "2" for Alipay
	 * and "3" for WeChat.
	 */
	private String payType = "0";// 支付方式
	/**
	 * "0" means no pay password exists. The server reply sets it, or onActivityResult sets it to
	 * "1" after the set-password screen returns.
	 */
	private String payPwdSet = "0"; // 是否设置支付密码

	private String payPassword = ""; // 用户输入密码
	private String orderSn = ""; // 订单编号
	private String orderId = ""; // 订单id
	private String sourceType; // 来源页面类型

	/**
	 * Set when the server accepts a pay request. Back navigation then reports RESULT_OK.
	 */
	private boolean paid = false; // 支付请求是否成功

	private Dialog payDialog = null; // 支付成功后弹窗
    /**
     * Set once the share dialog is shown. onWindowFocusChanged then navigates on when paid is also
     * set.
     */
    private boolean isShare=false;

	private OfflineCourseOrderInfo courseOrder; // 课程订单信息

	/*
	 * 分享处理
	 */
	private void shareAfterPay() {
        // Fetches the share title, content and URL for this order and source type, then opens the
        // share dialog. Any code other than 100 does nothing further.
        addRequestCallToMap("paysuccessshare",UserApi.getPaySuccessShare(orderId, sourceType,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    switch (response.code) {
                        case 100:
                            // The raw result is parsed as JSON. optString does not throw on a
                            // missing key.
                            JSONObject obj = new JSONObject(response.result);
                            String shareTitle = obj.optString("shareTitle");
                            String shareContent = obj.optString("shareContent");
                            String shareUrl = obj.optString("shareUrl");
                            // 分享
                            HHSoftShareInfo info = new HHSoftShareInfo();
                            info.setActivity(this);
                            info.setLocalImagePath(PictureUtils
                                    .createImageFilePath());
                            info.setShareTitle(shareTitle);
                            info.setShareDesc(shareContent);
                            info.setLinkUrl(shareUrl);
                            ShareUtils.showShareDialog(getPageContext(), getParentLayout(), info);
                            isShare=true;
                            break;
                        default:
                            break;
                    }
                },
                (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * Reads the diamond balance with the session token and refreshes the diamond label. Failures
	 * keep the previous balance.
	 */
	private void loadUserFees() {
        addRequestCallToMap("usercenter",UserApi.getUserCenterInfo(
                UserSessionUtils.getUserToken(getPageContext()),
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            userFees = ((UserInfo) response.object).getUserFees();
                            refreshPriceText();
                            break;
                        default:
                            break;
                    }
                },
                (call, t) -> {
                }));
    }

    /**
     * On failure payPwdSet stays "0", so a diamond payment then asks the user to set a password
     * first.
     */
    private void loadPayPwdState() {
        addRequestCallToMap("usersimpleinfo",UserApi.getUserSimpleInfo(
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            payPwdSet = ((SetInfo) response.object).isHavePayPwd();
                            break;
                        default:
                            break;
                    }
                },
                (call, t) -> {
                }));
	}

	/*
	 * 根据钻石价格，改变钻石支付按钮文字内容
	 */
	private void refreshPriceText() {
		// Compares balance and price as doubles. For example, a balance of "5" against a price of
		// "12.5" shows the "less" text filled with common_text_0; otherwise the "more" text shows
		// the balance.
		if (Double.parseDouble(userFees) < Double.parseDouble(actualPrice)) {
			binding.diamondTextView.setText(String.format(
					getPageContext().getString(R.string.pay_diamond_less), getString(R.string.common_text_0)));
		} else {
			binding.diamondTextView.setText(String.format(
					getPageContext().getString(R.string.pay_diamond_more), userFees));
		}
	}

	private void showActualPrice() {
		binding.priceTextView.setText(actualPrice);
	}

	private void bindListeners() {
		binding.diamondTextView.setOnClickListener(this);
		binding.weChatView.setOnClickListener(this);
		binding.aliPayView.setOnClickListener(this);
		binding.confirmView.setOnClickListener(this);

		// The guard stops a second registration if this runs again. onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/*
	 * 支付成功后根据不同渠道返回不同的页面
	 */
	private void jumpAfterPay() {
		// Skips navigation if the activity is already finishing, for example when a share event
		// and a focus change both reach this method.
		if (isFinishing()) {
			return;
		}
		// Source 1 opens the online course list and source 2 the offline course order list, both
		// at position 1. Any other source returns RESULT_OK to the caller. finish runs in every
		// branch.
		if ("1".equals(sourceType)) {
			startActivity(new Intent(getPageContext(), MyOnlineCourseListActivity.class)
					.putExtra("position", 1));
		} else if ("2".equals(sourceType)) {
			startActivity(new Intent(getPageContext(), MyOutlineCourseOrderListActivity.class)
					.putExtra("position", 1));
		} else {
			// 直接返回不做处理
			setResult(RESULT_OK);
		}

		finish();
	}

	/*
	 * 支付成功后弹窗，可选择分享或直接跳转
	 */
	private void showPaySuccessDialog() {
		payDialog = new Dialog(getPageContext(), R.style.dialogNoFrame01);
		View view = LayoutInflater.from(getPageContext()).inflate(
				R.layout.dialog_pay_success, null);
		ImageView shareView = (ImageView) getViewByID(view, R.id.pay_success_share_iv);
		ImageView jumpView = (ImageView) getViewByID(view,
				R.id.pay_success_back_iv);
		payDialog.setContentView(view);
		WindowManager.LayoutParams params = payDialog.getWindow()
				.getAttributes();
		// The subtracted dp value is zero, so the dialog spans the full screen width.
		params.width = ScreenUtils.getScreenWidth(getPageContext())
				- DpUtils.dip2px(getPageContext(), 0.0F);// 设置宽度
		payDialog.getWindow().setAttributes(params);

		shareView.setOnClickListener(v -> {
			// 分享后跳转
			payDialog.dismiss();
			shareAfterPay();
		});

		jumpView.setOnClickListener(v -> {
			// 跳转
			payDialog.dismiss();
			jumpAfterPay();
		});
		// Outside taps cannot dismiss the dialog, so the user must choose share or continue.
		payDialog.setCanceledOnTouchOutside(false);// 不可取消
		// Shown only while the activity is alive, because a dialog cannot be attached to the
		// window of a finishing or destroyed activity.
		if (!isFinishing() && !isDestroyed()) {
			if (!payDialog.isShowing()) {
				payDialog.show();
			}
		}
	}

	/*
	 * 向服务端发起支付请求
	 */
	private void submitPay() {
		// The progress dialog cannot be cancelled and is dismissed when a response arrives.
		ToastUtils.getInstance().showProgressDialog(getPageContext(),
				R.string.notify_pay_handling, false);
        // Sends the order number, the typed password (empty for third-party methods), payType and
        // payMark. response.message is toasted for every code.
        addRequestCallToMap("hyBridPayCashier",UserApi.payCashier(orderSn, "",
                        payPassword, payType, payMark,
                        (call, response) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                            switch (response.code) {
                                case 100:
                                    // 支付指令已发送
                                    paid = true;// 标示已支付成功
                                    // WeChat expects response.object to be HHSoftWeChatPayInfo. A
                                    // failed cast or an SDK exception is shown as a toast instead
                                    // of crashing.
                                    if ("3".equals( payType)) {
                                        // 微信支付
                                        try {
                                            HHSoftWeChatPayInfo data =
                                                    (HHSoftWeChatPayInfo) response.object;
                                            HHSoftWeChatTools.getInstance().pay(data);

                                        } catch (Exception e) {
                                            ToastUtils.getInstance().showToast(getPageContext(), e.getMessage());

                                        }
                                    } else if ("2".equals( payType)) {
                                        // 支付宝
										HHSoftAlipayTools.getInstance().pay(PayActivity.this, response.object.toString());
                                    } else if ("1".equals( payType)) {
                                        // 钻石支付
                                        if ("1".equals(sourceType) || "2".equals(sourceType) || "3".equals(sourceType)) {
                                            // A diamond payment is finished at this point. Sources
                                            // 1 to 3 see the success dialog, and all others jump
                                            // straight on.
                                            showPaySuccessDialog();
                                        } else {
                                            jumpAfterPay();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        },
                        (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}


	@Override
	protected void onPayPasswordEntered(String passWord, PopupWindow popupWindow) {
		// Stored for submitPay, which sends it. The popup is dismissed before the request starts.
		payPassword = passWord;
		popupWindow.dismiss();

		submitPay();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A set-password screen closed without result data leaves payPwdSet unchanged.
		if (data == null) {
			return;
		}
		// 101 is the request code used when opening UserSetPayPwdActivity from onClick.
		if (requestCode == 101) {
			payPwdSet = "1";
		}
	}

	/*
	 * 物理返回键
	 */
	@Override
	public void onBackPressed() {
		// Reports RESULT_OK only after a successful pay request. Otherwise the activity just
		// finishes.
		if (paid) {
			setResult(RESULT_OK);
		}
		finish();
	}

	@Override
	protected void onPageLoad() {
		// 无网络请求
	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Confirm checks the chosen method. With none it shows a toast. With diamonds it either
		// asks the user to set a password first or opens the password window, whose input comes
		// back in onPayPasswordEntered. With any other method it calls submitPay with an empty
		// password.
		case R.id.pay_confirm_tv:
			// 选择了支付方式，才可以执行下一步
			if ("0".equals(payType)) {
				ToastUtils.getInstance().showToast(getPageContext(), R.string.pay_please_select_type);
			} else if ("1".equals( payType)) {
				if ("0".equals(payPwdSet)) {
					// 需要设置支付密码
					DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.mine_set_pay_password_please), (dialog, which) -> {
						dialog.dismiss();
						// Only the positive action opens the set-password screen, using request
						// code 101.
						if (HHSoftDialogActionEnum.POSITIVE == which) {
							// 设置支付密码
							startActivityForResult(new Intent(getPageContext(), UserSetPayPwdActivity.class).putExtra("from", "1"), 101);
						}
					});
				} else {
					// 弹窗输入密码
					showPayPasswordWindow(R.string.pay_style_diamond);
				}
			} else {
				// 三方支付，直接向服务端发起请求
				submitPay();
			}
			break;
		case R.id.pay_wx_layout:
			// Each method branch selects its own view and clears the other two, so exactly one
			// method is highlighted.
			binding.diamondTextView.setSelected(false);
			binding.weChatView.setSelected(true);
			binding.aliPayView.setSelected(false);
			payType = "3";
			break;
		case R.id.pay_ali_layout:
			binding.diamondTextView.setSelected(false);
			binding.weChatView.setSelected(false);
			binding.aliPayView.setSelected(true);
			payType = "2";

			break;
		// Diamonds can be chosen only when the balance covers the price. Otherwise payType keeps
		// its previous value.
		case R.id.pay_diamond_layout:
			// 若钻石不足，不可点击
			if (Double.parseDouble(userFees) < Double
					.parseDouble(actualPrice)) {
				ToastUtils.getInstance().showToast(getPageContext(), R.string.common_text_0);
			} else {
				binding.diamondTextView.setSelected(true);
				binding.weChatView.setSelected(false);
				binding.aliPayView.setSelected(false);
				payType = "1";
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The back arrow behaves like onBackPressed.
		getTopViewManager().backLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (paid) {
					setResult(RESULT_OK);
				}
				finish();
			}
		});

		// 初始化数据
		sourceType = getIntent().getStringExtra("from");
		payMark = getIntent().getStringExtra("payMark");

		// Sources 1 and 2 read the "outlineCourseOrderInfo" extra; if it is missing, courseOrder
		// is null and its getters throw. A source outside 1 to 5 leaves the price at "0" and the
		// order fields empty.
		if ("1".equals(sourceType) || "2".equals(sourceType)) {
			// 课程订单支付，从订单信息获取实付金额
			courseOrder = (OfflineCourseOrderInfo) getIntent()
					.getSerializableExtra("outlineCourseOrderInfo");
			actualPrice = courseOrder.getPayAmount();
			orderSn = courseOrder.getOrderSn();
			orderId = courseOrder.getOrderID();
		} else if ("3".equals(sourceType) || "4".equals(sourceType)
				|| "5".equals(sourceType)) {
			// 从参数获取实付金额与订单编码
			orderSn = getIntent().getStringExtra("orderSn");
			actualPrice = getIntent().getStringExtra("actualPrice");
			orderId = getIntent().getStringExtra("orderId");
		}

		// 加载页面
		binding = PayBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		bindListeners();
		// Both requests start together. The diamond label is only refreshed once the balance
		// arrives.
		loadUserFees();
		loadPayPwdState();
		showActualPrice();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/*
	 * 三方支付结果通知
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(Event.ThirdPayEvent event) {
		// Result 1 means success, 3 means cancelled and anything else means failure. On success,
		// sources 4 and 5 jump on, sources 1 to 3 show the dialog, and any other source does
		// nothing.
		if (1 == event.getPayResult()) {

			// 支付成功，直接跳转或弹出支付成功窗口
			if ("4".equals(sourceType) || "5".equals(sourceType)) {
				jumpAfterPay();
			} else if ("1".equals(sourceType) || "2".equals(sourceType)
					|| "3".equals(sourceType)) {

				showPaySuccessDialog();
			}
		} else if (3 == event.getPayResult()) {
			// 取消支付
			ToastUtils.getInstance().showToast(getPageContext(), R.string.notify_pay_cancel);
		} else {
			// 支付失败
			ToastUtils.getInstance().showToast(getPageContext(), R.string.notify_pay_fail);
		}
	}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // After the share dialog, regaining window focus navigates on once payment has succeeded.
        if(hasFocus&&paid&&isShare){
            jumpAfterPay();
        }
    }
	/*
	 * 第三方分享的事件通知
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void thirdShareEvent(Event.ThirdShareEvent event) {
		if (1 == event.getShareResult()) {
			// 分享成功
			ToastUtils.getInstance().showToast(getPageContext(), R.string.notify_share_success);
		} else if (3 == event.getShareResult()) {
			// 取消分享
			ToastUtils.getInstance().showToast(getPageContext(), R.string.notify_share_cancel);
		} else {
			// 分享失败
			ToastUtils.getInstance().showToast(getPageContext(), R.string.notify_share_fail);
		}
		// Navigates on whatever the share result was.
		jumpAfterPay();
	}

}
