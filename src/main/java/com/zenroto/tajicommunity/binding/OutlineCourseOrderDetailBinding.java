/*
 * Binds the outline_course_order_detail layout under a ScrollView root into final fields for order
 * status, an unpaid hint with a due time, course info, prices, coupon and payment lines, contact
 * and address, a notice, order number, lifecycle timestamps, and left and right operation
 * controls. The private constructor does every lookup once, and inflate and bind are the only ways
 * to reach it. llCourseInfo, tvAddress, tvLeftOperate and tvRightOperate are bound to ids named
 * differently from the fields, so a search of the layout by field name will not find them.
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

/** Views that MyOutlineCourseOrderDetailOtherActivity reads (layout outline_course_order_detail). */
public final class OutlineCourseOrderDetailBinding {
  /**
   * Typed ScrollView to match the layout root, as in OnlineCourseOrderDetailBinding.
   */
  @NonNull
  private final ScrollView rootView;

  public final TextView tvOrderStatus;
  public final LinearLayout llUnpaidHint;
  public final TextView tvDueTime;
  public final LinearLayout llCourseInfo;
  public final ImageView ivCover;
  public final TextView tvTitle;
  public final ImageView ivHead;
  public final TextView tvPublishUserName;
  public final TextView tvMarketPrice;
  public final TextView tvMemberPrice;
  public final LinearLayout llCoupon;
  public final TextView tvDiscount;
  public final LinearLayout llPayInfo;
  public final TextView tvDiscountAmount;
  public final TextView tvActualPayAmount;
  public final TextView tvContactName;
  public final TextView tvContactTel;
  public final TextView tvAddress;
  public final TextView tvCourseNotice;
  public final TextView tvOrderSn;
  /**
   * The six time fields from tvAddTime to tvVoidTime each bind their own TextView id.
   */
  public final TextView tvAddTime;
  public final TextView tvPayTime;
  public final TextView tvCancelTime;
  public final TextView tvReceivingTime;
  public final TextView tvUserSureTime;
  public final TextView tvVoidTime;
  public final TextView tvLeftOperate;
  public final TextView tvRightOperate;

  private OutlineCourseOrderDetailBinding(@NonNull View rootView) {
    // The cast throws ClassCastException unless the root element is a ScrollView.
    this.rootView = (ScrollView) rootView;
    tvOrderStatus = rootView.findViewById(R.id.tv_order_status);
    llUnpaidHint = rootView.findViewById(R.id.ll_unpaid_hint);
    tvDueTime = rootView.findViewById(R.id.tv_due_time);
    // llCourseInfo reads the id tv_evaluate_course_adapter_info, and the assignment casts that
    // view to LinearLayout.
    llCourseInfo = rootView.findViewById(R.id.tv_evaluate_course_adapter_info);
    ivCover = rootView.findViewById(R.id.iv_cover);
    tvTitle = rootView.findViewById(R.id.tv_title);
    ivHead = rootView.findViewById(R.id.iv_head);
    tvPublishUserName = rootView.findViewById(R.id.tv_publish_user_name);
    tvMarketPrice = rootView.findViewById(R.id.tv_market_price);
    tvMemberPrice = rootView.findViewById(R.id.tv_member_price);
    llCoupon = rootView.findViewById(R.id.ll_coupon);
    tvDiscount = rootView.findViewById(R.id.tv_discount);
    llPayInfo = rootView.findViewById(R.id.ll_pay_info);
    tvDiscountAmount = rootView.findViewById(R.id.tv_discount_amount);
    tvActualPayAmount = rootView.findViewById(R.id.tv_actual_pay_amount);
    tvContactName = rootView.findViewById(R.id.tv_contact_name);
    tvContactTel = rootView.findViewById(R.id.tv_contact_tel);
    tvAddress = rootView.findViewById(R.id.btn_migu_look_map);
    tvCourseNotice = rootView.findViewById(R.id.tv_course_notice);
    tvOrderSn = rootView.findViewById(R.id.tv_order_sn);
    tvAddTime = rootView.findViewById(R.id.tv_add_time);
    tvPayTime = rootView.findViewById(R.id.tv_pay_time);
    tvCancelTime = rootView.findViewById(R.id.tv_cancel_time);
    tvReceivingTime = rootView.findViewById(R.id.tv_receiving_time);
    tvUserSureTime = rootView.findViewById(R.id.tv_user_sure_time);
    tvVoidTime = rootView.findViewById(R.id.tv_void_time);
    // Both operation fields read ids named differently from the fields, and both views must be
    // TextViews for the assignment cast to pass.
    tvLeftOperate = rootView.findViewById(R.id.btn_golithink_txt);
    tvRightOperate = rootView.findViewById(R.id.btn_migu_go_pay);
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineCourseOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree is returned without a parent, so its root gets LayoutParams only once a
    // container adds it.
    return bind(inflater.inflate(R.layout.outline_course_order_detail, null, false));
  }

  @NonNull
  public static OutlineCourseOrderDetailBinding bind(@NonNull View rootView) {
    return new OutlineCourseOrderDetailBinding(rootView);
  }
}
