/*
 * Gives typed, non-null access to the 19 views that the detail_page layout must contain, so
 * callers need no repeated findViewById calls. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up each required id in a fixed order and builds the binding only if
 * every lookup succeeds. bind can also be used alone on a view inflated elsewhere, provided that
 * view is a FrameLayout holding all the ids. Every field is final and set once by the private
 * constructor, so bind is the only source of instances and they never change.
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

import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.view.X5WebView;
import com.zenroto.tajicommunity.R;

public final class DetailPageBinding {
   /**
    * The layout's top view stays private and is reached through getRoot, which returns it typed as
    * FrameLayout rather than as a plain View.
    */
   @NonNull
   private final FrameLayout rootView;

   /**
    * Comes from the banner2 id, so searching the layout for a banner id will not find this view.
    */
   @NonNull
   public final BannerView banner;

   /**
    * Comes from the fl_content id; field names in this class often differ from the layout ids they
    * come from.
    */
   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final HHAtMostListView commentList;

   @NonNull
   public final X5WebView detailWeb;

   @NonNull
   public final LinearLayout firstRow;

   @NonNull
   public final TextView infoText1;

   @NonNull
   public final TextView infoText10;

   @NonNull
   public final TextView infoText11;

   @NonNull
   public final TextView infoText2;

   @NonNull
   public final TextView infoText3;

   @NonNull
   public final TextView infoText4;

   @NonNull
   public final TextView infoText5;

   @NonNull
   public final TextView infoText6;

   @NonNull
   public final TextView infoText7;

   /**
    * Comes from the news_info_share id, not from an info_text8 id, unlike its numbered neighbours,
    * so renaming that layout id changes this field's source.
    */
   @NonNull
   public final TextView infoText8;

   @NonNull
   public final TextView infoText9;

   /**
    * Comes from the iv_act_item_location id; the field name does not appear anywhere in the
    * layout.
    */
   @NonNull
   public final ImageView coverImage;

   @NonNull
   public final LinearLayout secondRow;

   /**
    * Comes from the title_text4 id.
    */
   @NonNull
   public final TextView titleText;

   /**
    * The parameter order differs from the field declaration order, so any new argument must be
    * placed to match this signature and the single call in bind. The constructor does no checks of
    * its own, because bind has already ruled out nulls.
    */
   private DetailPageBinding(@NonNull FrameLayout rootView, @NonNull BannerView banner, @NonNull FrameLayout contentFrame, @NonNull TextView titleText, @NonNull ImageView coverImage, @NonNull HHAtMostListView commentList, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull TextView infoText1, @NonNull TextView infoText2, @NonNull TextView infoText3, @NonNull TextView infoText4, @NonNull TextView infoText5, @NonNull TextView infoText6, @NonNull TextView infoText7, @NonNull TextView infoText8, @NonNull TextView infoText9, @NonNull TextView infoText10, @NonNull TextView infoText11, @NonNull X5WebView detailWeb) {
      this.rootView = rootView;
      this.banner = banner;
      this.contentFrame = contentFrame;
      this.titleText = titleText;
      this.coverImage = coverImage;
      this.commentList = commentList;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.infoText1 = infoText1;
      this.infoText2 = infoText2;
      this.infoText3 = infoText3;
      this.infoText4 = infoText4;
      this.infoText5 = infoText5;
      this.infoText6 = infoText6;
      this.infoText7 = infoText7;
      this.infoText8 = infoText8;
      this.infoText9 = infoText9;
      this.infoText10 = infoText10;
      this.infoText11 = infoText11;
      this.detailWeb = detailWeb;
   }

   @NonNull
   public static DetailPageBinding bind(@NonNull View rootView) {
      // id always holds the resource of the lookup being attempted. When a null check fails and
      // control drops out of the nesting, id therefore names the first missing view, and no later
      // lookup runs.
      int id = R.id.banner2;
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the id. A view that exists but has a different type makes the cast throw
      // ClassCastException instead of reaching the missing-view error below.
      BannerView banner = (BannerView)rootView.findViewById(R.id.banner2);
      if (banner != null) {
         id = R.id.fl_content;
         FrameLayout contentFrame = (FrameLayout)rootView.findViewById(R.id.fl_content);
         if (contentFrame != null) {
            id = R.id.title_text4;
            TextView titleText = (TextView)rootView.findViewById(R.id.title_text4);
            if (titleText != null) {
               id = R.id.iv_act_item_location;
               ImageView coverImage = (ImageView)rootView.findViewById(R.id.iv_act_item_location);
               if (coverImage != null) {
                  id = R.id.comment_list;
                  HHAtMostListView commentList = (HHAtMostListView)rootView.findViewById(R.id.comment_list);
                  if (commentList != null) {
                     id = R.id.first_row;
                     LinearLayout firstRow = (LinearLayout)rootView.findViewById(R.id.first_row);
                     if (firstRow != null) {
                        id = R.id.second_row;
                        LinearLayout secondRow = (LinearLayout)rootView.findViewById(R.id.second_row);
                        if (secondRow != null) {
                           id = R.id.info_text1;
                           TextView infoText1 = (TextView)rootView.findViewById(R.id.info_text1);
                           if (infoText1 != null) {
                              id = R.id.info_text2;
                              TextView infoText2 = (TextView)rootView.findViewById(R.id.info_text2);
                              if (infoText2 != null) {
                                 id = R.id.info_text3;
                                 TextView infoText3 = (TextView)rootView.findViewById(R.id.info_text3);
                                 if (infoText3 != null) {
                                    id = R.id.info_text4;
                                    TextView infoText4 = (TextView)rootView.findViewById(R.id.info_text4);
                                    if (infoText4 != null) {
                                       id = R.id.info_text5;
                                       TextView infoText5 = (TextView)rootView.findViewById(R.id.info_text5);
                                       if (infoText5 != null) {
                                          id = R.id.info_text6;
                                          TextView infoText6 = (TextView)rootView.findViewById(R.id.info_text6);
                                          if (infoText6 != null) {
                                             id = R.id.info_text7;
                                             TextView infoText7 = (TextView)rootView.findViewById(R.id.info_text7);
                                             if (infoText7 != null) {
                                                id = R.id.news_info_share;
                                                TextView infoText8 = (TextView)rootView.findViewById(R.id.news_info_share);
                                                if (infoText8 != null) {
                                                   id = R.id.info_text9;
                                                   TextView infoText9 = (TextView)rootView.findViewById(R.id.info_text9);
                                                   if (infoText9 != null) {
                                                      id = R.id.info_text10;
                                                      TextView infoText10 = (TextView)rootView.findViewById(R.id.info_text10);
                                                      if (infoText10 != null) {
                                                         id = R.id.info_text11;
                                                         TextView infoText11 = (TextView)rootView.findViewById(R.id.info_text11);
                                                         if (infoText11 != null) {
                                                            id = R.id.detail_web;
                                                            X5WebView detailWeb = (X5WebView)rootView.findViewById(R.id.detail_web);
                                                            if (detailWeb != null) {
                                                               // rootView is cast to FrameLayout only after all 19
                                                               // lookups succeed. A root of another type therefore
                                                               // throws ClassCastException here, not the
                                                               // NullPointerException below.
                                                               return new DetailPageBinding((FrameLayout)rootView, banner, contentFrame, titleText, coverImage, commentList, firstRow, secondRow, infoText1, infoText2, infoText3, infoText4, infoText5, infoText6, infoText7, infoText8, infoText9, infoText10, infoText11, detailWeb);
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

      // This is reached only when a lookup returned null. getResourceName gives the full
      // package:type/entry form, so a missing banner2 produces a message ending in
      // com.zenroto.tajicommunity:id/banner2.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DetailPageBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root gets no layout params from a container, and the caller
      // must add the returned root to one itself.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static DetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false is always passed, so the inflater returns the layout's own root rather than the
      // parent. A non-null parent still supplies layout params for that root, and attaching
      // happens by hand below.
      View root = inflater.inflate(R.layout.detail_page, parent, false);
      if (attachToParent) {
         // A true attachToParent with a null parent throws NullPointerException here, so a caller
         // passing true must also pass a parent.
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
