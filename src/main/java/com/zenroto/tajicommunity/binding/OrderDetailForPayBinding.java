/*
 * Binds the order_detail_for_pay layout, rooted in a FrameLayout, to final fields for a
 * GradationScrollView, course and publisher views, price and coupon lines, order details, cancel
 * and pay controls, and a header with back button and icon. inflate creates a detached tree and
 * calls bind; bind passes the tree to the private constructor, which resolves each id once.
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

/** Views that MyOnlineCourseOrderDetailForPayActivity reads (layout order_detail_for_pay). */
public final class OrderDetailForPayBinding {
  /**
   * Typed FrameLayout to match this layout's root element.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's GradationScrollView, so the layout must use that class at scroll_view or
   * the assignment throws ClassCastException.
   */
  public final GradationScrollView scrollView;
  public final TextView statusBarSpacer;
  public final TextView payAmountText;
  public final ImageView courseImage;
  public final TextView courseTitle;
  public final ImageView releaseHeadImage;
  public final TextView releaseNickName;
  public final TextView orderTypeText;
  public final TextView marketPriceText;
  public final TextView memberPriceText;
  public final TextView discountText;
  public final LinearLayout couponLayout;
  public final TextView couponAmountText;
  public final TextView actualPayText;
  public final TextView orderSnText;
  public final TextView orderTimeText;
  public final LinearLayout extraInfoLayout;
  /**
   * cancelOrderButton and toPayButton are plain View fields, so any widget type at their ids
   * binds.
   */
  public final View cancelOrderButton;
  public final View toPayButton;
  public final LinearLayout headerLayout;
  /**
   * backButton must be a LinearLayout at back_button, since the assignment casts to that type.
   */
  public final LinearLayout backButton;
  public final ImageView toolbarIcon;

  private OrderDetailForPayBinding(@NonNull View rootView) {
    // Any root other than FrameLayout throws ClassCastException on this cast.
    this.rootView = (FrameLayout) rootView;
    scrollView = rootView.findViewById(R.id.scroll_view);
    statusBarSpacer = rootView.findViewById(R.id.status_bar_spacer);
    payAmountText = rootView.findViewById(R.id.pay_amount_text);
    courseImage = rootView.findViewById(R.id.course_image);
    courseTitle = rootView.findViewById(R.id.course_title);
    releaseHeadImage = rootView.findViewById(R.id.release_head_image);
    releaseNickName = rootView.findViewById(R.id.release_nick_name);
    orderTypeText = rootView.findViewById(R.id.order_type_text);
    marketPriceText = rootView.findViewById(R.id.market_price_text);
    memberPriceText = rootView.findViewById(R.id.member_price_text);
    discountText = rootView.findViewById(R.id.discount_text);
    couponLayout = rootView.findViewById(R.id.coupon_layout);
    couponAmountText = rootView.findViewById(R.id.coupon_amount_text);
    actualPayText = rootView.findViewById(R.id.actual_pay_text);
    orderSnText = rootView.findViewById(R.id.order_sn_text);
    orderTimeText = rootView.findViewById(R.id.order_time_text);
    extraInfoLayout = rootView.findViewById(R.id.extra_info_layout);
    cancelOrderButton = rootView.findViewById(R.id.btn_cancel_order);
    toPayButton = rootView.findViewById(R.id.btn_to_pay);
    headerLayout = rootView.findViewById(R.id.header_layout);
    backButton = rootView.findViewById(R.id.back_button);
    toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailForPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the FrameLayout root stays detached until a container adds it.
    return bind(inflater.inflate(R.layout.order_detail_for_pay, null, false));
  }

  @NonNull
  public static OrderDetailForPayBinding bind(@NonNull View rootView) {
    return new OrderDetailForPayBinding(rootView);
  }
}
