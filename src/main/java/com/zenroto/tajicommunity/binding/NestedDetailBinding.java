/*
 * Binds the nested_detail layout, whose root must be a NestedScrollView, to final fields for one
 * image, ten row containers and nine text labels. inflate builds the tree and calls bind. bind
 * looks up each id in turn and calls the private constructor only after every lookup succeeds;
 * otherwise it throws, naming the first id it could not find.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import com.zenroto.tajicommunity.R;

/**
 * Has no setters and no state beyond the view references, so a single instance can be reused for
 * as long as its root is alive.
 */
public final class NestedDetailBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row10;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final LinearLayout row9;

  /**
   * The parameters run image, rows one to ten, then labels. The call in bind must keep that order,
   * since all rows share one type and all labels share another, so a swap would compile silently.
   */
  private NestedDetailBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
      @NonNull LinearLayout row7, @NonNull LinearLayout row8, @NonNull LinearLayout row9,
      @NonNull LinearLayout row10, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9) {
    this.rootView = rootView;
    this.image = image;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.row1 = row1;
    this.row10 = row10;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root layout params fitting parent,
    // while the attach, if requested, happens in the next step. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nested_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and leaves id holding the id
    // that was not found.
    missingId: {
      // Each step sets id before searching, so the error below always names the failing view. A
      // view found with the right id but another class fails the cast with ClassCastException
      // instead.
      id = R.id.view_026c;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.view_02f1;
      LinearLayout row1 = (LinearLayout) rootView.findViewById(id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.view_02f3;
      LinearLayout row2 = (LinearLayout) rootView.findViewById(id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.view_02f4;
      LinearLayout row3 = (LinearLayout) rootView.findViewById(id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.view_02f5;
      LinearLayout row4 = (LinearLayout) rootView.findViewById(id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.view_02f7;
      LinearLayout row5 = (LinearLayout) rootView.findViewById(id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.view_02f8;
      LinearLayout row6 = (LinearLayout) rootView.findViewById(id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.view_02f9;
      LinearLayout row7 = (LinearLayout) rootView.findViewById(id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.view_02fa;
      LinearLayout row8 = (LinearLayout) rootView.findViewById(id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.view_02fb;
      LinearLayout row9 = (LinearLayout) rootView.findViewById(id);
      if (row9 == null) {
        break missingId;
      }

      id = R.id.view_02fc;
      LinearLayout row10 = (LinearLayout) rootView.findViewById(id);
      if (row10 == null) {
        break missingId;
      }

      // The labels follow the rows. If a row and a label were both missing, only the row would be
      // reported, because lookups stop at the first failure.
      id = R.id.view_069a;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.view_069f;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.view_06a2;
      TextView label3 = (TextView) rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.view_06a4;
      TextView label4 = (TextView) rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.view_06a6;
      TextView label5 = (TextView) rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.view_06a7;
      TextView label6 = (TextView) rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.view_06a9;
      TextView label7 = (TextView) rootView.findViewById(id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.view_06aa;
      TextView label8 = (TextView) rootView.findViewById(id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.view_06ad;
      TextView label9 = (TextView) rootView.findViewById(id);
      if (label9 == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a NestedScrollView fails here only after
      // every child was found.
      return new NestedDetailBinding((NestedScrollView) rootView, image, row1, row2, row3, row4,
          row5, row6, row7, row8, row9, row10, label1, label2, label3, label4, label5, label6,
          label7, label8, label9);
    }
    // Reached only by a break; the resource name gives package, type and entry, for example one
    // ending in id/view_069a if label1 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
