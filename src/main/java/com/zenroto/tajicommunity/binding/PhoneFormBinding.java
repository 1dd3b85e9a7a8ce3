/*
 * Holds typed references to the phone, code and password inputs of one form. Other bindings reach
 * it by passing the form's root to bind, so every lookup here searches only inside that subtree.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** The phone, code and password form that BindPhoneBinding, ForgetPwdBinding and RegisterBinding include (layout phone_form). */
public final class PhoneFormBinding {
  @NonNull
  private final LinearLayout rootView;

  public final EditText phoneEditText;
  public final EditText codeEditText;
  public final TextView getCodeTextView;
  public final EditText passwordEditText;
  public final EditText confirmPasswordEditText;

  /**
   * Passing null fails with NullPointerException at the first findViewById, because casting null
   * to LinearLayout does not throw; every other view must match its field's type.
   */
  private PhoneFormBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    phoneEditText = rootView.findViewById(R.id.phone_edit_text);
    codeEditText = rootView.findViewById(R.id.code_edit_text);
    getCodeTextView = rootView.findViewById(R.id.get_code_text_view);
    passwordEditText = rootView.findViewById(R.id.password_edit_text);
    confirmPasswordEditText = rootView.findViewById(R.id.confirm_password_edit_text);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.phone_form, null, false));
  }

  @NonNull
  public static PhoneFormBinding bind(@NonNull View rootView) {
    return new PhoneFormBinding(rootView);
  }
}
