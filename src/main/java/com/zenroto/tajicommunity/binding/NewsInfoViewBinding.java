/*
 * Binds the news_info_view layout, which carries the same kinds of sections as new_info (article
 * header, video, web content, recommendations, comments and actions), into final fields. bind
 * wraps an existing tree, inflate builds a detached one first, and the private constructor
 * resolves every id once.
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

import cn.jzvd.JzvdStd;

import com.zenroto.tajicommunity.R;

/** Views that TaiJiNewsInfoActivity reads (layout news_info_view). */
public final class NewsInfoViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView titleTextView;
  public final ImageView headImageView;
  public final TextView nicknameTextView;
  public final TextView viewCountTextView;
  public final TextView timeTextView;
  public final LinearLayout videoContainer;
  public final JzvdStd videoPlayer;
  public final WebView contentWebView;
  public final LinearLayout recommendLayout;
  /**
   * Unlike NewInfoBinding, recommendations here bind as a ListView, so a RecyclerView at
   * recommend_list_view would make the constructor throw ClassCastException.
   */
  public final ListView recommendListView;
  public final LinearLayout commentLayout;
  public final ListView commentListView;
  /**
   * The comment, share and gift views are plain View fields, and only the collect view is typed
   * TextView.
   */
  public final View commentTextView;
  public final View shareTextView;
  public final TextView collectTextView;
  public final View giftTextView;

  private NewsInfoViewBinding(@NonNull View rootView) {
    // The cast requires a LinearLayout root and throws ClassCastException otherwise.
    this.rootView = (LinearLayout) rootView;
    titleTextView = rootView.findViewById(R.id.title_text_view);
    headImageView = rootView.findViewById(R.id.head_image_view);
    nicknameTextView = rootView.findViewById(R.id.nickname_text_view);
    viewCountTextView = rootView.findViewById(R.id.view_count_text_view);
    timeTextView = rootView.findViewById(R.id.time_text_view);
    videoContainer = rootView.findViewById(R.id.video_container);
    videoPlayer = rootView.findViewById(R.id.video_player);
    contentWebView = rootView.findViewById(R.id.content_web_view);
    recommendLayout = rootView.findViewById(R.id.recommend_layout);
    recommendListView = rootView.findViewById(R.id.recommend_list_view);
    commentLayout = rootView.findViewById(R.id.comment_layout);
    commentListView = rootView.findViewById(R.id.comment_list_view);
    commentTextView = rootView.findViewById(R.id.news_info_comment);
    shareTextView = rootView.findViewById(R.id.news_info_share);
    collectTextView = rootView.findViewById(R.id.news_info_collect);
    giftTextView = rootView.findViewById(R.id.news_info_exceptional);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout inflates with no parent and is not attached; callers add getRoot() themselves.
    return bind(inflater.inflate(R.layout.news_info_view, null, false));
  }

  @NonNull
  public static NewsInfoViewBinding bind(@NonNull View rootView) {
    return new NewsInfoViewBinding(rootView);
  }
}
