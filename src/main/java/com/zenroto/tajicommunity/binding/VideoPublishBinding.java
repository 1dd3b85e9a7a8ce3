/*
 * Gives typed, non-null access to the 13 views that the video_publish layout must contain: a
 * CustomVideoView, two EditTexts, two ImageViews and eight hint TextViews. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each id in a fixed order and builds
 * the binding only if every lookup succeeds and the root is a FrameLayout. All fields are final
 * and set once by the private constructor, so bind is the only way to obtain an instance.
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

public final class VideoPublishBinding {
   /**
    * The layout root stays private and is exposed through getRoot, typed as FrameLayout.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ImageView addImage;

   @NonNull
   public final ImageView coverImage;

   @NonNull
   public final EditText descInput;

   @NonNull
   public final TextView hintText1;

   @NonNull
   public final TextView hintText2;

   @NonNull
   public final TextView hintText3;

   @NonNull
   public final TextView hintText4;

   @NonNull
   public final TextView hintText5;

   @NonNull
   public final TextView hintText6;

   @NonNull
   public final TextView hintText7;

   @NonNull
   public final TextView hintText8;

   @NonNull
   public final EditText titleInput;

   /**
    * Typed as the app's own CustomVideoView. The view with the video_view id must be that class,
    * or the cast in bind throws ClassCastException.
    */
   @NonNull
   public final CustomVideoView videoView;

   /**
    * The parameter order matches the lookup order in bind rather than the field declarations.
    * Adding a view means updating this signature and the call in bind together.
    */
   private VideoPublishBinding(@NonNull FrameLayout rootView, @NonNull CustomVideoView videoView, @NonNull EditText titleInput, @NonNull EditText descInput, @NonNull ImageView coverImage, @NonNull ImageView addImage, @NonNull TextView hintText1, @NonNull TextView hintText2, @NonNull TextView hintText3, @NonNull TextView hintText4, @NonNull TextView hintText5, @NonNull TextView hintText6, @NonNull TextView hintText7, @NonNull TextView hintText8) {
      this.rootView = rootView;
      this.videoView = videoView;
      this.titleInput = titleInput;
      this.descInput = descInput;
      this.coverImage = coverImage;
      this.addImage = addImage;
      this.hintText1 = hintText1;
      this.hintText2 = hintText2;
      this.hintText3 = hintText3;
      this.hintText4 = hintText4;
      this.hintText5 = hintText5;
      this.hintText6 = hintText6;
      this.hintText7 = hintText7;
      this.hintText8 = hintText8;
   }

   @NonNull
   public static VideoPublishBinding bind(@NonNull View rootView) {
      // id always names the lookup in progress. When a null check fails and control falls out of
      // the nesting, the exception reports that first missing view, and the later lookups are
      // skipped.
      int id = R.id.video_view;
      // findViewById searches rootView and its descendants and returns null if no view has the id.
      CustomVideoView videoView = (CustomVideoView)rootView.findViewById(R.id.video_view);
      if (videoView != null) {
         id = R.id.title_input;
         EditText titleInput = (EditText)rootView.findViewById(R.id.title_input);
         if (titleInput != null) {
            id = R.id.desc_input;
            EditText descInput = (EditText)rootView.findViewById(R.id.desc_input);
            if (descInput != null) {
               id = R.id.cover_image;
               ImageView coverImage = (ImageView)rootView.findViewById(R.id.cover_image);
               if (coverImage != null) {
                  id = R.id.add_image;
                  ImageView addImage = (ImageView)rootView.findViewById(R.id.add_image);
                  if (addImage != null) {
                     id = R.id.hint_text1;
                     TextView hintText1 = (TextView)rootView.findViewById(R.id.hint_text1);
                     if (hintText1 != null) {
                        id = R.id.hint_text2;
                        TextView hintText2 = (TextView)rootView.findViewById(R.id.hint_text2);
                        if (hintText2 != null) {
                           id = R.id.hint_text3;
                           TextView hintText3 = (TextView)rootView.findViewById(R.id.hint_text3);
                           if (hintText3 != null) {
                              id = R.id.hint_text4;
                              TextView hintText4 = (TextView)rootView.findViewById(R.id.hint_text4);
                              if (hintText4 != null) {
                                 id = R.id.hint_text5;
                                 TextView hintText5 = (TextView)rootView.findViewById(R.id.hint_text5);
                                 if (hintText5 != null) {
                                    id = R.id.hint_text6;
                                    TextView hintText6 = (TextView)rootView.findViewById(R.id.hint_text6);
                                    if (hintText6 != null) {
                                       id = R.id.hint_text7;
                                       TextView hintText7 = (TextView)rootView.findViewById(R.id.hint_text7);
                                       if (hintText7 != null) {
                                          id = R.id.hint_text8;
                                          TextView hintText8 = (TextView)rootView.findViewById(R.id.hint_text8);
                                          if (hintText8 != null) {
                                             // The cast of rootView to FrameLayout is reached only
                                             // after all 13 lookups succeed. A root of another
                                             // type throws ClassCastException here, not the
                                             // missing-view error.
                                             return new VideoPublishBinding((FrameLayout)rootView, videoView, titleInput, descInput, coverImage, addImage, hintText1, hintText2, hintText3, hintText4, hintText5, hintText6, hintText7, hintText8);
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

      // getResourceName returns the package:type/entry form. A missing hint_text8, for example,
      // gives "Missing required view with ID: com.zenroto.tajicommunity:id/hint_text8".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static VideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
      // There is no parent, so the root gets no layout params from a container and is returned
      // unattached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static VideoPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false is always passed, so the inflater returns the layout root itself. A non-null parent
      // is used only to produce that root's layout params.
      View root = inflater.inflate(R.layout.video_publish, parent, false);
      if (attachToParent) {
         // A true attachToParent with a null parent throws NullPointerException here.
         parent.addView(root);
      }

      // bind runs after any attach, so a layout missing a required view throws while its root is
      // already a child of parent.
      return bind(root);
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
