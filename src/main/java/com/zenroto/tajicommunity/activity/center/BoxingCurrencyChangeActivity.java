/*
 * Lets the user enter an amount, previews it divided by the rate passed as "fistToFeesRate", and
 * submits it to UserApi.fistCoinTransform after checking it against the balance passed as
 * "fistcoinNum". onCreate reads both extras before setupViews and bindListeners run, so the hint
 * text and the text watcher can use them. A successful transform returns RESULT_OK to the caller.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.EditFieldsBinding;

import app.util.NumberUtils;
import app.util.RequestErrorHandler;
import app.common.util.ViewHelper;

public class BoxingCurrencyChangeActivity extends BaseTopActivity {

    private EditFieldsBinding binding;
    /**
     * Both come from intent extras. The rate must parse as a number, or the preview watcher throws
     * on every edit.
     */
    private String fistToFeesRate = "", fistCoinNum = "";

    private void setupViews() {

        ViewHelper.setVisibility(
                binding.textInput,
                View.VISIBLE,
                View.GONE
        );

        // The hint shows the rate, and the preview starts at "0".
        binding.secondText.setText(
                String.format(getString(R.string.boxing_change_hint), fistToFeesRate)
        );

        binding.firstText.setText("0");

    }

    private void bindListeners() {

        binding.textInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Unparseable input counts as 0. Input 50 with rate "10" previews 5, formatted to
                // two places.
                double inputValue = NumberUtils.parseDouble(s.toString(), 0);

                double result = inputValue / Double.parseDouble(fistToFeesRate);

                String strDouble = NumberUtils.formatDecimal(result, 2);

                binding.firstText.setText(strDouble);

            }
        });


        binding.thirdText.setOnClickListener(v -> {

            String inputText = binding.textInput.getText().toString().trim();

            if (TextUtils.isEmpty(inputText)) {
                ToastUtils.getInstance().showToast(getPageContext(), String.format(getString(R.string.boxing_bean_no_enough), fistCoinNum));
                return;
            }

            // Balance and input are compared as ints, with 0 for unparseable text. Balance "100"
            // with input "150" is rejected, and an empty input shows the same balance message.
            if (NumberUtils.parseInt(fistCoinNum, 0) < NumberUtils.parseInt(inputText, 0)) {
                ToastUtils.getInstance().showToast(getPageContext(), String.format(getString(R.string.boxing_bean_no_enough), fistCoinNum));
                return;
            }

            transformCoin(inputText);

        });

    }

    private void transformCoin(String price) {

        // The dialog is dismissed on any success response, but only code 100 closes the screen
        // with RESULT_OK.
        ToastUtils.getInstance().showProgressDialog(
                getPageContext(),
                R.string.submit_ing,
                false
        );

        UserApi.fistCoinTransform(price,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (response.code == 100) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                },
                (call, error) -> RequestErrorHandler.handleError(getPageContext(), call));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fistToFeesRate = getIntent().getStringExtra("fistToFeesRate");
        fistCoinNum = getIntent().getStringExtra("fistcoinNum");

        getTopViewManager().titleTextView().setText(
                getString(R.string.boxing_change_title)
        );
        binding = EditFieldsBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        setupViews();
        bindListeners();

    }
}
