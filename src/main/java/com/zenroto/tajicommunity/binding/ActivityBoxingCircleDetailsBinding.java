/*
 * Gives BoxingCircleDetailsActivity typed handles to the views of its details layout. These cover
 * the app bar with its background, logo and counters, the publisher row, the notice and wait-audit
 * rows, a ViewPager and a bottom text. They also cover a title bar with back, setting, manage and
 * share views. The constructor resolves every id once. inflate builds the layout without a parent
 * and hands it to bind, which only calls the constructor.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import com.zenroto.tajicommunity.R;

/** Views that BoxingCircleDetailsActivity reads (layout activity_boxing_circle_details). */
public final class ActivityBoxingCircleDetailsBinding {
  /**
   * The root must be a FrameLayout, or the cast in the constructor throws.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the material AppBarLayout, so the layout must use that class or a subclass at
   * app_bar_layout.
   */
  public final AppBarLayout appBarLayout;
  public final ImageView backgroundImage;
  public final ImageView logoImage;
  public final TextView nameText;
  public final TextView countText;
  public final TextView chargeText;
  public final TextView introduceText;
  public final ImageView headImage;
  public final TextView nickNameText;
  public final LinearLayout noticeLayout;
  public final TextView noticeText;
  public final View noticeDivider;
  public final LinearLayout waitAuditLayout;
  public final TextView waitAuditNumText;
  /**
   * An androidx ViewPager. This binding sets no adapter on it.
   */
  public final ViewPager viewPager;
  public final TextView bottomText;
  /**
   * Declared as plain View, so any view class at these ids is accepted without a cast failure.
   */
  public final View statusBarView;
  public final FrameLayout titleLayout;
  public final View backView;
  public final View settingView;
  public final View manageView;
  public final View shareView;

  /**
   * Each lookup is independent of the others. A null result for a missing id is stored without a
   * check.
   */
  private ActivityBoxingCircleDetailsBinding(@NonNull View rootView) {
    this.rootView = (FrameLayout) rootView;
    appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    backgroundImage = rootView.findViewById(R.id.background_image);
    logoImage = rootView.findViewById(R.id.logo_image);
    nameText = rootView.findViewById(R.id.name_text);
    countText = rootView.findViewById(R.id.count_text);
    chargeText = rootView.findViewById(R.id.charge_text);
    introduceText = rootView.findViewById(R.id.introduce_text);
    headImage = rootView.findViewById(R.id.iv_boxingcircle_details_publisher);
    nickNameText = rootView.findViewById(R.id.nick_name_text);
    noticeLayout = rootView.findViewById(R.id.notice_layout);
    noticeText = rootView.findViewById(R.id.notice_text);
    noticeDivider = rootView.findViewById(R.id.notice_divider);
    waitAuditLayout = rootView.findViewById(R.id.wait_audit_layout);
    waitAuditNumText = rootView.findViewById(R.id.wait_audit_num_text);
    viewPager = rootView.findViewById(R.id.view_pager);
    bottomText = rootView.findViewById(R.id.tv_boxingcircle_details_bottom);
    statusBarView = rootView.findViewById(R.id.status_bar_view);
    titleLayout = rootView.findViewById(R.id.title_layout);
    backView = rootView.findViewById(R.id.back_view);
    settingView = rootView.findViewById(R.id.iv_boxingcircle_details_setting);
    manageView = rootView.findViewById(R.id.iv_boxingcircle_details_manage);
    shareView = rootView.findViewById(R.id.iv_share);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxingCircleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller places getRoot() in a container itself.
    return bind(inflater.inflate(R.layout.activity_boxing_circle_details, null, false));
  }

  @NonNull
  public static ActivityBoxingCircleDetailsBinding bind(@NonNull View rootView) {
    return new ActivityBoxingCircleDetailsBinding(rootView);
  }
}
