/*
 * Lists the goods in one store class, under a top strip of three filters (class, price and sort)
 * whose choices live in the storeClassId, priceRange and sortType fields. onCreate takes the class
 * ID and name from the Intent, adds the strip and starts loading. getListData sends the current
 * filter fields plus the session's latitude and longitude with each page request. Each filter tap
 * opens a PopupWindow, and choosing an item updates the fields and the strip's labels, resets to
 * page 1 and reloads. The class list is fetched on the first class tap and cached in
 * storeClassList, and opening a row requires a logged-in session.
 */
package com.zenroto.tajicommunity.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.adapter.store.StoreAdapter;
import com.zenroto.tajicommunity.adapter.store.StoreTypeAdapter;
import com.zenroto.tajicommunity.api.CoachStoreApi;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品大分类商品列表
 */
public class StoreClassListActivity extends BaseListActivity<StoreInfo> implements View.OnClickListener {


    /**
     * "0" is the default. Every sort option restores "0", and the first price option sets "500".
     */
    private String priceRange = "0";//价格筛选

    private String keyword = "";//商品关键词
    /**
     * Sort option code: the sort menu sets "0", "2", "3" or "4", and every price option sets "1".
     */
    private String sortType = "0";//筛选方式
    /**
     * Replaced in onCreate by the Intent's "storeClassID" and later by the class menu, where "0"
     * belongs to the prepended all-classes entry.
     */
    private String storeClassId = "0";//商品分类ID

    private TextView classNameView;//商品分类
    private TextView priceView;//价格筛选
    private TextView sortView;//筛选

    /**
     * Null until loadStoreClasses succeeds. After that it holds the server's classes with the
     * all-classes entry at index 0 and is reused by later menus.
     */
    private List<StoreTypeInfo> storeClassList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starting class comes from the caller's "storeClassID" extra, replacing the "0"
        // default.
        storeClassId = getIntent().getStringExtra("storeClassID");

        getTopViewManager().titleTextView().setText(R.string.good_class_list);
        View view = View.inflate(getPageContext(), R.layout.store_class_list_top_bar, null);

