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

import com.zenroto.tajicommunity.view.RotateImageView;

/**
 * Holds typed references to the seventeen required views of one layout with a LinearLayout root.
 * bind returns an instance only when all of them are present.
 */
public final class PlayerControlBinding {
   /**
    * Kept private and exposed through getRoot, for setContentView or adding to a parent.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RotateImageView rotateImage;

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
    * The view with this ID must be an AppCompatSeekBar or a subclass. A plain SeekBar fails the
    * cast in bind.
    */
   @NonNull
   public final AppCompatSeekBar progressBar;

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

   /**
    * Without a parent, the root's layout attributes produce no LayoutParams. Use the
    * three-argument form when the parent is known.
    */
   @NonNull
   public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * A null parent combined with attachToParent true throws NullPointerException at addView.
    */
   @NonNull
   public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so root is the inflated view rather than the parent. bind depends
      // on that.
      View root = inflater.inflate(2131492943, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Each lookup searches the whole subtree from rootView. If an ID appears more than once, the
    * first match found is used.
    */
   @NonNull
   public static PlayerControlBinding bind(@NonNull View rootView) {
      // id mirrors the ID being looked up, so the thrown message names the first absent view and
      // none after it.
      int id = 2131296830;
      // The cast happens before the null check, so a view of the wrong type throws
      // ClassCastException instead of the missing-view message.
      RotateImageView rotateImage = (RotateImageView)rootView.findViewById(2131296830);
      if (rotateImage != null) {
         id = 2131296831;
         ImageView imageOne = (ImageView)rootView.findViewById(2131296831);
         if (imageOne != null) {
            id = 2131296832;
            ImageView imageTwo = (ImageView)rootView.findViewById(2131296832);
            if (imageTwo != null) {
               id = 2131296833;
               ImageView imageThree = (ImageView)rootView.findViewById(2131296833);
               if (imageThree != null) {
                  id = 2131296834;
                  ImageView imageFour = (ImageView)rootView.findViewById(2131296834);
                  if (imageFour != null) {
                     id = 2131296835;
                     ImageView imageFive = (ImageView)rootView.findViewById(2131296835);
                     if (imageFive != null) {
                        id = 2131296836;
                        ImageView imageSix = (ImageView)rootView.findViewById(2131296836);
                        if (imageSix != null) {
                           id = 2131296837;
                           ImageView imageSeven = (ImageView)rootView.findViewById(2131296837);
                           if (imageSeven != null) {
                              id = 2131296838;
                              ImageView imageEight = (ImageView)rootView.findViewById(2131296838);
                              if (imageEight != null) {
                                 id = 2131296966;
                                 LinearLayout controlsLayout = (LinearLayout)rootView.findViewById(2131296966);
                                 if (controlsLayout != null) {
                                    id = 2131297196;
                                    AppCompatSeekBar progressBar = (AppCompatSeekBar)rootView.findViewById(2131297196);
                                    if (progressBar != null) {
                                       id = 2131297724;
                                       TextView labelOne = (TextView)rootView.findViewById(2131297724);
                                       if (labelOne != null) {
                                          id = 2131297725;
                                          TextView labelTwo = (TextView)rootView.findViewById(2131297725);
                                          if (labelTwo != null) {
                                             id = 2131297726;
                                             TextView labelThree = (TextView)rootView.findViewById(2131297726);
                                             if (labelThree != null) {
                                                id = 2131297727;
                                                TextView labelFour = (TextView)rootView.findViewById(2131297727);
                                                if (labelFour != null) {
                                                   id = 2131297728;
                                                   TextView labelFive = (TextView)rootView.findViewById(2131297728);
                                                   if (labelFive != null) {
                                                      id = 2131297729;
                                                      TextView labelSix = (TextView)rootView.findViewById(2131297729);
                                                      if (labelSix != null) {
                                                         // All seventeen lookups succeeded here. The root
                                                         // cast can still throw ClassCastException if the
                                                         // layout root is not a LinearLayout.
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

      // Reached only after a null lookup. getResourceName gives the resource's full name, in
      // package:type/name form, for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
