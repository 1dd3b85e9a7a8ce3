/*
 * Collects final references to the views of the good_order_detail layout: status, logistics,
 * contact and address, goods, price and quantity, order number and times, and a bottom action
 * area. The private constructor resolves every id once; inflate inflates the layout without a
 * parent and defers to bind, which wraps a given tree. Container fields such as logisticsLayout,
 * goodsLayout and bottomLayout are exposed alongside the text and image views.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that MyChangedIntegralGoodOrderDetailForOtherActivity reads (layout good_order_detail). */
public final class GoodOrderDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView statusText;
  public final LinearLayout logisticsLayout;
  public final TextView logisticsCompanyText;
  public final TextView logisticsNumText;
  /**
   * Typed as View, so any widget at this id binds, and only View members are reachable without a
   * cast.
   */
  public final View copyLogisticsButton;
  public final TextView contactNameText;
  public final TextView contactTelText;
  public final TextView addressText;
  public final LinearLayout goodsLayout;
  public final ImageView goodsImage;
  public final TextView goodsNameText;
  public final TextView integralPriceText;
  public final TextView buyNumText;
  public final TextView totalPriceText;
  public final TextView orderSnText;
  public final TextView addTimeText;
  public final TextView payTimeText;
  public final LinearLayout bottomLayout;
  public final View actionButton;
  public final TextView actionText;

  private GoodOrderDetailBinding(@NonNull View rootView) {
    // A root element other than LinearLayout makes this cast throw ClassCastException.
    this.rootView = (LinearLayout) rootView;
    statusText = rootView.findViewById(R.id.status_text);
    logisticsLayout = rootView.findViewById(R.id.logistics_layout);
    logisticsCompanyText = rootView.findViewById(R.id.logistics_company_text);
    logisticsNumText = rootView.findViewById(R.id.logistics_num_text);
    copyLogisticsButton = rootView.findViewById(R.id.copyLogisticsButton);
    contactNameText = rootView.findViewById(R.id.contact_name_text);
    contactTelText = rootView.findViewById(R.id.contact_tel_text);
    addressText = rootView.findViewById(R.id.address_text);
    goodsLayout = rootView.findViewById(R.id.go_goods_layout);
    goodsImage = rootView.findViewById(R.id.goods_image);
    goodsNameText = rootView.findViewById(R.id.goods_name_text);
    integralPriceText = rootView.findViewById(R.id.integral_price_text);
    buyNumText = rootView.findViewById(R.id.buy_num_text);
    totalPriceText = rootView.findViewById(R.id.total_price_text);
    orderSnText = rootView.findViewById(R.id.order_sn_text);
    addTimeText = rootView.findViewById(R.id.add_time_text);
    payTimeText = rootView.findViewById(R.id.pay_time_text);
    bottomLayout = rootView.findViewById(R.id.bottom_layout);
    actionButton = rootView.findViewById(R.id.action_button);
    // The view found by this id is cast to TextView at assignment, so whatever carries the id must
    // be a TextView.
    actionText = rootView.findViewById(R.id.actionLayout);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the layout's root gets no LayoutParams from a container until one
    // adds it.
    return bind(inflater.inflate(R.layout.good_order_detail, null, false));
  }

  @NonNull
  public static GoodOrderDetailBinding bind(@NonNull View rootView) {
    return new GoodOrderDetailBinding(rootView);
  }
}
