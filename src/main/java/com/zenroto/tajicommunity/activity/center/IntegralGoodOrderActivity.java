/*
 * Confirms a points-store exchange before payment. onPageLoad requests the order preview for the
 * item ID from the intent; on success the layout is inflated, bindOrderInfo shows the address and
 * the first goods entry with totals for the quantity passed in, and bindClickListeners wires the
 * address and submit views. The address picker returns through onActivityResult, which updates the
 * shared addressInfo that submitOrder later sends with the quantity, item ID and remark. A
 * successful submit opens the payment screen with the returned order ID.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.ActivityIntegralGoodOrderBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.IntegralGoodOrderInfo;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 积分商品下单确认页
 */
public class IntegralGoodOrderActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * Item ID from the "goodID" extra, used for both the preview and the submit request.
     */
    private String goodId;

    /**
     * Quantity from the "goodNum" extra; it is 0 when the extra is missing, and it multiplies
     * every total.
     */
    private int goodNum;

    private IntegralGoodOrderInfo orderInfo;

    /**
     * Address shown and submitted; filled from the preview in bindOrderInfo and changed in
     * onActivityResult, so both of those rely on the preview having loaded first.
     */
    private IntegralGoodOrderInfo.UserAddressInfo addressInfo;

    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static IntegralGoodOrderActivity instance;

    private ActivityIntegralGoodOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        instance = this;
        // Cleared so nothing from an earlier preview is kept before the new one arrives.
        addressInfo = null;
        goodId = getIntent().getStringExtra("goodID");
        goodNum = getIntent().getIntExtra("goodNum", 0);

        getTopViewManager().titleTextView().setText(R.string.exchange_order);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 积分兑换订单确认
     */
    @Override
    protected void onPageLoad() {
        // Registered under the "confirmorder" key. Code 100 stores the preview and inflates the
        // layout, so binding and orderInfo exist only after that; 101 shows the no-data state, and
        // other codes or errors show the failed state.
        addRequestCallToMap("confirmorder", UserApi.confirmOrder(goodId,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    int code = response.code;
                    if (code == 100) {
                        orderInfo = (IntegralGoodOrderInfo) response.object;
                        binding = ActivityIntegralGoodOrderBinding.inflate(getLayoutInflater());
                        getContainerView().addView(binding.getRoot());
                        bindOrderInfo();
                        bindClickListeners();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (code == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                },
                (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * 绑定兑换订单信息
     */
    private void bindOrderInfo() {

        //积分兑换地址
        addressInfo = orderInfo.getAddressInfo();
        String addressID = addressInfo.getAddressID();
        Log.i("abc==addressID", "initData: "+addressID);
        //若用户未设置积分兑换地址，则需到地址设置页面添加积分兑换地址
        if (addressID == null || TextUtils.isEmpty(addressID) || "0".equals(addressID)) {
            // An address ID that is null, empty or "0" counts as no address, so the add prompt is
            // shown and the address block hidden; otherwise the contact, phone and city plus
            // detail are filled in.
            binding.addAddressTextView.setVisibility(View.VISIBLE);
            binding.addressLayout.setVisibility(View.GONE);
        } else {
            //用户已设置积分兑换地址
            binding.addAddressTextView.setVisibility(View.GONE);
            binding.addressLayout.setVisibility(View.VISIBLE);
            binding.contactNameTextView.setText(addressInfo.getContactName());
            binding.contactTelTextView.setText(addressInfo.getContactTel());
            binding.addressTextView.setText(addressInfo.getCityName() + addressInfo.getAddressDetail());
        }

        //积分兑换商品
        if (orderInfo.getGoodsList().size() != 0) {
            // Only the first goods entry is displayed. Unit, goods total and order total follow
            // the same three cases as the detail page: cash only when the point cost is empty or
            // 0, points only when the cash price is 0, otherwise both. For example 100 points and
            // "5" cash with goodNum 2 give "200.00" points and "10.00" cash in both totals.
            ImageUtils
                    .loadRoundImage(getPageContext(), R.drawable.default_rect, orderInfo
                                    .getGoodsList().get(0).getGoodsImg(), binding.goodsImageView,
                            new int[]{8, 8, 8, 8});
            binding.goodsNameTextView.setText(orderInfo.getGoodsList().get(0)
                    .getGoodsName());
            IntegralGoodOrderInfo.OrderGoodInfo orderGoodInfo = orderInfo.getGoodsList().get(0);
            String integeralNum = orderGoodInfo.getIntegeralNum();
            String goodsPrice = orderGoodInfo.getGoodsPrice();
            if (null == integeralNum || TextUtils.isEmpty(integeralNum)
                    || Long.parseLong(integeralNum) == 0) {
                binding.unitPriceTextView.setText("￥" + goodsPrice);
                binding.goodsTotalTextView.setText("￥" + new DecimalFormat("#0.00").format(Double.parseDouble(goodsPrice) * goodNum));
                binding.orderTotalTextView.setText("￥" + new DecimalFormat("#0.00").format(Double.parseDouble(goodsPrice) * goodNum));
            } else {
                if (Double.parseDouble(goodsPrice) == 0) {
                    binding.unitPriceTextView.setText(integeralNum + "积分");
                    binding.goodsTotalTextView.setText(new DecimalFormat("#0.00").format((Double.parseDouble(integeralNum) * goodNum)) + "积分");
                    binding.orderTotalTextView.setText(new DecimalFormat("#0.00").format((Double.parseDouble(integeralNum) * goodNum)) + "积分");
                } else {
                    String priceNum = new DecimalFormat("#0.00").format((Double.parseDouble(goodsPrice) * goodNum));
                    String InateNum = new DecimalFormat("#0.00").format((Double.parseDouble(integeralNum) * goodNum));
                    binding.unitPriceTextView.setText(String.format(getString(R.string.score_add_top),
                            integeralNum, goodsPrice));
                    binding.goodsTotalTextView.setText(String.format(getString(R.string.score_add_top),
                            InateNum, priceNum));
                    binding.orderTotalTextView.setText(String.format(getString(R.string.score_add_top),
                            InateNum, priceNum));
                }
            }
        }

        //兑换商品总数量
        binding.totalNumTextView.setText(String.format(
                getString(R.string.total_commodity_number),
                "" + goodNum));
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        binding.addAddressTextView.setOnClickListener(this);
        binding.addressLayout.setOnClickListener(this);
        binding.submitTextView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result without an intent is ignored.
        if(intent==null){
            return;
        }
        switch (resultCode) {
            // Both request codes switch to the address block; addressInfo's ID and the labels are
            // then taken from the "AddressID", "contactName", "contactPhone", "cityName" and
            // "addressDetail" extras, so the submitted address is the one picked.
            case Activity.RESULT_OK:
                // 添加兑换地址
                if (requestCode == 1011) {
                    binding.addAddressTextView.setVisibility(View.GONE);
                    binding.addressLayout.setVisibility(View.VISIBLE);

                } else if (requestCode == 1012) {
                    // 修改兑换地址
                    binding.addAddressTextView.setVisibility(View.GONE);
                    binding.addressLayout.setVisibility(View.VISIBLE);

                }
                // 每次在intent内获取回传参数
                addressInfo.setAddressID(intent.getStringExtra("AddressID"));
                binding.contactNameTextView.setText(intent
                        .getStringExtra("contactName"));
                binding.contactTelTextView.setText(intent
                        .getStringExtra("contactPhone"));
                binding.addressTextView.setText(intent.getStringExtra("cityName") + intent.getStringExtra("addressDetail"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Adding and changing the address open the same address list, with request codes 1011 and
        // 1012 that onActivityResult tells apart.
        switch (v.getId()) {
            //添加兑换地址
            case R.id.tv_integral_confirm_order_add_address: {
                //请求码1011
                startActivityForResult(new Intent(getPageContext(),
                        UserAddressListActivity.class), 1011);
            }
            break;
            //修改兑换地址
            case R.id.linl_integral_confirm_order_update_address: {
                //请求码1012
                startActivityForResult(new Intent(getPageContext(),
                        UserAddressListActivity.class), 1012);
            }
            break;
            //提交兑换
            case R.id.tv_integral_confirm_order_submit_order: {
                submitOrder();
            }
            break;
        }
    }

    /**
     * 提交兑换
     */
    private void submitOrder() {

        String remark = binding.remarkEditText.getText().toString().trim();
        // Sends the current address ID, the quantity as a string, the item ID and the trimmed
        // remark. On code 100 the result is parsed as JSON and its "orderID" is passed to the
        // payment screen; any other code shows the server message as a toast.
        addRequestCallToMap("addintegralorder", UserApi.addIntegralOrder(addressInfo
                        .getAddressID(), "" + goodNum, goodId, remark,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (response.code == 100) {
                        JSONObject json = new JSONObject(response.result);
                        String orderId = json.optString("orderID");
                        startActivity(new Intent(getPageContext(),
                                IntegralGoodPayActivity.class).putExtra(
                                "orderID", orderId));
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    }
                },
                (call, error) -> {

                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points to this instance, so a newer instance set by its own
        // onCreate is kept.
        if (instance == this) {
            instance = null;
        }
    }

}
