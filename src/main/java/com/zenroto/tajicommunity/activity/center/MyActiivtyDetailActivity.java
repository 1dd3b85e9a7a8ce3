/*
 * Shows one of the user's activity sign-ups, looked up by the "recordID" extra. onCreate inflates
 * the layout and binds listeners before any data exists. onPageLoad fetches the detail, stores it
 * and fills the views. The order status picks the texts and which buttons show, while the button
 * handler chooses cancel or delete by the activity status, each confirmed in a dialog. Cancel,
 * delete and a successful payment page all end with RESULT_OK and finish, so the caller can
 * refresh.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.binding.DetailBinding;
import com.zenroto.tajicommunity.api.ActivityApi;
import com.zenroto.tajicommunity.model.activity.MyActivityDetailInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;


/**
 * 活动详情
 */
public class MyActiivtyDetailActivity extends BaseLoadActivity {
    private DetailBinding binding;
    /**
     * Read from the "recordID" extra and used only for the detail request; cancel, delete and
     * payment use the record ID from the loaded detail.
     */
    private String recordId;

    /**
     * Null until the detail request answers 100; the click listeners read it at tap time.
     */
    private MyActivityDetailInfo activityDetail;

    private void cancelApply(String recordId) {
        // Cancel and delete share one flow: a progress dialog, the server message shown for every
        // answer, and RESULT_OK plus finish on code 100. Request failures go to
        // RequestErrorHandler.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("cancelactivityapply", ActivityApi.cancelActivityApply(recordId,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (100 == response.code) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Same flow as cancelApply, against the delete endpoint.
     */
    private void deleteApply(String recordId) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("deleteactivityapply", ActivityApi.deleteActivityApply(recordId,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (100 == response.code) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    private void bindDetailViews() {
        // Order status 1 shows the top layout with the first gender and name strings. Status 2
        // hides the top layout. Status 3 shows it but hides statusText, which opens the payment
        // page, and uses the second name string. Other values leave these views as inflated.
        String status = activityDetail.getOrderStatus();
        if ("1".equals(status)) {
            binding.genderText.setText(getString(R.string.gender));
            binding.topLayout.setVisibility(View.VISIBLE);
            binding.nameText.setText(getString(R.string.name));
        } else if ("2".equals(status)) {
            binding.genderText.setText(getString(R.string.gender_2));
            binding.topLayout.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            binding.genderText.setText(getString(R.string.gender_3));
            binding.topLayout.setVisibility(View.VISIBLE);
            binding.statusText.setVisibility(View.GONE);
            binding.nameText.setText(getString(R.string.name_2));
        }

        // The times arrive as numeric strings and are parsed to long for DateUtils; ageText and
        // cityText both get the same start-to-end text.
        String startDate = DateUtils.format(Long.parseLong(activityDetail.getStartTime()), "yyyy-MM-dd");
        String endDate = DateUtils.format(Long.parseLong(activityDetail.getEndTime()), "yyyy-MM-dd");
        binding.ageText.setText(String.format(getString(R.string.age), startDate, endDate));
        binding.cityText.setText(String.format(getString(R.string.age), startDate, endDate));

        // Loads the activity image with 8 on each corner, using ph_image_round as the placeholder.
        ImageUtils.loadRoundImage(getPageContext(), R.drawable.ph_image_round,
                activityDetail.getActivityImg(), binding.avatarImage,
                new int[]{8, 8, 8, 8});
        binding.bioText.setText(activityDetail.getTitle());
        binding.timeText.setText(getString(R.string.price) + activityDetail.getOriginalPrice());
        binding.emailText.setText(getString(R.string.price) + activityDetail.getMemberPrice());

        // Both prices are parsed as doubles only to compute the discount label below.
        double originalPrice = Double.parseDouble(activityDetail.getOriginalPrice());
        double memberPrice = Double.parseDouble(activityDetail.getMemberPrice());
        // The discount is the price ratio times 10, where 10 means no discount. For example,
        // member 45 against original 50 gives 0.9 × 10 = "9". Equal prices give "10" and fall to
        // the plain text below.
        String discount = TextFormatUtils.formatDiscount(memberPrice, originalPrice);
        // Only a value below 10 gets the highlighted discount text; 10 or more falls back to the
        // plain string.
        if (Double.parseDouble(discount) < 10) {
            String text = String.format(getString(R.string.text_2), discount);
            // The span runs from the last "(" through the last ")", so only the bracketed part is
            // coloured.
            SpannableString builder = new SpannableString(text);
            // 括号内的折扣文字单独着色
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_highlight_main)),
                    text.lastIndexOf("("), text.lastIndexOf(")") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.phoneText.setText(builder);
            // 0 is a fully transparent colour, so tapping the text shows no highlight.
            binding.phoneText.setHighlightColor(0);
            binding.phoneText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.phoneText.setText(getString(R.string.phone));
        }

        // The actual price and the order number follow, and the add time is formatted down to
        // seconds.
        binding.addressText.setText(getString(R.string.price) + activityDetail.getActualPrice());
        binding.levelText.setText(String.format(getString(R.string.level), activityDetail.getOrderSn()));
        String timeStr = DateUtils.format(Long.parseLong(activityDetail.getAddTime()), "yyyy-MM-dd HH:mm:ss");
        binding.scoreText.setText(String.format(getString(R.string.score), timeStr));
    }

    private void bindListeners() {
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the activity status, not the order status that set the texts: 1 offers
                // cancel, 3 offers delete, and any other value does nothing.
                if ("1".equals(activityDetail.getActivityStatus())) {
                    DialogHelper.showConfirmDialog(getPageContext(), getPageContext()
                            .getResources().getString(R.string.are_you_sure_3), (dialog, which) -> {
                        dialog.dismiss();
                        if (HHSoftDialogActionEnum.POSITIVE == which) {
                            cancelApply(activityDetail.getRecordID());
                        }
                    });
                } else if ("3".equals(activityDetail.getActivityStatus())) {
                    DialogHelper.showConfirmDialog(getPageContext(), getPageContext()
                            .getResources().getString(R.string.are_you_sure_4), (dialog, which) -> {
                        dialog.dismiss();
                        if (HHSoftDialogActionEnum.POSITIVE == which) {
                            deleteApply(activityDetail.getRecordID());
                        }
                    });
                }
            }
        });
        // The payment page opens with request code 1011, which onActivityResult matches.
        binding.statusText.setOnClickListener(view -> openPayPage());
    }

    private void openPayPage() {
        // Sends PayActivity the source "3", the mark "6", and the order number, record ID and
        // actual price of this sign-up.
        startActivityForResult(new Intent(getPageContext(), PayActivity.class)
                .putExtra("from", "3")
                .putExtra("payMark", "6")
                .putExtra("orderSn", activityDetail.getOrderSn())
                .putExtra("orderId", activityDetail.getRecordID())
                .putExtra("actualPrice", activityDetail.getActualPrice()), 1011);
    }

    @Override
    protected void onPageLoad() {
        // Stores activityDetail before bindDetailViews reads it; SUCCESS is set only after the
        // views are filled.
        addRequestCallToMap("activityapplydetailsinfo", ActivityApi.getActivityApplyDetail(recordId,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    switch (response.code) {
                        case 100:
                            activityDetail = (MyActivityDetailInfo) response.object;
                            bindDetailViews();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1011, the payment page, is handled; it passes
        // RESULT_OK up and closes this page.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1011:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordId = getIntent().getStringExtra("recordID");

        getTopViewManager().titleTextView().setText(R.string.my_actiivty_detail);
        binding = DetailBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        // Listeners are set before the detail loads; they read activityDetail only when tapped.
        bindListeners();

        // Tapping the no-data view re-enters LOADING to retry.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
