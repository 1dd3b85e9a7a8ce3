/*
 * Wraps the list_panel layout, whose root is a LinearLayout, exposing a title label, a content
 * frame, a ListView and a text view as typed fields. inflate builds the tree and forwards its root
 * to bind. bind resolves the four children and throws, naming the first id it cannot find.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenroto.tajicommunity.R;

public final class ListPanelBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final ListView recordList;

   /**
    * emptyText is filled from the view with id tv_search_user, as bind shows.
    */
   @NonNull
   public final TextView emptyText;

   private ListPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull FrameLayout contentFrame, @NonNull ListView recordList, @NonNull TextView emptyText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.contentFrame = contentFrame;
      this.recordList = recordList;
      this.emptyText = emptyText;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent only informs layout parameters during inflation. Attachment happens through addView
    * when attachToParent is true, so in that case parent must not be null.
    */
   @NonNull
   public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.list_panel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ListPanelBinding bind(@NonNull View rootView) {
      // id tracks the id being looked up. With title_text3 and fl_content present but record_list
      // absent, the nested checks fall through with id equal to R.id.record_list.
      int id = R.id.title_text3;
      TextView titleText = (TextView)rootView.findViewById(R.id.title_text3);
      if (titleText != null) {
         id = R.id.fl_content;
         FrameLayout contentFrame = (FrameLayout)rootView.findViewById(R.id.fl_content);
         if (contentFrame != null) {
            id = R.id.record_list;
            ListView recordList = (ListView)rootView.findViewById(R.id.record_list);
            if (recordList != null) {
               id = R.id.tv_search_user;
               TextView emptyText = (TextView)rootView.findViewById(R.id.tv_search_user);
               if (emptyText != null) {
                  // The cast of the root to LinearLayout throws ClassCastException if bind is
                  // handed a view of another type.
                  return new ListPanelBinding((LinearLayout)rootView, titleText, contentFrame, recordList, emptyText);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
