// Stand-in for the AMap 3D map SDK: a marker kept on the map until removed.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public String getTitle() { return options.title; }
    public LatLng getPosition() { return options.position; }
    public void remove() { map.remove(this); }
}
