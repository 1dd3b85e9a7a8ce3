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

/**
 * Holds the views of one inflated detail layout. All twenty views are required, and bind either
 * fills every field or throws.
 */
public final class DetailPageBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final BannerView banner;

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

   @NonNull
   public final TextView infoText8;

   @NonNull
   public final TextView infoText9;

   @NonNull
   public final ImageView coverImage;

   @NonNull
   public final LinearLayout secondRow;

   @NonNull
   public final TextView titleText;

   /**
    * Arguments are positional, and eleven of them are TextViews in a row. Swapping two in the call
    * below still compiles but points fields at the wrong views. The field declaration order is
    * unrelated to this order.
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
      // The id is updated before each lookup, so on failure it holds the first missing view's id.
      // Lookups run in this fixed order, so when several views are missing only the earliest is
      // reported.
      int id = 2131296387;
      // The cast throws ClassCastException if a view with this id exists but has another type. A
      // missing view gives null, which passes the cast and is caught by the check.
      BannerView banner = (BannerView)rootView.findViewById(2131296387);
      if (banner != null) {
         id = 2131296628;
         FrameLayout contentFrame = (FrameLayout)rootView.findViewById(2131296628);
         if (contentFrame != null) {
            id = 2131296715;
            TextView titleText = (TextView)rootView.findViewById(2131296715);
            if (titleText != null) {
               id = 2131296842;
               ImageView coverImage = (ImageView)rootView.findViewById(2131296842);
               if (coverImage != null) {
                  id = 2131296896;
                  HHAtMostListView commentList = (HHAtMostListView)rootView.findViewById(2131296896);
                  if (commentList != null) {
                     id = 2131296930;
                     LinearLayout firstRow = (LinearLayout)rootView.findViewById(2131296930);
                     if (firstRow != null) {
                        id = 2131296982;
                        LinearLayout secondRow = (LinearLayout)rootView.findViewById(2131296982);
                        if (secondRow != null) {
                           id = 2131297379;
                           TextView infoText1 = (TextView)rootView.findViewById(2131297379);
                           if (infoText1 != null) {
                              id = 2131297380;
                              TextView infoText2 = (TextView)rootView.findViewById(2131297380);
                              if (infoText2 != null) {
                                 id = 2131297598;
                                 TextView infoText3 = (TextView)rootView.findViewById(2131297598);
                                 if (infoText3 != null) {
                                    id = 2131297623;
                                    TextView infoText4 = (TextView)rootView.findViewById(2131297623);
                                    if (infoText4 != null) {
                                       id = 2131297702;
                                       TextView infoText5 = (TextView)rootView.findViewById(2131297702);
                                       if (infoText5 != null) {
                                          id = 2131297790;
                                          TextView infoText6 = (TextView)rootView.findViewById(2131297790);
                                          if (infoText6 != null) {
                                             id = 2131297794;
                                             TextView infoText7 = (TextView)rootView.findViewById(2131297794);
                                             if (infoText7 != null) {
                                                id = 2131297845;
                                                TextView infoText8 = (TextView)rootView.findViewById(2131297845);
                                                if (infoText8 != null) {
                                                   id = 2131297865;
                                                   TextView infoText9 = (TextView)rootView.findViewById(2131297865);
                                                   if (infoText9 != null) {
                                                      id = 2131297867;
                                                      TextView infoText10 = (TextView)rootView.findViewById(2131297867);
                                                      if (infoText10 != null) {
                                                         id = 2131297921;
                                                         TextView infoText11 = (TextView)rootView.findViewById(2131297921);
                                                         if (infoText11 != null) {
                                                            id = 2131298032;
                                                            X5WebView detailWeb = (X5WebView)rootView.findViewById(2131298032);
                                                            if (detailWeb != null) {
                                                               // Reached only when every lookup returned a view.
                                                               // The root is cast last, so a root that is not a
                                                               // FrameLayout throws ClassCastException even though
                                                               // all children were found.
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

      // getResourceName throws Resources.NotFoundException if the id is not in the resources. In
      // that case that exception escapes instead of the one below.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DetailPageBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the layout params declared on the layout's root are not resolved, so the
      // caller must supply them when adding the view.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static DetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the root's layout params are generated, but attachToRoot stays
      // false. With true, inflate would return the parent, and bind would search the parent
      // instead of the inflated root.
      View root = inflater.inflate(2131492895, parent, false);
      // attachToParent true with a null parent throws NullPointerException here.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
