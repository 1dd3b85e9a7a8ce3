/*
 * Offers turn-by-turn driving directions in whichever of three map apps are installed. A popup
 * lists only the installed apps, and the chosen label is mapped back to a fixed position that
 * selects how the launch intent is built. For the second and third apps the destination is first
 * converted from BAIDU coordinates through the location library's CoordinateConverter. Launch
 * failures are printed and dropped.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.zenvirix.hhsoftsdkkit.popup.MenuPopupWindow;
import com.zenvirix.hhsoftsdkkit.utils.PackageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    /**
     * Package names checked for installation; their order matches the labels in mapList.
     */
    private static class MapPackages {
        private static String baiduPackage = "com.baidu.BaiduMap";
        private static String autonaviPackage = "com.autonavi.minimap";
        private static String googlePackage = "com.google.android.apps.maps";
    }

    public static void showNavigationMenu(final Context context, View windowLocationView, final String la, final String lo, final String name) {
        // The full label list in fixed order, where index 0, 1 and 2 select the switch cases
        // below.
        List<String> mapList = new ArrayList<>();
        mapList.add(context.getString(R.string.baidu_map));
        mapList.add(context.getString(R.string.autonavi_map));
        mapList.add(context.getString(R.string.google_map));

        final List<String> mapChoose = new ArrayList<>();
        if (PackageUtils.isInstalled(context, MapPackages.baiduPackage)) {
            mapChoose.add(context.getString(R.string.baidu_map));
        }
        if (PackageUtils.isInstalled(context, MapPackages.autonaviPackage)) {
            mapChoose.add(context.getString(R.string.autonavi_map));
        }
        if (PackageUtils.isInstalled(context, MapPackages.googlePackage)) {
            mapChoose.add(context.getString(R.string.google_map));
        }
        // With no map app installed, a toast is shown and no popup opens.
        if (mapChoose.size() == 0) {
            ToastUtils.getInstance().showToast(context, R.string.not_install_map);
            return;
        }

        MenuPopupWindow menuPopupWindow = new MenuPopupWindow(context, mapChoose, index -> {
            // Maps the popup index back to mapList by comparing labels. For example, if only the
            // second and third apps are installed, mapChoose is [second, third], so tapping index
            // 0 yields mapIndex 1. If no label matches, mapIndex stays -1 and no case runs.
            String mapName = mapChoose.get(index);
            int mapIndex = -1;
            for (int i = 0; i < mapList.size(); i++) {
                if (mapName.equals(mapList.get(i))) {
                    mapIndex = i;
                }
            }
            switch (mapIndex) {
                case 0:
                    try {
                        Intent intent = new Intent();
                        // The first app gets la and lo unconverted as the destination, with an
                        // origin of 0,0.
                        intent.setData(Uri
                                .parse("baidumap://map/direction?origin=name:我的位置|latlng:" + 0 + "," + 0 + "&destination="
                                        + la + "," + lo + "&mode=driving&sy=0&index=0&target=1"));
                        intent.setPackage("com.baidu.BaiduMap");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // Text that fails to parse becomes 0 before conversion.
                        DPoint point = convertFromBaidu(context, NumberUtils.parseDouble(la, 0),
                                NumberUtils.parseDouble(lo, 0));
                        Log.i("MapNavigator", "point la==" + point.getLatitude());
                        Log.i("MapNavigator", "point lo==" + point.getLongitude());
                        Intent intent = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("androidamap://route?sourceApplication=SampleApp&dlat=" + point.getLatitude() + "&dlon=" + point.getLongitude() + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        DPoint point = convertFromBaidu(context, NumberUtils.parseDouble(la, 0),
                                NumberUtils.parseDouble(lo, 0));


                        String url = "http://ditu.google.cn/maps?hl=zh&mrt=loc&type=drive&q="
                                + point.getLatitude()
                                + ","
                                + point.getLongitude()
                                + "(" + Uri.encode(name) + ")";

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // Adding zero flags leaves the intent unchanged.
                        int flags = 0;
                        intent.addFlags(flags);
                        // Targets that package's maps activity directly instead of letting the
                        // system choose.
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
        // The popup is placed at the bottom center of the window that holds windowLocationView.
        menuPopupWindow.showAtLocation(windowLocationView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 百度地图转高德
     */
    public static DPoint convertFromBaidu(Context context, double la, double lo) {
        // The input is treated as BAIDU type, and convert() returns the point in the converter's
        // target system.
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        try {
            converter.coord(new DPoint(la, lo));
            return converter.convert();
        } catch (Exception e) {
            Log.i("MapNavigator", "e==" + e.getMessage());
            // If conversion throws, the original coordinates are returned unchanged, so a caller
            // always gets a point.
            return new DPoint(la, lo);
        }
    }
}
