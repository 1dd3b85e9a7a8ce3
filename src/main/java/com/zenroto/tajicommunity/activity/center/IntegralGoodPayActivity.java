/*
 * Runs checkout for a points-mall order. onCreate reads the order ID and enters the loading state.
 * onPageLoad fetches the payment page, inflates the layout once, sets the price mode and wires
 * listeners. It then asks whether a pay password exists, and only that answer moves the page to
 * SUCCESS. Taps on the payment rows turn the price mode into a payment type code, and the pay
 * button either asks for a password (points or balance) or submits at once. Points and balance
 * payments finish inside the request callback, while Alipay and WeChat results come back through
 * the EventBus subscription.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.base.BaseActivity;
import com.zenroto.tajicommunity.binding.ActivityIntegralGoodPayBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.SetInfo;
import com.zenroto.tajicommunity.model.center.PaymentPageInfo;

import app.util.MoneyFormat;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分商品支付
 */
public class IntegralGoodPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until the first successful payment-page response; onPageLoad inflates it only once, so
     * a reload reuses the same views.
     */
    private ActivityIntegralGoodPayBinding binding;

    /**
     * Overwritten in onCreate from the "orderID" extra before any request uses it.
     */
    private String orderId = "0";//提交过来的订单ID
    /**
     * Filled from the payment page response and sent as the order identifier in the cashier call.
     */
    private String orderSn = "";//获取的订单编号
    /**
     * Set only by onPayPasswordEntered; Alipay and WeChat submissions normally send it still
     * empty.
     */
    private String payPassword = "";//支付密码
    /**
     * Derived from priceType and the tapped row, e.g. WeChat gives 3 for a money-only order and 5
     * for points plus money. It stays "0" until a row is tapped, and the pay button rejects "0".
     */
    private String payType = "0";//支付类型  0:未选择 1:积分支付 2/4:支付宝 3/5:微信 6/7:余额
    /**
     * Set by updatePriceView; stays "0" until the payment page has loaded.
     */
    private String priceType = "0";//1:纯积分 2:纯金额 3:积分+金额
    /**
     * Null until onPageLoad succeeds; updatePriceView and the balance check both read it.
     */
    private PaymentPageInfo paymentInfo;

    /**
     * Starts as unset, so a points or balance payment offers the set-password page until
     * loadUserInfo or a return from that page says otherwise.
     */
    private String hasPayPassword = "0"; // 是否设置支付密码 1：已设置 0：未设置

    /**
     * 获取是否设置支付密码
     */
    private void loadUserInfo() {
        // Last step of a page load: the load view switches to SUCCESS only here, so a failure of
        // this call leaves the page in FAILED even though the price views are already filled. Code
        // 101 shows the no-data state.
        addRequestCallToMap("usersimpleinfo", UserApi.getUserSimpleInfo((call, response) -> {
            switch (response.code) {
                case 100:
                    SetInfo setInfo = (SetInfo) response.object;
                    // Stored as the string flag that the pay button compares against "0".
                    hasPayPassword = setInfo.isHavePayPwd();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * 订单价格信息
     */
    private void updatePriceView() {
        // Picks the price mode from which totals are non-zero. Example: fees "0" with 300 points
        // gives mode 1, shows "300积分" and disables the balance, Alipay and WeChat rows. Fees
        // "12.5" with 300 points gives mode 3, and fees "12.5" with no points gives mode 2.
        String orderTotalFees = paymentInfo.getOrderTotalFees();
        String orderTotalIntegral = paymentInfo.getOrderTotalIntegral();
        // The null test runs first, so TextUtils and parseDouble never see null; an empty or zero
        // fee counts as a points-only order.
        if (orderTotalFees == null || TextUtils.isEmpty(orderTotalFees) || Double.parseDouble(orderTotalFees) == 0) {
            binding.priceText.setText(orderTotalIntegral + "积分");
            priceType = "1";
            binding.accountText.setEnabled(false);
            binding.alipayText.setEnabled(false);
            binding.wechatText.setEnabled(false);
        } else {
            if (orderTotalIntegral != null && !TextUtils.isEmpty(orderTotalIntegral) && Double.parseDouble(orderTotalIntegral) != 0) {
                priceType = "3";
                binding.priceText.setText(orderTotalIntegral + "积分+" + getString(R.string.price) + orderTotalFees);
                binding.accountText.setEnabled(true);
                binding.alipayText.setEnabled(true);
                binding.wechatText.setEnabled(true);
            } else {
                priceType = "2";
                binding.priceText.setText(getString(R.string.price) + orderTotalFees);
                binding.accountText.setEnabled(true);
                binding.alipayText.setEnabled(true);
                binding.wechatText.setEnabled(true);
            }
        }
        // The points and balance texts are filled in every price mode.
        binding.pointsText.setText(MoneyFormat.formatMoney(paymentInfo.getAccumulatePoints()));
        binding.accountText.setText(String.format(getString(R.string.account), paymentInfo.getUserFees()));
    }

    private void bindListeners() {
        binding.accountText.setOnClickListener(this);
        binding.wechatText.setOnClickListener(this);
        binding.alipayText.setOnClickListener(this);
        binding.payButton.setOnClickListener(this);

        // bindListeners runs on every successful load, and EventBus refuses to register the same
        // subscriber twice, so the check keeps a reload from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void submitPayOrder() {
        // The progress dialog is dismissed in the response callback; a request failure is handed
        // to RequestErrorHandler with the call.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("payorder", UserApi.payCashier(orderSn, "",
                payPassword, payType, "8", (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    // The message from every response is shown, but only code 100 goes on to pay.
                    // The response object depends on payType: WeChat pay info for 3 and 5, and a
                    // string passed to Alipay for 2 and 4.
                    if (100 == response.code) {
                        if ("3".equals(payType) || "5".equals(payType)) {
                            //微信支付
                            try {
                                // A cast or SDK failure here is caught and its message shown,
                                // leaving the page open.
                                HHSoftWeChatPayInfo payInfo = (HHSoftWeChatPayInfo) response.object;

                                HHSoftWeChatTools weChatTools = HHSoftWeChatTools.getInstance();
                                weChatTools.pay(payInfo);
                            } catch (Exception e) {
                                ToastUtils.getInstance().showToast(getPageContext(), e.getMessage());
                            }
                        } else if ("2".equals(payType) || "4".equals(payType)) {
                            //支付宝支付
                            HHSoftAlipayTools.getInstance().pay(IntegralGoodPayActivity.this, response.object.toString());
                        } else {
                            //积分或余额支付
                            if (IntegralGoodOrderActivity.instance != null) {
                                // Points and balance payments are complete once the server answers
                                // 100. The order page is closed if still open, the success page is
                                // opened and the caller gets RESULT_OK.
                                IntegralGoodOrderActivity.instance.finish();
                            }
                            startActivity(new Intent(getPageContext(), IntegralGoodPaySuccessActivity.class));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));

    }

    @Override
    protected void onPageLoad() {
        // The handler dismisses any progress dialog, then fills paymentInfo and orderSn before
        // updatePriceView, which reads paymentInfo.
        addRequestCallToMap("paymentpage", UserApi.getPaymentOrder(orderId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            switch (response.code) {
                case 100:
                    paymentInfo = (PaymentPageInfo) response.object;
                    orderSn = paymentInfo.getOrderSN();

                    if (binding == null) {
                        binding = ActivityIntegralGoodPayBinding
                                .inflate(getLayoutInflater());
                        getContainerView().addView(binding.getRoot());
                    }

                    // Order matters: prices first, then listeners that read priceType and
                    // paymentInfo, then the password-state request that ends loading.
                    updatePriceView();
                    bindListeners();
                    loadUserInfo();
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onPayPasswordEntered(String payPassword, PopupWindow passwordPopupWindow) {
        // Stored so submitPayOrder sends it with the order; the popup is closed before the request
        // starts.
        this.payPassword = payPassword;
        passwordPopupWindow.dismiss();
        submitPayOrder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the set-password page, is handled. Any non-null result data from it
        // is taken as a password now set, so the next pay tap opens the password window.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                hasPayPassword = "1";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row tap maps the price mode to a payType. For a points-only order (mode 1) every
        // row sets 1, and the account row leaves the selection unchanged.
        switch (v.getId()) {
            case R.id.tv_integral_good_pay_account:
                if ("1".equals(priceType)) {
                    payType = "1";
                } else if ("2".equals(priceType) || "3".equals(priceType)) {
                    String orderTotalFees = paymentInfo.getOrderTotalFees();
                    String userFees = paymentInfo.getUserFees();
                    // The balance is checked before the row is selected. Example: a total of 20
                    // against a balance of 15 shows a toast and keeps the previous payType; 15
                    // against 20 selects balance as 6, or as 7 when points are also charged.
                    if (Double.parseDouble(orderTotalFees) > Double.parseDouble(userFees)) {
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_2);
                        return;
                    } else {
                        binding.accountText.setSelected(true);
                        binding.alipayText.setSelected(false);
                        binding.wechatText.setSelected(false);
                        if ("3".equals(priceType)) {
                            payType = "7";
                        } else {
                            payType = "6";
                        }
                    }
                }
                break;
            case R.id.tv_integral_good_pay_alipay:
                binding.accountText.setSelected(false);
                binding.alipayText.setSelected(true);
                binding.wechatText.setSelected(false);
                if ("1".equals(priceType)) {
                    payType = "1";
                } else if ("2".equals(priceType)) {
                    payType = "2";
                } else if ("3".equals(priceType)) {
                    payType = "4";
                }

                break;
            case R.id.tv_integral_good_pay_wechat:
                binding.accountText.setSelected(false);
                binding.alipayText.setSelected(false);
                binding.wechatText.setSelected(true);
                if ("1".equals(priceType)) {
                    payType = "1";
                } else if ("2".equals(priceType)) {
                    payType = "3";
                } else if ("3".equals(priceType)) {
                    payType = "5";
                }
                break;
            case R.id.btn_integral_good_pay:
                // Points-only orders need no row tap, so payType is forced to 1 here.
                if ("1".equals(priceType)) {
                    payType = "1";
                }
                if ("0".equals(payType)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_3);
                    return;
                }
                // Points and balance payments need the pay password. Without one, a confirm dialog
                // can open the set-password page with request code 1; with one, the entry from the
                // password window comes back through onPayPasswordEntered.
                if ("1".equals(payType) || "6".equals(payType) || "7".equals(payType)) {
                    if ("0".equals(hasPayPassword)) {
                        DialogHelper.showConfirmDialog(getPageContext(), getPageContext()
                                .getResources().getString(R.string.are_you_sure_2), (dialog, which) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == which) {
                                startActivityForResult(new Intent(getPageContext(), UserSetPayPwdActivity.class)
                                        .putExtra("from", "1"), 1);
                            }
                        });
                    } else {
                        showPayPasswordWindow(R.string.text);
                    }
                } else {
                    // Alipay and WeChat types submit at once without a password prompt.
                    submitPayOrder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Is null if the extra is absent, replacing the "0" default.
        orderId = getIntent().getStringExtra("orderID");

        // Tapping the no-data view re-enters LOADING to retry.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in bindListeners and is skipped when no load ever succeeded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdPayEvent event) {
        // Result 1 ends the flow the same way a points or balance payment does; 3 and every other
        // value only show a message and keep the page open.
        if (1 == event.getPayResult()) {
            if (IntegralGoodOrderActivity.instance != null) {
                IntegralGoodOrderActivity.instance.finish();
            }
            startActivity(new Intent(getPageContext(), IntegralGoodPaySuccessActivity.class));
            setResult(RESULT_OK);
            finish();
        } else if (3 == event.getPayResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.done);
        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_4);
        }
    }
}
