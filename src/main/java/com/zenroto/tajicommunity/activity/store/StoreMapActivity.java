/*
 * Shows stores on a map around the user. onCreate sets up the map and starts location. The first
 * successful fix centres the camera, and from then on each finished camera move records the new
 * centre and reloads stores near it under the selected class. Each load replaces all markers and,
 * if the list is showing, its adapter. The title-bar button switches between map and list; tapping
 * the category area fetches the class list once, with an "all" entry added, and opens a picker
 * that reloads stores. Marker and list taps open the store page for logged-in users and the login
 * page otherwise.
 */
package com.zenroto.tajicommunity.activity.store;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.adapter.store.StoreAdapter;
import com.zenroto.tajicommunity.adapter.store.StoreTypeAdapter;
import com.zenroto.tajicommunity.api.CoachStoreApi;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.binding.MapListBinding;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.NumberUtils;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图列表
 */
public class StoreMapActivity extends BaseLoadActivity {

	private MapListBinding binding;
	private AMap aMap;
	/**
	 * Created in startLocation and stopped after the first successful fix; released in onDestroy.
	 */
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	private LocationUpdater locationListener = new LocationUpdater();
	/**
	 * Last loaded stores; set to an empty list on a failed reply, so the list toggle refuses to
	 * open.
	 */
	private List<StoreInfo> storeList;
	/**
	 * Markers currently on the map, kept so the next load can remove them.
	 */
	private List<Marker> markers = new ArrayList<>();
	private List<StoreTypeInfo> storeTypes;
	/**
	 * Class filter sent with every store query; "0" matches the "all" entry added in
	 * loadStoreTypes.
	 */
	private String selectedClassId = "0";
	/**
	 * Map centre as text, set on each finished camera move and sent with the store query; null
	 * before the first move.
	 */
	private String centerLat, centerLng;

