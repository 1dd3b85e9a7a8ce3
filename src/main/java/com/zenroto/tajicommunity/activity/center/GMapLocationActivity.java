/*
 * Lets the user pick a place from a map and a list of nearby points of interest. onCreate builds
 * the layout, attaches the MapView and starts AMap location; the first successful fix stops
 * location, centers the camera on it at zoom 18 and reverse-geocodes it to fill the list. After
 * that, a camera move made by the user reverse-geocodes the new center, while a typed search runs
 * a keyword POI search in the located city and jumps to its first hit. The cameraMovedByUser flag
 * separates moves made by code from moves made by the user. Tapping a row returns that PoiItem as
 * the "model" extra with RESULT_OK.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.view.pulltorefresh.HHSoftRefreshListView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.base.HuahanApplication;

import app.common.map.location.adapter.PoiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:地图选择位置
 */
public class GMapLocationActivity extends BaseTopActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * Its lifecycle is forwarded by hand in onCreate, onResume, onPause and onDestroy below.
     */
    MapView mapView = null;
    AMap aMap = null;
    public AMapLocationClient locationClient = null;//声明AMapLocationClient类对象
    public AMapLocationClientOption locationOption = null;//声明AMapLocationClientOption对象
    /**
     * Receives location fixes; it stops the client after the first successful one.
     */
    public LocationHandler locationListener = new LocationHandler();

    TextView searchButton;
    EditText searchEditText;
    HHSoftRefreshListView listView;


    /**
     * 函数定义
     */
    /**
     * 搜索poi
     */
    private void searchPoi() {
        // The query uses the untrimmed text and cityName, which stays "" until a fix has arrived.
        poiQuery = new PoiSearch.Query(searchEditText.getText().toString(), "", cityName);
        //设置每页最多返回多少条poiitem
        poiQuery.setPageSize(100);
        //设置查第一页
        poiQuery.setPageNum(1);
        poiQuery.setExtensions("all");
        // An AMapException shows a toast. No callback follows, so the list keeps its previous
        // contents.
        try {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_choose_regeocode_result);
        }
    }

    /**
     * 逆编码
     */
    private void reverseGeocode(LatLonPoint latLonPoint) {
        // This dialog is dismissed in onRegeocodeSearched, or at once if the search cannot be created.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        try {
            geocodeSearch = new GeocodeSearch(this);
            // Reverse geocoding searches within 1000 metres of the point, in AMAP coordinates.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
            query.setExtensions("all");
            geocodeSearch.getFromLocationAsyn(query);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    Log.i("dbg===RegeocodeResult", "onRegeocodeSearched rCode==:" + rCode);
                    ToastUtils.getInstance().dismissProgressDialog();
                    GMapLocationActivity.this.isGeocoding = false;
                    // Any load-more footer is removed before results are shown, whether the search
                    // found something or not.
                    if (null != listView) {
                        if (listView.getFooterViewsCount() > 0) {
                            listView.removeLoadMoreFooter();
                        }
                    }
                    List<PoiItem> pois;
                    if (null == regeocodeResult) {
                        ToastUtils.getInstance().dismissProgressDialog();
                        GMapLocationActivity.this.isGeocoding = false;
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.please_choose_regeocode_result);
                    } else if ((pois = regeocodeResult.getRegeocodeAddress().getPois()) != null && pois.size() > 0) {
                        for (PoiItem item : pois) {
                            item.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
                            item.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                            item.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
                        }
                        // Results replace the list rather than append to it, and the first row
                        // starts selected.
                        poiItems.clear();
                        poiItems.addAll(pois);
                        poiAdapter = new PoiAdapter(getPageContext(), poiItems);
                        poiAdapter.setSelectedPosition(0);
                        listView.setAdapter(poiAdapter);
                    } else {
                        listView.removeLoadMoreFooter();
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
            ToastUtils.getInstance().dismissProgressDialog();
        }
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        try {
            // The privacy flags are set before the client is built, as the AMap SDK requires; any
            // exception here is only logged, so no fix ever arrives.
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            locationClient = new AMapLocationClient(HuahanApplication.getAppContext());
            locationClient.setLocationListener(locationListener);
            //声明AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //返回地址信息
            locationOption.setNeedAddress(true);
            //设置网络请求超时时间
            locationOption.setHttpTimeOut(20000);
            //设置定位间隔
            locationOption.setInterval(3000);
            //设置是否开启缓存
            locationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位：
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        getTopViewManager().titleTextView().setText(R.string.gmap_location);
        View view = View.inflate(getPageContext(), R.layout.activity_gmap_location, null);
        int screenSizeWidth = ScreenUtils.getScreenWidth(getPageContext());
        searchEditText = (EditText) getViewByID(view, R.id.et_search);
        searchButton = (TextView) getViewByID(view, R.id.tv_search);
        listView = (HHSoftRefreshListView) getViewByID(view, R.id.listView);
        LinearLayout mapLayout = (LinearLayout) getViewByID(view, R.id.map_layout);
        // The map area is one third of the screen width tall, e.g. 1080 px wide gives a 360 px
        // high map.
        mapLayout.getLayoutParams().height = screenSizeWidth / 3;
        getContainerView().addView(view);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strSearch = searchEditText.getText().toString().trim();
                // Blank or whitespace-only text shows a toast and runs no search.
                if (TextUtils.isEmpty(strSearch)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_str_search);
                    return;
                }
                searchPoi();
            }
        });
        //设置列表属性
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getPageContext(), R.color.color_divider_light)));
        listView.setDividerHeight(DpUtils.dip2px(getPageContext(), 1.0F));
        listView.setOnItemClickListener((parent,view1,position,id)->{
            cameraMovedByUser=false;
            // Header rows are subtracted to turn the ListView position into an adapter index, e.g.
            // with one header a tap at position 3 selects item 2.
            poiAdapter.setSelectedPosition(position-listView.getHeaderViewsCount());
            PoiItem item = poiAdapter.getSelectedItem();
            if (null == item) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.please_choose_item);
                return;
            }
            // The chosen PoiItem goes back to the caller as the "model" extra together with
            // RESULT_OK.
            Intent data=new Intent();
            data.putExtra("model", item);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void setupMap() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(cityName)
                .snippet(cityName + "：" + latitude + ", " + longitude);
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker)));
        markerOptions.setFlat(true);
        // The camera jumps to the fix at zoom 18 with no tilt and no bearing.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(latitude,longitude), 18, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A false flag marks a move started by code: that one completion is skipped and
                // the flag is set again, so the next finished move reverse-geocodes its center and
                // updates latLng.
                if (cameraMovedByUser) {
                    LatLng latLng = cameraPosition.target;
                    GMapLocationActivity.this.latLng = latLng;
                    LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    reverseGeocode(latLonPoint);
                } else {
                    cameraMovedByUser = true;
                }
                Log.i("dbg===CameraChange", "onMarkerDragEnd: " + cameraPosition.target.latitude + "," + cameraPosition.target.longitude);
            }
        });
    }

    class LocationHandler implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            //获取定位结果
            if (null != location) {
                // Error code 0 means success; any other code logs and shows a toast, and location
                // keeps running at the 3-second interval.
                if (location.getErrorCode() == 0) {
                    //定位成功
                    cityName = location.getCity();
                    //停止定位
                    locationClient.stopLocation();
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    latLng = new LatLng(latitude, longitude);
                    latLonPoint = new LatLonPoint(latitude, longitude);
                    // setupMap reads latLng, latitude, longitude and cityName, so they must be
                    // assigned before it is called.
                    setupMap();
                    //逆编码
                    reverseGeocode(latLonPoint);
                } else {
                    // 定位失败，打印错误信息
                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.failed_please_try_again);
                }
            }
        }
    }

    /**
     * 成员变量
     */
    /**
     * 现在是否在逆你编码
     */
    private boolean isGeocoding;
    /**
     * poi搜索
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 逆向编码
     */
    private GeocodeSearch geocodeSearch;
    private LatLonPoint latLonPoint;
    /**
     * poi列表适配器
     */
    private PoiAdapter poiAdapter;
    /**
     * poi结果项
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * 城市名称
     */
    private String cityName="";
    /**
     * 地图移动结束后是否逆编码
     */
    private boolean cameraMovedByUser=true;
    private LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // The AMap instance is taken only after mapView.onCreate has been given the saved state.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //启动定位
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location client is null if startLocation failed before creating it; it is stopped
        // and destroyed before the map view.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        Log.i("dbg===poiResult", "onPoiSearched: ");
        // pois stays null when the whole result is null, so both cases below are checked
        // separately.
        List<PoiItem> pois = null == poiResult ? null : poiResult.getPois();
        if (null != listView) {
            if (listView.getFooterViewsCount() > 0) {
                listView.removeLoadMoreFooter();
            }
        }
        if (null == poiResult) {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_choose_regeocode_result);
        } else {
            if (pois != null && pois.size() > 0) {
                latLonPoint = pois.get(0).getLatLonPoint();
                CameraPosition cameraPosition = new CameraPosition(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 18, 0, 0);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                // Clearing the flag just before moveCamera stops the resulting camera-finish
                // callback from reverse-geocoding and replacing the search hits with nearby POIs.
                cameraMovedByUser = false;
                aMap.moveCamera(cameraUpdate);
                poiItems.clear();
                poiItems.addAll(pois);
                poiAdapter = new PoiAdapter(getPageContext(), poiItems);
                listView.setAdapter(poiAdapter);
                // The first hit, where the camera now points, is selected and the list scrolls
                // back to the top.
                poiAdapter.setSelectedPosition(0);
                listView.smoothScrollToPosition(0);
            } else {
                listView.removeLoadMoreFooter();
                ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
