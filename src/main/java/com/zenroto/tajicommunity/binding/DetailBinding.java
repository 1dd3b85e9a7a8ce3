/*
 * Holds typed references to the views of the detail layout, so callers can reach them without
 * repeating lookups. Callers get an instance from inflate, which creates the layout and delegates
 * to bind, or by calling bind directly on an already inflated view. bind resolves fifteen children
 * by id and wraps the root as a FrameLayout. All references are fixed at construction and stay
 * tied to that one view tree.
 */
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
import com.zenroto.tajicommunity.R;

public final class DetailBinding {
   /**
    * The root of the inflated tree. It is kept private and handed out only through getRoot.
    */
   @NonNull
   private final FrameLayout rootView;

   /**
    * Every public field below is non-null once construction succeeds, because bind calls the
    * constructor only after each lookup has returned a view.
    */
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

   /**
    * Private so that bind is the one place that builds an instance, which keeps the guarantee that
    * no field is null.
    */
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

   /**
    * Returns the same FrameLayout that bind received; its type is fixed by the cast in bind.
    */
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates without a parent, so the root gets no layout parameters from a container and is not
    * attached anywhere.
    */
   @NonNull
   public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Passing parent lets the inflater build layout parameters for the root from it, while the
    * false attach flag keeps inflation from adding the view. Attachment is then done here
    * explicitly, so bind always receives the layout's own root instead of the parent. With
    * attachToParent true, parent must be non-null because addView is called on it directly.
    */
   @NonNull
   public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static DetailBinding bind(@NonNull View rootView) {
      // id always holds the resource id of the lookup being tried, so when a lookup returns null
      // the error can name exactly that view. For example, if avatar_image and top_layout resolve
      // but bottom_layout does not, id still equals R.id.bottom_layout when control falls through
      // to the throw.
      int id = R.id.avatar_image;
      // findViewById searches rootView and its descendants. If a view with this id exists but has
      // another class, the cast throws ClassCastException instead of reaching the missing-view
      // path.
      ImageView avatarImage = (ImageView)rootView.findViewById(R.id.avatar_image);
      if (avatarImage != null) {
         id = R.id.top_layout;
         LinearLayout topLayout = (LinearLayout)rootView.findViewById(R.id.top_layout);
         if (topLayout != null) {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout)rootView.findViewById(R.id.bottom_layout);
            if (bottomLayout != null) {
               // The field nameText is bound to the view with id name_text2; the other ids with
               // numeric suffixes below are bound the same way.
               id = R.id.name_text2;
               TextView nameText = (TextView)rootView.findViewById(R.id.name_text2);
               if (nameText != null) {
                  id = R.id.gender_text;
                  TextView genderText = (TextView)rootView.findViewById(R.id.gender_text);
                  if (genderText != null) {
                     id = R.id.age_text;
                     TextView ageText = (TextView)rootView.findViewById(R.id.age_text);
                     if (ageText != null) {
                        id = R.id.city_text;
                        TextView cityText = (TextView)rootView.findViewById(R.id.city_text);
                        if (cityText != null) {
                           id = R.id.bio_text;
                           TextView bioText = (TextView)rootView.findViewById(R.id.bio_text);
                           if (bioText != null) {
                              id = R.id.phone_text;
                              TextView phoneText = (TextView)rootView.findViewById(R.id.phone_text);
                              if (phoneText != null) {
                                 id = R.id.email_text2;
                                 TextView emailText = (TextView)rootView.findViewById(R.id.email_text2);
                                 if (emailText != null) {
                                    id = R.id.address_text2;
                                    TextView addressText = (TextView)rootView.findViewById(R.id.address_text2);
                                    if (addressText != null) {
                                       id = R.id.level_text;
                                       TextView levelText = (TextView)rootView.findViewById(R.id.level_text);
                                       if (levelText != null) {
                                          id = R.id.score_text;
                                          TextView scoreText = (TextView)rootView.findViewById(R.id.score_text);
                                          if (scoreText != null) {
                                             id = R.id.time_text2;
                                             TextView timeText = (TextView)rootView.findViewById(R.id.time_text2);
                                             if (timeText != null) {
                                                // statusText is read from the view with id
                                                // item_order_status_text_bottom3, not from an id
                                                // named after the field.
                                                id = R.id.item_order_status_text_bottom3;
                                                TextView statusText = (TextView)rootView.findViewById(R.id.item_order_status_text_bottom3);
                                                if (statusText != null) {
                                                   // Reached only after all fifteen lookups have
                                                   // succeeded. rootView itself is cast to FrameLayout,
                                                   // so a layout whose root is another type fails here
                                                   // with ClassCastException.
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

      // getResourceName yields the full package:type/entry form, so the message reads like Missing
      // required view with ID: <package>:id/bottom_layout.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown as NullPointerException so that a missing view fails at bind time rather than when
      // a field is first dereferenced.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
