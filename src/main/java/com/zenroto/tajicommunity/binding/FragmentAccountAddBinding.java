/*
 * Resolves the input, checkbox, image and submit views of the fragment_account_add layout into
 * final references. Callers obtain the binding from inflate for a fresh detached tree, or from
 * bind for an existing one, and both run the private constructor once.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that AccountAddFragment reads (layout fragment_account_add). */
public final class FragmentAccountAddBinding {
  @NonNull
  private final LinearLayout rootView;

  public final EditText etNickname;
  public final EditText etAccount;
  public final EditText etCode;
  public final TextView tvGetCode;
  public final ImageView ivQrCode;
  public final CheckBox cbDefault;
  public final TextView tvSubmit;

  private FragmentAccountAddBinding(@NonNull View rootView) {
    // Casting here makes getRoot return a LinearLayout; a different root element throws
    // ClassCastException.
    this.rootView = (LinearLayout) rootView;
    etNickname = rootView.findViewById(R.id.et_nickname);
    etAccount = rootView.findViewById(R.id.et_account);
    etCode = rootView.findViewById(R.id.et_code);
    tvGetCode = rootView.findViewById(R.id.tv_get_code);
    // The generic findViewById result is cast to ImageView at assignment, so the view at this id
    // must be an ImageView or the constructor throws.
    ivQrCode = rootView.findViewById(R.id.iv_wechat_qr_code);
    cbDefault = rootView.findViewById(R.id.cb_default);
    tvSubmit = rootView.findViewById(R.id.tv_submit);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_account_add, null, false));
  }

  @NonNull
  public static FragmentAccountAddBinding bind(@NonNull View rootView) {
    return new FragmentAccountAddBinding(rootView);
  }
}
