/*
 * Gives typed access to the old, new and confirm password inputs and the submit button of the
 * password-change layout; the class only looks views up and reads or checks none of their text.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that UserUpdateLoginPwdActivity reads (layout update_password). */
public final class UpdatePasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  public final EditText oldPwdEditText;
  public final EditText newPwdEditText;
  public final EditText confirmPwdEditText;
  public final TextView submitTextView;

  /**
   * Each lookup's result is cast to its field's type, so old_pwd_edit_text and the other two
   * inputs must be EditText views and submit_text_view a TextView.
   */
  private UpdatePasswordBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    oldPwdEditText = rootView.findViewById(R.id.old_pwd_edit_text);
    newPwdEditText = rootView.findViewById(R.id.new_pwd_edit_text);
    confirmPwdEditText = rootView.findViewById(R.id.confirm_pwd_edit_text);
    submitTextView = rootView.findViewById(R.id.submit_text_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.update_password, null, false));
  }

  @NonNull
  public static UpdatePasswordBinding bind(@NonNull View rootView) {
    return new UpdatePasswordBinding(rootView);
  }
}
