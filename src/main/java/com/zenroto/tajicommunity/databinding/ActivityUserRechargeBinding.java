/*
 * Holds the amount input, the two payment-type select buttons and the submit button of the
 * recharge layout; the class keeps no selection state and reads no text, it only finds the views
 * once.
 */
package com.zenroto.tajicommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that UserRechargeActivity reads (layout activity_user_recharge). */
public final class ActivityUserRechargeBinding {
  @NonNull
  private final LinearLayout rootView;

  public final EditText priceEditText;
  public final View aliPaySelectButton;
  public final View weChatPaySelectButton;
  public final View submitButton;

  private ActivityUserRechargeBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    priceEditText = rootView.findViewById(R.id.price_edit_text);
    // The select buttons and submit are typed View, so their ids may sit on any view class; only
    // price_edit_text must be an EditText.
    aliPaySelectButton = rootView.findViewById(R.id.pay_type_ali_select_btn);
    weChatPaySelectButton = rootView.findViewById(R.id.pay_type_wechat_select_btn);
    submitButton = rootView.findViewById(R.id.users_cl_submitt_btn);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_user_recharge, null, false));
  }

  @NonNull
  public static ActivityUserRechargeBinding bind(@NonNull View rootView) {
    return new ActivityUserRechargeBinding(rootView);
  }
}