        classNameView = view.findViewById(R.id.tv_store_class_name);
        priceView = view.findViewById(R.id.tv_store_class_price);
        sortView = view.findViewById(R.id.tv_store_class_sort);
        // The filter strip is added to the top view without removing its existing children.
        getTopViewManager().topView().addView(view);
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.item_bg));

        showStoreClassName();
        bindClickListeners();


        // Tapping the no-data view restores LOADING, the same state set on the next line to begin.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void showStoreClassName() {
        // The label shows the caller's "storeClassName" until a class menu choice replaces it.
        classNameView.setText(getIntent().getStringExtra("storeClassName"));
    }

    private void bindClickListeners() {
        classNameView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        sortView.setOnClickListener(this);
    }


    @Override
    protected void getListData(LoadDataCallback callback) {

        // Location is read from the session on every request, so each page uses current values.
        // Latitude and longitude go to queryStoreList in the coin and point positions.
        String coin = com.zenroto.tajicommunity.utils.UserSessionUtils.getLatitude(getPageContext());
        String point = com.zenroto.tajicommunity.utils.UserSessionUtils.getLongitude(getPageContext());

        // Code 100 passes the page of goods, 101 an empty list, and any other code or a transport
        // failure null, so an empty page is reported differently from an error.
        addRequestCallToMap("storeList", StoreApi.queryStoreList(priceRange,keyword,sortType,getPageIndex(), getPageSize(),storeClassId,coin,point,(call, response) -> {
            switch (response.code) {
                case 100:
                    callback.onResult(response.object);
                    break;
                case 101:
                    callback.onResult(new ArrayList<>());
                    break;
                default:
                    callback.onResult(null);
            }
        }, (call, t) -> {
            callback.onResult(null);
        }));

    }

    @Override
    protected int getPageSize() {
        // Fifteen rows per page, also sent as the page size in getListData.
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(List<StoreInfo> list) {
        return new StoreAdapter(getPageContext(), list);
    }

    @Override
    public void onClick(View view) {
        // The three strip labels share this listener and are told apart by view ID.
        switch (view.getId()) {
            case R.id.tv_store_class_name:
                // With no cached classes, the tap fetches them and loadStoreClasses opens the menu
                // on success; otherwise the cached list is shown at once.
                if (storeClassList == null || storeClassList.size() == 0){
                    loadStoreClasses();
                }else{
                    showStoreClassMenu();
                }

                break;
            case R.id.tv_store_class_price:
                showPriceMenu();

                break;
            case R.id.tv_store_class_sort:
                showSortMenu();
                break;
        }
    }

    /**
     * 请求商品小分类
     */
    private void loadStoreClasses() {
        // A progress dialog covers the fetch and is dismissed when a response arrives.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.is_loading, false);
        addRequestCallToMap("storeClassList", CoachStoreApi.getStoreClassList((call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                // On code 100 the returned list becomes the cache.
                storeClassList = (List<StoreTypeInfo>) response.object;

                // An all-classes entry with ID "0" is inserted at index 0, so picking the first
                // row clears the class filter. Because the list is then cached, this insert
                // happens once per successful fetch.
                StoreTypeInfo storeTypeInfo = new StoreTypeInfo();
                storeTypeInfo.setClassName(getString(R.string.all_store_class_list));
                storeTypeInfo.setStoreClassID("0");
                storeClassList.add(0, storeTypeInfo);
                showStoreClassMenu();

            } else {
                // Any other code leaves the cache as it was and shows the server message, so the
                // next tap fetches again.
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, t) -> {
            // Transport failures are handed to RequestErrorHandler together with the failed call.
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * 弹出商品小分类
     */
    private void showStoreClassMenu() {


        // A fresh popup is inflated on every tap: full width, focusable, with the shared
        // PopupAnimation style.
        View view = View.inflate(getPageContext(), R.layout.store_type_poplayout, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        popupWindow.setHeight(ListPopupWindow.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);


        // Below API 24 the popup drops under the top view at full height. From API 24 its height
        // is set explicitly before it is shown under the class label.
        if (Build.VERSION.SDK_INT < 24) {

            popupWindow.showAsDropDown(getTopViewManager().topView(), 0, 0);

        } else {

            //高度取锚点下方剩余的屏幕高度
            Rect rect = new Rect();
            classNameView.getGlobalVisibleRect(rect);
            // Height is the screen height minus the bottom of the label's visible rect, e.g. 1920
            // - 300 = 1620 px, so the popup fills exactly the space below the label.
            int h = classNameView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(classNameView, 0, 0);
        }

        ListView mListView = view.findViewById(R.id.lv_store_type_info);

        // The adapter gets the cached list, so row i matches storeClassList.get(i) in the click
        // handler.
        mListView.setAdapter(new StoreTypeAdapter(getPageContext(),storeClassList));

        mListView.setOnItemClickListener((adapterView, view1, i, l) -> {
            // Selecting a row stores its ID as the filter and shows its name in the strip before
            // the popup closes.
            storeClassId = storeClassList.get(i).getStoreClassID();
            classNameView.setText(storeClassList.get(i).getClassName());
            popupWindow.dismiss();

            // Reload from page 1, so the new class does not continue the old class's paging.
            setPageIndex(1);
            onPageLoad();
        });
    }

    /**
     * Sort popup, anchored under the whole top view at both API levels. Each option clears the
     * price filter, highlights the sort label in red and returns the price label to its neutral
     * look.
     */
    private void showSortMenu() {

        View view = View.inflate(getPageContext(), R.layout.store_sort_poplayout, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        popupWindow.setHeight(ListPopupWindow.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        if (Build.VERSION.SDK_INT < 24) {

            popupWindow.showAsDropDown(getTopViewManager().topView(), 0, 0);
        } else {

            Rect rect = new Rect();
            // Same height rule as the class menu, measured from the top view's visible bottom
            // instead of the class label's.
            getTopViewManager().topView().getGlobalVisibleRect(rect);
            int h = getTopViewManager().topView().getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(getTopViewManager().topView(), 0, 0);
        }

        TextView tv_store_class_sort_default = view.findViewById(R.id.tv_store_class_sort_default);
        TextView tv_store_class_sort_price = view.findViewById(R.id.tv_store_class_sort_price);
        TextView tv_store_class_sort_purchase = view.findViewById(R.id.tv_store_class_sort_purchase);
        TextView tv_store_class_sort_new = view.findViewById(R.id.tv_store_class_sort_new);

        tv_store_class_sort_default.setVisibility(View.VISIBLE);

        // Default sort: priceRange and sortType both return to "0", the sort label turns red with
        // the descending icon, and the price label returns to black with its neutral icon and
        // text.
        tv_store_class_sort_default.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            priceRange = "0";
            sortType = "0";

            sortView.setTextColor(Color.parseColor("#DF1212"));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            sortView.setText(R.string.all_kinds);


            priceView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            priceView.setText(R.string.store_price_sort);


            setPageIndex(1);
            // Calls BaseListActivity's onPageLoad directly. This class defines no override of it,
            // so it acts like the plain onPageLoad() used by the class menu.
            StoreClassListActivity.super.onPageLoad();

        });

        tv_store_class_sort_price.setOnClickListener(view12 -> {
            popupWindow.dismiss();
            priceRange = "0";
            // Sort code "2", with the price filter cleared and the labels styled as in the default
            // option.
            sortType = "2";
            sortView.setTextColor(Color.parseColor("#DF1212"));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            sortView.setText(R.string.order_status_price);
            priceView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            priceView.setText(R.string.store_price_sort);
            setPageIndex(1);
            StoreClassListActivity.super.onPageLoad();
        });
        tv_store_class_sort_purchase.setOnClickListener(view13 -> {
            popupWindow.dismiss();
            priceRange = "0";
            // Sort code "3"; the price filter is cleared and the labels are restyled as above.
            sortType = "3";

            sortView.setTextColor(Color.parseColor("#DF1212"));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            sortView.setText(R.string.purchase_amount);

            priceView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            priceView.setText(R.string.store_price_sort);

            setPageIndex(1);
            StoreClassListActivity.super.onPageLoad();
        });

        tv_store_class_sort_new.setOnClickListener(view14 -> {
            //新品
            popupWindow.dismiss();
            priceRange = "0";
            // Sort code "4", again clearing the price filter and restyling both labels.
            sortType = "4";

            sortView.setTextColor(Color.parseColor("#DF1212"));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            sortView.setText(R.string.new_store);

            priceView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            priceView.setText(R.string.store_price_sort);

            setPageIndex(1);
            StoreClassListActivity.super.onPageLoad();

        });
    }

    /**
     * Price popup, built like the class menu and anchored under the class label with the height
     * left below it from API 24. Each option sets sortType "1", returns the sort label to its
     * default and highlights the price label with the chosen range text.
     */
    private void showPriceMenu() {

        View view = View.inflate(getPageContext(), R.layout.store_price_poplayout, null);

        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        popupWindow.setHeight(ListPopupWindow.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        if (Build.VERSION.SDK_INT < 24) {

            popupWindow.showAsDropDown(getTopViewManager().topView(), 0, 0);

        } else {

            //高度取锚点下方剩余的屏幕高度
            Rect rect = new Rect();
            classNameView.getGlobalVisibleRect(rect);
            int h = classNameView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(classNameView, 0, 0);
        }

        TextView tv_below_500 = view.findViewById(R.id.tv_below_500);
        TextView tv_below_100 = view.findViewById(R.id.tv_below_100);
        TextView tv_below_300 = view.findViewById(R.id.tv_below_300);
        TextView tv_below_500_ = view.findViewById(R.id.tv_below_500_);
        TextView tv_up_500 = view.findViewById(R.id.tv_up_500);

        tv_below_500.setOnClickListener(view1 -> {

            popupWindow.dismiss();
            // This first option also sets priceRange to "500" before reloading from page 1.
            priceRange = "500";
            sortType = "1";

            // The sort label goes back to black, the neutral icon and the all-kinds text, since
            // every price option uses sortType "1".
            sortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            sortView.setText(R.string.all_kinds);

            priceView.setTextColor(Color.parseColor("#DF1212"));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            priceView.setText(R.string.two_hundred_below);

            setPageIndex(1);
            StoreClassListActivity.super.onPageLoad();


        });

        // This and each following option set sortType "1" and show their own range string in the
        // price label before reloading page 1.
        tv_below_100.setOnClickListener(view12 -> {
            popupWindow.dismiss();
            sortType = "1";

            sortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            sortView.setText(R.string.all_kinds);

            priceView.setTextColor(Color.parseColor("#DF1212"));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            priceView.setText(R.string.two_hundred_to_five_hundred);

            setPageIndex(1);
            StoreClassListActivity.super.onPageLoad();

        });
        tv_below_300.setOnClickListener(view13 -> {
            popupWindow.dismiss();
            sortType = "1";

            sortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            sortView.setText(R.string.all_kinds);

            priceView.setTextColor(Color.parseColor("#DF1212"));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            priceView.setText(R.string.five_hundred_to_one_thousand);

            setPageIndex(1);
            StoreClassListActivity.super.onPageLoad();
        });

        tv_below_500_.setOnClickListener(view14 -> {
            popupWindow.dismiss();
            sortType = "1";

            sortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            sortView.setText(R.string.all_kinds);

            priceView.setTextColor(Color.parseColor("#DF1212"));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            priceView.setText(R.string.one_thousand_to_five_thousand);

            setPageIndex(1);
            StoreClassListActivity.super.onPageLoad();
        });
        tv_up_500.setOnClickListener(view15 -> {
            popupWindow.dismiss();
            sortType = "1";

            sortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black));
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_default, 0);
            sortView.setText(R.string.all_kinds);

            priceView.setTextColor(Color.parseColor("#DF1212"));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_desc, 0);
            priceView.setText(R.string.five_thousand_to_ten_thousand);

            setPageIndex(1);
            StoreClassListActivity.super.onPageLoad();

        });
    }

    @Override
    protected void onListItemClick(int i) {
        // Logged-in users open the tapped product by its storeID; everyone else is sent to
        // LoginActivity instead.
        if (com.zenroto.tajicommunity.utils.UserSessionUtils.isLoggedIn(getPageContext()))
            startActivity(new Intent(getPageContext(), StoreInfoActivity.class).putExtra("storeID", getPageListData().get(i).getStoreID()));
        else
            startActivity(new Intent(getPageContext(), LoginActivity.class));

    }


}
