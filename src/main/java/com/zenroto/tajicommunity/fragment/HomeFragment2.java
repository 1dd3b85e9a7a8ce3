package com.zenroto.tajicommunity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.MessageDialog;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.AdvertAdapter;
import com.zenroto.tajicommunity.adapter3.CoachAdapter;
import com.zenroto.tajicommunity.adapter3.CourseAdapter;
import com.zenroto.tajicommunity.adapter3.MainTypeAdapter;
import com.zenroto.tajicommunity.adapter3.NewsAdapter;
import com.zenroto.tajicommunity.activity.NoticeListActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.CityListActivity;
import com.zenroto.tajicommunity.activity.main.MessageListActivity;
import com.zenroto.tajicommunity.activity.main.activityevents.ActivityListActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachMainActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseHomeActivity;
import com.zenroto.tajicommunity.activity.music.MusicMainActivity;
import com.zenroto.tajicommunity.activity.store.StoreIndexActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewsListActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.TaiChiEncyclopediaActivity;
import com.zenroto.tajicommunity.config.PermissionGroups;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.api.NoticeRegionApi;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.api.AdvertApi;
import com.zenroto.tajicommunity.model.CityInfo;
import com.zenroto.tajicommunity.model.CitySelectInfo;
import com.zenroto.tajicommunity.model.UserInfo;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.model.main.CoachBean;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.model.main.MainTypeBean;
import com.zenroto.tajicommunity.model.main.NoticeInfo;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenroto.tajicommunity.view.MsgTextView;
import com.zenroto.tajicommunity.event.StringEvent;

import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import app.util.AppPrefs;
import app.util.DialogHelper;
import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Home page. It settles on a city (saved, located or picked from the list), loads the home
 * modules, and rebuilds the header from them on each load.
 */
