/*
 * Gives the pay screen typed references to the views of its layout: inflate builds the layout
 * without a parent and hands the root to bind, and the private constructor finds each view once by
 * id and keeps it for the binding's lifetime.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that PayActivity reads (layout pay). */
public final class PayBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView priceTextView;
  public final TextView diamondTextView;
  public final View weChatView;
  public final View aliPayView;
  public final View confirmView;

  /**
   * The root must be a LinearLayout and each found view must fit its field's type, or the
   * constructor throws ClassCastException; an id missing from the layout leaves its field null.
   */
  private PayBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    priceTextView = rootView.findViewById(R.id.price_text_view);
    diamondTextView = rootView.findViewById(R.id.pay_diamond_layout);
    weChatView = rootView.findViewById(R.id.pay_wx_layout);
    aliPayView = rootView.findViewById(R.id.pay_ali_layout);
    confirmView = rootView.findViewById(R.id.pay_confirm_tv);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.pay, null, false));
  }

  @NonNull
  public static PayBinding bind(@NonNull View rootView) {
    return new PayBinding(rootView);
  }
}
