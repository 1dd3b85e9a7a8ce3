/*
 * Looks up the views of the about layout once, in the constructor, so a page can read them without
 * searching again. inflate builds the layout from scratch, and bind wraps a root that already
 * exists.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenroto.tajicommunity.R;

/** Views that UserAboutActivity reads (layout about). */
public final class AboutBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView versionTextView;
  public final View checkVersionView;
  public final View inviteView;
  public final View explainView;

  /**
   * The cast requires the layout's root element to be a LinearLayout and throws ClassCastException
   * otherwise. findViewById returns null for any id no view carries, and that null is stored as
   * is.
   */
  private AboutBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    versionTextView = rootView.findViewById(R.id.version_text_view);
    checkVersionView = rootView.findViewById(R.id.check_version_view);
    inviteView = rootView.findViewById(R.id.invite_view);
    explainView = rootView.findViewById(R.id.explain_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout_ attributes take effect only
    // once the caller attaches getRoot() to a container.
    return bind(inflater.inflate(R.layout.about, null, false));
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    return new AboutBinding(rootView);
  }
}
