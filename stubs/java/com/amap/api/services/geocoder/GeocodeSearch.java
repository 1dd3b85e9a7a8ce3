// Stand-in for the AMap reverse geocoder (AMap's outside server): answers the listener, on the main thread,
// from the small list of places in core/Places: the address (province, city, district) of the place nearest
// the point, and the places within the query's radius, nearest first, as its POIs (code 1000, success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);
        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        List<PoiItem> places = new ArrayList<>();
        for (int i = 0; i < Places.ALL.length; i++) {
            places.add(Places.item(i));
        }
        places.sort(Comparator.comparingDouble(p -> Places.metres(query.getPoint(), p.getLatLonPoint())));
        List<PoiItem> pois = new ArrayList<>();
        for (PoiItem p : places) {
            if (Places.metres(query.getPoint(), p.getLatLonPoint()) <= query.getRadius()) {
                pois.add(p);
            }
        }
        PoiItem nearest = places.get(0);
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(nearest.getProvinceName(), nearest.getCityName(), nearest.getAdName(), pois));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, 1000);
        });
    }
}
