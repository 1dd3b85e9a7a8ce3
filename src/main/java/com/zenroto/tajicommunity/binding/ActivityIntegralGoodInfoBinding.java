/*
 * Caches the views of the goods info layout: a top spacer, a back view, a banner, price, name,
 * sales and stock texts, a WebView for the detail and a buy-now text. Lookups happen once, in the
 * constructor. Both inflate and bind lead there.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvirix.customview.banner.view.BannerView;

import com.zenroto.tajicommunity.R;

/** Views that IntegralGoodInfoActivity reads (layout activity_integral_good_info). */
public final class ActivityIntegralGoodInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared TextView, so the view at top_space_view must be a TextView or a subclass.
   */
  public final TextView topSpaceView;
  public final View backView;
  /**
   * A BannerView from the customview library. This class only holds the reference and does not
   * give it any data.
   */
  public final BannerView bannerView;
  public final TextView priceTextView;
  public final TextView goodsNameTextView;
  public final TextView saleNumTextView;
  public final TextView stockTextView;
  /**
   * The live WebView is held for as long as the binding is. Loading its content is not done here.
   */
  public final WebView detailWebView;
  public final TextView buyNowTextView;

  /**
   * Throws ClassCastException unless the root is a LinearLayout.
   */
  private ActivityIntegralGoodInfoBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    topSpaceView = rootView.findViewById(R.id.top_space_view);
    backView = rootView.findViewById(R.id.iv_goods_info_share);
    bannerView = rootView.findViewById(R.id.banner_view);
    priceTextView = rootView.findViewById(R.id.price_text_view);
    goodsNameTextView = rootView.findViewById(R.id.goods_name_text_view);
    saleNumTextView = rootView.findViewById(R.id.sale_num_text_view);
    stockTextView = rootView.findViewById(R.id.stock_text_view);
    detailWebView = rootView.findViewById(R.id.detail_web_view);
    buyNowTextView = rootView.findViewById(R.id.tv_integral_good_info_buy_now);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralGoodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_integral_good_info, null, false));
  }

  @NonNull
  public static ActivityIntegralGoodInfoBinding bind(@NonNull View rootView) {
    return new ActivityIntegralGoodInfoBinding(rootView);
  }
}
