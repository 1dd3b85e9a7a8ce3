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

import com.zenroto.tajicommunity.view.CustomVideoView;

/**
 * Holds typed references to the required views of one layout under a FrameLayout root. An instance
 * exists only after bind has found every one of them, so no field is ever null.
 */
public final class VideoPublishBinding2 {
   /**
    * Kept private and reached through getRoot. That is the view to pass to setContentView or add
    * to a parent.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final CustomVideoView videoView;

   @NonNull
   public final EditText titleInput;

   @NonNull
   public final EditText contentInput;

   @NonNull
   public final ImageView imageOne;

   @NonNull
   public final ImageView imageTwo;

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

   /**
    * Inflates with no parent, so layout attributes on the root produce no LayoutParams and the
    * view is not attached.
    */
   @NonNull
   public static VideoPublishBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * A non-null parent supplies LayoutParams for the root. With attachToParent true the parent
    * must be non-null, or addView throws NullPointerException.
    */
   @NonNull
   public static VideoPublishBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the returned view is the layout root, not the parent, which is
      // what bind needs. Attaching happens afterwards.
      View root = inflater.inflate(2131492941, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Searches the subtree from rootView, including rootView itself, in a fixed order and stops at
    * the first view that is absent.
    */
   @NonNull
   public static VideoPublishBinding2 bind(@NonNull View rootView) {
      // id always holds the ID currently being looked up, so on failure it names the first missing
      // view.
      int id = 2131296504;
      // The cast runs before the null check, so a view with this ID but another type throws
      // ClassCastException instead of the missing-view error.
      CustomVideoView videoView = (CustomVideoView)rootView.findViewById(2131296504);
      if (videoView != null) {
         id = 2131296572;
         EditText titleInput = (EditText)rootView.findViewById(2131296572);
         if (titleInput != null) {
            id = 2131296573;
            EditText contentInput = (EditText)rootView.findViewById(2131296573);
            if (contentInput != null) {
               id = 2131296827;
               ImageView imageOne = (ImageView)rootView.findViewById(2131296827);
               if (imageOne != null) {
                  id = 2131296828;
                  ImageView imageTwo = (ImageView)rootView.findViewById(2131296828);
                  if (imageTwo != null) {
                     id = 2131297708;
                     TextView timeText = (TextView)rootView.findViewById(2131297708);
                     if (timeText != null) {
                        id = 2131297709;
                        TextView countText = (TextView)rootView.findViewById(2131297709);
                        if (countText != null) {
                           id = 2131297710;
                           TextView nameText = (TextView)rootView.findViewById(2131297710);
                           if (nameText != null) {
                              id = 2131297711;
                              TextView dateText = (TextView)rootView.findViewById(2131297711);
                              if (dateText != null) {
                                 id = 2131297714;
                                 TextView statusText = (TextView)rootView.findViewById(2131297714);
                                 if (statusText != null) {
                                    id = 2131297715;
                                    TextView priceText = (TextView)rootView.findViewById(2131297715);
                                    if (priceText != null) {
                                       id = 2131297719;
                                       TextView addressText = (TextView)rootView.findViewById(2131297719);
                                       if (addressText != null) {
                                          id = 2131297721;
                                          TextView tagText = (TextView)rootView.findViewById(2131297721);
                                          if (tagText != null) {
                                             // The root cast comes only after all children are
                                             // found. A root that is not a FrameLayout throws
                                             // ClassCastException here.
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

      // Reached only when a lookup returned null. getResourceName turns the ID into its full
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
