/*
 * Binds the outline_course_order_pay layout, rooted in a FrameLayout, into final fields for a
 * GradationScrollView, course and teacher views, price detail and coupon lines, contact, address
 * and notice, order number and time, a bottom operation bar with pay amount, cancel and pay
 * controls, and a title area with a state bar spacer, header and back image. Both inflate and bind
 * end in the private constructor, which resolves each id once. Its shape follows
 * OrderDetailForPayBinding, with contact, address and notice fields added.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.view.GradationScrollView;

import com.zenroto.tajicommunity.R;

/** Views that MyOutlineCourseOrderDetailForPayActivity reads (layout outline_course_order_pay). */
public final class OutlineCourseOrderPayBinding {
  /**
   * Typed FrameLayout to match this layout's root element, as in OrderDetailForPayBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The app's GradationScrollView must sit at scroll_view, or the assignment cast throws
   * ClassCastException.
   */
  public final GradationScrollView scrollView;
  public final ImageView ivCoursePic;
  public final TextView tvCourseTitle;
  public final ImageView ivTeacherHead;
  public final TextView tvTeacherName;
  public final TextView tvMarketPrice;
  public final TextView tvMemberPrice;
  public final LinearLayout llPriceDetail;
  public final LinearLayout llCouponDiscount;
  public final TextView tvCourseDiscount;
  public final TextView tvCouponDiscount;
  public final TextView tvActualPay;
  public final TextView tvContactsName;
  public final TextView tvContactsTel;
  public final TextView tvAddress;
  public final TextView tvNotice;
  public final TextView tvOrderSn;
  public final TextView tvAddTime;
  public final LinearLayout llOperation;
  public final TextView tvBottomActualPay;
  public final TextView tvCancelOrder;
  public final TextView tvPay;
  public final LinearLayout llTitle;
  /**
   * viewStateBar is typed TextView, so the view at view_state_bar must be a TextView.
   */
  public final TextView viewStateBar;
  public final FrameLayout flHeader;
  public final ImageView ivBack;

  private OutlineCourseOrderPayBinding(@NonNull View rootView) {
    // Any root other than FrameLayout throws ClassCastException on this cast.
    this.rootView = (FrameLayout) rootView;
    scrollView = rootView.findViewById(R.id.scroll_view);
    ivCoursePic = rootView.findViewById(R.id.iv_course_pic);
    tvCourseTitle = rootView.findViewById(R.id.tv_course_title);
    ivTeacherHead = rootView.findViewById(R.id.iv_teacher_head);
    tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
    tvMarketPrice = rootView.findViewById(R.id.tv_market_price);
    tvMemberPrice = rootView.findViewById(R.id.tv_member_price);
    llPriceDetail = rootView.findViewById(R.id.ll_price_detail);
    llCouponDiscount = rootView.findViewById(R.id.ll_coupon_discount);
    tvCourseDiscount = rootView.findViewById(R.id.tv_course_discount);
    tvCouponDiscount = rootView.findViewById(R.id.tv_coupon_discount);
    tvActualPay = rootView.findViewById(R.id.tv_actual_pay);
    tvContactsName = rootView.findViewById(R.id.tv_contacts_name);
    tvContactsTel = rootView.findViewById(R.id.tv_contacts_tel);
    // tvAddress, tvCancelOrder, tvPay and ivBack read ids named differently from their fields, so
    // any layout change to those ids must be repeated here.
    tvAddress = rootView.findViewById(R.id.tv_my_reserve_course_address);
    tvNotice = rootView.findViewById(R.id.tv_notice);
    tvOrderSn = rootView.findViewById(R.id.tv_order_sn);
    tvAddTime = rootView.findViewById(R.id.tv_add_time);
    llOperation = rootView.findViewById(R.id.ll_operation);
    tvBottomActualPay = rootView.findViewById(R.id.tv_bottom_actual_pay);
    tvCancelOrder = rootView.findViewById(R.id.tv_my_reserve_course_cancel_order);
    tvPay = rootView.findViewById(R.id.tv_my_reserve_course_a_pay);
    llTitle = rootView.findViewById(R.id.ll_title);
    viewStateBar = rootView.findViewById(R.id.view_state_bar);
    flHeader = rootView.findViewById(R.id.fl_header);
    ivBack = rootView.findViewById(R.id.img_title_back);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineCourseOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached; the caller attaches getRoot() to its container.
    return bind(inflater.inflate(R.layout.outline_course_order_pay, null, false));
  }

  @NonNull
  public static OutlineCourseOrderPayBinding bind(@NonNull View rootView) {
    return new OutlineCourseOrderPayBinding(rootView);
  }
}
