/*
 * Recharge screen where the user enters an amount, sees it divided by the "feesToFistRate" extra,
 * picks balance, Alipay or WeChat payment, and submits. A submit creates an order with
 * addFistCoinRecharge, then payOrder pays it through payCashier. Balance payment finishes in the
 * callback. WeChat and Alipay results arrive later as an EventBus ThirdPayEvent on the main
 * thread. Balance payment also needs a pay password: loadUserInfo learns whether one is set, and
 * if not, the user can set one in a screen opened with request 101. The EventBus registration is
 * made in bindListeners and removed in onDestroy.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.base.BaseActivity;
import com.zenroto.tajicommunity.binding.ScrollFormBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.SetInfo;

import app.util.DialogHelper;
import app.util.NumberUtils;
import app.util.RequestErrorHandler;
import app.common.util.ViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BoxingCurrencyReChargeActivity extends BaseActivity implements View.OnClickListener {

    private ScrollFormBinding binding;
    private String feesToFistRate;
    /**
     * payType "0" means no method picked yet, and checkPayInput refuses to submit until one is.
     * payPassword is filled only from the password popup.
     */
    private String userFees = ""
            , payType = "0"//1账户余额，2支付宝，3微信
            , payExtra = ""
            , payPassword = "";
    /**
     * "0" means no pay password. It is set from the server's isHavePayPwd, and set to "1" after
     * the set-password screen returns with data.
     */
    private String payPwdStatus = "0";

    private void loadUserInfo() {
        addRequestCallToMap("usersimpleinfo",
                UserApi.getUserSimpleInfo((call, response) -> {
                    // On failure or a non-100 code the status stays "0", so a balance payment asks
                    // the user to set a password.
                    if (100 == response.code) {
                        payPwdStatus = ((SetInfo) response.object).isHavePayPwd();
                    }
                }, (call, error) -> {
                }));
    }

    private void setupViews() {

        ViewHelper.setVisibility(
                binding.input,
                View.VISIBLE,
                View.GONE
        );

        binding.phoneText.setText(
                String.format(
                        getString(R.string.boxing_currency_change_hint),
                        feesToFistRate
                )
        );

        binding.nameText.setText("0");
        binding.statusText.setText(
                String.format(
                        getString(R.string.recharge_user_balance),
                        userFees
                )
        );
    }

    private void bindListeners() {

        // Registering an object that is already registered makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // These clicks go to onClick, which switches on the view id.
        binding.statusText.setOnClickListener(this);
        binding.addressText.setOnClickListener(this);
        binding.emailText.setOnClickListener(this);
        binding.remarkText.setOnClickListener(this);

        binding.input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Input 30 with rate "3" previews 10. Non-numeric input counts as 0, and a rate
                // that does not parse throws on every edit.
                double inputValue = NumberUtils.parseDouble(s.toString(), 0);

                double result = inputValue / Double.parseDouble(feesToFistRate);

                String strDouble = NumberUtils.formatDecimal(result, 2);

                binding.nameText.setText(strDouble);

            }
        });

    }

    private boolean checkPayInput() {

        String inputNum = binding.input.getText().toString().trim();

        // An empty amount is refused first, then a missing payment method.
        if (TextUtils.isEmpty(inputNum)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.price_should_not_empty);
            return false;
        }

        if ("0".equals(payType)) {
            ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.please_select_pay_method));
            return false;
        }

        return true;
    }

    private void submitRecharge() {

        String inputMoney = binding.input.getText().toString().trim();
        // The dialog is dismissed on any success response. A non-100 code ends the flow with no
        // message.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submit_ing, false);
        UserApi.addFistCoinRecharge(
                inputMoney
                , (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (100 == response.code) {
                        // Reads "orderSn" from the raw JSON result and pays that order.
                        payOrder(new JSONObject(response.result).optString("orderSn"));
                    }
                }, ((call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    private void payOrder(String orderSN) {
        addRequestCallToMap("hyBridPayCashier",
                UserApi.payCashier(orderSN, payExtra, payPassword, payType, "3",
                        (call, response) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            if (100 == response.code) {
                                if ("3".equals(payType)) {
                                    try {
                                        HHSoftWeChatPayInfo info = (HHSoftWeChatPayInfo) response.object;
                                        HHSoftWeChatTools.getInstance().pay(info);
                                    } catch (Exception e) {
                                        // A failed cast or a WeChat SDK exception is shown as a
                                        // toast with the exception message.
                                        ToastUtils.getInstance().showToast(getPageContext(), e.getMessage());
                                    }
                                } else if ("2".equals(payType)) {
                                    HHSoftAlipayTools.getInstance().pay(this, response.object.toString());
                                } else {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        },
                        (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onPageLoad() {

    }

    @Override
    protected void onPayPasswordEntered(String password, PopupWindow popupWindow) {
        Log.i("rvn===pwd", "onPswInPutComplete");
        // Reached after the password popup that the submit opens for balance payments. It stores
        // the password, closes the popup and starts the recharge.
        payPassword = password;
        popupWindow.dismiss();
        submitRecharge();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with data and request code 101 marks the password as set; the result code is
        // not checked.
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            payPwdStatus = "1";
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.status_text:   // 账户余额
                // payType becomes "1" before the checks, so it stays "1" even when a check below
                // rejects the tap and the highlight does not change.
                payType = "1";

                String inputMoney = binding.input.getText().toString().trim();
                String inputCoinNum = binding.nameText.getText().toString().trim();

                if (TextUtils.isEmpty(inputMoney)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.price_should_not_empty);
                    return;
                }

                // Compares the previewed value with the balance as doubles: a preview of 12.5
                // against a balance of "10" is rejected.
                if (Double.parseDouble(inputCoinNum) > Double.parseDouble(userFees)) {
                    ToastUtils.getInstance().showToast(
                            getPageContext(),
                            String.format(
                                    getString(R.string.boxing_currency_no_enough),
                                    userFees
                            )
                    );
                    return;
                }

                binding.statusText.setSelected(true);
                binding.addressText.setSelected(false);
                binding.emailText.setSelected(false);
                break;
            case R.id.address_text:   //支付宝
                payType = "2";
                binding.statusText.setSelected(false);
                binding.addressText.setSelected(true);
                binding.emailText.setSelected(false);
                break;
            case R.id.email_text:      //微信
                payType = "3";
                binding.statusText.setSelected(false);
                binding.addressText.setSelected(false);
                binding.emailText.setSelected(true);
                break;

            // Balance pay needs a pay password first. If one is set, the input is checked and the
            // password popup opens, which continues in onPayPasswordEntered. Alipay and WeChat
            // submit immediately.
            case R.id.third_text:     //提交
                if ("1".equals(payType)) {
                    // With no password set, a confirm dialog offers the set-password screen (with
                    // "from" set to "1" and request 101), and nothing is submitted on this tap.
                    if ("0".equals(payPwdStatus)) {
                        DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.please_set_pay_pwd), (dialog, action) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == action) {
                                startActivityForResult(new Intent(getPageContext(), UserSetPayPwdActivity.class)
                                        .putExtra("from", "1"), 101);
                            }
                        });
                        break;
                    }
                    if (checkPayInput()) {
                        showPayPasswordWindow(R.string.zenvirix_please_input_password);
                    }
                } else if (checkPayInput()) {
                    submitRecharge();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // userFees must be numeric for the balance check, and feesToFistRate for the preview.
        userFees = getIntent().getStringExtra("userFees");
        feesToFistRate = getIntent().getStringExtra("feesToFistRate");

        getTopViewManager().titleTextView().setText(R.string.recharge_to_buy);
        binding = ScrollFormBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        setupViews();
        bindListeners();
        loadUserInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * eventBus 第三方支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdPayEvent event) {

        // A pay result of 1 closes the screen with RESULT_OK, 3 shows a cancel toast, and any
        // other value shows a failure toast.
        if (1 == event.getPayResult()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (3 == event.getPayResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.pay_cancel);
        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.pay_failed);
        }

    }

}
