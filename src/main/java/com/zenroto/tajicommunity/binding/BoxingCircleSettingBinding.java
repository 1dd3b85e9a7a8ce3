/*
 * Caches the views of the circle settings layout. These are rows for name, logo, background,
 * notice and introduction with their values, a member count, charge texts and a dismiss text.
 * Lookups are done once, in the constructor. inflate builds a parentless layout and passes it to
 * bind.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that BoxingCircleSettingActivity reads (layout boxing_circle_setting). */
public final class BoxingCircleSettingBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are typed by their declared class, not by the prefix of their id. llName is found at a
   * tv_ id and tvMemberNum at an ll_ id, so each id must hold the declared class or assignment
   * throws ClassCastException.
   */
  public final LinearLayout llName;
  public final TextView tvName;
  public final LinearLayout llLogo;
  public final ImageView ivLogo;
  public final LinearLayout llBackground;
  public final ImageView ivBackground;
  public final TextView tvMemberNum;
  public final LinearLayout llNotice;
  public final TextView tvNotice;
  public final LinearLayout llIntroduce;
  public final TextView tvIntroduce;
  /**
   * tvChargeSwitch and tvChargeAmount use ids that differ only in their ll_ or tv_ prefix. Both
   * views must be TextViews.
   */
  public final TextView tvChargeSwitch;
  public final TextView tvChargeLabel;
  public final TextView tvChargeAmount;
  public final TextView tvDismiss;

  /**
   * Requires a LinearLayout root, and stores null for any id not found.
   */
  private BoxingCircleSettingBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    llName = rootView.findViewById(R.id.tv_boxing_circle_setting_title);
    tvName = rootView.findViewById(R.id.tv_name);
    llLogo = rootView.findViewById(R.id.ll_boxing_circle_setting_logo);
    ivLogo = rootView.findViewById(R.id.iv_logo);
    llBackground = rootView.findViewById(R.id.ll_boxing_circle_setting_background);
    ivBackground = rootView.findViewById(R.id.iv_background);
    tvMemberNum = rootView.findViewById(R.id.ll_boxing_circle_setting_member);
    llNotice = rootView.findViewById(R.id.tv_boxing_circle_setting_notice);
    tvNotice = rootView.findViewById(R.id.tv_notice);
    llIntroduce = rootView.findViewById(R.id.tv_boxing_circle_setting_introductiom);
    tvIntroduce = rootView.findViewById(R.id.tv_introduce);
    tvChargeSwitch = rootView.findViewById(R.id.ll_boxing_circle_setting_charge);
    tvChargeLabel = rootView.findViewById(R.id.tv_charge_label);
    tvChargeAmount = rootView.findViewById(R.id.tv_boxing_circle_setting_charge);
    tvDismiss = rootView.findViewById(R.id.btn_boxing_circle_setting);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxingCircleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.boxing_circle_setting, null, false));
  }

  @NonNull
  public static BoxingCircleSettingBinding bind(@NonNull View rootView) {
    return new BoxingCircleSettingBinding(rootView);
  }
}
