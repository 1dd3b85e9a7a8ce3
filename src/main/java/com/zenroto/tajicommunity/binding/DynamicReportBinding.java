/*
 * Caches the input views of the dynamic_report layout: a chooser row with its label, a text field,
 * an image uploader and a submit control. Every field is found once in the constructor, which is
 * reached through inflate or bind, so a new inflated tree needs a new binding.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvirix.view.image.GalleryUploadImageView;

import com.zenroto.tajicommunity.R;

/** Views that DynamicReportActivity reads (layout dynamic_report). */
public final class DynamicReportBinding {
  @NonNull
  private final LinearLayout rootView;

  public final LinearLayout llChooseClass;
  public final TextView tvClassName;
  public final EditText etReportContent;
  public final GalleryUploadImageView guivReportImages;
  public final TextView tvSubmit;

  private DynamicReportBinding(@NonNull View rootView) {
    // Only a LinearLayout root passes this cast; any other root throws ClassCastException.
    this.rootView = (LinearLayout) rootView;
    llChooseClass = rootView.findViewById(R.id.btn_dynamic_report_choose_class);
    tvClassName = rootView.findViewById(R.id.tv_class_name);
    etReportContent = rootView.findViewById(R.id.et_report_content);
    guivReportImages = rootView.findViewById(R.id.guiv_report_images);
    tvSubmit = rootView.findViewById(R.id.btn_dynamic_report_submit);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree has no parent, so its root is placed by whatever container later adds it.
    return bind(inflater.inflate(R.layout.dynamic_report, null, false));
  }

  @NonNull
  public static DynamicReportBinding bind(@NonNull View rootView) {
    return new DynamicReportBinding(rootView);
  }
}
