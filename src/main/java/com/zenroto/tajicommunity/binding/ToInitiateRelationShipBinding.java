/*
 * Holds the search box, search button, result list and confirm button of this layout, each found
 * once by id in the private constructor; inflate builds the layout unattached, so the caller adds
 * getRoot() to its window or container.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroto.tajicommunity.R;

/** Views that ToInitiateRelationShipActivity reads (layout to_initiate_relation_ship). */
public final class ToInitiateRelationShipBinding {
  @NonNull
  private final LinearLayout rootView;

  public final EditText etSearchAccount;
  public final TextView tvSearchUser;
  /**
   * Only the view is found here; no adapter or layout manager is set, so the RecyclerView lays out
   * nothing until its user supplies both.
   */
  public final RecyclerView rvSearchedUser;
  public final TextView tvRelationSelectSure;

  private ToInitiateRelationShipBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    etSearchAccount = rootView.findViewById(R.id.et_search_account);
    tvSearchUser = rootView.findViewById(R.id.tv_search_user);
    rvSearchedUser = rootView.findViewById(R.id.rv_searched_user);
    tvRelationSelectSure = rootView.findViewById(R.id.tv_relation_select_sure);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToInitiateRelationShipBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.to_initiate_relation_ship, null, false));
  }

  @NonNull
  public static ToInitiateRelationShipBinding bind(@NonNull View rootView) {
    return new ToInitiateRelationShipBinding(rootView);
  }
}
