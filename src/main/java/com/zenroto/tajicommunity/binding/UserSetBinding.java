/*
 * Gives the settings screen thirteen references from one layout, found once in the private
 * constructor. Rows that only need a view are typed View, rows that hold children are typed
 * LinearLayout, and cache size, version and service phone each have a separate TextView for their
 * value, so a value can be set without touching its row.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that UserSetActivity reads (layout user_set). */
public final class UserSetBinding {
  @NonNull
  private final LinearLayout rootView;

  public final View accountView;
  public final View blacklistView;
  /**
   * Typed LinearLayout, so the view with id clear_cache_view must be one; the same holds for
   * version_update_view and service_phone_view.
   */
  public final LinearLayout clearCacheView;
  public final TextView cacheSizeTextView;
  public final View feedbackView;
  public final LinearLayout versionUpdateView;
  public final TextView versionTextView;
  public final LinearLayout servicePhoneView;
  public final TextView servicePhoneTextView;
  public final View aboutView;
  public final View protocolView;
  public final View copyrightView;
  public final View logoutView;

  private UserSetBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    accountView = rootView.findViewById(R.id.account_view);
    blacklistView = rootView.findViewById(R.id.blacklist_view);
    clearCacheView = rootView.findViewById(R.id.clear_cache_view);
    cacheSizeTextView = rootView.findViewById(R.id.cache_size_text_view);
    feedbackView = rootView.findViewById(R.id.feedback_view);
    versionUpdateView = rootView.findViewById(R.id.version_update_view);
    versionTextView = rootView.findViewById(R.id.version_text_view);
    servicePhoneView = rootView.findViewById(R.id.service_phone_view);
    servicePhoneTextView = rootView.findViewById(R.id.service_phone_text_view);
    aboutView = rootView.findViewById(R.id.about_view);
    protocolView = rootView.findViewById(R.id.protocol_view);
    copyrightView = rootView.findViewById(R.id.copyright_view);
    // Last lookup; the order of these calls does not matter, since each one searches the whole
    // tree on its own.
    logoutView = rootView.findViewById(R.id.logout_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.user_set, null, false));
  }

  @NonNull
  public static UserSetBinding bind(@NonNull View rootView) {
    return new UserSetBinding(rootView);
  }
}
