/*
 * Holds the bottom bar views of the dynamic details page: a go-to-comment view and texts for
 * comment, praise, gift and share. The constructor finds each once, and both inflate and bind end
 * there.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that DynamicDetaisActivity (bottom bar) reads (layout dynamic_bottom_bar). */
public final class DynamicBottomBarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so any view class at dynamic_details_goto_comment is accepted.
   */
  public final View gotoCommentView;
  public final TextView tvComment;
  public final TextView tvPraise;
  public final TextView tvGift;
  public final TextView tvShare;

  /**
   * The root must be a LinearLayout, or the cast throws.
   */
  private DynamicBottomBarBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    gotoCommentView = rootView.findViewById(R.id.dynamic_details_goto_comment);
    tvComment = rootView.findViewById(R.id.tv_dynamic_comment);
    tvPraise = rootView.findViewById(R.id.tv_dynamic_praise);
    tvGift = rootView.findViewById(R.id.tv_dynamic_gift);
    tvShare = rootView.findViewById(R.id.tv_dynamic_share);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dynamic_bottom_bar, null, false));
  }

  @NonNull
  public static DynamicBottomBarBinding bind(@NonNull View rootView) {
    return new DynamicBottomBarBinding(rootView);
  }
}
