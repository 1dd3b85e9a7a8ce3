/*
 * Holds the five text views of the coin page layout: the coin count, the recharge and change
 * actions, and two tab labels. The constructor finds each one by id once, and inflate creates the
 * layout and passes it to bind.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that MyBoxingCurrencyActivity reads (layout activity_boxing_currency). */
public final class ActivityBoxingCurrencyBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView tvCoinNum;
  public final TextView tvRecharge;
  public final TextView tvChangeCoin;
  public final TextView tvPlatformCoinTab;
  public final TextView tvServiceCoinTab;

  /**
   * Requires a LinearLayout root. Each TextView field throws ClassCastException at assignment if
   * its id names a view of a different class.
   */
  private ActivityBoxingCurrencyBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    tvCoinNum = rootView.findViewById(R.id.tv_coin_num);
    tvRecharge = rootView.findViewById(R.id.tv_recharge);
    tvChangeCoin = rootView.findViewById(R.id.tv_change_coin);
    tvPlatformCoinTab = rootView.findViewById(R.id.tv_platform_coin_tab);
    tvServiceCoinTab = rootView.findViewById(R.id.tv_service_coin_tab);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxingCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_boxing_currency, null, false));
  }

  @NonNull
  public static ActivityBoxingCurrencyBinding bind(@NonNull View rootView) {
    return new ActivityBoxingCurrencyBinding(rootView);
  }
}
