/*
 * Gives DynamicDetailsFragment typed handles to the details layout. These include a player view
 * and a header with back, avatar, nickname, follow and more. There are also texts for content,
 * location, time, praise and comment count, and reward, share and comment views. Last comes a
 * comment panel with shade, title, refresh list and input. The constructor resolves every id once.
 * inflate builds a parentless layout and hands it to bind.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;

import com.zenroto.tajicommunity.R;

/** Views that DynamicDetailsFragment reads (layout dynamic_details). */
public final class DynamicDetailsBinding {
  /**
   * Cast to FrameLayout in the constructor, so the layout's root element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A player view from the liteav library. This binding only holds the reference, so starting and
   * releasing playback is left to its user.
   */
  public final SuperPlayerView superPlayerView;
  public final View backView;
  public final ImageView avatarImageView;
  public final TextView nickNameTextView;
  public final TextView followTextView;
  public final View moreView;
  public final TextView contentTextView;
  public final TextView locationTextView;
  public final TextView timeTextView;
  public final TextView praiseTextView;
  public final TextView commentCountTextView;
  public final View rewardView;
  public final View shareView;
  public final View commentView;
  /**
   * The comment panel is its own FrameLayout, separate from shadeView and commentInputView.
   */
  public final FrameLayout commentLayout;
  public final View shadeView;
  public final TextView commentTitleTextView;
  /**
   * An HHSoftRefreshListView from the SDK kit. The view at comment_list_view must be that class or
   * a subclass.
   */
  public final HHSoftRefreshListView commentListView;
  public final View commentInputView;

  /**
   * Missing ids leave null fields, and views of the wrong class throw ClassCastException at
   * assignment.
   */
  private DynamicDetailsBinding(@NonNull View rootView) {
    this.rootView = (FrameLayout) rootView;
    superPlayerView = rootView.findViewById(R.id.super_player_view);
    backView = rootView.findViewById(R.id.dynamic_details_back);
    avatarImageView = rootView.findViewById(R.id.dynamic_details_avatar);
    nickNameTextView = rootView.findViewById(R.id.nick_name_text_view);
    followTextView = rootView.findViewById(R.id.dynamic_details_follow);
    moreView = rootView.findViewById(R.id.dynamic_details_more);
    contentTextView = rootView.findViewById(R.id.content_text_view);
    locationTextView = rootView.findViewById(R.id.dynamic_details_location);
    timeTextView = rootView.findViewById(R.id.time_text_view);
    praiseTextView = rootView.findViewById(R.id.dynamic_details_praise);
    commentCountTextView = rootView.findViewById(R.id.dynamic_details_comment_count);
    rewardView = rootView.findViewById(R.id.dynamic_details_reward);
    shareView = rootView.findViewById(R.id.dynamic_details_share);
    commentView = rootView.findViewById(R.id.dynamic_details_comment);
    commentLayout = rootView.findViewById(R.id.comment_layout);
    shadeView = rootView.findViewById(R.id.dynamic_details_shade);
    commentTitleTextView = rootView.findViewById(R.id.comment_title_text_view);
    commentListView = rootView.findViewById(R.id.comment_list_view);
    commentInputView = rootView.findViewById(R.id.dynamic_details_comment_input);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dynamic_details, null, false));
  }

  @NonNull
  public static DynamicDetailsBinding bind(@NonNull View rootView) {
    return new DynamicDetailsBinding(rootView);
  }
}
