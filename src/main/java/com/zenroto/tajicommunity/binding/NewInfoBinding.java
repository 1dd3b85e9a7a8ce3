/*
 * Binds the new_info layout, holding final references for an article header, a video player, a
 * WebView body, recommendation and comment sections and a row of action views. Construction goes
 * through bind, directly or after inflate creates a parentless tree, and the constructor performs
 * each id lookup once. The action ids news_info_comment, news_info_share, news_info_collect and
 * news_info_exceptional are shared with NewsInfoViewBinding, which binds them to differently named
 * fields.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.zenroto.tajicommunity.R;

/** Views that NewInfoActivity reads (layout new_info). */
public final class NewInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView titleText;
  public final ImageView headImage;
  public final TextView nicknameText;
  public final TextView viewNumText;
  public final TextView timeText;
  public final LinearLayout videoLayout;
  /**
   * The assignment casts the looked-up view to JzvdStd, so the layout must declare that class at
   * video_player.
   */
  public final JzvdStd videoPlayer;
  public final WebView contentWebView;
  public final LinearLayout recommendLayout;
  /**
   * Recommendations bind as a RecyclerView here while comments use a ListView, so each needs the
   * matching adapter type.
   */
  public final RecyclerView recommendListView;
  public final LinearLayout commentLayout;
  public final ListView commentListView;
  public final View allCommentView;
  public final View commentView;
  public final View shareView;
  public final TextView collectView;
  public final View exceptionalView;

  private NewInfoBinding(@NonNull View rootView) {
    // Any root other than LinearLayout throws ClassCastException on this cast.
    this.rootView = (LinearLayout) rootView;
    titleText = rootView.findViewById(R.id.title_text);
    headImage = rootView.findViewById(R.id.head_image);
    nicknameText = rootView.findViewById(R.id.nickname_text);
    viewNumText = rootView.findViewById(R.id.view_num_text);
    timeText = rootView.findViewById(R.id.time_text);
    videoLayout = rootView.findViewById(R.id.video_layout);
    videoPlayer = rootView.findViewById(R.id.video_player);
    contentWebView = rootView.findViewById(R.id.content_web_view);
    recommendLayout = rootView.findViewById(R.id.recommend_layout);
    recommendListView = rootView.findViewById(R.id.recommend_list_view);
    commentLayout = rootView.findViewById(R.id.comment_layout);
    commentListView = rootView.findViewById(R.id.comment_list_view);
    allCommentView = rootView.findViewById(R.id.all_comment_view);
    commentView = rootView.findViewById(R.id.news_info_comment);
    shareView = rootView.findViewById(R.id.news_info_share);
    collectView = rootView.findViewById(R.id.news_info_collect);
    exceptionalView = rootView.findViewById(R.id.news_info_exceptional);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.new_info, null, false));
  }

  @NonNull
  public static NewInfoBinding bind(@NonNull View rootView) {
    return new NewInfoBinding(rootView);
  }
}
