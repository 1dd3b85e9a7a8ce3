package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds typed references to fifteen required views under a FrameLayout root. bind builds an
 * instance only when every one is found, so no field is null.
 */
public final class DetailBinding {
   /**
    * Kept private; getRoot exposes it for setContentView or adding to a parent.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ImageView avatarImage;

   @NonNull
   public final LinearLayout topLayout;

   @NonNull
   public final LinearLayout bottomLayout;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final TextView genderText;

   @NonNull
   public final TextView ageText;

   @NonNull
   public final TextView cityText;

   @NonNull
   public final TextView bioText;

   @NonNull
   public final TextView phoneText;

   @NonNull
   public final TextView emailText;

   @NonNull
   public final TextView addressText;

   @NonNull
   public final TextView levelText;

   @NonNull
   public final TextView scoreText;

   @NonNull
   public final TextView timeText;

   @NonNull
   public final TextView statusText;

   private DetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage, @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout, @NonNull TextView nameText, @NonNull TextView genderText, @NonNull TextView ageText, @NonNull TextView cityText, @NonNull TextView bioText, @NonNull TextView phoneText, @NonNull TextView emailText, @NonNull TextView addressText, @NonNull TextView levelText, @NonNull TextView scoreText, @NonNull TextView timeText, @NonNull TextView statusText) {
      this.rootView = rootView;
      this.avatarImage = avatarImage;
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.nameText = nameText;
      this.genderText = genderText;
      this.ageText = ageText;
      this.cityText = cityText;
      this.bioText = bioText;
      this.phoneText = phoneText;
      this.emailText = emailText;
      this.addressText = addressText;
      this.levelText = levelText;
      this.scoreText = scoreText;
      this.timeText = timeText;
      this.statusText = statusText;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   /**
    * No parent is given, so layout attributes on the root yield no LayoutParams and the view is
    * not attached.
    */
   @NonNull
   public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    */
   @NonNull
   public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot false returns the layout root itself rather than the parent, which is what
      // bind needs. Attaching follows.
      View root = inflater.inflate(2131492945, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Looks up views in a fixed order and stops at the first one that is absent. The later views
    * are then never searched.
    */
   @NonNull
   public static DetailBinding bind(@NonNull View rootView) {
      // id records the lookup in progress, so the exception names the first missing view.
      int id = 2131296740;
      // Casts run before the null checks, so a view of the wrong type throws ClassCastException
      // instead.
      ImageView avatarImage = (ImageView)rootView.findViewById(2131296740);
      if (avatarImage != null) {
         id = 2131296920;
         LinearLayout topLayout = (LinearLayout)rootView.findViewById(2131296920);
         if (topLayout != null) {
            id = 2131296967;
            LinearLayout bottomLayout = (LinearLayout)rootView.findViewById(2131296967);
            if (bottomLayout != null) {
               id = 2131297368;
               TextView nameText = (TextView)rootView.findViewById(2131297368);
               if (nameText != null) {
                  id = 2131297369;
                  TextView genderText = (TextView)rootView.findViewById(2131297369);
                  if (genderText != null) {
                     id = 2131297370;
                     TextView ageText = (TextView)rootView.findViewById(2131297370);
                     if (ageText != null) {
                        id = 2131297371;
                        TextView cityText = (TextView)rootView.findViewById(2131297371);
                        if (cityText != null) {
                           id = 2131297372;
                           TextView bioText = (TextView)rootView.findViewById(2131297372);
                           if (bioText != null) {
                              id = 2131297731;
                              TextView phoneText = (TextView)rootView.findViewById(2131297731);
                              if (phoneText != null) {
                                 id = 2131297734;
                                 TextView emailText = (TextView)rootView.findViewById(2131297734);
                                 if (emailText != null) {
                                    id = 2131297749;
                                    TextView addressText = (TextView)rootView.findViewById(2131297749);
                                    if (addressText != null) {
                                       id = 2131297768;
                                       TextView levelText = (TextView)rootView.findViewById(2131297768);
                                       if (levelText != null) {
                                          id = 2131297779;
                                          TextView scoreText = (TextView)rootView.findViewById(2131297779);
                                          if (scoreText != null) {
                                             id = 2131297786;
                                             TextView timeText = (TextView)rootView.findViewById(2131297786);
                                             if (timeText != null) {
                                                id = 2131297917;
                                                TextView statusText = (TextView)rootView.findViewById(2131297917);
                                                if (statusText != null) {
                                                   // The FrameLayout cast on the root comes last. A
                                                   // different root type throws ClassCastException
                                                   // after all lookups succeed.
                                                   return new DetailBinding((FrameLayout)rootView, avatarImage, topLayout, bottomLayout, nameText, genderText, ageText, cityText, bioText, phoneText, emailText, addressText, levelText, scoreText, timeText, statusText);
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

      // Reached only when a lookup returned null. The resource name in the message makes the
      // missing view identifiable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
