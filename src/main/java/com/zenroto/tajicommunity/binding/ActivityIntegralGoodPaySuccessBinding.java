/*
 * Holds the views of the pay success layout: the order list and back texts, a goods section and a
 * list inside it. Lookups happen once, in the constructor. inflate creates the layout and passes
 * it to bind.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that IntegralGoodPaySuccessActivity reads (layout activity_integral_good_pay_success). */
public final class ActivityIntegralGoodPaySuccessBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView orderListText;
  public final TextView backHomeText;
  public final LinearLayout goodsLayout;
  /**
   * Typed ListView, so the view at goods_grid_view must be a ListView or a subclass. No adapter is
   * set here.
   */
  public final ListView goodsGridView;

  /**
   * The cast requires a LinearLayout root. Ids with no matching view leave null fields.
   */
  private ActivityIntegralGoodPaySuccessBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    orderListText = rootView.findViewById(R.id.tv_integral_good_pay_success_order);
    backHomeText = rootView.findViewById(R.id.tv_integral_good_pay_success_back_my);
    goodsLayout = rootView.findViewById(R.id.goods_layout);
    goodsGridView = rootView.findViewById(R.id.goods_grid_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralGoodPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_integral_good_pay_success, null, false));
  }

  @NonNull
  public static ActivityIntegralGoodPaySuccessBinding bind(@NonNull View rootView) {
    return new ActivityIntegralGoodPaySuccessBinding(rootView);
  }
}
