/*
 * Caches the views of the account layout: the login name, the entries for phone, login password
 * and pay password, the wx bind row with its head image and nickname, and the cancel-account
 * entry. inflate creates the layout, while bind reads an existing root; both end in the
 * constructor.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that UserAccountActivity reads (layout account). */
public final class AccountBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView loginNameTextView;
  public final View updatePhoneView;
  public final View loginPwdView;
  public final View payPwdView;
  /**
   * Typed LinearLayout, unlike the plain View entries. Assignment throws ClassCastException if the
   * view with this id is of another class.
   */
  public final LinearLayout wxBindView;
  public final ImageView wxHeadImageView;
  public final TextView wxNickNameTextView;
  public final View cancelAccountView;

  /**
   * Every field is fixed here. A view missing from the layout leaves its field null for the life
   * of the binding.
   */
  private AccountBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    loginNameTextView = rootView.findViewById(R.id.login_name_text_view);
    updatePhoneView = rootView.findViewById(R.id.update_phone_view);
    loginPwdView = rootView.findViewById(R.id.login_pwd_view);
    payPwdView = rootView.findViewById(R.id.pay_pwd_view);
    wxBindView = rootView.findViewById(R.id.wx_bind_view);
    wxHeadImageView = rootView.findViewById(R.id.wx_head_image_view);
    wxNickNameTextView = rootView.findViewById(R.id.wx_nick_name_text_view);
    cancelAccountView = rootView.findViewById(R.id.cancel_account_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as the parent and false for attach, so the caller must add getRoot() to a
    // container itself.
    return bind(inflater.inflate(R.layout.account, null, false));
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    return new AccountBinding(rootView);
  }
}
