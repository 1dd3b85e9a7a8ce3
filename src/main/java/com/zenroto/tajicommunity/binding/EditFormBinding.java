/*
 * Gives typed, non-null access to the five views in the edit_form layout: three EditTexts and two
 * TextViews. inflate inflates that layout and passes the root to bind. bind looks up each id in
 * order and returns a binding only if all five exist and the root is a LinearLayout.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenroto.tajicommunity.R;

public final class EditFormBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final EditText contentInput;

   @NonNull
   public final TextView countLabel;

   @NonNull
   public final TextView nameLabel;

   @NonNull
   public final EditText priceInput;

   @NonNull
   public final EditText titleInput;

   private EditFormBinding(@NonNull LinearLayout rootView, @NonNull EditText titleInput, @NonNull EditText contentInput, @NonNull EditText priceInput, @NonNull TextView nameLabel, @NonNull TextView countLabel) {
      this.rootView = rootView;
      this.titleInput = titleInput;
      this.contentInput = contentInput;
      this.priceInput = priceInput;
      this.nameLabel = nameLabel;
      this.countLabel = countLabel;
   }

   @NonNull
   public static EditFormBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress, so the exception below names the first missing view. The
      // field titleInput comes from title_input2, and contentInput comes from content_input2.
      int id = R.id.title_input2;
      EditText titleInput = rootView.findViewById(R.id.title_input2);
      if (titleInput != null) {
         id = R.id.content_input2;
         EditText contentInput = rootView.findViewById(R.id.content_input2);
         if (contentInput != null) {
            id = R.id.price_input;
            EditText priceInput = rootView.findViewById(R.id.price_input);
            if (priceInput != null) {
               id = R.id.name_label;
               TextView nameLabel = rootView.findViewById(R.id.name_label);
               if (nameLabel != null) {
                  id = R.id.count_label;
                  TextView countLabel = rootView.findViewById(R.id.count_label);
                  if (countLabel != null) {
                     // The LinearLayout cast runs only after every lookup succeeds. A root of
                     // another type throws ClassCastException rather than the missing-view error.
                     return new EditFormBinding((LinearLayout)rootView, titleInput, contentInput, priceInput, nameLabel, countLabel);
                  }
               }
            }
         }
      }

      // getResourceName gives the package:type/entry form. For example, a missing count_label
      // reports com.zenroto.tajicommunity:id/count_label.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the root itself. parent, when given, only supplies layout
      // params, and attaching is done by hand below.
      View root = inflater.inflate(R.layout.edit_form, parent, false);
      if (attachToParent) {
         // attachToParent set to true needs a non-null parent, or this call throws
         // NullPointerException.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