	class LocationUpdater implements AMapLocationListener {

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if (aMapLocation != null) {
				if (aMapLocation.getErrorCode() == 0) {
					locationClient.stopLocation();
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
					CameraUpdate update =
							CameraUpdateFactory.newCameraPosition(new CameraPosition(
									new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
									14, 0, 0));
					aMap.moveCamera(update);
					// The camera-change listener is set only after a fix. From then on every
					// finished pan or zoom shows the list toggle and reloads stores around the new
					// centre.
					aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
						@Override
						public void onCameraChangeFinish(CameraPosition cameraPosition) {
							LatLng target = cameraPosition.target;
							getTopViewManager().moreTextView().setVisibility(View.VISIBLE);
							centerLat = "" + target.latitude;
							centerLng = "" + target.longitude;
							loadStores();
						}

						@Override
						public void onCameraChange(CameraPosition cameraPosition) {

						}
					});
				} else {
					getLoadViewManager().changeLoadStateWithHint(HHSoftLoadStatus.FAILED, aMapLocation.getErrorInfo());
				}
			} else {
				getLoadViewManager().changeLoadStateWithHint(HHSoftLoadStatus.FAILED, getString(R.string.no_find_location));

			}
		}
	}

	/**
	 * The two privacy calls come before the client is created. Any exception while creating or
	 * starting the client is only printed, and no location callback then arrives.
	 */
	private void startLocation() {
		try {
			AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
			AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
			locationClient = new AMapLocationClient(HuahanApplication.getAppContext());
			locationClient.setLocationListener(locationListener);
			locationOption = new AMapLocationClientOption();
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationOption.setNeedAddress(true);
			// Timeout 20000 ms and a 3000 ms interval; cached locations are turned off.
			locationOption.setHttpTimeOut(20000);
			locationOption.setInterval(3000);
			locationOption.setLocationCacheEnable(false);
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setListeners() {
		// When the list is visible, hides it and shows the map icon. Otherwise it opens the list
		// only if stores are loaded, with a fresh adapter over the current storeList.
		getTopViewManager().moreTextView().setOnClickListener(v -> {
			if (binding.listView.getVisibility() == View.VISIBLE) {
				binding.listView.setVisibility(View.GONE);
				getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_map, 0, 0, 0);
			} else {
				if (storeList == null || storeList.size() == 0) return;
				binding.listView.setVisibility(View.VISIBLE);
				getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_list, 0, 0, 0);
				binding.listView.setAdapter(new StoreAdapter(getPageContext(), storeList));
			}
		});
		// List position indexes storeList directly, so the adapter must be built from that same
		// list.
		binding.listView.setOnItemClickListener((parent, view, position, id) -> {
			if (UserSessionUtils.isLoggedIn(getPageContext())) {
				startActivity(new Intent(getPageContext(), StoreInfoActivity.class).putExtra("storeID", storeList.get(position).getStoreID()));
			} else {
				startActivity(new Intent(getPageContext(), LoginActivity.class));
			}
		});
		binding.container.setOnClickListener(v -> {
			// Class list not loaded yet, or empty: fetch it, which then opens the picker;
			// otherwise open the picker at once.
			if (null == storeTypes || storeTypes.size() == 0) {
				loadStoreTypes();
			} else {
				showClassPopup();
			}
		});
		// Each marker's title holds its store ID, so untitled markers are ignored. The listener
		// returns true for every marker, so the event always counts as handled.
		aMap.setOnMarkerClickListener(marker -> {
			if (marker != null) {
				if (!TextUtils.isEmpty(marker.getTitle())) {
					if (UserSessionUtils.isLoggedIn(getPageContext())) {
						startActivity(new Intent(getPageContext(), StoreInfoActivity.class).putExtra("storeID", marker.getTitle()));
					} else {
						startActivity(new Intent(getPageContext(), LoginActivity.class));
					}
				}
			}
			return true;
		});
	}

	/**
	 * Removes every previous marker from the map, then adds one per store. Each marker icon is
	 * made from an inflated marker_store view showing the store name.
	 */
	private void addStoreMarkers() {
		for (Marker marker : markers) {
			marker.remove();
		}
		// removed markers are not kept, so the list does not grow on every reload
		markers.clear();
		if (storeList != null && storeList.size() > 0) {
			for (int i = 0; i < storeList.size(); i++) {
				StoreInfo store = storeList.get(i);
				// Unparsable coordinates fall back to 0, e.g. "abc" becomes 0.0, so such a store
				// is drawn at 0,0.
				double lat = NumberUtils.parseDouble(store.getStoreLat(), 0);
				double lng = NumberUtils.parseDouble(store.getStoreLng(), 0);
				LatLng latLng = new LatLng(lat, lng);
				View markerView = View.inflate(getPageContext(), R.layout.marker_store, null);
				TextView titleView = markerView.findViewById(R.id.title_text);
				ImageView view = markerView.findViewById(R.id.imageview);
				titleView.setText(store.getStoreName());
				BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markerView);
				MarkerOptions options = new MarkerOptions();
				options.title(store.getStoreID());
				options.position(latLng);
				options.draggable(false);
				options.icon(descriptor);
				options.setFlat(true);
				markers.add(aMap.addMarker(options));
			}
		}
	}

	/**
	 * Fetches the class list behind a progress dialog under the key "storeClassList". On code 100
	 * it puts an "all" entry with ID "0" at index 0 and opens the picker; other codes show the
	 * reply message.
	 */
	private void loadStoreTypes() {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
		addRequestCallToMap("storeClassList", CoachStoreApi.getStoreClassList((call, response) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			if (response.code == 100) {
				storeTypes = (List<StoreTypeInfo>) response.object;
				StoreTypeInfo store = new StoreTypeInfo();
				store.setClassName(getString(R.string.all));
				store.setStoreClassID("0");
				storeTypes.add(0, store);
				showClassPopup();
			} else {
				ToastUtils.getInstance().showToast(getPageContext(), response.message);
			}
		}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * Builds a new full-width picker under the top bar each time it is called.
	 */
	private void showClassPopup() {
		View contentView = View.inflate(getPageContext(), R.layout.popup_store_type, null);
		PopupWindow window = new PopupWindow(contentView);
		window.setContentView(contentView);
		window.setFocusable(true);
		window.setOutsideTouchable(false);
		window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable());
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setAnimationStyle(R.style.AnimationBottomFade);
		// Below Android N the popup stays at full height. From N up its height is the screen
		// height minus the top bar's bottom edge, e.g. 1920 minus 210 gives 1710 px.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			window.showAsDropDown(getTopViewManager().topView(), 0, 0);
		} else {
			Rect rect = new Rect();
			getTopViewManager().topView().getGlobalVisibleRect(rect);
			int h = getTopViewManager().topView().getResources().getDisplayMetrics().heightPixels - rect.bottom;

			window.setHeight(h);
			window.showAsDropDown(getTopViewManager().topView(), 0, 0);
		}
		ListView listView = contentView.findViewById(R.id.listView);
		listView.setAdapter(new StoreTypeAdapter(getPageContext(), storeTypes));
		// Choosing a class stores its ID, shows its name as the title, closes the picker and
		// reloads stores.
		listView.setOnItemClickListener((parent, view, position, id) -> {
			selectedClassId = storeTypes.get(position).getStoreClassID();
			binding.titleText.setText(storeTypes.get(position).getClassName());
			window.dismiss();
			loadStores();
		});
	}

	/**
	 * Queries stores for the selected class around the current centre under the key "storeList". A
	 * code 100 reply replaces storeList; any other code empties it; both rebuild the markers.
	 */
	private void loadStores() {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
		addRequestCallToMap("storeList", StoreApi.queryStoreList("20000", "", "1", 1, Integer.MAX_VALUE, selectedClassId,
				centerLat, centerLng, (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					if (response.code == 100) {
						storeList = (List<StoreInfo>) response.object;
						addStoreMarkers();
					} else {
						storeList = new ArrayList<>();
						addStoreMarkers();
					}
					// A visible list gets a new adapter so it matches the markers; a hidden list
					// is rebuilt when next shown.
					if (binding.listView.getVisibility() == View.VISIBLE) {
						binding.listView.setAdapter(new StoreAdapter(getPageContext(), storeList));
					}
				}, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * The list toggle stays invisible until the first camera move finishes, so it cannot be used
	 * before any stores are loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.store_join_title);
		getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_map, 0, 0, 0);
		getTopViewManager().moreTextView().setVisibility(View.INVISIBLE);
		binding = MapListBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		// The map view must get onCreate before getMap is called; setListeners then needs aMap for
		// the marker listener.
		binding.mapView.onCreate(savedInstanceState);
		aMap = binding.mapView.getMap();
		setListeners();
		startLocation();
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	/**
	 * Empty because loading is driven by the location and camera callbacks, not by the base page
	 * load.
	 */
	@Override
	protected void onPageLoad() {

	}

	/**
	 * The map view is given each lifecycle call of this activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		binding.mapView.onResume();
	}

	@Override
	protected void onPause() {
		binding.mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		binding.mapView.onSaveInstanceState(outState);
	}

	/**
	 * Stops and releases the location client first, since it may still be running after failed
	 * fixes, then destroys the map view.
	 */
	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		binding.mapView.onDestroy();
		super.onDestroy();
	}
}
