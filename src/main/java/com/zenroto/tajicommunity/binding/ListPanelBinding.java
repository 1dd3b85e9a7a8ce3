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

/**
 * Holds typed references to four required views under a LinearLayout root. None of them is null
 * once bind returns.
 */
public final class ListPanelBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final ListView recordList;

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
    * attachToParent true needs a non-null parent, since addView is called on it.
    */
   @NonNull
   public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131492990, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ListPanelBinding bind(@NonNull View rootView) {
      // id follows each lookup, so the message names the first missing view. Once one is absent,
      // later views are not checked.
      int id = 2131296589;
      TextView titleText = (TextView)rootView.findViewById(2131296589);
      if (titleText != null) {
         id = 2131296628;
         FrameLayout contentFrame = (FrameLayout)rootView.findViewById(2131296628);
         if (contentFrame != null) {
            id = 2131296901;
            ListView recordList = (ListView)rootView.findViewById(2131296901);
            if (recordList != null) {
               id = 2131297919;
               TextView emptyText = (TextView)rootView.findViewById(2131297919);
               if (emptyText != null) {
                  // The LinearLayout cast on the root runs last and throws ClassCastException if
                  // the root has another type.
                  return new ListPanelBinding((LinearLayout)rootView, titleText, contentFrame, recordList, emptyText);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
