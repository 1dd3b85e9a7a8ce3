/*
 * Gives typed, final references to the views of the dynamic_header layout, resolved once so
 * callers skip repeated lookups. inflate builds the tree detached and hands it to bind, bind wraps
 * any existing tree, and both reach the private constructor that fills every field.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvirix.customview.banner.view.BannerView;

import com.zenroto.tajicommunity.R;

/** Views that DynamicDetaisActivity (list header) reads (layout dynamic_header). */
public final class DynamicHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  public final FrameLayout bannerLayout;
  public final BannerView bannerView;
  public final TextView tvPageIndicator;
  public final TextView tvContent;
  public final TextView tvLocation;
  public final TextView tvOpenRange;
  public final TextView tvTime;
  public final View reportView;
  public final TextView tvCommentCount;

  private DynamicHeaderBinding(@NonNull View rootView) {
    // The cast fails with ClassCastException unless the layout's root element is a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // findViewById returns null when an id is absent from the tree, so a field can be null if the
    // layout lacks that view.
    bannerLayout = rootView.findViewById(R.id.banner_layout);
    bannerView = rootView.findViewById(R.id.banner_view);
    tvPageIndicator = rootView.findViewById(R.id.tv_page_indicator);
    tvContent = rootView.findViewById(R.id.tv_content);
    tvLocation = rootView.findViewById(R.id.dynamic_details_location);
    tvOpenRange = rootView.findViewById(R.id.tv_open_range);
    tvTime = rootView.findViewById(R.id.tv_time);
    reportView = rootView.findViewById(R.id.tv_report);
    tvCommentCount = rootView.findViewById(R.id.tv_comment_count);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root unattached, so the caller must add
    // getRoot() to its own container.
    return bind(inflater.inflate(R.layout.dynamic_header, null, false));
  }

  @NonNull
  public static DynamicHeaderBinding bind(@NonNull View rootView) {
    return new DynamicHeaderBinding(rootView);
  }
}
