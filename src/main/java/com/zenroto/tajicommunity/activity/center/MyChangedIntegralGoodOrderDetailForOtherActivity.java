/*
 * Shows one points-goods order, fetched by the id in the "orderID" extra, and lets the user
 * confirm receipt or delete it depending on the order's state. onPageLoad requests the detail. A
 * code-100 response inflates a fresh layout, fills it in bindOrderData and wires clicks in
 * bindClickListeners. onClick reads the loaded orderInfo and orderId to pick a confirmation
 * dialog, and each confirmed action sends its own request. Confirming receipt reloads the page
 * through onPageLoad so the new state is redrawn. Deleting sets result -1 (RESULT_OK) and closes
 * the screen.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.GoodOrderDetailBinding;
import com.zenroto.tajicommunity.model.center.GoodOrderForIntegralInfo;
import com.zenroto.tajicommunity.utils.CommonUtils;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.List;

public class MyChangedIntegralGoodOrderDetailForOtherActivity extends BaseLoadActivity implements View.OnClickListener {
    private GoodOrderDetailBinding binding;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent. The value
     * is passed unchanged to the detail, confirm-receipt and delete requests.
     */
    private String orderId = "";
    /**
     * Null until the first code-100 detail response. The clickable views only exist after that
     * same response inflates the binding, so onClick can read this field without a null check
     * except in the copy branch.
     */
    private GoodOrderForIntegralInfo orderInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.orderId = getIntent().getStringExtra("orderID");
        getTopViewManager().titleTextView().setText(R.string.expenditure_orders);
        // Tapping the no-data view switches back to LOADING as a retry.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Response codes: 100 means success with a list holding the order, 101 means no data, and
        // any other code is shown as a failure. The request is registered under a key in the base
        // class's request map.
        addRequestCallToMap("integralorderinfodetail", UserApi.getIntegralOrderDetail(this.orderId, (call, response) -> {
            int code = response.code;
            if (code == 100) {
                // Only element 0 of the returned list is shown.
                GoodOrderForIntegralInfo goodOrderForIntegralInfo = (GoodOrderForIntegralInfo) ((List) response.object).get(0);
                this.orderInfo = goodOrderForIntegralInfo;
                // A new binding is inflated on every successful load. The container is cleared
                // first so that a reload after confirming receipt replaces the old layout instead
                // of stacking a second copy under it.
                this.binding = GoodOrderDetailBinding.inflate(getLayoutInflater());
                getContainerView().removeAllViews();
                getContainerView().addView(this.binding.getRoot());
                bindOrderData();
                bindClickListeners();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            // The error handler is given the call object, not the error.
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * order_state drives two independent chains. "2" hides the bottom bar and logistics and shows
     * waiting-to-ship. "3" shows the bar with confirm-receipt plus logistics. "4" shows delete
     * plus logistics and completed. "5" shows delete and cancelled with no logistics. Any other
     * state leaves the bar and status text as inflated but shows logistics.
     */
    private void bindOrderData() {
        String order_state = this.orderInfo.getOrder_state();
        if ("2".equals(order_state)) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.binding.bottomLayout.setVisibility(8);
        } else if ("3".equals(order_state)) {
            this.binding.bottomLayout.setVisibility(0);
            // Only actionText carries the action label; actionButton is hidden in every state that
            // shows the bar.
            this.binding.actionButton.setVisibility(8);
            this.binding.actionText.setText(getPageContext().getString(R.string.confirm_receipt));
        } else if ("4".equals(order_state)) {
            this.binding.bottomLayout.setVisibility(0);
            this.binding.actionButton.setVisibility(8);
            this.binding.actionText.setText(getPageContext().getString(R.string.delete_order));
        } else if ("5".equals(order_state)) {
            this.binding.bottomLayout.setVisibility(0);
            this.binding.actionButton.setVisibility(8);
            this.binding.actionText.setText(getPageContext().getString(R.string.delete_order));
        }
        if ("2".equals(order_state)) {
            this.binding.statusText.setText(getString(R.string.wait_for_send_goods));
            this.binding.logisticsLayout.setVisibility(8);
        } else if ("5".equals(order_state)) {
            this.binding.statusText.setText(getString(R.string.has_been_cancel));
            this.binding.logisticsLayout.setVisibility(8);
        } else {
            this.binding.logisticsLayout.setVisibility(0);
            if ("4".equals(order_state)) {
                this.binding.statusText.setText(getString(R.string.has_been_completed));
            }
            // Company and tracking number are formatted into string templates. This runs for every
            // state except "2" and "5".
            this.binding.logisticsCompanyText.setText(String.format(getString(R.string.logistics_company_text), this.orderInfo.getLogistics_company()));
            this.binding.logisticsNumText.setText(String.format(getString(R.string.logistics_num_text), this.orderInfo.getLogistics_num()));
        }
        this.binding.contactNameText.setText(this.orderInfo.getContact_name());
        this.binding.contactTelText.setText(this.orderInfo.getContact_tel());
        // City and detailed address are joined with no separator, so "CityA" and "Road 1" display
        // as "CityARoad 1".
        this.binding.addressText.setText(this.orderInfo.getCity_name() + this.orderInfo.getAddress_details());
        String goods_price = this.orderInfo.getGoods_price();
        String integral_num = this.orderInfo.getIntegral_num();
        // Three display forms. An empty or zero cash price shows points only, e.g. "200积分". Empty
        // or zero points show the currency sign and price only. Otherwise both appear, e.g. points
        // "200" and price "9.9" give "200积分+" followed by the sign and "9.9". Non-empty values
        // must be numeric text for parseDouble.
        if (goods_price == null || TextUtils.isEmpty(goods_price) || Double.parseDouble(goods_price) == 0.0) {
            this.binding.integralPriceText.setText(integral_num + "积分");
        } else if (integral_num == null || TextUtils.isEmpty(integral_num) || Double.parseDouble(integral_num) == 0.0) {
            this.binding.integralPriceText.setText(getString(R.string.rmb_sign) + goods_price);
        } else {
            this.binding.integralPriceText.setText(integral_num + "积分+" + getString(R.string.rmb_sign) + goods_price);
        }
        String order_total_integral = this.orderInfo.getOrder_total_integral();
        String order_total_fees = this.orderInfo.getOrder_total_fees();
        // Same rule for the totals, but fees are tested first. If both are "0", the first branch
        // wins and shows "0积分".
        if (order_total_fees == null || TextUtils.isEmpty(order_total_fees) || Double.parseDouble(order_total_fees) == 0.0) {
            this.binding.totalPriceText.setText(order_total_integral + "积分");
        } else if (order_total_integral == null || TextUtils.isEmpty(order_total_integral) || Double.parseDouble(order_total_integral) == 0.0) {
            this.binding.totalPriceText.setText(getString(R.string.rmb_sign) + order_total_fees);
        } else {
            this.binding.totalPriceText.setText(order_total_integral + "积分+" + getString(R.string.rmb_sign) + order_total_fees);
        }
        // Loads the goods image with four corner radii of 8, falling back to the
        // default_rectangle_good drawable.
        ImageUtils.loadRoundImage(getPageContext(), R.drawable.default_rectangle_good, this.orderInfo.getGoods_img(), this.binding.goodsImage, new int[]{8, 8, 8, 8});
        this.binding.goodsNameText.setText(this.orderInfo.getGoods_name());
        // buy_num is concatenated with "" so it is passed to the template as a String.
        this.binding.buyNumText.setText(String.format(getString(R.string.buy_num_text), "" + this.orderInfo.getBuy_num()));
        this.binding.orderSnText.setText(String.format(getString(R.string.order_sn_text), this.orderInfo.getOrder_sn()));
        // add_time and pay_time are parsed as long values before formatting, so both must be
        // numeric text.
        this.binding.addTimeText.setText(String.format(getString(R.string.time_of_order), DateUtils.format(Long.parseLong(this.orderInfo.getAdd_time()), "yyyy-MM-dd HH:mm:ss")));
        this.binding.payTimeText.setText(String.format(getString(R.string.time_of_payment), DateUtils.format(Long.parseLong(this.orderInfo.getPay_time()), "yyyy-MM-dd HH:mm:ss")));
    }

    /**
     * All four views share this activity as listener; onClick tells them apart by view id.
     */
    private void bindClickListeners() {
        this.binding.goodsLayout.setOnClickListener(this);
        this.binding.copyLogisticsButton.setOnClickListener(this);
        this.binding.actionText.setOnClickListener(this);
        this.binding.actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The actionLayout id opens a state-dependent dialog, the copy button copies the tracking
        // number, and go_goods_layout opens the goods page.
        int id = view.getId();
        if (id == R.id.actionLayout) {
            // States "4" and "5" ask to delete and state "3" asks to confirm receipt. Any other
            // state does nothing on tap.
            if (!"4".equals(this.orderInfo.getOrder_state()) && !"5".equals(this.orderInfo.getOrder_state())) {
                if ("3".equals(this.orderInfo.getOrder_state())) {
                    DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.confirm_to_confirm_the_receipt), (dialog, action) -> {
                        // The dialog is dismissed for every action, but only POSITIVE sends the
                        // request.
                        dialog.dismiss();
                        if (HHSoftDialogActionEnum.POSITIVE == action) {
                            confirmReceipt(this.orderId);
                        }
                    });
                }
            } else {
                DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.confirm_to_delete_order), (dialog, action) -> {
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                        deleteOrder(this.orderId);
                    }
                });
            }
        } else if (id == R.id.copyLogisticsButton) {
            GoodOrderForIntegralInfo goodOrderForIntegralInfo = this.orderInfo;
            if (goodOrderForIntegralInfo != null) {
                // An empty tracking number is copied as an empty string.
                CommonUtils.copyText(getPageContext(), TextUtils.isEmpty(goodOrderForIntegralInfo.getLogistics_num()) ? "" : this.orderInfo.getLogistics_num());
            }
        } else if (id == R.id.go_goods_layout) {
            // Opens the goods page, passing the goods id as the "goodID" extra.
            startActivity(new Intent(getPageContext(), IntegralGoodInfoActivity.class).putExtra("goodID", this.orderInfo.getGoods_id()));
        }
    }

    /**
     * A progress dialog stays up until the response arrives. The server message is toasted
     * whatever the code. Only code 100 reloads the detail so the new state rebuilds the layout.
     */
    private void confirmReceipt(String str) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait, false);
        addRequestCallToMap("orderConfirmationReceipt", UserApi.confirmReceipt(str, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                onPageLoad();
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * On code 100, sets result -1 (RESULT_OK) before finishing so the caller can tell the order
     * was removed.
     */
    private void deleteOrder(String str) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait, false);
        addRequestCallToMap("deleteintegeralorder", UserApi.deleteIntegralOrder(str, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                setResult(-1);
                finish();
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }
}
