// Stand-in for the AMap POI search (AMap's outside server): every search answers the listener, on the main
// thread, with no result and error 1804 (host unreachable).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);
        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        public Query(String query, String category, String city) { }
        public void setPageSize(int size) { }
        public void setPageNum(int num) { }
        public void setExtensions(String extensions) { }
    }

    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(null, 1804);
        });
    }
}
