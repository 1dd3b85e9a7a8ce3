/*
 * Gives the course detail screen typed references to thirty-two views, from the banner and price
 * block through coach and store cards, a WebView for the details, the comment and recommendation
 * lists and the bottom bar. Each reference is looked up once in the private constructor and kept
 * for the binding's life; two come from an outside widget library (BannerView and
 * HHAtMostListView), so their ids must name those classes in the layout.
 */
package com.zenroto.tajicommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.customview.banner.view.BannerView;

import com.zenroto.tajicommunity.R;

/** Views that OutLineCourseInfoActivity reads (layout activity_outline_course_info). */
public final class ActivityOutlineCourseInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * BannerView from the customview library; this class only finds it and sets no pages.
   */
  public final BannerView banner;
  public final TextView titleTextView;
  public final TextView priceTextView;
  public final TextView otherPriceTextView;
  public final TextView appliedCountTextView;
  /**
   * collectLayout with its image and text, and bottomCollectTextView further down, are separate
   * views found by separate ids.
   */
  public final LinearLayout collectLayout;
  public final ImageView collectImageView;
  public final TextView collectTextView;
  public final View shareView;
  public final TextView noticeTextView;
  public final LinearLayout navigationView;
  public final TextView addressTextView;
  /**
   * The coach and store cards each have a container LinearLayout plus image and text fields, so a
   * whole card can be reached through its container.
   */
  public final LinearLayout coachLayout;
  public final ImageView coachHeadImageView;
  public final TextView coachNameTextView;
  public final TextView coachTypeTextView;
  public final TextView coachLabelTextView;
  public final LinearLayout storeLayout;
  public final ImageView storeLogoImageView;
  public final TextView storeNameTextView;
  public final TextView storeTypeTextView;
  public final TextView storeAddressTextView;
  public final LinearLayout detailLayout;
  /**
   * Found like any other view; no settings or content are applied to the WebView here.
   */
  public final WebView detailWebView;
  public final LinearLayout commentLayout;
  public final View evaluateAllView;
  /**
   * The comments use HHAtMostListView while recommendations use a RecyclerView, which needs its
   * own adapter and layout manager.
   */
  public final HHAtMostListView commentList;
  public final LinearLayout recommendLayout;
  public final RecyclerView recommendRecyclerView;
  public final View giftView;
  public final TextView bottomCollectTextView;
  public final TextView joinTextView;

  private ActivityOutlineCourseInfoBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    banner = rootView.findViewById(R.id.banner);
    titleTextView = rootView.findViewById(R.id.title_text_view);
    priceTextView = rootView.findViewById(R.id.price_text_view);
    otherPriceTextView = rootView.findViewById(R.id.other_price_text_view);
    appliedCountTextView = rootView.findViewById(R.id.applied_count_text_view);
    // Many ids carry other names than their fields, such as ll_itemclick for collectLayout,
    // ll_call for shareView, ll_coachstore for storeLayout and btn_coursedetail_join for
    // joinTextView; a layout rename must update the string here.
    collectLayout = rootView.findViewById(R.id.ll_itemclick);
    collectImageView = rootView.findViewById(R.id.collect_image_view);
    collectTextView = rootView.findViewById(R.id.collect_text_view);
    shareView = rootView.findViewById(R.id.ll_call);
    noticeTextView = rootView.findViewById(R.id.notice_text_view);
    navigationView = rootView.findViewById(R.id.ll_navigation);
    addressTextView = rootView.findViewById(R.id.address_text_view);
    coachLayout = rootView.findViewById(R.id.ll_coach);
    coachHeadImageView = rootView.findViewById(R.id.coach_head_image_view);
    coachNameTextView = rootView.findViewById(R.id.coach_name_text_view);
    coachTypeTextView = rootView.findViewById(R.id.coach_type_text_view);
    coachLabelTextView = rootView.findViewById(R.id.coach_label_text_view);
    storeLayout = rootView.findViewById(R.id.ll_coachstore);
    storeLogoImageView = rootView.findViewById(R.id.store_logo_image_view);
    storeNameTextView = rootView.findViewById(R.id.store_name_text_view);
    storeTypeTextView = rootView.findViewById(R.id.store_type_text_view);
    storeAddressTextView = rootView.findViewById(R.id.store_address_text_view);
    detailLayout = rootView.findViewById(R.id.detail_layout);
    detailWebView = rootView.findViewById(R.id.detail_web_view);
    commentLayout = rootView.findViewById(R.id.comment_layout);
    evaluateAllView = rootView.findViewById(R.id.tv_coursedetail_evaluate_all);
    commentList = rootView.findViewById(R.id.comment_list);
    recommendLayout = rootView.findViewById(R.id.recommend_layout);
    recommendRecyclerView = rootView.findViewById(R.id.recommend_recycler_view);
    giftView = rootView.findViewById(R.id.ll_kecheng_gift);
    // ll_cancel_collect is assigned to a TextView field, so that id must belong to a TextView or
    // the constructor throws ClassCastException.
    bottomCollectTextView = rootView.findViewById(R.id.ll_cancel_collect);
    joinTextView = rootView.findViewById(R.id.btn_coursedetail_join);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutlineCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the caller adds getRoot() to its content itself.
    return bind(inflater.inflate(R.layout.activity_outline_course_info, null, false));
  }

  @NonNull
  public static ActivityOutlineCourseInfoBinding bind(@NonNull View rootView) {
    return new ActivityOutlineCourseInfoBinding(rootView);
  }
}
