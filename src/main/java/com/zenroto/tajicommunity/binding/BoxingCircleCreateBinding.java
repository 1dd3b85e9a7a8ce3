/*
 * Holds the views of the circle creation form: name and content fields, a picture, a free check
 * box, a price row with its field, and a submit text. The constructor looks each one up once, and
 * both inflate and bind reach it.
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

/** Views that BoxingCircleCreateActivity reads (layout boxing_circle_create). */
public final class BoxingCircleCreateBinding {
  @NonNull
  private final LinearLayout rootView;

  public final EditText etName;
  public final EditText etContent;
  public final ImageView ivPic;
  /**
   * A CheckBox, so its checked state can be read or listened to directly. The price row and its
   * field are separate views.
   */
  public final CheckBox cbFree;
  public final LinearLayout llPrice;
  public final EditText etPrice;
  public final TextView tvSubmit;

  /**
   * Throws ClassCastException unless the root is a LinearLayout. Absent ids give null fields.
   */
  private BoxingCircleCreateBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    etName = rootView.findViewById(R.id.et_name);
    etContent = rootView.findViewById(R.id.et_content);
    ivPic = rootView.findViewById(R.id.iv_pic);
    cbFree = rootView.findViewById(R.id.cb_free);
    llPrice = rootView.findViewById(R.id.ll_price);
    etPrice = rootView.findViewById(R.id.et_price);
    tvSubmit = rootView.findViewById(R.id.tv_submit);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxingCircleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.boxing_circle_create, null, false));
  }

  @NonNull
  public static BoxingCircleCreateBinding bind(@NonNull View rootView) {
    return new BoxingCircleCreateBinding(rootView);
  }
}
