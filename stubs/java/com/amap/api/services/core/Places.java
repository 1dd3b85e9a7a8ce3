// Stand-in for the places that AMap's search server knows: a small list, a few in the seeded cities, that
// PoiSearch and GeocodeSearch search here (name, address, province, city, district, latitude, longitude).
package com.amap.api.services.core;

public final class Places {
    public static final String[][] ALL = {
            {"Hangzhou Taiji Hall", "9 Shuguang Road", "Zhejiang", "Hangzhou", "Xihu", "30.2705", "120.1505"},
            {"Baochu Pagoda Square", "15 Beishan Street", "Zhejiang", "Hangzhou", "Xihu", "30.2640", "120.1460"},
            {"West Lake Culture Square", "1 Wulin Road", "Zhejiang", "Hangzhou", "Xihu", "30.2790", "120.1640"},
            {"Binjiang Riverside Park", "88 Jiangnan Avenue", "Zhejiang", "Hangzhou", "Binjiang", "30.2080", "120.2110"},
            {"Tianyi Square", "188 Zhongshan East Road", "Zhejiang", "Ningbo", "Haishu", "29.8700", "121.5520"},
            {"Xuanwu Lake Park", "1 Xuanwu Lane", "Jiangsu", "Nanjing", "Xuanwu", "32.0750", "118.7950"},
            {"Nanjing Taiji Hall", "9 Zhongshan Road", "Jiangsu", "Nanjing", "Gulou", "32.0600", "118.7800"},
    };

    /** The place as AMap answers it: a PoiItem with its address as snippet and its province, city and district. */
    public static PoiItem item(int i) {
        String[] p = ALL[i];
        PoiItem item = new PoiItem(String.valueOf(i + 1), new LatLonPoint(Double.parseDouble(p[5]), Double.parseDouble(p[6])), p[0], p[1]);
        item.setProvinceName(p[2]);
        item.setCityName(p[3]);
        item.setAdName(p[4]);
        return item;
    }

    /** Metres between two points along the earth's surface (haversine). */
    public static double metres(LatLonPoint a, LatLonPoint b) {
        double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
