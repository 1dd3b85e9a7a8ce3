/*
 * Shows the detail of an unpaid points-goods order, identified by the "orderID" intent extra.
 * onPageLoad fetches the order. On success it removes the top bar's views, inflates the binding,
 * fills the fields and binds the clicks. This means binding and orderInfo are null until the first
 * successful load. Cancelling goes through a confirm dialog and cancelOrder, and paying opens
 * IntegralGoodPayActivity with request code 1011. Both end by setting RESULT_OK and finishing,
 * which tells the caller the order changed.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.ActivityIntegralOrderDetailBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.GoodOrderForIntegralInfo;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.List;

/**
 * 未支付订单详情界面
 */
public class MyChangedIntegralGoodOrderDeatilForPayActivity extends BaseLoadActivity implements View.OnClickListener {

    private ActivityIntegralOrderDetailBinding binding;
    /**
     * 详情全局变量
     */
    private GoodOrderForIntegralInfo orderInfo;
    /**
     * 订单ID
     */
    private String orderId = "";

    /**
     * 取消未支付订单
     */
    private void cancelOrder(String orderId) {
        // The progress dialog is non-cancelable and is dismissed as soon as the cancel response
        // arrives.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("cancelintegeralorder", UserApi.cancelIntegralOrder(orderId,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        // RESULT_OK lets the screen that opened this one know the order was
                        // cancelled before it closes.
                        setResult(RESULT_OK);
                        MyChangedIntegralGoodOrderDeatilForPayActivity.this.finish();
                    }
                }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * 显示Order的信息
     */
    private void fillOrderInfo() {
        // isImmersiveStatusBar always returns true here, so the spacer view is always sized to the
        // status bar height.
        if (isImmersiveStatusBar()) {
            binding.tvStatusBar.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));
        }

        binding.tvContactName.setText(orderInfo.getContact_name());
        binding.tvContactTel.setText(orderInfo.getContact_tel());
        // City name and address details are joined with no separator.
        binding.tvAddress.setText(orderInfo.getCity_name() + orderInfo.getAddress_details());

        String goods_price = orderInfo.getGoods_price();
        String integral_num = orderInfo.getIntegral_num();

        // The unit price shows in three forms. A non-zero price with non-zero points shows "points
        // label + price", a non-zero price alone shows just the price, and anything else shows
        // only the points. For example, goods_price "20" and integral_num "100" take the first
        // form. Non-numeric, non-empty text makes parseDouble throw.
        if (goods_price != null && !TextUtils.isEmpty(goods_price) && Double.parseDouble(goods_price) != 0) {
            if (integral_num != null && !TextUtils.isEmpty(integral_num) && Double.parseDouble(integral_num) != 0) {
                binding.tvGoodPrice.setText(integral_num + "积分" + "+" + getString(R.string.price) + goods_price + "");
            } else {
                binding.tvGoodPrice.setText(getString(R.string.price) + goods_price + "");
            }
        } else {
            binding.tvGoodPrice.setText(integral_num + "积分");
        }

        String order_total_integral = orderInfo.getOrder_total_integral();
        String order_total_fees = orderInfo.getOrder_total_fees();

        // Totals follow the same three-way rule, and each result is written to both the order
        // total and the bottom bar.
        if (order_total_fees != null && !TextUtils.isEmpty(order_total_fees) && Double.parseDouble(order_total_fees) != 0) {
            if (order_total_integral != null && !TextUtils.isEmpty(order_total_integral) && Double.parseDouble(order_total_integral) != 0) {
                binding.tvOrderTotal.setText(order_total_integral + "积分" + "+" + getString(R.string.price) + order_total_fees + "");
                binding.tvBottomTotal.setText(order_total_integral + "积分" + "+" + getString(R.string.price) + order_total_fees + "");
            } else {
                binding.tvOrderTotal.setText(getString(R.string.price) + order_total_fees + "");
                binding.tvBottomTotal.setText(getString(R.string.price) + order_total_fees + "");
            }
        } else {
            binding.tvOrderTotal.setText(order_total_integral + "积分");
            binding.tvBottomTotal.setText(order_total_integral + "积分");
        }

        /**商品图片*/
        ImageUtils.loadRoundImage(getPageContext(), R.drawable.ph_image, orderInfo.getGoods_img(), binding.ivGoodImage, new int[]{8, 8, 8, 8});
        binding.tvGoodName.setText(orderInfo.getGoods_name());
        binding.tvGoodNum.setText(String.format(getString(R.string.good_num), "" + orderInfo.getBuy_num()));

        binding.tvOrderSn.setText(String.format(getString(R.string.level), orderInfo.getOrder_sn()));

        // add_time is parsed as a long before formatting, so non-numeric text throws
        // NumberFormatException.
        String formattedTime = DateUtils.format(Long.parseLong(orderInfo.getAdd_time()), "yyyy-MM-dd HH:mm:ss");
        binding.tvAddTime.setText(String.format(getString(R.string.score), formattedTime));
        /**未支付订单不会显示付款时间*/
        binding.tvPayTime.setVisibility(View.GONE);
   }

    /**
     * This activity handles all four clicks, and onClick picks the action by view id.
     */
    private void bindClickListeners() {
      binding.ivBack.setOnClickListener(this);
      binding.llGoodInfo.setOnClickListener(this);
      binding.tvCancelOrder.setOnClickListener(this);
      binding.tvPayOrder.setOnClickListener(this);
   }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("integralorderinfodetail",
                UserApi.getIntegralOrderDetail(orderId, (call, response) -> {
                            if (response.code == 100) {
                                // The response object is a list, and only its first element is
                                // used as the order.
                                orderInfo = (GoodOrderForIntegralInfo) ((List) response.object).get(0);

                                // The top bar's views are cleared because the inflated layout
                                // brings its own back view.
                                getTopViewManager().topView().removeAllViews();
                                // The binding is created only here, so fillOrderInfo and
                                // bindClickListeners must run after this line.
                                binding = ActivityIntegralOrderDetailBinding.inflate(getLayoutInflater());
                                getContainerView().addView(binding.getRoot());

                                fillOrderInfo();

                                bindClickListeners();
                                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            } else if (response.code == 101) {
                                // Code 101 shows the no-data state. Any other non-100 code leaves
                                // the state unchanged.
                                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                            }
                        },
                        (call, error) -> {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                            RequestErrorHandler.handleError(getPageContext(), call);
                        }));
    }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK) {
         switch (requestCode) {
            // Code 1011 comes back from the pay screen. A successful payment closes this detail
            // and reports RESULT_OK upward.
            case 1011:
               setResult(RESULT_OK);
               MyChangedIntegralGoodOrderDeatilForPayActivity.this.finish();
               break;
            default:
               break;
         }
      }
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.avatar:
            MyChangedIntegralGoodOrderDeatilForPayActivity.this.finish();
            break;
         case R.id.ll_good_info:
            /**到积分商品详情界面*/
            startActivity(new Intent(getPageContext(), IntegralGoodInfoActivity.class).putExtra("goodID", orderInfo.getGoods_id()));
            break;
         case R.id.item_order_status_text_bottom3:
            /**去支付*/
            startActivityForResult(new Intent(getPageContext(), IntegralGoodPayActivity.class).putExtra("orderID", orderId), 1011);
            break;
         case R.id.item_order_status_text_bottom2:
            // Only the positive action cancels the order, and the dialog is dismissed in both
            // cases.
            DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.are_you_sure_6), (dialog, action) -> {
               dialog.dismiss();
               if (HHSoftDialogActionEnum.POSITIVE == action) {
                  cancelOrder(orderId);
               }
            });
            break;
         default:
            break;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      /**订单ID*/
      orderId = getIntent().getStringExtra("orderID");
      getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
      // This puts the screen into the loading state. The no-data click handler also comes back to
      // this same state.
      getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
   }

   @Override
   protected boolean isImmersiveStatusBar() {
      // Returning true makes fillOrderInfo size the status bar spacer.
      return true;
   }
}
