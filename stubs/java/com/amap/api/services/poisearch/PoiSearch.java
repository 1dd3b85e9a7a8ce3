// Stand-in for the AMap POI search (AMap's outside server): searches the small list of places in
// core/Places and answers the listener, on the main thread, with the places whose name or address holds the
// query's keyword, in the query's city when one is given (code 1000, success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);
        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        private final String query, city;

        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city;
        }

        public String getQueryString() { return query; }
        public String getCity() { return city; }
        public void setPageSize(int size) { }
        public void setPageNum(int num) { }
        public void setExtensions(String extensions) { }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {
        String keyword = query.getQueryString().trim();
        ArrayList<PoiItem> found = new ArrayList<>();
        for (int i = 0; i < Places.ALL.length; i++) {
            String[] p = Places.ALL[i];
            if ((p[0].contains(keyword) || p[1].contains(keyword)) && (TextUtils.isEmpty(query.getCity()) || query.getCity().equals(p[3]))) {
                found.add(Places.item(i));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(found), 1000);
        });
    }
}
