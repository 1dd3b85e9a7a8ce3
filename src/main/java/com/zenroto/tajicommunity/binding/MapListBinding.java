/*
 * Binds the map_list layout into typed fields: a FrameLayout root containing a header image, a
 * LinearLayout container, a ListView, a com.amap.api.maps MapView and a title label. inflate
 * creates the tree and hands its root to bind. bind resolves the five children in order and builds
 * the instance only if all of them are found.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.MapView;
import com.zenroto.tajicommunity.R;

public final class MapListBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ImageView headerImage;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final ListView listView;

   /**
    * The binding only stores this reference and forwards no lifecycle calls such as onCreate or
    * onResume to it. Any such calls come from the code holding the binding.
    */
   @NonNull
   public final MapView mapView;

   @NonNull
   public final TextView titleText;

   private MapListBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerImage, @NonNull LinearLayout container, @NonNull ListView listView, @NonNull MapView mapView, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.headerImage = headerImage;
      this.container = container;
      this.listView = listView;
      this.mapView = mapView;
      this.titleText = titleText;
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MapListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null, since addView is called on it after
    * inflation. Otherwise parent, if any, only shapes the root's layout parameters.
    */
   @NonNull
   public static MapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.map_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MapListBinding bind(@NonNull View rootView) {
      // Each step records the id before looking it up. If container5 is missing, id is
      // R.id.container5 when execution reaches the throw.
      int id = R.id.header_image;
      ImageView headerImage = (ImageView)rootView.findViewById(R.id.header_image);
      if (headerImage != null) {
         id = R.id.container5;
         LinearLayout container = (LinearLayout)rootView.findViewById(R.id.container5);
         if (container != null) {
            id = R.id.list_view2;
            ListView listView = (ListView)rootView.findViewById(R.id.list_view2);
            if (listView != null) {
               id = R.id.map_view;
               MapView mapView = (MapView)rootView.findViewById(R.id.map_view);
               if (mapView != null) {
                  id = R.id.title_text6;
                  TextView titleText = (TextView)rootView.findViewById(R.id.title_text6);
                  if (titleText != null) {
                     return new MapListBinding((FrameLayout)rootView, headerImage, container, listView, mapView, titleText);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
