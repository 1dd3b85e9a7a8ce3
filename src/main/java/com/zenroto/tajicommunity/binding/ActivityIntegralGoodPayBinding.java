/*
 * Caches the views of the goods pay layout: price and points texts, three payment option texts and
 * the pay button, which is typed as a TextView. The constructor resolves them once, and both bind
 * and inflate lead to it.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that IntegralGoodPayActivity reads (layout activity_integral_good_pay). */
public final class ActivityIntegralGoodPayBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView priceText;
  public final TextView pointsText;
  public final TextView accountText;
  public final TextView alipayText;
  public final TextView wechatText;
  /**
   * Declared TextView, so the view at btn_integral_good_pay must be a TextView or a subclass such
   * as Button.
   */
  public final TextView payButton;

  /**
   * Fails with ClassCastException if the root is not a LinearLayout.
   */
  private ActivityIntegralGoodPayBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    priceText = rootView.findViewById(R.id.price_text);
    pointsText = rootView.findViewById(R.id.points_text);
    accountText = rootView.findViewById(R.id.tv_integral_good_pay_account);
    alipayText = rootView.findViewById(R.id.tv_integral_good_pay_alipay);
    wechatText = rootView.findViewById(R.id.tv_integral_good_pay_wechat);
    payButton = rootView.findViewById(R.id.btn_integral_good_pay);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralGoodPayBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_integral_good_pay, null, false));
  }

  @NonNull
  public static ActivityIntegralGoodPayBinding bind(@NonNull View rootView) {
    return new ActivityIntegralGoodPayBinding(rootView);
  }
}
