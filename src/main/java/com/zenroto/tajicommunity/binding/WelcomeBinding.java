/*
 * Holds three text views and an invite button from the welcome layout; bind wraps an existing
 * root, while inflate first builds the layout with no parent, so the root's own layout attributes
 * from XML are not turned into layout parameters.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that MyWelcomeListActivity reads (layout welcome). */
public final class WelcomeBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final View inviteButton;

  private WelcomeBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    firstText = rootView.findViewById(R.id.first_text);
    secondText = rootView.findViewById(R.id.second_text);
    thirdText = rootView.findViewById(R.id.third_text);
    // inviteButton is typed View, so any view class may carry the invite_button id.
    inviteButton = rootView.findViewById(R.id.invite_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.welcome, null, false));
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    return new WelcomeBinding(rootView);
  }
}
