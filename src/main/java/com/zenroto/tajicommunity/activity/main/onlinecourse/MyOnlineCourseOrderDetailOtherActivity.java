/*
 * Shows one online course order. onCreate reads the order id from the intent and puts the page
 * into the loading state. onPageLoad requests the order detail and, on success, inflates the
 * layout binding and fills it from the returned order. bindOrderDetail turns the order's state,
 * type, price list, coupon and timestamps into text and visibility, and bindClickListeners wires
 * views to onClick, which opens the course page or deletes the order. The binding and orderInfo
 * stay null until a successful detail response, so the binding methods and onClick depend on that
 * response having arrived.
 */
package com.zenroto.tajicommunity.activity.main.onlinecourse;

import android.content.Intent;
import android.graphics.Color;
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
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.OnlineCourseOrderDetailBinding;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.model.PriceJsonHasLineInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseOrderDetailInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import app.util.RequestErrorHandler;

import java.util.List;

public class MyOnlineCourseOrderDetailOtherActivity extends BaseLoadActivity implements View.OnClickListener {
    /**
     * Order id read from the "onlineCourseOrderId" intent extra in onCreate; the empty default is
     * replaced there, by null if the extra is absent.
     */
    private String orderId = "";

    /**
     * Detail object stored on response code 100; null before that.
     */
    private OnlineCourseOrderDetailInfo orderInfo;

    /**
     * Inflated only on a successful detail response, so every view access happens after onPageLoad
     * has succeeded.
     */
    private OnlineCourseOrderDetailBinding binding;

