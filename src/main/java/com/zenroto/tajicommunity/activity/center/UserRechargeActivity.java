/*
 * Lets the user enter an amount, choose Alipay or WeChat Pay and create a recharge order, then
 * hands the returned order data to the chosen payment SDK. payType is the state shared by the pay
 * type buttons and submitRecharge: "0" means none chosen, "1" Alipay and "2" WeChat. The payment
 * result comes back as an EventBus event. Registration happens in bindClickListeners, called from
 * onCreate, and is undone in onDestroy. A successful payment sets RESULT_OK and closes the screen.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.databinding.ActivityUserRechargeBinding;
import com.zenroto.tajicommunity.api.UserApi;

import app.util.DecimalInputFilter;
import app.util.RequestErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserRechargeActivity extends BaseTopActivity implements
        View.OnClickListener {
    private ActivityUserRechargeBinding binding;
    /**
     * Stays "0" until a pay type button is tapped, and submitRecharge treats "0" as no selection.
     */
    private String payType = "0";

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        binding.aliPaySelectButton.setOnClickListener(this);
        binding.weChatPaySelectButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);

        // Registered here so onEventMainThread receives the payment result; the isRegistered check
        // avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 确认提交充值
     */
    private void submitRecharge() {
        String price = binding.priceEditText.getText().toString();
        // An empty amount stops here, before the pay type check; what can be typed is limited by
        // the DecimalInputFilter set in onCreate.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.send_price_tip);
            return;
        }
        if ("0".equals(payType)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_recharge_select_paytype);
            return;
        }

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.wait, false);
        addRequestCallToMap("rechargerecordadd", UserApi.addRechargeRecord(price, payType, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                //2 微信 1 支付宝
                if ("2".equals(payType)) {
                    try {
                        // If the response object is not a HHSoftWeChatPayInfo, the cast throws and
                        // the exception message is shown as a toast.
                        HHSoftWeChatPayInfo payInfo = (HHSoftWeChatPayInfo) response.object;
                        HHSoftWeChatTools.getInstance().pay(payInfo);
                    }catch (Exception e){
                        ToastUtils.getInstance().showToast(getPageContext(),e.getMessage());
                    }
                } else if ("1".equals(payType)) {
                    Log.i("payTag", "alipay order info received");
                    // Inside the lambda, this still refers to the activity; the order info string
                    // goes to the Alipay SDK.
                    HHSoftAlipayTools.getInstance().pay(this, response.object.toString());
                }
            }
        }, (call, error) -> {
            // A failed request closes the dialog and shows the network error.
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.users_cl_submitt_btn:
                submitRecharge();
                break;
            case R.id.pay_type_wechat_select_btn:
                payType = "2";
                // The two buttons act as a radio pair: choosing one selects it and clears the
                // other.
                binding.weChatPaySelectButton.setSelected(true);
                binding.aliPaySelectButton.setSelected(false);
                break;
            case R.id.pay_type_ali_select_btn:
                payType = "1";
                binding.weChatPaySelectButton.setSelected(false);
                binding.aliPaySelectButton.setSelected(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.as_or_recharge);
        binding = ActivityUserRechargeBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        // Restricts input in the amount field so submitRecharge only sees text that passed
        // DecimalInputFilter.
        InputFilter[] filters = {new DecimalInputFilter()};
        binding.priceEditText.setFilters(filters);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final Event.ThirdPayEvent thirdEvent) {
        // Result 1 returns RESULT_OK to the caller and closes; 3 shows the payment error toast;
        // any other value shows the aborted toast.
        if (1 == thirdEvent.getPayResult()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (3 == thirdEvent.getPayResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.tip_pay_error);
        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.tip_pay_abort);
        }
    }
}
