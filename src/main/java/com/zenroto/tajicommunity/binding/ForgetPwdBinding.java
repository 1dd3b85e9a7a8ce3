/*
 * Binds the forget_pwd layout, whose phone input fields sit in a nested binding for a subtree,
 * alongside a submit view. Construction always goes through bind, either directly or via inflate.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that ForgetPwdActivity reads (layout forget_pwd). */
public final class ForgetPwdBinding {
  @NonNull
  private final LinearLayout rootView;

  public final PhoneFormBinding phoneForm;
  public final TextView submitButton;

  private ForgetPwdBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The nested binding is built from the subtree with id phone_form, so its fields are reached
    // through phoneForm rather than through this class.
    phoneForm = PhoneFormBinding.bind(rootView.findViewById(R.id.phone_form));
    submitButton = rootView.findViewById(R.id.submit_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.forget_pwd, null, false));
  }

  @NonNull
  public static ForgetPwdBinding bind(@NonNull View rootView) {
    return new ForgetPwdBinding(rootView);
  }
}
