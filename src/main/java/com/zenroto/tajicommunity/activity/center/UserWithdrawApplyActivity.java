/*
 * Withdrawal request form. onPageLoad fetches WithdrawApplyInfo, fillViews shows the balance,
 * rate, minimum, tip and default account, and every edit of the amount recomputes the amount
 * received after the rate. On submit, if a pay password exists, the input is validated and a
 * pay-password window opens; the password entered there reaches submitWithdraw through
 * onPayPasswordEntered. Choosing an account and setting a pay password happen in other activities,
 * whose results return through onActivityResult with request codes 1 and 0. accountId holds the
 * chosen account, and it is what the withdrawal sends.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.base.BaseActivity;
import com.zenroto.tajicommunity.binding.WithdrawApplyBinding;
import com.zenroto.tajicommunity.model.center.UserAccountInfo;
import com.zenroto.tajicommunity.model.center.WithdrawApplyInfo;

import app.util.DecimalInputFilter;
import app.util.DialogHelper;
import app.util.NumberUtils;
import app.util.RequestErrorHandler;

public class UserWithdrawApplyActivity extends BaseActivity implements View.OnClickListener {
    private WithdrawApplyBinding binding;
    /**
     * Set only by a successful page load. afterTextChanged, validateInput, the submit branch and
     * onActivityResult all read it.
     */
    private WithdrawApplyInfo withdrawInfo;
    /**
     * Holder name of the last account chosen in UserAccountListActivity. It is only written in
     * onActivityResult.
     */
    private String cardMaster;
    /**
     * "0" means no account is chosen, and validateInput refuses to submit while this parses to 0.
     * fillViews replaces it with the server's default account id.
     */
    private String accountId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_withdraw_apply);
        binding = WithdrawApplyBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initViews();
        bindListeners();
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void bindListeners() {
        binding.chooseAccountLayout.setOnClickListener(this);
        binding.submitTextView.setOnClickListener(this);
        binding.setPayPwdTextView.setOnClickListener(this);
        binding.amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Received amount = amount × (100 − rate) × 0.01, formatted with 2 decimals. For
                // example, 200 with a rate of "1.5" gives 200 × 98.5 × 0.01 = 197. Both values are
                // parsed with 0.0 as the fallback, so clearing the field shows zero.
                double d1 = NumberUtils.parseDouble(s.toString(), 0.0d);
                double d2 = NumberUtils.parseDouble(withdrawInfo.getWithdrawalsrate(), 0.0d);
                String receiveMoneyStr = NumberUtils.formatDecimal(d1 * (100 - d2) * 0.01, 2);
                String tipStr = String.format(getString(R.string.received_amount), receiveMoneyStr);
                binding.receivedAmountTextView.setText(Html.fromHtml(tipStr));
            }
        });
    }

    private void initViews() {
        // Amount input is limited by DecimalInputFilter. The received-amount line starts at 0.00
        // until the first edit.
        binding.amountEditText.setFilters(new InputFilter[]{new DecimalInputFilter()});
        binding.receivedAmountTextView.setText(Html.fromHtml(String.format(getString(R.string.received_amount), "0.00")));
    }

    /**
     * Checks run in order: non-empty, not zero, at least limitamount, at most userFees, and an
     * account chosen. The first one that fails shows its toast and returns false. Zero is tested
     * as the band ±0.000001 on the parsed double, so "0" and "0.00" are both caught. For example,
     * with limitamount "10" and userFees "50", 5 fails the minimum, 60 fails the balance, and 20
     * passes if accountId is not "0".
     */
    private boolean validateInput() {
        String titleStr = binding.amountEditText.getText().toString().trim();
        if (TextUtils.isEmpty(titleStr)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_title_2);
            return false;
        }
        if (NumberUtils.parseDouble(titleStr, 0.0d) > -0.000001 && NumberUtils.parseDouble(titleStr, 0.0d) < 0.000001) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_13);
            return false;
        }
        if (NumberUtils.parseDouble(titleStr, 0.0d) < NumberUtils.parseDouble(withdrawInfo.getLimitamount(), 0.0d)) {
            ToastUtils.getInstance().showToast(getPageContext(), String.format(getString(R.string.please_try_again_14), withdrawInfo.getLimitamount()));
            return false;
        }
        if (NumberUtils.parseDouble(titleStr, 0.0d) > NumberUtils.parseDouble(withdrawInfo.getUserFees(), 0.0d)) {
            ToastUtils.getInstance().showToast(getPageContext(), String.format(getString(R.string.please_try_again_15), withdrawInfo.getUserFees()));
            return false;
        }
        if (NumberUtils.parseInt(accountId, 0) == 0) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.failed_please_try_again_2);
            return false;
        }
        return true;
    }

    /**
     * Maps account type "1", "2" and "3" to the account_type_bank, account_type_alipay and
     * account_type_wechat icons. Any other value leaves the current icon in place.
     */
    private void updateAccountIcon(String str) {
        switch (str) {
            case "1":
                binding.accountIconImageView.setImageResource(R.drawable.account_type_bank);
                break;
            case "2":
                binding.accountIconImageView.setImageResource(R.drawable.account_type_alipay);
                break;
            case "3":
                binding.accountIconImageView.setImageResource(R.drawable.account_type_wechat);
                break;
        }
    }

    /**
     * Account type "0" means no account is on file, so the add-account row shows instead of the
     * info row. Types "1" and "2" show the card number through card_num, and "3" clears it.
     * accountId takes the server's default account here.
     */
    private void fillViews() {
        binding.availableAmountTextView.setText(String.format(getString(R.string.available_amount), withdrawInfo.getUserFees()));
        binding.rateTextView.setText(withdrawInfo.getWithdrawalsrate() + "%");
        accountId = withdrawInfo.getUserAccountId();
        // ishave "0" gets the set-password label and any other value gets the second label. The
        // submit branch treats only "1" as having a password.
        if ("0".equals(withdrawInfo.getIshave())) {
            binding.setPayPwdTextView.setText(getString(R.string.set_pay_pwd));
        } else {
            binding.setPayPwdTextView.setText(getString(R.string.set_pay_pwd_2));
        }
        binding.explainTextView.setText(getString(R.string.explain) + "\n" + withdrawInfo.getWithdrawalstip());
        binding.amountEditText.setHint(String.format(getString(R.string.text_7), withdrawInfo.getLimitamount()));
        if ("0".equals(withdrawInfo.getAccountType())) {
            binding.accountInfoLayout.setVisibility(View.GONE);
            binding.addAccountLayout.setVisibility(View.VISIBLE);
        } else {
            binding.accountInfoLayout.setVisibility(View.VISIBLE);
            binding.addAccountLayout.setVisibility(View.GONE);
            if ("1".equals(withdrawInfo.getAccountType())) {
                binding.accountIconImageView.setImageResource(R.drawable.account_type_bank);
                binding.cardNumTextView.setText(String.format(getString(R.string.card_num), withdrawInfo.getCardNum()));

            } else if ("2".equals(withdrawInfo.getAccountType())) {
                binding.accountIconImageView.setImageResource(R.drawable.account_type_alipay);
                binding.cardNumTextView.setText(String.format(getString(R.string.card_num), withdrawInfo.getCardNum()));
            } else if ("3".equals(withdrawInfo.getAccountType())) {
                binding.accountIconImageView.setImageResource(R.drawable.account_type_wechat);
                binding.cardNumTextView.setText("");
            }
            binding.cardMasterTextView.setText(withdrawInfo.getCardMaster());
        }
    }

    @Override
    protected void onPageLoad() {
        // Registered under "withdrawalsmodel". withdrawInfo is assigned and the views filled only
        // on code 100. Code 101 shows the no-data state, and other codes or failures show the
        // failed state.
        addRequestCallToMap("withdrawalsmodel", UserApi.getWithdrawalsData((call, response) -> {
            int code = response.code;
            if (100 == code) {
                withdrawInfo = (WithdrawApplyInfo) response.object;
                fillViews();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onPayPasswordEntered(String tradePwd, PopupWindow popupWindow) {
        // The window is dismissed before submitting. submitWithdraw runs validateInput again, so
        // an invalid form still stops before any request is sent.
        popupWindow.dismiss();
        submitWithdraw(tradePwd);
    }

    private void submitWithdraw(String tradePwd) {
        if (!validateInput()) {
            return;
        }
        String cashStr = binding.amountEditText.getText().toString().trim();
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // Sends the trade password, accountId and the trimmed amount as typed, not the computed
        // received amount.
        addRequestCallToMap("withdrawalsinfoadd", UserApi.addWithdrawal(tradePwd, accountId, cashStr, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (100 == response.code) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_16);
                // On success RESULT_OK is returned and the screen closes. On failure the server
                // message is shown and the form stays open.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled screen leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 0 comes from UserSetPayPwdActivity.launch, whose success sets a "state"
                // extra, so a null intent is ignored. ishave becomes "1", so the next submit opens
                // the password window.
                case 0:
                    if (data == null) {
                        return;
                    }
                    withdrawInfo.setIshave("1");
                    binding.setPayPwdTextView.setText(getString(R.string.set_pay_pwd_2));
                    break;
                case 1:
                    // Request 1 comes from UserAccountListActivity.startForChoose. The chosen
                    // account arrives as the serializable "model" extra and replaces accountId and
                    // the shown holder, number and icon. Type "1" formats with card_num, "2" with
                    // card_num_2, and other types clear the number.
                    UserAccountInfo model = (UserAccountInfo) data.getSerializableExtra("model");
                    accountId = model.getUserAccountId();
                    cardMaster = model.getCardMaster();
                    binding.addAccountLayout.setVisibility(View.GONE);
                    binding.accountInfoLayout.setVisibility(View.VISIBLE);
                    binding.cardMasterTextView.setText(cardMaster);
                    if ("1".equals(model.getAccountType())) {

                        binding.cardNumTextView.setText(String.format(getPageContext().getString(R.string.card_num), model.getCardNum()));
                    } else if ("2".equals(model.getAccountType())) {
                        binding.cardNumTextView.setText(String.format(getPageContext().getString(R.string.card_num_2), model.getCardNum()));
                    } else {
                        binding.cardNumTextView.setText("");
                    }
                    updateAccountIcon(model.getAccountType());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, then the click is dispatched by view id.
        switch (v.getId()) {
            case R.id.account_layout:
                UserAccountListActivity.startForChoose(getPageContext(), true, 1);
                break;
            case R.id.set_password_layout:
                UserSetPayPwdActivity.launch(getPageContext(), 0);
                break;
            case R.id.submit_btn:
                // Only ishave "1" leads to validation and the password window. Otherwise a confirm
                // dialog offers to set a password first, using request code 0 so the result lands
                // in onActivityResult.
                if ("1".equals(withdrawInfo.getIshave())) {
                    if (validateInput()) {
                        showPayPasswordWindow(R.string.text_8);
                    }
                } else {
                    DialogHelper.showConfirmDialog(getPageContext(),
                            getPageContext().getResources().getString(R.string.are_you_sure_2), (dialog, which) -> {
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == which) {
                                    UserSetPayPwdActivity.launch(getPageContext(), 0);
                                }
                            });
                }
                break;
        }
    }

}
