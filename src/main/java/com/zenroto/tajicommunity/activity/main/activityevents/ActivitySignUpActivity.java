/*
 * Loads the sign-up form for one activity, checks the user's entries, submits them, and then
 * either closes or hands off to payment. onCreate reads the "activityID" extra and sets the
 * LOADING state. onPageLoad fetches the form; on success it stores activityInfo and its field
 * list, and only then does initView build the adapter and price texts. submitSignUp reads both the
 * adapter and activityInfo, so it is reachable only through the button initView wires. A free
 * sign-up closes with RESULT_OK, a paid one opens PayActivity with request code 1011, and a
 * successful payment result closes this screen the same way.
 */
package com.zenroto.tajicommunity.activity.main.activityevents;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.adapter5.SignUpAdapter;
import com.zenroto.tajicommunity.api.ActivityApi;
import com.zenroto.tajicommunity.binding.ScrollListBinding;
import com.zenroto.tajicommunity.model.activity.ActivitySignUpInfo;
import com.zenroto.tajicommunity.utils.PhoneUtils;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import app.util.RequestErrorHandler;

import java.util.List;

import org.json.JSONObject;

/**
 * 功能:活动报名
 */

public class ActivitySignUpActivity extends BaseLoadActivity {
    /**
     * View binding created in onCreate before any request; initView fills its recycler and texts.
     */
    private ScrollListBinding binding;
    /**
     * Overwritten from the "activityID" extra in onCreate, so a missing extra makes it null; it is
     * sent as-is in both requests.
     */
    private String activityId = "";
    private SignUpAdapter signUpAdapter;
    /**
     * Set by onPageLoad on code 100; userSignUpInfos is the list the adapter is built on.
     */
    private ActivitySignUpInfo activityInfo;
    private List<ActivitySignUpInfo.UserSignUpInfo> userSignUpInfos;

    private void submitSignUp() {
        Log.i("zly", "considerSignUp: " + signUpAdapter.getSignUpList());
        // Fields are checked in order, and the first failure shows a toast and returns, so each
        // tap reports one problem. A field with is_require "1" and null or empty content shows
        // "请输入" plus its name. A type "3" field must pass PhoneUtils.isPhoneNumber whether or not
        // it is required.
        for (int i = 0; i < signUpAdapter.getSignUpList().size(); i++) {
            ActivitySignUpInfo.UserSignUpInfo info = (ActivitySignUpInfo.UserSignUpInfo) signUpAdapter.getSignUpList().get(i);
            String content = info.getContent();
            String name = info.getName();
            String type = info.getType();
            String is_require = info.getIs_require();
            if ((content == null || TextUtils.isEmpty(content)) && "1".equals(is_require)) {
                ToastUtils.getInstance().showToast(getPageContext(), "请输入" + name);
                return;
            }
            if ("3".equals(type)) {
                if (!PhoneUtils.isPhoneNumber(content)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_right_phone);
                    return;
                }
            }
        }
        // Shown before the request; both the response and the error callbacks dismiss it first.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        // The whole field list, with the user's entries, is serialized by Gson and sent with
        // activityId.
        addRequestCallToMap("addActivityApply", ActivityApi.addActivityApply(activityId, new Gson().toJson(signUpAdapter.getSignUpList()),
                (tag, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    switch (response.code) {
                        case 100://success
                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                            // Payment is decided from the list price getPrice, not the member or
                            // actual price. The string goes through valueOrZero before parsing,
                            // and "0" or "0.00" parses to 0, which ends the flow here with
                            // RESULT_OK.
                            double amount = Double.parseDouble(TextFormatUtils.valueOrZero(activityInfo.getPrice()));
                            if (amount == 0) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // For a paid sign-up, the result JSON supplies orderSn,
                                // actualPrice and orderID; optString returns an empty string for a
                                // missing key instead of throwing.
                                JSONObject jsonObject = new JSONObject(response.result);
                                String orderSn = jsonObject.optString("orderSn");
                                String actualPrice = jsonObject.optString("actualPrice");
                                String orderId = jsonObject.optString("orderID");
                                startActivityForResult(new Intent(getPageContext(), PayActivity.class)
                                        .putExtra("from", "3")
                                        .putExtra("payMark", "6")
                                        .putExtra("orderSn", orderSn)
                                        .putExtra("orderId", orderId)
                                        .putExtra("actualPrice", actualPrice), 1011);
                            }
                            break;
                        // A 101 code shows the server message and leaves the form open for another
                        // try; any other code only dismisses the dialog.
                        case 101://fail
                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                            break;
                        default:
                            break;
                    }
                },
                (tag, error) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                }
        ));
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        // Built on the list from the page response, so the user's entries are written to the same
        // objects that submitSignUp later serializes.
        signUpAdapter = new SignUpAdapter(getPageContext(), userSignUpInfos);
        binding.recyclerView.setAdapter(signUpAdapter);
        // Shows the list, member and actual prices, each prefixed with a yen sign.
        binding.headerText.setText("￥" + activityInfo.getPrice());
        binding.summaryText.setText("￥" + activityInfo.getMemberPrice());
        binding.statusText.setText("￥" + activityInfo.getActualPrice());
        binding.actionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitSignUp();
            }
        });
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("activityApplyPageInfo", ActivityApi.getActivityApplyPage(activityId,
                (tag, response) -> {
                    // Code 100 builds the views before switching to SUCCESS; 101 switches to
                    // NODATA; any other code leaves the load state unchanged.
                    switch (response.code) {
                        case 100://success
                            activityInfo = (ActivitySignUpInfo) response.object;
                            userSignUpInfos = activityInfo.getApplyWriteContentList();
                            initView();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            break;
                        case 101://nodata
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                            break;
                        default:
                            break;
                    }
                },
                (tag, error) -> {
                    // A network error sets FAILED and passes the request tag to
                    // RequestErrorHandler.
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    RequestErrorHandler.handleError(getPageContext(), tag);
                }
        ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1011 closes the screen; a cancelled payment leaves the form
        // open.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        activityId = getIntent().getStringExtra("activityID");
        getTopViewManager().titleTextView().setText(getString(R.string.activity_application_details));

        //init root view
        binding = ScrollListBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // Tapping the no-data view sets LOADING again, the same state onCreate sets to start the
        // first load.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