    /**
     * Shows a wait dialog and sends the delete request. Whatever the response code, it dismisses
     * the dialog and toasts the server message; only code 100 reports RESULT_OK to the starting
     * activity and closes this page.
     */
    private void deleteOrder(String orderID) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("delonlinecoursesorder", OnlineCourseApi.deleteOnlineCourseOrder(orderID, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                setResult(RESULT_OK);
                finish();
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    private void bindOrderDetail() {
        // State "2" shows the expiry date and hides the expired block; state "3" shows the expired
        // block and hides the expiry line; any other state leaves these views as inflated.
        String orderState = orderInfo.getOrderState();
        if ("2".equals(orderState)) {
            binding.tvOrderState.setText(getString(R.string.order_state));
            // Expire time arrives as a numeric string and is parsed to a long before being
            // formatted as a date without time.
            String toBeExpired = DateUtils.format(Long.parseLong(orderInfo.getExpireTime()), "yyyy-MM-dd");
            binding.tvExpireTime.setText(String.format(getString(R.string.expire_time_2), toBeExpired));

            binding.llExpiredState.setVisibility(View.GONE);
        } else if ("3".equals(orderState)) {
            binding.tvOrderState.setText(getString(R.string.order_state_2));

            binding.llExpiredState.setVisibility(View.VISIBLE);
            binding.tvExpireTime.setVisibility(View.GONE);
        }
        // 设置课程图片
        ImageUtils.loadRoundImage(getPageContext(), R.drawable.ph_image_round, orderInfo.getOnlineCourseImg(), binding.ivCourseImage, new int[]{8, 8, 8, 8});
        // 设置课程标题
        binding.tvCourseTitle.setText(orderInfo.getOnlineCourseTitle());
        // 设置用户头像
        ImageUtils.loadCircleImage(getPageContext(), R.drawable.ph_avatar, orderInfo.getReleaseHeadImg(), binding.ivReleaseHead);
        // 设置用户昵称
        binding.tvNickName.setText(orderInfo.getReleaseNickName());
        // 课程类别
        String orderType = orderInfo.getOrderType();
        // Order types "1" to "5" each map to their own label; any other value leaves the label
        // unset.
        if ("1".equals(orderType)) {
            binding.tvOrderType.setText(getString(R.string.order_type));
        } else if ("2".equals(orderType)) {
            binding.tvOrderType.setText(getString(R.string.order_type_2));
        } else if ("3".equals(orderType)) {
            binding.tvOrderType.setText(getString(R.string.order_type_3));
        } else if ("4".equals(orderType)) {
            binding.tvOrderType.setText(getString(R.string.order_type_4));
        } else if ("5".equals(orderType)) {
            binding.tvOrderType.setText(getString(R.string.order_type_5));
        }
        // 获取参考价格价格集合
        List<PriceJsonHasLineInfo> priceList = orderInfo.getPriceJson();
        String marketPrice = "0";
        String memberPrice = "0";
        // Each entry whose price_type equals the order type overwrites both prices, so the last
        // match wins. With no match both stay "0", which the parsing below still accepts.
        for (PriceJsonHasLineInfo info : priceList) {
            // 取与订单类型相同的价格类型
            if (orderType.equals(info.getPrice_type())) {
                // 获取市场价格、会员价格
                marketPrice = info.getMarket_price();
                memberPrice = info.getMember_price();
            }
        }
        // 划线市场价格
        binding.tvMarketPrice.setText(getString(R.string.price) + marketPrice);
        TextFormatUtils.setFirstCharSize(binding.tvMarketPrice, 10, 14);
        // 显示会员价格
        binding.tvMemberPrice.setText(getString(R.string.price) + memberPrice);
        TextFormatUtils.setFirstCharSize(binding.tvMemberPrice, 10, 14);
        // 显示会员折扣
        double market = Double.parseDouble(marketPrice);
        double member = Double.parseDouble(memberPrice);
        // Member price as tenths of the market price, e.g. member 80 and market 100 give "8".
        String formatDiscount = TextFormatUtils.formatDiscount(member, market);
        // 判断会员折扣是否小于10
        if (Double.parseDouble(formatDiscount) < 10) {
            String htmlString = String.format(getString(R.string.text_2), formatDiscount);
            SpannableString ss = new SpannableString(htmlString);
            // Colors the text from the last "(" through the last ")" inclusive, which is why the
            // end index has +1.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_highlight_main)), htmlString.lastIndexOf("("), htmlString.lastIndexOf(")") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvMemberDiscount.setText(ss);
            binding.tvMemberDiscount.setHighlightColor(Color.TRANSPARENT);
            binding.tvMemberDiscount.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.tvMemberDiscount.setText(getString(R.string.phone));
        }
        // 优惠券优惠
        if ("0".equals(orderInfo.getUserCouponId())) {
            binding.llCoupon.setVisibility(View.GONE);
        } else {
            binding.llCoupon.setVisibility(View.VISIBLE);
            binding.tvCouponAmount.setText("-" + orderInfo.getCouponAmount());
        }
        // 实付款
        binding.tvActualPay.setText(getString(R.string.price) + orderInfo.getActualPayAmount());
        // 订单编号
        binding.tvOrderSn.setText(String.format(getString(R.string.level), orderInfo.getOrderSn()));
        // 订单创建时间
        String createdTime = DateUtils.format(Long.parseLong(orderInfo.getOrderAddTime()), "yyyy-MM-dd HH:mm:ss");
        binding.tvOrderAddTime.setText(String.format(getString(R.string.score), createdTime));
        binding.tvOrderOtherInfo.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        binding.tvDeleteOrder.setOnClickListener(this);
        binding.llCourseInfo.setOnClickListener(this);
    }

    @Override
    protected void onPageLoad() {
        // Code 100 switches to SUCCESS, stores the order, and only then inflates and attaches the
        // binding before filling it and wiring clicks. Code 101 shows the no-data state and other
        // codes change nothing. A failed request shows the failed state and passes the call to the
        // shared error handler.
        addRequestCallToMap("queryonlineorderForDetail", OnlineCourseApi.queryOnlineCourseOrderDetail(orderId, (call, response) -> {
            switch (response.code) {
                case 100:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    orderInfo = (OnlineCourseOrderDetailInfo) response.object;
                    binding = OnlineCourseOrderDetailBinding.inflate(getLayoutInflater());
                    getContainerView().addView(binding.getRoot());
                    bindOrderDetail();
                    bindClickListeners();
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The course-info row opens the course page with this order's
        // course id under "onlineCourseID", and a view with id item_order_status_text_bottom2
        // deletes the order by its online course order id.
        switch (v.getId()) {
            case R.id.avatar:
                finish();
                break;
            case R.id.ll_course_info:
                startActivity(new Intent(getPageContext(), OnlineCourseInfoActivity.class).putExtra("onlineCourseID", orderInfo.getOnlineCourseId()));
                break;
            case R.id.item_order_status_text_bottom2:
                deleteOrder(orderInfo.getOnlineCourseOrderId());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("onlineCourseOrderId");
        // 设置标题
        getTopViewManager().titleTextView().setText(R.string.my_online_course_order_detail);
        getTopViewManager().backLayout().setOnClickListener(view -> finish());
        // 加载状态
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        // Starts in the loading state; the detail request itself is made in onPageLoad.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
