/*
 * Collects the register screen's views, nesting a PhoneFormBinding for the shared phone form
 * instead of looking up those inputs itself; the agreement, protocol and privacy texts and the
 * register button are plain lookups on the root.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that RegisterActivity reads (layout register). */
public final class RegisterBinding {
  @NonNull
  private final LinearLayout rootView;

  public final PhoneFormBinding inputLayout;
  public final TextView agreeText;
  public final TextView protocolText;
  public final TextView privacyText;
  public final TextView registerText;

  private RegisterBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The view with id input_layout must exist and be a LinearLayout, since PhoneFormBinding casts
    // it and then searches it; a missing id fails here with NullPointerException.
    inputLayout = PhoneFormBinding.bind(rootView.findViewById(R.id.input_layout));
    agreeText = rootView.findViewById(R.id.agree_text);
    protocolText = rootView.findViewById(R.id.protocol_text);
    privacyText = rootView.findViewById(R.id.privacy_text);
    registerText = rootView.findViewById(R.id.register_text);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.register, null, false));
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    return new RegisterBinding(rootView);
  }
}
