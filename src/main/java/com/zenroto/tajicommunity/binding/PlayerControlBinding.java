/*
 * Holds typed references to the views of the player_control layout: a RotateImageView, eight image
 * views, a LinearLayout of controls, an AppCompatSeekBar and six text labels, all under a
 * LinearLayout root. Callers get an instance from inflate, which creates the tree and delegates to
 * bind, or from bind on an existing root. bind resolves the seventeen children one at a time in a
 * fixed order and constructs the binding only when all are present. Otherwise it throws, naming
 * the first missing id.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.view.RotateImageView;

public final class PlayerControlBinding {
   /**
    * Private root returned by getRoot. It is typed LinearLayout because bind casts the passed view
    * to that class.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * bind casts the view with id rotate_image to this class, so the layout must declare
    * RotateImageView or a subclass there.
    */
   @NonNull
   public final RotateImageView rotateImage;

   /**
    * The eight image fields map one-to-one to ids image_one through image_eight, in the same order
    * that bind looks them up.
    */
   @NonNull
   public final ImageView imageOne;

   @NonNull
   public final ImageView imageTwo;

   @NonNull
   public final ImageView imageThree;

   @NonNull
   public final ImageView imageFour;

   @NonNull
   public final ImageView imageFive;

   @NonNull
   public final ImageView imageSix;

   @NonNull
   public final ImageView imageSeven;

   @NonNull
   public final ImageView imageEight;

   @NonNull
   public final LinearLayout controlsLayout;

   /**
    * Typed as AppCompatSeekBar, so the layout's progress_bar view must be an AppCompatSeekBar or a
    * subclass for the cast in bind to succeed.
    */
   @NonNull
   public final AppCompatSeekBar progressBar;

   /**
    * The six labels map to ids label_one through label_six and are the last views bind resolves.
    */
   @NonNull
   public final TextView labelOne;

   @NonNull
   public final TextView labelTwo;

   @NonNull
   public final TextView labelThree;

   @NonNull
   public final TextView labelFour;

   @NonNull
   public final TextView labelFive;

   @NonNull
   public final TextView labelSix;

   /**
    * Private so that instances come only from bind, which ensures every argument was found before
    * this runs.
    */
   private PlayerControlBinding(@NonNull LinearLayout rootView, @NonNull RotateImageView rotateImage, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix, @NonNull ImageView imageSeven, @NonNull ImageView imageEight, @NonNull LinearLayout controlsLayout, @NonNull AppCompatSeekBar progressBar, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix) {
      this.rootView = rootView;
      this.rotateImage = rotateImage;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.imageFour = imageFour;
      this.imageFive = imageFive;
      this.imageSix = imageSix;
      this.imageSeven = imageSeven;
      this.imageEight = imageEight;
      this.controlsLayout = controlsLayout;
      this.progressBar = progressBar;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.labelFive = labelFive;
      this.labelSix = labelSix;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The shorter overload passes a null parent and a false flag, so its root gets no parent layout
    * parameters. Here a given parent supplies those parameters, and addView attaches the root only
    * when attachToParent is true, which then needs a non-null parent.
    */
   @NonNull
   public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.player_control, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PlayerControlBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup, so at the throw it names the view that failed. For
      // example, with all eight images found but controls_layout missing, id equals
      // R.id.controls_layout, and the seek bar and labels after it are never searched.
      int id = R.id.rotate_image;
      // Each findViewById walks rootView and its descendants. A match of the wrong class raises
      // ClassCastException here instead of the missing-view error.
      RotateImageView rotateImage = (RotateImageView)rootView.findViewById(R.id.rotate_image);
      if (rotateImage != null) {
         id = R.id.image_one;
         ImageView imageOne = (ImageView)rootView.findViewById(R.id.image_one);
         if (imageOne != null) {
            id = R.id.image_two;
            ImageView imageTwo = (ImageView)rootView.findViewById(R.id.image_two);
            if (imageTwo != null) {
               id = R.id.image_three;
               ImageView imageThree = (ImageView)rootView.findViewById(R.id.image_three);
               if (imageThree != null) {
                  id = R.id.image_four;
                  ImageView imageFour = (ImageView)rootView.findViewById(R.id.image_four);
                  if (imageFour != null) {
                     id = R.id.image_five;
                     ImageView imageFive = (ImageView)rootView.findViewById(R.id.image_five);
                     if (imageFive != null) {
                        id = R.id.image_six;
                        ImageView imageSix = (ImageView)rootView.findViewById(R.id.image_six);
                        if (imageSix != null) {
                           id = R.id.image_seven;
                           ImageView imageSeven = (ImageView)rootView.findViewById(R.id.image_seven);
                           if (imageSeven != null) {
                              id = R.id.image_eight;
                              ImageView imageEight = (ImageView)rootView.findViewById(R.id.image_eight);
                              if (imageEight != null) {
                                 id = R.id.controls_layout;
                                 LinearLayout controlsLayout = (LinearLayout)rootView.findViewById(R.id.controls_layout);
                                 if (controlsLayout != null) {
                                    id = R.id.progress_bar;
                                    AppCompatSeekBar progressBar = (AppCompatSeekBar)rootView.findViewById(R.id.progress_bar);
                                    if (progressBar != null) {
                                       id = R.id.label_one;
                                       TextView labelOne = (TextView)rootView.findViewById(R.id.label_one);
                                       if (labelOne != null) {
                                          id = R.id.label_two;
                                          TextView labelTwo = (TextView)rootView.findViewById(R.id.label_two);
                                          if (labelTwo != null) {
                                             id = R.id.label_three;
                                             TextView labelThree = (TextView)rootView.findViewById(R.id.label_three);
                                             if (labelThree != null) {
                                                id = R.id.label_four;
                                                TextView labelFour = (TextView)rootView.findViewById(R.id.label_four);
                                                if (labelFour != null) {
                                                   id = R.id.label_five;
                                                   TextView labelFive = (TextView)rootView.findViewById(R.id.label_five);
                                                   if (labelFive != null) {
                                                      id = R.id.label_six;
                                                      TextView labelSix = (TextView)rootView.findViewById(R.id.label_six);
                                                      if (labelSix != null) {
                                                         // All seventeen children exist at this point.
                                                         // rootView is cast to LinearLayout, so a different
                                                         // root class fails with ClassCastException.
                                                         return new PlayerControlBinding((LinearLayout)rootView, rotateImage, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageEight, controlsLayout, progressBar, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix);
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
               }
            }
         }
      }

      // getResourceName converts the integer id into its package:type/entry name, giving a message
      // such as Missing required view with ID: <package>:id/controls_layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
