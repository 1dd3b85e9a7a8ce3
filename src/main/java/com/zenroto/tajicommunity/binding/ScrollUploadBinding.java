/*
 * Binds the scroll_upload layout, a ScrollView root with an edit field, a GalleryUploadImageView
 * and a hint label, to typed fields. inflate creates the tree and passes its root to bind. bind
 * resolves the three children in order and builds the instance only when all are found.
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

import com.zenvirix.view.image.GalleryUploadImageView;
import com.zenroto.tajicommunity.R;

public final class ScrollUploadBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final EditText contentEdit;

   /**
    * bind casts the view with id image_gallery to this type, so the layout must use
    * GalleryUploadImageView or a subclass there.
    */
   @NonNull
   public final GalleryUploadImageView imageGallery;

   @NonNull
   public final TextView hintText;

   private ScrollUploadBinding(@NonNull ScrollView rootView, @NonNull EditText contentEdit, @NonNull GalleryUploadImageView imageGallery, @NonNull TextView hintText) {
      this.rootView = rootView;
      this.contentEdit = contentEdit;
      this.imageGallery = imageGallery;
      this.hintText = hintText;
   }

   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ScrollUploadBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent only provides layout parameters during inflation. addView attaches the root when
    * attachToParent is true, which then requires a non-null parent.
    */
   @NonNull
   public static ScrollUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.scroll_upload, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ScrollUploadBinding bind(@NonNull View rootView) {
      // If content_edit exists but image_gallery does not, id holds R.id.image_gallery at the
      // throw and hint_text9 is never looked up.
      int id = R.id.content_edit;
      EditText contentEdit = (EditText)rootView.findViewById(R.id.content_edit);
      if (contentEdit != null) {
         id = R.id.image_gallery;
         GalleryUploadImageView imageGallery = (GalleryUploadImageView)rootView.findViewById(R.id.image_gallery);
         if (imageGallery != null) {
            id = R.id.hint_text9;
            TextView hintText = (TextView)rootView.findViewById(R.id.hint_text9);
            if (hintText != null) {
               return new ScrollUploadBinding((ScrollView)rootView, contentEdit, imageGallery, hintText);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
