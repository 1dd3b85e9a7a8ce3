/*
 * Collects a bank card form, asks for an SMS verification code and submits the new account. The
 * bank is picked in BankListActivity, and its result fills the bank label and bankId. The code is
 * requested for the mobile number stored in preferences, and a success starts a 120-second
 * countdown. Submit checks five fields in turn and sends them with bankId and the default-card
 * choice; on success it closes the host activity with RESULT_OK. The view binding exists from
 * initView to onDestroyView.
 */
package com.zenroto.tajicommunity.userwallet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseFragment;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.BankListActivity;
import com.zenroto.tajicommunity.api.AccountApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.CheckBoxFormBinding;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.utils.CountdownHelper;

import app.util.AppPrefs;
import app.util.RequestErrorHandler;

public class AddBankAccountFragment extends BaseFragment implements View.OnClickListener {

    private com.zenroto.tajicommunity.binding.CheckBoxFormBinding binding;
    /**
     * This stays "0" until a bank is picked in BankListActivity, and submitAccount sends whatever
     * value is here.
     */
    private String bankId = "0";

    public static AddBankAccountFragment newInstance() {
        return new AddBankAccountFragment();
    }

    private void requestSmsCode() {
        // The code goes to the mobile number saved under loginNameKey, not to the number typed in
        // the form.
        String userMobile = AppPrefs.getString(getPageContext(), PrefKeys.loginNameKey);
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("addMemberSendCode", AccountApi.verifyCodeByTel(userMobile, "6", (tag, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            // Only code 100 starts the countdown on secondText. Any other code only shows the
            // server message in the toast above.
            if (100 == response.code)
                CountdownHelper.getInstance().startCountdown(binding.secondText, 120, getPageContext());
        }, (error, e) -> RequestErrorHandler.handleError(getPageContext(), error)));
    }

    private void init() {
    }

    private void bindClickListeners() {
        binding.firstText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        binding.thirdText.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order: mobile, bank, card number, name, code. The first empty field
     * shows its own prompt and stops the submit before any request is made.
     */
    private void submitAccount() {
        String mobile = binding.secondEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_mobile);
            return;
        }

        String bankStr = binding.firstText.getText().toString().trim();
        if (TextUtils.isEmpty(bankStr)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_bank);
            return;
        }

        String cardNum = binding.thirdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_card_num);
            return;
        }

        String name = binding.firstEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_name_3);
            return;
        }

        String code = binding.fourthEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_code);
            return;
        }

        String isDefault = binding.checkBox.isChecked() ? "1" : "0";
        // The form values go out with bankId from onActivityResult and the checkbox as "1" when
        // ticked or "0" otherwise.
        addRequestCallToMap("userAccountAdd", UserApi.addUserAccount("1", bankId, name, cardNum, isDefault, mobile, "", code, (tag, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_22);
                // The callback can run after the fragment has left its activity, when getActivity
                // returns null, and then setting the result and finishing are skipped.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            } else ToastUtils.getInstance().showToast(getPageContext(), response.message);
        }, (error, e) -> RequestErrorHandler.handleError(getPageContext(), error)));
    }

    @Override
    protected void initView() {
        getTopViewManager().topView().removeAllViews();
        // binding must be set before bindClickListeners, which uses its views.
        binding = com.zenroto.tajicommunity.binding.CheckBoxFormBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        init();
        bindClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used to start BankListActivity in onClick. The bank name
        // goes to the label and the id goes to bankId.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            String wayName = data.getStringExtra("bankName");
            bankId = data.getStringExtra("bankID");
            binding.firstText.setText(wayName);
        }
    }

    @Override
    public void onClick(View v) {
        // check_first_text opens the bank list with request code 0, check_second_text asks for an
        // SMS code, and third_text submits the form.
        switch (v.getId()) {
            case R.id.check_first_text: {
                startActivityForResult(new Intent(getPageContext(), BankListActivity.class), 0);
                break;
            }
            case R.id.check_second_text: {
                requestSmsCode();
                break;
            }
            case R.id.third_text: {
                // 提交银行卡信息
                submitAccount();
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding releases the destroyed view tree, since the fragment can outlive its
        // view.
        binding = null;
    }
}
