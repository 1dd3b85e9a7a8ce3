/*
 * Gives typed, non-null access to the 27 views that the home_page layout must contain, including
 * the app bar, toolbar, banner, two grids, a radio tab group, text labels and a ViewPager. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up every required id
 * in a fixed order and builds the binding only when all are found and the root is a FrameLayout.
 * bind can also wrap a root inflated elsewhere that meets those same conditions. All fields are
 * final and set once through the private constructor, so instances come only from bind and never
 * change.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.view.ExpandCollpaseTextView;
import com.zenroto.tajicommunity.R;

public final class HomePageBinding {
   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final ImageView avatarImage;

   /**
    * Comes from the banner3 id, not from a banner id.
    */
   @NonNull
   public final BannerView banner;

   @NonNull
   public final CollapsingToolbarLayout collapsingToolbar;

   /**
    * Comes from the scrollView id, so a search of the layout for a coordinator id will not locate
    * it; the view found there must be a CoordinatorLayout or the cast in bind throws.
    */
   @NonNull
   public final CoordinatorLayout coordinatorLayout;

   /**
    * ExpandCollpaseTextView is spelled as in the imported class; correcting the spelling here
    * alone would break the import.
    */
   @NonNull
   public final ExpandCollpaseTextView expandText;

   /**
    * Comes from the pager2 id.
    */
   @NonNull
   public final ViewPager pager;

   /**
    * Comes from the footer_text2 id.
    */
   @NonNull
   public final TextView footerText;

   @NonNull
   public final HHAtMostGridView gridFirst;

   @NonNull
   public final HHAtMostGridView gridSecond;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView labelText1;

   @NonNull
   public final TextView labelText2;

   @NonNull
   public final TextView labelText3;

   @NonNull
   public final TextView labelText4;

   @NonNull
   public final TextView moreText;

   @NonNull
   public final TextView noteText1;

   @NonNull
   public final TextView noteText2;

   @NonNull
   public final TextView noteText3;

   @NonNull
   public final TextView subtitleText;

   /**
    * Comes from the title_text5 id, and subtitleText likewise comes from subtitle_text2.
    */
   @NonNull
   public final TextView titleText;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final ImageView thumbImage;

   @NonNull
   public final LinearLayout tabRow;

   @NonNull
   public final RadioButton tabButtonFirst;

   @NonNull
   public final RadioButton tabButtonSecond;

   /**
    * Comes from the tab_group2 id. tabButtonFirst and tabButtonSecond are looked up separately by
    * their own ids, so they do not need to be children of this group for bind to succeed.
    */
   @NonNull
   public final RadioGroup tabGroup;

   /**
    * The root is declared after the public fields but is still the constructor's first argument.
    * It stays private and is reached through getRoot, typed as FrameLayout.
    */
   @NonNull
   private final FrameLayout rootView;

   /**
    * The parameter order follows the lookup order in bind, not the field declaration order. Adding
    * a view means changing this signature and the single call in bind together.
    */
   private HomePageBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar, @NonNull BannerView banner, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull HHAtMostGridView gridFirst, @NonNull HHAtMostGridView gridSecond, @NonNull ImageView avatarImage, @NonNull LinearLayout tabRow, @NonNull RadioButton tabButtonFirst, @NonNull RadioButton tabButtonSecond, @NonNull RadioGroup tabGroup, @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconImage, @NonNull TextView labelText1, @NonNull TextView labelText2, @NonNull TextView labelText3, @NonNull TextView labelText4, @NonNull ImageView thumbImage, @NonNull TextView moreText, @NonNull ExpandCollpaseTextView expandText, @NonNull TextView noteText1, @NonNull TextView noteText2, @NonNull TextView noteText3, @NonNull TextView footerText, @NonNull ViewPager pager) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.banner = banner;
      this.collapsingToolbar = collapsingToolbar;
      this.gridFirst = gridFirst;
      this.gridSecond = gridSecond;
      this.avatarImage = avatarImage;
      this.tabRow = tabRow;
      this.tabButtonFirst = tabButtonFirst;
      this.tabButtonSecond = tabButtonSecond;
      this.tabGroup = tabGroup;
      this.coordinatorLayout = coordinatorLayout;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.iconImage = iconImage;
      this.labelText1 = labelText1;
      this.labelText2 = labelText2;
      this.labelText3 = labelText3;
      this.labelText4 = labelText4;
      this.thumbImage = thumbImage;
      this.moreText = moreText;
      this.expandText = expandText;
      this.noteText1 = noteText1;
      this.noteText2 = noteText2;
      this.noteText3 = noteText3;
      this.footerText = footerText;
      this.pager = pager;
   }

   @NonNull
   public static HomePageBinding bind(@NonNull View rootView) {
      // id is updated before each lookup, so when any null check fails and control falls out of
      // the nesting, the exception names that first missing view. For example, if app_bar is found
      // but banner3 is not, id still holds banner3 when the chain stops, and the later ids are
      // never tried.
      int id = R.id.app_bar;
      // findViewById searches rootView and its descendants and returns the first view with the id,
      // or null. A view with the right id but a different class throws ClassCastException at the
      // cast rather than being reported as missing.
      AppBarLayout appBar = (AppBarLayout)rootView.findViewById(R.id.app_bar);
      if (appBar != null) {
         id = R.id.banner3;
         BannerView banner = (BannerView)rootView.findViewById(R.id.banner3);
         if (banner != null) {
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)rootView.findViewById(R.id.collapsing_toolbar);
            if (collapsingToolbar != null) {
               id = R.id.grid_first;
               HHAtMostGridView gridFirst = (HHAtMostGridView)rootView.findViewById(R.id.grid_first);
               if (gridFirst != null) {
                  id = R.id.grid_second;
                  HHAtMostGridView gridSecond = (HHAtMostGridView)rootView.findViewById(R.id.grid_second);
                  if (gridSecond != null) {
                     id = R.id.avatar_image2;
                     ImageView avatarImage = (ImageView)rootView.findViewById(R.id.avatar_image2);
                     if (avatarImage != null) {
                        id = R.id.tab_row;
                        LinearLayout tabRow = (LinearLayout)rootView.findViewById(R.id.tab_row);
                        if (tabRow != null) {
                           id = R.id.tab_button_first;
                           RadioButton tabButtonFirst = (RadioButton)rootView.findViewById(R.id.tab_button_first);
                           if (tabButtonFirst != null) {
                              id = R.id.tab_button_second;
                              RadioButton tabButtonSecond = (RadioButton)rootView.findViewById(R.id.tab_button_second);
                              if (tabButtonSecond != null) {
                                 id = R.id.tab_group2;
                                 RadioGroup tabGroup = (RadioGroup)rootView.findViewById(R.id.tab_group2);
                                 if (tabGroup != null) {
                                    id = R.id.scrollView;
                                    // The CoordinatorLayout is looked up by the scrollView id. A
                                    // layout change that gives that id to a real ScrollView would
                                    // fail here with ClassCastException.
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView.findViewById(R.id.scrollView);
                                    if (coordinatorLayout != null) {
                                       id = R.id.toolbar;
                                       Toolbar toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
                                       if (toolbar != null) {
                                          id = R.id.title_text5;
                                          TextView titleText = (TextView)rootView.findViewById(R.id.title_text5);
                                          if (titleText != null) {
                                             id = R.id.subtitle_text2;
                                             TextView subtitleText = (TextView)rootView.findViewById(R.id.subtitle_text2);
                                             if (subtitleText != null) {
                                                id = R.id.icon_image;
                                                ImageView iconImage = (ImageView)rootView.findViewById(R.id.icon_image);
                                                if (iconImage != null) {
                                                   id = R.id.label_text1;
                                                   TextView labelText1 = (TextView)rootView.findViewById(R.id.label_text1);
                                                   if (labelText1 != null) {
                                                      id = R.id.label_text2;
                                                      TextView labelText2 = (TextView)rootView.findViewById(R.id.label_text2);
                                                      if (labelText2 != null) {
                                                         id = R.id.label_text3;
                                                         TextView labelText3 = (TextView)rootView.findViewById(R.id.label_text3);
                                                         if (labelText3 != null) {
                                                            id = R.id.label_text4;
                                                            TextView labelText4 = (TextView)rootView.findViewById(R.id.label_text4);
                                                            if (labelText4 != null) {
                                                               id = R.id.thumb_image;
                                                               ImageView thumbImage = (ImageView)rootView.findViewById(R.id.thumb_image);
                                                               if (thumbImage != null) {
                                                                  id = R.id.more_text;
                                                                  TextView moreText = (TextView)rootView.findViewById(R.id.more_text);
                                                                  if (moreText != null) {
                                                                     id = R.id.expand_text;
                                                                     ExpandCollpaseTextView expandText = (ExpandCollpaseTextView)rootView.findViewById(R.id.expand_text);
                                                                     if (expandText != null) {
                                                                        id = R.id.note_text1;
                                                                        TextView noteText1 = (TextView)rootView.findViewById(R.id.note_text1);
                                                                        if (noteText1 != null) {
                                                                           id = R.id.note_text2;
                                                                           TextView noteText2 = (TextView)rootView.findViewById(R.id.note_text2);
                                                                           if (noteText2 != null) {
                                                                              id = R.id.note_text3;
                                                                              TextView noteText3 = (TextView)rootView.findViewById(R.id.note_text3);
                                                                              if (noteText3 != null) {
                                                                                 id = R.id.footer_text2;
                                                                                 TextView footerText = (TextView)rootView.findViewById(R.id.footer_text2);
                                                                                 if (footerText != null) {
                                                                                    id = R.id.pager2;
                                                                                    // This is the last of the 27 lookups. A view added
                                                                                    // to the layout later is not bound unless a new step
                                                                                    // is nested inside this one.
                                                                                    ViewPager pager = (ViewPager)rootView.findViewById(R.id.pager2);
                                                                                    if (pager != null) {
                                                                                       // The root is cast to FrameLayout only after every
                                                                                       // child lookup succeeds. A root of another type
                                                                                       // throws ClassCastException here, not the
                                                                                       // missing-view exception.
                                                                                       return new HomePageBinding((FrameLayout)rootView, appBar, banner, collapsingToolbar, gridFirst, gridSecond, avatarImage, tabRow, tabButtonFirst, tabButtonSecond, tabGroup, coordinatorLayout, toolbar, titleText, subtitleText, iconImage, labelText1, labelText2, labelText3, labelText4, thumbImage, moreText, expandText, noteText1, noteText2, noteText3, footerText, pager);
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

      // This is reached only on a null lookup. getResourceName yields package:type/entry, so a
      // missing pager2 gives "Missing required view with ID: com.zenroto.tajicommunity:id/pager2".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
      // There is no parent, so the root gets no layout params from a container and the caller must
      // place it in one.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static HomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the inflater from attaching and makes it return the layout root itself. A
      // non-null parent is still used to build that root's layout params.
      View root = inflater.inflate(R.layout.home_page, parent, false);
      if (attachToParent) {
         // attachToParent set to true with a null parent throws NullPointerException. bind runs
         // only after this add, so a missing view throws while the root is already inside parent.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
