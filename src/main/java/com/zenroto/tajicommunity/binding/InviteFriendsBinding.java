/*
 * Exposes the views of the invite_friends layout, including a poster container and its image,
 * text, save and share views, each resolved once into a final field. inflate detaches a fresh tree
 * and calls bind, and bind builds the binding over any tree with these ids.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that ToInviteFriendsActivity reads (layout invite_friends). */
public final class InviteFriendsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id status_bar_view must be a TextView, since the assignment casts the lookup
   * result to that type.
   */
  public final TextView statusBarView;
  public final View backView;
  public final FrameLayout posterLayout;
  public final ImageView backgroundImageView;
  public final ImageView headImageView;
  public final TextView nickNameTextView;
  public final TextView idTextView;
  public final ImageView qrCodeImageView;
  public final View ivSave;
  public final View ivShare;

  private InviteFriendsBinding(@NonNull View rootView) {
    // The root must be a LinearLayout; any other root throws ClassCastException here.
    this.rootView = (LinearLayout) rootView;
    statusBarView = rootView.findViewById(R.id.status_bar_view);
    backView = rootView.findViewById(R.id.back_view);
    posterLayout = rootView.findViewById(R.id.poster_layout);
    backgroundImageView = rootView.findViewById(R.id.background_image_view);
    headImageView = rootView.findViewById(R.id.head_image_view);
    nickNameTextView = rootView.findViewById(R.id.nick_name_text_view);
    idTextView = rootView.findViewById(R.id.id_text_view);
    qrCodeImageView = rootView.findViewById(R.id.qr_code_image_view);
    // ivSave and ivShare are plain View fields, so any widget type at these ids binds without a
    // cast failure.
    ivSave = rootView.findViewById(R.id.iv_save);
    ivShare = rootView.findViewById(R.id.iv_share);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.invite_friends, null, false));
  }

  @NonNull
  public static InviteFriendsBinding bind(@NonNull View rootView) {
    return new InviteFriendsBinding(rootView);
  }
}
