/*
 * Binds the video_publish_2 layout, a FrameLayout root with a CustomVideoView, two edit fields,
 * two image views and eight text views, to typed fields. inflate creates the tree and hands its
 * root to bind. bind looks the thirteen children up in a fixed order and builds the instance only
 * when each one is present; otherwise it throws with the first missing id. Several field names do
 * not match the ids they are read from, so bind is the reference for which view each field holds.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.view.CustomVideoView;

public final class VideoPublishBinding2 {
   @NonNull
   private final FrameLayout rootView;

   /**
    * bind casts the view with id video_view2 to this class, so the layout must declare
    * CustomVideoView or a subclass there.
    */
   @NonNull
   public final CustomVideoView videoView;

   /**
    * titleInput is read from the view with id desc_input, and contentInput from content_input.
    */
   @NonNull
   public final EditText titleInput;

   @NonNull
   public final EditText contentInput;

   /**
    * imageOne holds the view with id cover_image, and imageTwo the one with id add_image.
    */
   @NonNull
   public final ImageView imageOne;

   @NonNull
   public final ImageView imageTwo;

   /**
    * The text fields from timeText to tagText map, in order, to hint_text1, hint_text2,
    * name_text3, date_text, hint_text4, hint_text5, hint_text7 and hint_text8.
    */
   @NonNull
   public final TextView timeText;

   @NonNull
   public final TextView countText;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView priceText;

   @NonNull
   public final TextView addressText;

   @NonNull
   public final TextView tagText;

   /**
    * Private so that only bind can build an instance, and only after all thirteen lookups have
    * returned a view.
    */
   private VideoPublishBinding2(@NonNull FrameLayout rootView, @NonNull CustomVideoView videoView, @NonNull EditText titleInput, @NonNull EditText contentInput, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView timeText, @NonNull TextView countText, @NonNull TextView nameText, @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView priceText, @NonNull TextView addressText, @NonNull TextView tagText) {
      this.rootView = rootView;
      this.videoView = videoView;
      this.titleInput = titleInput;
      this.contentInput = contentInput;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.timeText = timeText;
      this.countText = countText;
      this.nameText = nameText;
      this.dateText = dateText;
      this.statusText = statusText;
      this.priceText = priceText;
      this.addressText = addressText;
      this.tagText = tagText;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static VideoPublishBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * A given parent only supplies layout parameters during inflation. The root is added with
    * addView when attachToParent is true, which requires parent to be non-null.
    */
   @NonNull
   public static VideoPublishBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.video_publish_2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static VideoPublishBinding2 bind(@NonNull View rootView) {
      // id follows the lookup in progress. If hint_text4 is absent, id equals R.id.hint_text4 at
      // the throw, even though the field it would fill is statusText.
      int id = R.id.video_view2;
      CustomVideoView videoView = (CustomVideoView)rootView.findViewById(R.id.video_view2);
      if (videoView != null) {
         id = R.id.desc_input;
         EditText titleInput = (EditText)rootView.findViewById(R.id.desc_input);
         if (titleInput != null) {
            id = R.id.content_input;
            EditText contentInput = (EditText)rootView.findViewById(R.id.content_input);
            if (contentInput != null) {
               id = R.id.cover_image;
               ImageView imageOne = (ImageView)rootView.findViewById(R.id.cover_image);
               if (imageOne != null) {
                  id = R.id.add_image;
                  ImageView imageTwo = (ImageView)rootView.findViewById(R.id.add_image);
                  if (imageTwo != null) {
                     id = R.id.hint_text1;
                     TextView timeText = (TextView)rootView.findViewById(R.id.hint_text1);
                     if (timeText != null) {
                        id = R.id.hint_text2;
                        TextView countText = (TextView)rootView.findViewById(R.id.hint_text2);
                        if (countText != null) {
                           id = R.id.name_text3;
                           TextView nameText = (TextView)rootView.findViewById(R.id.name_text3);
                           if (nameText != null) {
                              id = R.id.date_text;
                              TextView dateText = (TextView)rootView.findViewById(R.id.date_text);
                              if (dateText != null) {
                                 id = R.id.hint_text4;
                                 TextView statusText = (TextView)rootView.findViewById(R.id.hint_text4);
                                 if (statusText != null) {
                                    id = R.id.hint_text5;
                                    TextView priceText = (TextView)rootView.findViewById(R.id.hint_text5);
                                    if (priceText != null) {
                                       id = R.id.hint_text7;
                                       TextView addressText = (TextView)rootView.findViewById(R.id.hint_text7);
                                       if (addressText != null) {
                                          id = R.id.hint_text8;
                                          TextView tagText = (TextView)rootView.findViewById(R.id.hint_text8);
                                          if (tagText != null) {
                                             // The cast of rootView to FrameLayout throws
                                             // ClassCastException if bind receives a root of
                                             // another class.
                                             return new VideoPublishBinding2((FrameLayout)rootView, videoView, titleInput, contentInput, imageOne, imageTwo, timeText, countText, nameText, dateText, statusText, priceText, addressText, tagText);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The message carries the resource name, such as Missing required view with ID:
      // <package>:id/hint_text4, which names the id, not the field.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
