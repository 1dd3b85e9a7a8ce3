/*
 * Gives typed, non-null access to a RecyclerView and four TextViews in the scroll_list layout,
 * whose root must be a ScrollView. inflate inflates the layout and passes the root to bind. bind
 * looks up the five ids in order and fails on the first one that is missing.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.zenroto.tajicommunity.R;

public final class ScrollListBinding {
   @NonNull
   private final ScrollView rootView;

   /**
    * Comes from the action_text2 id.
    */
   @NonNull
   public final TextView actionText;

   /**
    * Comes from the email_text2 id. summaryText comes from address_text2 and statusText from
    * time_text2, so these field names do not match their layout ids.
    */
   @NonNull
   public final TextView headerText;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView summaryText;

   private ScrollListBinding(@NonNull ScrollView rootView, @NonNull RecyclerView recyclerView, @NonNull TextView headerText, @NonNull TextView summaryText, @NonNull TextView statusText, @NonNull TextView actionText) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.headerText = headerText;
      this.summaryText = summaryText;
      this.statusText = statusText;
      this.actionText = actionText;
   }

   @NonNull
   public static ScrollListBinding bind(@NonNull View rootView) {
      // id holds the lookup in progress, so the exception below names the first missing view. For
      // example, a layout lacking time_text2 reports that id even if action_text2 is also absent.
      int id = R.id.recycler_view2;
      RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view2);
      if (recyclerView != null) {
         id = R.id.email_text2;
         TextView headerText = (TextView)rootView.findViewById(R.id.email_text2);
         if (headerText != null) {
            id = R.id.address_text2;
            TextView summaryText = (TextView)rootView.findViewById(R.id.address_text2);
            if (summaryText != null) {
               id = R.id.time_text2;
               TextView statusText = (TextView)rootView.findViewById(R.id.time_text2);
               if (statusText != null) {
                  id = R.id.action_text2;
                  TextView actionText = (TextView)rootView.findViewById(R.id.action_text2);
                  if (actionText != null) {
                     // The ScrollView cast happens only after all lookups succeed, so a root of
                     // another type throws ClassCastException here.
                     return new ScrollListBinding((ScrollView)rootView, recyclerView, headerText, summaryText, statusText, actionText);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ScrollListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ScrollListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches. parent, when given, only shapes layout params, and a true
      // attachToParent needs a non-null parent for the addView below.
      View root = inflater.inflate(R.layout.scroll_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }
}
