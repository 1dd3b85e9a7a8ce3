/*
 * Wraps the bind_phone layout: a nested binding built from the view at phone_form, and a submit
 * view. inflate builds the layout, and bind calls the constructor.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that BindPhoneActivity reads (layout bind_phone). */
public final class BindPhoneBinding {
  @NonNull
  private final LinearLayout rootView;

  public final PhoneFormBinding phoneForm;
  public final View submitButton;

  private BindPhoneBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The view found at phone_form goes straight into PhoneFormBinding.bind with no null check, so
    // the layout must contain that id.
    phoneForm = PhoneFormBinding.bind(rootView.findViewById(R.id.phone_form));
    submitButton = rootView.findViewById(R.id.submit_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bind_phone, null, false));
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    return new BindPhoneBinding(rootView);
  }
}
