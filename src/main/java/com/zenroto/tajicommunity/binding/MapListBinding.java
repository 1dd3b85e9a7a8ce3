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

/**
 * Holds typed references to the required views of one layout. All of them are non-null once bind
 * returns.
 */
public final class MapListBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ImageView headerImage;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final ListView listView;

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
    * With attachToParent true, parent must be non-null, because addView is called on it directly.
    */
   @NonNull
   public static MapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
      // is done by hand afterwards.
      View root = inflater.inflate(2131492987, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MapListBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress, so the exception names the first view not found.
      int id = 2131296769;
      ImageView headerImage = (ImageView)rootView.findViewById(2131296769);
      if (headerImage != null) {
         id = 2131296995;
         LinearLayout container = (LinearLayout)rootView.findViewById(2131296995);
         if (container != null) {
            id = 2131297036;
            ListView listView = (ListView)rootView.findViewById(2131297036);
            if (listView != null) {
               id = 2131297052;
               // This only finds the MapView. None of its lifecycle methods are called here.
               MapView mapView = (MapView)rootView.findViewById(2131297052);
               if (mapView != null) {
                  id = 2131297880;
                  TextView titleText = (TextView)rootView.findViewById(2131297880);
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
