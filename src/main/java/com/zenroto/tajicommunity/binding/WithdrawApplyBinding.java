/*
 * Gives the withdrawal form typed references to its account area, amount input, rate and
 * received-amount labels, explanation text and action views, all found once by id in the private
 * constructor. The account area is split into choose, info and add layouts plus an icon and two
 * card texts; this class sets no visibility and no text, it only keeps the references.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that UserWithdrawApplyActivity reads (layout withdraw_apply). */
public final class WithdrawApplyBinding {
  @NonNull
  private final LinearLayout rootView;

  public final LinearLayout chooseAccountLayout;
  public final LinearLayout accountInfoLayout;
  public final ImageView accountIconImageView;
  public final TextView cardNumTextView;
  public final TextView cardMasterTextView;
  public final LinearLayout addAccountLayout;
  public final TextView availableAmountTextView;
  public final EditText amountEditText;
  public final TextView rateTextView;
  public final TextView receivedAmountTextView;
  public final TextView explainTextView;
  public final TextView setPayPwdTextView;
  public final TextView submitTextView;

  private WithdrawApplyBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // Several fields read ids with other names: chooseAccountLayout comes from account_layout,
    // setPayPwdTextView from set_password_layout and submitTextView from submit_btn; renaming an
    // id means editing the string here, and the last two ids must belong to TextView views for the
    // casts to succeed.
    chooseAccountLayout = rootView.findViewById(R.id.account_layout);
    accountInfoLayout = rootView.findViewById(R.id.account_info_layout);
    accountIconImageView = rootView.findViewById(R.id.account_icon_image_view);
    cardNumTextView = rootView.findViewById(R.id.card_num_text_view);
    cardMasterTextView = rootView.findViewById(R.id.card_master_text_view);
    addAccountLayout = rootView.findViewById(R.id.add_account_layout);
    availableAmountTextView = rootView.findViewById(R.id.available_amount_text_view);
    // amountEditText is the only EditText here; every other field is a layout, image or label.
    amountEditText = rootView.findViewById(R.id.amount_edit_text);
    rateTextView = rootView.findViewById(R.id.rate_text_view);
    receivedAmountTextView = rootView.findViewById(R.id.received_amount_text_view);
    explainTextView = rootView.findViewById(R.id.explain_text_view);
    setPayPwdTextView = rootView.findViewById(R.id.set_password_layout);
    submitTextView = rootView.findViewById(R.id.submit_btn);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.withdraw_apply, null, false));
  }

  @NonNull
  public static WithdrawApplyBinding bind(@NonNull View rootView) {
    return new WithdrawApplyBinding(rootView);
  }
}
