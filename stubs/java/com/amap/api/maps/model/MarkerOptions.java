// Stand-in for the AMap 3D map SDK: what a marker is made from.
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title, snippet;
    /**
     * The icon, snippet, draggable and flat values are kept but never read, since this stub map
     * draws nothing, unlike AMap.
     */
    BitmapDescriptor icon;
    boolean draggable, flat;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public MarkerOptions setFlat(boolean flat) { this.flat = flat; return this; }
}
