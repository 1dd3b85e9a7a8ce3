/*
 * Binds the form_scroll layout, a ScrollView root holding two text labels, three edit fields and a
 * footer label, into typed fields. inflate creates the layout and passes its root to bind. bind
 * looks the six children up in a fixed order and builds the instance only when every one exists.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenroto.tajicommunity.R;

public final class FormScrollBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final EditText nameEdit;

   @NonNull
   public final EditText phoneEdit;

   @NonNull
   public final EditText codeEdit;

   @NonNull
   public final TextView hintText;

   @NonNull
   public final TextView footerText;

   private FormScrollBinding(@NonNull ScrollView rootView, @NonNull TextView titleText, @NonNull EditText nameEdit, @NonNull EditText phoneEdit, @NonNull EditText codeEdit, @NonNull TextView hintText, @NonNull TextView footerText) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.nameEdit = nameEdit;
      this.phoneEdit = phoneEdit;
      this.codeEdit = codeEdit;
      this.hintText = hintText;
      this.footerText = footerText;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FormScrollBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The parent, when given, only supplies layout parameters during inflation. The view is added
    * to it afterwards only if attachToParent is true, and in that case parent must be non-null.
    */
   @NonNull
   public static FormScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.form_scroll, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FormScrollBinding bind(@NonNull View rootView) {
      // Lookups run in the order title, name, phone, code, hint, footer, and id is updated before
      // each one, so the first missing view decides the message. If both phone_edit and code_edit
      // are absent, the error names phone_edit.
      int id = R.id.title_text2;
      TextView titleText = (TextView)rootView.findViewById(R.id.title_text2);
      if (titleText != null) {
         id = R.id.name_edit;
         EditText nameEdit = (EditText)rootView.findViewById(R.id.name_edit);
         if (nameEdit != null) {
            id = R.id.phone_edit;
            EditText phoneEdit = (EditText)rootView.findViewById(R.id.phone_edit);
            if (phoneEdit != null) {
               id = R.id.code_edit;
               EditText codeEdit = (EditText)rootView.findViewById(R.id.code_edit);
               if (codeEdit != null) {
                  id = R.id.hint_text;
                  TextView hintText = (TextView)rootView.findViewById(R.id.hint_text);
                  if (hintText != null) {
                     id = R.id.footer_text;
                     TextView footerText = (TextView)rootView.findViewById(R.id.footer_text);
                     if (footerText != null) {
                        // The root is cast to ScrollView, so bind must be given the layout's own
                        // root, not a parent container that merely contains it.
                        return new FormScrollBinding((ScrollView)rootView, titleText, nameEdit, phoneEdit, codeEdit, hintText, footerText);
                     }
                  }
               }
            }
         }
      }

      // Turns the stored integer id into its readable resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
