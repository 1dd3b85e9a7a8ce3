/*
 * Holds final references to the views of the fragment_account_update layout, where the nickname is
 * bound as a TextView rather than the EditText used by the add form. Both inflate and bind funnel
 * into the private constructor, which looks every id up once.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that AccountUpdateFragment reads (layout fragment_account_update). */
public final class FragmentAccountUpdateBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView tvNickname;
  public final EditText etCode;
  public final TextView tvGetCode;
  public final CheckBox cbDefault;
  public final TextView tvSubmit;

  private FragmentAccountUpdateBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // Because the field is typed TextView, any TextView at this id binds, EditText included, since
    // EditText extends TextView.
    tvNickname = rootView.findViewById(R.id.tv_get_wx_nickname);
    etCode = rootView.findViewById(R.id.et_code);
    tvGetCode = rootView.findViewById(R.id.tv_get_code);
    cbDefault = rootView.findViewById(R.id.cb_default);
    tvSubmit = rootView.findViewById(R.id.tv_submit);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_account_update, null, false));
  }

  @NonNull
  public static FragmentAccountUpdateBinding bind(@NonNull View rootView) {
    return new FragmentAccountUpdateBinding(rootView);
  }
}
