/*
 * Binds the online_course_order_detail layout, whose root is a ScrollView, into final fields for
 * order state, expiry, course and publisher info, price lines, coupon, payment, order number and
 * time, and a delete control. Every field is looked up once by the private constructor, which both
 * inflate and bind reach, and getRoot returns the root typed as a ScrollView.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that MyOnlineCourseOrderDetailOtherActivity reads (layout online_course_order_detail). */
public final class OnlineCourseOrderDetailBinding {
  /**
   * Typed ScrollView to match the layout root, unlike most bindings here, whose root is a
   * LinearLayout.
   */
  @NonNull
  private final ScrollView rootView;

  public final TextView tvOrderState;
  public final LinearLayout llExpiredState;
  public final TextView tvExpireTime;
  public final LinearLayout llCourseInfo;
  public final ImageView ivCourseImage;
  public final TextView tvCourseTitle;
  public final ImageView ivReleaseHead;
  public final TextView tvNickName;
  public final TextView tvOrderType;
  public final TextView tvMarketPrice;
  public final TextView tvMemberPrice;
  public final TextView tvMemberDiscount;
  public final LinearLayout llCoupon;
  public final TextView tvCouponAmount;
  public final TextView tvActualPay;
  public final TextView tvOrderSn;
  public final TextView tvOrderAddTime;
  public final TextView tvOrderOtherInfo;
  public final TextView tvDeleteOrder;

  private OnlineCourseOrderDetailBinding(@NonNull View rootView) {
    // If the layout's root is not a ScrollView this cast throws ClassCastException.
    this.rootView = (ScrollView) rootView;
    tvOrderState = rootView.findViewById(R.id.tv_order_state);
    llExpiredState = rootView.findViewById(R.id.ll_expired_state);
    tvExpireTime = rootView.findViewById(R.id.tv_expire_time);
    llCourseInfo = rootView.findViewById(R.id.ll_course_info);
    ivCourseImage = rootView.findViewById(R.id.iv_course_image);
    tvCourseTitle = rootView.findViewById(R.id.tv_course_title);
    ivReleaseHead = rootView.findViewById(R.id.iv_release_head);
    tvNickName = rootView.findViewById(R.id.tv_nick_name);
    tvOrderType = rootView.findViewById(R.id.tv_order_type);
    tvMarketPrice = rootView.findViewById(R.id.tv_market_price);
    tvMemberPrice = rootView.findViewById(R.id.tv_member_price);
    tvMemberDiscount = rootView.findViewById(R.id.tv_member_discount);
    llCoupon = rootView.findViewById(R.id.ll_coupon);
    tvCouponAmount = rootView.findViewById(R.id.tv_coupon_amount);
    tvActualPay = rootView.findViewById(R.id.tv_actual_pay);
    tvOrderSn = rootView.findViewById(R.id.tv_order_sn);
    tvOrderAddTime = rootView.findViewById(R.id.tv_order_add_time);
    tvOrderOtherInfo = rootView.findViewById(R.id.tv_order_other_info);
    // The delete field reads the view with id item_order_status_text_bottom2, so renaming that id
    // in the layout means editing this line.
    tvDeleteOrder = rootView.findViewById(R.id.item_order_status_text_bottom2);
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineCourseOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // inflate passes no parent, so the returned tree stays detached until it is added to a
    // container.
    return bind(inflater.inflate(R.layout.online_course_order_detail, null, false));
  }

  @NonNull
  public static OnlineCourseOrderDetailBinding bind(@NonNull View rootView) {
    return new OnlineCourseOrderDetailBinding(rootView);
  }
}
