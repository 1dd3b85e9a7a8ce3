/*
 * Gives the order detail page typed handles to its layout. These are a status bar text, a back
 * image, contact name, phone and address, and a goods block with image, name, price and count.
 * They also include the order total, order number, add time and pay time, a bottom total and two
 * action texts. The constructor finds each id once. inflate builds the layout without a parent and
 * passes it to bind.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that MyChangedIntegralGoodOrderDeatilForPayActivity reads (layout activity_integral_order_detail). */
public final class ActivityIntegralOrderDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a TextView or a subclass at tv_status_bar, or assignment throws.
   */
  public final TextView tvStatusBar;
  public final ImageView ivBack;
  public final TextView tvContactName;
  public final TextView tvContactTel;
  public final TextView tvAddress;
  public final LinearLayout llGoodInfo;
  public final ImageView ivGoodImage;
  public final TextView tvGoodName;
  public final TextView tvGoodPrice;
  public final TextView tvGoodNum;
  public final TextView tvOrderTotal;
  public final TextView tvOrderSn;
  public final TextView tvAddTime;
  public final TextView tvPayTime;
  public final TextView tvBottomTotal;
  /**
   * The two action texts are found through item_order_status_text_bottom ids. Renaming those ids
   * in the layout breaks these lookups at compile time.
   */
  public final TextView tvCancelOrder;
  public final TextView tvPayOrder;

  /**
   * Requires a LinearLayout root. Missing ids leave null fields, and views of the wrong class
   * throw ClassCastException.
   */
  private ActivityIntegralOrderDetailBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    tvStatusBar = rootView.findViewById(R.id.tv_status_bar);
    ivBack = rootView.findViewById(R.id.avatar);
    tvContactName = rootView.findViewById(R.id.tv_contact_name);
    tvContactTel = rootView.findViewById(R.id.tv_contact_tel);
    tvAddress = rootView.findViewById(R.id.tv_address);
    llGoodInfo = rootView.findViewById(R.id.ll_good_info);
    ivGoodImage = rootView.findViewById(R.id.iv_good_image);
    tvGoodName = rootView.findViewById(R.id.tv_good_name);
    tvGoodPrice = rootView.findViewById(R.id.tv_good_price);
    tvGoodNum = rootView.findViewById(R.id.tv_good_num);
    tvOrderTotal = rootView.findViewById(R.id.tv_order_total);
    tvOrderSn = rootView.findViewById(R.id.tv_order_sn);
    tvAddTime = rootView.findViewById(R.id.tv_add_time);
    tvPayTime = rootView.findViewById(R.id.tv_pay_time);
    tvBottomTotal = rootView.findViewById(R.id.tv_bottom_total);
    tvCancelOrder = rootView.findViewById(R.id.item_order_status_text_bottom2);
    tvPayOrder = rootView.findViewById(R.id.item_order_status_text_bottom3);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_integral_order_detail, null, false));
  }

  @NonNull
  public static ActivityIntegralOrderDetailBinding bind(@NonNull View rootView) {
    return new ActivityIntegralOrderDetailBinding(rootView);
  }
}