public class HomeFragment2 extends BaseLoadFragment implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Stays "0" until a region id is found or a city is picked.
     */
    private String cityId = "0";
    private String cityName = "";

    private TextView cityText;
    private TextView cityTextBottom;
    private MsgTextView unreadBadge;
    private MsgTextView unreadBadgeAlt;
    private FrameLayout messageLayout;
    private FrameLayout messageLayoutAlt;
    private TextView newsMoreText;
    private TextView courseMoreText;
    private TextView coachMoreText;
    private BannerView banner;
    private HHAtMostGridView moduleGrid;
    private LinearLayout noticeLayout;
    private MarqueeView noticeMarquee;
    private RecyclerView bottomAdvertRecycler;
    private RecyclerView newsRecycler;
    private RecyclerView courseRecycler;
    private HHAtMostGridView coachGrid;
    private View dividerTop;
    private View dividerBottom;
    private LinearLayout titleBar;
    private NestedScrollView scrollView;
    private LinearLayout coachLayout;
    private LinearLayout courseLayout;
    private LinearLayout newsLayout;

    private List<AdvertInfo> advertList;
    private List<NoticeInfo> noticeList;
    private List<CoachBean> coachList;
    private List<MainCourseBean> courseList;
    private List<NewsInfo> newsList;
    private List<MainTypeBean> moduleList;
    private List<AdvertInfo> bottomAdvertList;
    private int titleBarHeight;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public LocationHandler locationListener = new LocationHandler();
    /**
     * Location permissions requested on first run, or again once 48 hours have passed since a
     * refusal.
     */
    private String[] permissions = PermissionGroups.locationPermissions;

    @Override
    protected boolean isShowDivider() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The header is provided by the content view built in onPageLoad, so the default top view
        // is cleared.
        getTopViewManager().topView().removeAllViews();
        cityName = UserSessionUtils.getCityName(getPageContext());
        cityId = UserSessionUtils.getCityId(getPageContext());
        UserSessionUtils.getLongitude(getPageContext());
        UserSessionUtils.getLatitude(getPageContext());

        // Both branches request a location. Only a fragment that already has a saved city shows
        // the loading state first, and it lets a tap on the no-data view switch back to loading.
        if (TextUtils.isEmpty(cityName)) {
            requestLocation();
        } else {
            getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            requestLocation();
        }

        // Guards against registering twice if the page is created again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setupBanner(List<AdvertInfo> list) {
        int widthPixels = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 10);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner.getLayoutParams();
        lp.width = widthPixels;
        // Banner width is the screen width minus 10 dp, and the height keeps a 7:3 ratio. For
        // example, 1080 px minus 30 px (10 dp at density 3) gives 1050, and 1050 * 3 / 7 = 450.
        // Multiplying before dividing keeps the integer result exact here.
        lp.height = widthPixels * 3 / 7;

        if (null == list) {
            list = new ArrayList<>();
        }
        // An empty or null list gets one placeholder page with key "-1" and empty URLs, so the
        // banner always has a page to show. When an empty (non-null) list is passed, the
        // placeholder is added to the caller's list too.
        if (list.size() == 0) {
            AdvertInfo info = new AdvertInfo();
            info.setKeyID("-1");
            info.setImgUrl("");
            info.setLinkUrl("");
            info.setAdvertType("0");
            list.add(info);
            banner.setIndicatorVisible(false);
        } else if (1 == list.size()) {
            banner.setIndicatorVisible(false);
        } else {
            banner.setIndicatorVisible(true);
            banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            banner.setIndicatorRes(R.mipmap.ic_yuandian_baise, R.mipmap.ic_yuandian_huang);
        }
        banner.indicatorContainer.setBackgroundResource(R.mipmap.yuandiciliu);
        banner.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5),
                DpUtils.dip2px(getPageContext(), 5));
        banner.setBannerPageClickListener(new AdvertClickListener(getPageContext(), list));
        banner.setPages(list, new HolderCreator() {
            @Override
            public Holder createViewHolder() {
                return new ImageBrowserViewHolder(3);
            }
        });
        // Auto-scroll runs only when there is more than one page. A single page, including the
        // placeholder, stays still.
        if (list.size() > 1) {
            banner.start();
        } else {
            banner.pause();
        }
    }

    /**
     * Receives AMap fixes. The city the user chose (userCityKey) is written only on the very first
     * fix, when no city name is known yet. Later fixes update only the located city and the
     * coordinates, so a manual choice is never overwritten.
     */
    class LocationHandler implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                // 解析定位结果
                if (aMapLocation.getErrorCode() == 0) {
                    String locationCity = aMapLocation.getCity();
                    if (!(locationCity == null || TextUtils.isEmpty(locationCity))) {
                        // Stopping here ends the 3000 ms repeating requests once a usable city
                        // arrives. Fixes without a city do not stop the client.
                        locationClient.stopLocation();
                        /*如果为空，说明是第一次请求*/
                        if (TextUtils.isEmpty(cityName)) {
                            /*get最新定位信息*/
                            if (null != aMapLocation.getCity()) {
                                cityName = aMapLocation.getCity();
                            } else {
                                cityName = "";
                            }
                            Map<String, String> cityMap = new HashMap<>();
                            cityMap.put(PrefKeys.userCityKey, aMapLocation.getCity());//城市名称
                            cityMap.put(PrefKeys.userCityLocaKey, aMapLocation.getCity());//定位城市
                            cityMap.put(PrefKeys.userLngKey, aMapLocation.getLongitude() + "");//经度
                            cityMap.put(PrefKeys.userLatKey, aMapLocation.getLatitude() + "");//纬度
                            AppPrefs.putAll(getPageContext(), cityMap);
                            // On first run only a name is known, so the region list must be
                            // searched to find its id before the home data is requested.
                            loadHotCityList();
                        } else {
                            cityName.equals(aMapLocation.getCity());
                            Map<String, String> cityMap = new HashMap<>();
                            cityMap.put(PrefKeys.userCityLocaKey, aMapLocation.getCity());//定位城市
                            cityMap.put(PrefKeys.userLngKey, aMapLocation.getLongitude() + "");//经度
                            cityMap.put(PrefKeys.userLatKey, aMapLocation.getLatitude() + "");//纬度
                            AppPrefs.putAll(getPageContext(), cityMap);
                        }

                    } else {
                        // A fix that has no city still loads the page on first run. It stores "0"
                        // coordinates and the failure text as the located city, so later readers
                        // always find a value.
                        if (TextUtils.isEmpty(cityName)) {
                            if (cityText != null) {
                                cityText.setText(getString(R.string.location_channel_failed));
                                cityTextBottom.setText(getString(R.string.location_channel_failed));
                            }
                            Map<String, String> cityMap = new HashMap<>();
                            cityMap.put(PrefKeys.userCityLocaKey, getString(R.string.location_channel_failed));//定位城市
                            cityMap.put(PrefKeys.userLngKey, "0");//经度
                            cityMap.put(PrefKeys.userLatKey, "0");//纬度
                            AppPrefs.putAll(getPageContext(), cityMap);
                            /*如果定位失败,初次进来也请求*/
                            onPageLoad();
                        }
                    }
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    }

    private void loadHotCityList() {
        Log.i("zly", "getLocationCityID: ");

        addRequestCallToMap("hotCityList", NoticeRegionApi.queryRegionalList("", (call, response) -> {
            switch (response.code) {
                case 100:
                    CitySelectInfo info1 = (CitySelectInfo) response.object;
                    List<CityInfo> lsregion = info1.getLsregion();
                    boolean isInList = false;
                    // The match is on an exact region name. If no region matches, cityId keeps its
                    // previous value ("0" on a fresh install), and that value is still saved
                    // below.
                    for (CityInfo cityInfo : lsregion) {
                        if (cityName.equals(cityInfo.getRegionName())) {
                            isInList = true;
                            cityId = cityInfo.getRegionID();
                            break;
                        }
                    }
                    AppPrefs.putString(getPageContext(), PrefKeys.userCityIdKey, cityId);
                    // Every result code leads to onPageLoad, so the home page loads whether or not
                    // the city was resolved; only the toast differs.
                    if (isInList) {
                        onPageLoad();
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), "未找到该城市信息");
                        /*如果定位失败,初次进来也请求*/
                        onPageLoad();
                    }
                    break;
                case 101://暂无信息
                    /*如果定位失败,初次进来也请求*/
                    onPageLoad();
                    break;
                default://失败
                    /*如果定位失败,初次进来也请求*/
                    onPageLoad();
                    break;
            }
        }, (call, throwable) -> {
            onPageLoad();
        }));
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        getString(R.string.location_channel_rejection);
        // Without the fine-location permission, the refusal time decides between asking again and
        // sending the user to the city list. With the permission, the GPS provider must also be
        // enabled before locating starts.
        if (ContextCompat.checkSelfPermission(getPageContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String property = UserSessionUtils.getLocationRefuseTime(getPageContext());
            // 172800000 ms is 48 hours (172800000 / 1000 / 3600 = 48). After a refusal, the
            // permission prompt is shown again only once that much time has passed. A stored
            // refusal time of 0 also allows the prompt.
            boolean isHaveCanggePermission = System.currentTimeMillis() - NumberUtils.parseLong(property, 0L) >= 172800000;
            if (0 == Long.parseLong(property) || isHaveCanggePermission) {
                ActivityCompat.requestPermissions(getActivity(), permissions, 10086);
            } else {
                // Inside the 48-hour window no prompt is shown. The city list opens only when no
                // city name is saved, so a user who already has a city is left alone.
                if (TextUtils.isEmpty(UserSessionUtils.getCityName(getPageContext()))) {
                    ToastUtils.getInstance().showToast(getPageContext(), "您未申请定位权限，请选择城市");
                    Intent cityIntent = new Intent(getPageContext(), CityListActivity.class);
                    // Request code 1000 is the one handled in onActivityResult; the city text
                    // click uses it too.
                    startActivityForResult(cityIntent, 1000);
                }
            }
        } else {
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            //用于判断GPS是否开启
            boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!ok) {
                // With GPS off, the dialog's button loads the page without a location.
                showGpsDialog();
            } else {
                startLocation();
            }
        }
    }

    /**
     * 初始化定位
     */
    private void startLocation() {
        //初始化client
        try {
            // The privacy consent calls come before the client is constructed. The constructor
            // declares a checked exception, which is why everything sits in the try block.
            AMapLocationClient.updatePrivacyAgree(getActivity().getApplicationContext(), true);
            AMapLocationClient.updatePrivacyShow(getActivity().getApplicationContext(), true,
                    true);
            // Each call builds a new client on the application context. onDestroy releases the
            // client held in this field.
            locationClient = new AMapLocationClient(HuahanApplication.getAppContext());
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            //初始化AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            //设置返回地址信息
            locationOption.setNeedAddress(true);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 20 s network timeout, a new fix every 3000 ms, and caching off so each fix is fresh
            // rather than a stored position.
            locationOption.setHttpTimeOut(20 * 1000);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(3000);
            // 关闭定位缓存
            locationOption.setLocationCacheEnable(false);
            // 给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUnreadCount() {
        addRequestCallToMap("unReadMsgCount", RelationApi.getUnreadMsgCount((call, response) -> {
            if (response.code == 100) {
                JSONObject jobj1 = new JSONObject(response.result);
                String systemMsgUnreadNum1 = jobj1.optString("systemMsgUnreadNum");
                String interactMsgUnreadNum1 = jobj1.optString("interactMsgUnreadNum");
                String receivedRelationApplyNum1 = jobj1.optString("receivedRelationApplyNum");
                // The total of the three counters drives both badges; a total of zero hides them.
                int unreadNum = Integer.parseInt(systemMsgUnreadNum1 == null || TextUtils.isEmpty(systemMsgUnreadNum1) ? "0" : systemMsgUnreadNum1)
                        + Integer.parseInt(interactMsgUnreadNum1 == null || TextUtils.isEmpty(interactMsgUnreadNum1) ? "0" : interactMsgUnreadNum1)
                        + Integer.parseInt(receivedRelationApplyNum1 == null || TextUtils.isEmpty(receivedRelationApplyNum1) ? "0" : receivedRelationApplyNum1);

                // This method also runs from onResume and onHiddenChanged, possibly before any
                // header exists, so the badges are touched only once both are assigned.
                if (unreadBadge != null && unreadBadgeAlt != null) {
                    if (unreadNum == 0) {
                        unreadBadge.setVisibility(View.GONE);
                        unreadBadgeAlt.setVisibility(View.GONE);
                    } else {
                        unreadBadge.setVisibility(View.VISIBLE);
                        unreadBadgeAlt.setVisibility(View.VISIBLE);
                        unreadBadge.setText(TextFormatUtils.formatBadgeCount(unreadNum + ""));
                        unreadBadgeAlt.setText(TextFormatUtils.formatBadgeCount(unreadNum + ""));
                    }
                }
            }
        }, (call, throwable) -> {
        }));
    }

    /**
     * Each section is parsed from its own JSON string field. Sections with an empty list are
     * hidden, and the grid and recyclers are given new adapters on every load.
     */
    private void bindHomeData(JSONObject jobj) {
        String noticeListStr = jobj.optString("noticeList");
        noticeList = new Gson().fromJson(noticeListStr, new TypeToken<List<NoticeInfo>>() {
        }.getType());
        updateNoticeList();

        String homepagemoduleListStr = jobj.optString("homepagemoduleList");
        moduleList = new Gson().fromJson(homepagemoduleListStr, new TypeToken<List<MainTypeBean>>() {
        }.getType());
        if (moduleList != null && moduleList.size() != 0) {
            moduleGrid.setAdapter(new MainTypeAdapter(getPageContext(), moduleList));
        }

        String advertStr = jobj.optString("advertList");
        advertList = new Gson().fromJson(advertStr, new TypeToken<List<AdvertInfo>>() {
        }.getType());
        setupBanner(advertList);

        String bottomAdvertListStr = jobj.optString("bottomAdvertList");
        bottomAdvertList = new Gson().fromJson(bottomAdvertListStr, new TypeToken<List<AdvertInfo>>() {
        }.getType());
        if (bottomAdvertList == null || bottomAdvertList.size() == 0) {
            bottomAdvertRecycler.setVisibility(View.GONE);
        } else {
            bottomAdvertRecycler.setVisibility(View.VISIBLE);
            bottomAdvertRecycler.setLayoutManager(new LinearLayoutManager(getPageContext()));
            bottomAdvertRecycler.setAdapter(new AdvertAdapter(bottomAdvertList, getPageContext()));
        }

        String newsListStr = jobj.optString("newsInformationList");
        newsList = new Gson().fromJson(newsListStr, new TypeToken<List<NewsInfo>>() {
        }.getType());
        if (newsList != null && newsList.size() != 0) {
            newsLayout.setVisibility(View.VISIBLE);
            newsRecycler.setLayoutManager(new LinearLayoutManager(getPageContext()));
            newsRecycler.setAdapter(new NewsAdapter(getPageContext(), newsList));
        } else {
            newsLayout.setVisibility(View.GONE);
        }

        String courseListStr = jobj.optString("onlineCourseList");
        courseList = new Gson().fromJson(courseListStr, new TypeToken<List<MainCourseBean>>() {
        }.getType());
        if (courseList != null && courseList.size() != 0) {
            courseLayout.setVisibility(View.VISIBLE);
            courseRecycler.setLayoutManager(new LinearLayoutManager(getPageContext()));
            courseRecycler.setAdapter(new CourseAdapter(courseList, getPageContext(), 1));
        } else {
            courseLayout.setVisibility(View.GONE);
        }

        String coachListOneStr = jobj.optString("coachList");
        coachList = new Gson().fromJson(coachListOneStr, new TypeToken<List<CoachBean>>() {
        }.getType());
        if (coachList != null && coachList.size() != 0) {
            coachLayout.setVisibility(View.VISIBLE);
            CoachAdapter coachAdapter = new CoachAdapter(getPageContext(), coachList);
            coachGrid.setAdapter(coachAdapter);
            coachGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The coach is looked up in the coachList field at click time, using the grid
                    // position.
                    startActivity(new Intent(getPageContext(), CoachInfoActivity.class)
                            .putExtra("viewedUserToken", coachList.get(i).getCoachToken()));
                }
            });
        } else {
            coachLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the header and assigns every view field. Until the first successful load these
     * fields have not been assigned.
     */
    private View createHeaderView() {
        View headView = LayoutInflater.from(getPageContext()).inflate(R.layout.layout_home, null);
        messageLayout = getViewByID(headView, R.id.fl_message);
        messageLayoutAlt = getViewByID(headView, R.id.fl_message_alt);
        cityText = getViewByID(headView, R.id.tv_city);
        cityTextBottom = getViewByID(headView, R.id.tv_city_bottom);
        unreadBadge = getViewByID(headView, R.id.tv_badge_unread);
        unreadBadgeAlt = getViewByID(headView, R.id.tv_badge_unread_alt);
        banner = getViewByID(headView, R.id.banner);
        moduleGrid = getViewByID(headView, R.id.gv_feature);
        noticeLayout = getViewByID(headView, R.id.ll_notice);
        noticeMarquee = getViewByID(headView, R.id.mv_notice);
        bottomAdvertRecycler = getViewByID(headView, R.id.rv_advert_bottom);
        newsMoreText = getViewByID(headView, R.id.tv_news_more);
        newsRecycler = getViewByID(headView, R.id.rv_news);
        courseMoreText = getViewByID(headView, R.id.tv_course_more);
        courseRecycler = getViewByID(headView, R.id.rv_course);
        coachMoreText = getViewByID(headView, R.id.tv_coach_more);
        coachGrid = getViewByID(headView, R.id.gv_coach);
        dividerTop = getViewByID(headView, R.id.view_divider_top);
        dividerBottom = getViewByID(headView, R.id.view_divider_bottom);
        titleBar = getViewByID(headView, R.id.ll_title_bar);
        scrollView = getViewByID(headView, R.id.scrollView);
        coachLayout = getViewByID(headView, R.id.ll_master);
        courseLayout = getViewByID(headView, R.id.ll_off_course);
        newsLayout = getViewByID(headView, R.id.ll_news);

        // isShowDivider always returns true here, so both dividers are shown.
        dividerTop.setVisibility(isShowDivider() ? View.VISIBLE : View.GONE);
        dividerBottom.setVisibility(isShowDivider() ? View.VISIBLE : View.GONE);

        bottomAdvertRecycler.setHasFixedSize(true);
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling. With focus
        // off, a recycler cannot take focus and make the page jump to it.
        bottomAdvertRecycler.setNestedScrollingEnabled(false);
        bottomAdvertRecycler.setFocusable(false);
        newsRecycler.setHasFixedSize(true);
        newsRecycler.setNestedScrollingEnabled(false);
        newsRecycler.setFocusable(false);
        courseRecycler.setHasFixedSize(true);
        courseRecycler.setNestedScrollingEnabled(false);
        courseRecycler.setFocusable(false);

        return headView;
    }

    @Override
    protected void onPageLoad() {
        // Response code 100 means success, 101 means no data, and anything else is a failure;
        // loadHotCityList uses the same convention.
        addRequestCallToMap("homepagemoule", AdvertApi.getHomepageModule((call, response) -> {
            if (getRefreshLayout().isRefreshing()) {
                getRefreshLayout().finishRefresh();
            }
            switch (response.code) {
                case 100:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    // The header is inflated again on every successful load. All view fields are
                    // reassigned, so listeners and city text must be bound again after it, and in
                    // this order.
                    getContainerView().removeAllViews();
                    getContainerView().addView(createHeaderView());
                    cityTextBottom.setText(cityName);
                    cityText.setText(cityName);
                    bindListeners();
                    bindHomeData(new JSONObject(response.result));
                    loadUnreadCount();
                    break;
                case 101://暂无信息
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void bindListeners() {
        cityText.setOnClickListener(this);
        cityTextBottom.setOnClickListener(this);

        messageLayout.setOnClickListener(this);
        messageLayoutAlt.setOnClickListener(this);

        noticeLayout.setOnClickListener(this);

        newsMoreText.setOnClickListener(this);
        courseMoreText.setOnClickListener(this);
        coachMoreText.setOnClickListener(this);

        // The height is read only after the first layout pass, because before it getHeight() is 0.
        // The scroll listener is attached only afterwards, so onScrollChange always sees the
        // measured height. Removing the listener makes this run once per built header.
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleBarHeight = titleBar.getHeight();
                scrollView.setOnScrollChangeListener(HomeFragment2.this);
            }
        });

        // Pull-to-refresh reloads the whole page and the unread count.
        getRefreshLayout().setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                onPageLoad();
                loadUnreadCount();
            }
        });
        moduleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation depends on the module name sent by the server matching one of these
                // strings exactly. Any other name does nothing.
                switch (moduleList.get(position).getModuleName()) {
                    case "线上课程":
                        Intent intent = new Intent(getPageContext(), MainActivity.class);
                        // showIndex 1 is the same target used by the course "more" link in
                        // onClick.
                        intent.putExtra("showIndex", 1);
                        startActivity(intent);
                        break;
                    case "线下课程":
                        startActivity(new Intent(getPageContext(), OutLineCourseHomeActivity.class));
                        break;
                    case "太极百科":
                        startActivity(new Intent(getPageContext(), TaiChiEncyclopediaActivity.class));
                        break;
                    case "专业教练":
                        startActivity(new Intent(getPageContext(), CoachMainActivity.class));
                        break;
                    case "新闻资讯":
                        startActivity(new Intent(getPageContext(), NewsListActivity.class));
                        break;
                    case "背景音乐":
                        startActivity(new Intent(getPageContext(), MusicMainActivity.class));
                        break;
                    case "拳馆机构":
                        startActivity(new Intent(getPageContext(), StoreIndexActivity.class));
                        break;
                    case "活动赛事":
                        startActivity(new Intent(getPageContext(), ActivityListActivity.class));
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private void updateNoticeList() {
        if (noticeList != null && noticeList.size() > 0) {
            noticeLayout.setVisibility(View.VISIBLE);
            List<String> noticeTitles = new ArrayList<>();
            for (NoticeInfo info : noticeList) {
                noticeTitles.add(info.getNoticeTitle());
            }
            noticeMarquee.startWithList(noticeTitles);
            noticeMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Any marquee item opens the full notice list, not the notice that was tapped.
                    if (noticeList == null || noticeList.size() == 0) {
                        return;
                    }
                    startActivity(new Intent(getPageContext(), NoticeListActivity.class));
                }
            });
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_message:
                // Both message entries open the message list only for a logged-in user, and the
                // login screen otherwise.
                if (UserSessionUtils.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), MessageListActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                }
                break;
            case R.id.fl_message_alt:
                if (UserSessionUtils.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), MessageListActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                }
                break;
            case R.id.tv_city:
            case R.id.tv_city_bottom:
                String cityName = "";
                if (v.getId() == R.id.tv_city) {
                    cityName = cityText.getText().toString().trim();
                } else {
                    cityName = cityTextBottom.getText().toString().trim();
                }
                Intent intent1 = new Intent(getPageContext(), CityListActivity.class)
                        .putExtra("cityName", cityName);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.ll_notice:
                startActivity(new Intent(getPageContext(), NoticeListActivity.class));
                break;
            case R.id.tv_news_more:
                startActivity(new Intent(getPageContext(), NewsListActivity.class));
                break;
            case R.id.tv_course_more:
                Intent intent = new Intent(getPageContext(), MainActivity.class);
                intent.putExtra("showIndex", 1);
                startActivity(intent);
                break;
            case R.id.tv_coach_more:
                startActivity(new Intent(getPageContext(), CoachMainActivity.class));
                break;
        }
    }

    /**
     * Fades the title bar in over the first titleBarHeight pixels of scroll. With a height of 150,
     * a scrollY of 75 gives a scale of 0.5 and an alpha of (int) 127.5 = 127.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //首先只要scrollY<=0的时候，背景就是透明的
        if (scrollY <= 0) {
            //Color.argb()设置背景颜色（a,r,g,b），其中a就是透明度
            titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            titleBar.setVisibility(View.GONE);
        } else if (scrollY > 0 && scrollY <= titleBarHeight) {
            titleBar.setVisibility(View.VISIBLE);
            //随着Y越大透明度越小（即颜色越来越显示出来）
            float scale = (float) scrollY / titleBarHeight;
            float alpha = (255 * scale);
            titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            //当滑动值超出title高度后，直接让其颜色不透明，保证title的文字一直显示在最上层
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(StringEvent event) {
        if ("1" == event.getValue()) {
            // Type "1" repeats the granted-permission path of requestLocation: GPS check, then
            // locating.
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            //用于判断GPS是否开启
            boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!ok) {
                showGpsDialog();
            } else {
                startLocation();
            }
        } else if ("3".equals(event.getValue())) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a city picked with request code 1000 is applied here. It updates the fields and
        // both city labels (once the header exists), then reloads; the city list saved the city.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            cityId = data.getStringExtra("cityID");
            cityName = data.getStringExtra("cityName");
            if (cityText != null) {
                cityText.setText(cityName);
                cityTextBottom.setText(cityName);
            }
            onPageLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the last location client this fragment created.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account status and unread count are checked again on every resume.
        checkUserStatus();
        loadUnreadCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment that is shown again does not go through onResume, so the unread count
        // is refreshed here as well.
        if (!hidden) {
            loadUnreadCount();
        }
    }

    private void showGpsDialog() {
        DialogHelper.showMessageDialog(getPageContext(),
                getString(R.string.location_channel_rejection)
                , new MessageDialog.ButtonCallback() {
                    @Override
                    public void onClick(MessageDialog dialog, HHSoftDialogActionEnum dialogActionEnum) {
                        // Loads the page even though no location was taken, so it never stays on
                        // the loading state.
                        dialog.dismiss();
                        onPageLoad();
                    }
                });
    }

    private void checkUserStatus() {
        UserApi.getUserCenterInfo(UserSessionUtils.getUserToken(getPageContext()), (call, response) -> {
            if (response.code == 100) {
                UserInfo info = (UserInfo) response.object;
                // A user flagged as not in use sees a notice. Dismissing it in any way clears the
                // saved login and restarts the task at the login screen, so the back stack is
                // emptied.
                if (info.isUse() == 0) {
                    DialogHelper.createMessageDialog(getPageContext(), getString(R.string.user_forbidden),
                            (dialog, which) -> {
                                dialog.dismiss();
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            /*退出登录*/
                            UserSessionUtils.clearLoginInfo(getPageContext());
                            Intent loginIntent = new Intent(getPageContext(), LoginActivity.class);
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(loginIntent);
                        }
                    });
                }
                /*是否是会员*/
                AppPrefs.putString(getPageContext(), PrefKeys.isMemberKey, info.isMember());
                AppPrefs.putString(getPageContext(), PrefKeys.userAccountIdKey, info.getUserAccountId());
            }
        }, (call, throwable) -> {
        });
    }
}
