/*
 * Store home screen: a fixed search bar on top, then a scrolling list header, then a paged list of
 * stores. The list header holds an advert banner, a paged grid of store types and three filter
 * tabs. The first onPageLoad fetches adverts and then store types, builds the header from them,
 * and only then loads page 1 of stores; later loads go straight to the store list. priceRange,
 * sortType, keyword and regionId, together with the session coordinates, form the query for every
 * store request. Each tab or popup choice rewrites these fields and reloads from page 1.
 */
package com.zenroto.tajicommunity.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.CourseBannerAdapter;
import com.zenroto.tajicommunity.adapter.store.StoreAdapter;
import com.zenroto.tajicommunity.adapter.store.StoreClassAdapter;
import com.zenroto.tajicommunity.api.AdvertApi;
import com.zenroto.tajicommunity.api.CoachStoreApi;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenroto.tajicommunity.view.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店首页
 *
 */
public class StoreIndexActivity extends BaseListActivity<StoreInfo> implements View.OnClickListener {
	/**banner组件*/
	private BannerView bannerView;
	/**搜索框*/
	private LinearLayout searchLayout;
	/**banner中的广告列表*/
	private List<AdvertInfo> advertList;
	/**中间类型中的数据*/
	private List<StoreTypeInfo> storeTypeList;
	/**类型组件*/
	private AutoHeightViewPager typePager;
	/**指示点所在的布局*/
	private LinearLayout indicatorLayout;
	/**返回按钮*/
	private ImageView backButton;
	/**地图按钮*/
	private ImageView mapButton;
	/**默认排序*/
	private TextView defaultSortView;
	/**价格筛选*/
	private TextView priceFilterView;
	/**综合排序*/
	private TextView moreSortView;
	/**价格区间*/
	private String priceRange = "0";
	/**搜索关键字*/
	private String keyword = "";
	/**排序方式*/
	private String sortType = "0";
	/**区域筛选*/
	private String regionId = "0";

	@Override
	protected void getListData(final LoadDataCallback mPListLoadListener) {
		// Latitude and longitude are read from the session on every page request and passed as the
		// last two location arguments, so a changed location applies to the next page.
		String userPoints = UserSessionUtils.getLatitude(getPageContext());
		String userCoin = UserSessionUtils.getLongitude(getPageContext());
		// Code 100 passes the page, and 101 passes an empty list so that "no stores" is distinct
		// from failure. Other codes and network errors pass null.
		addRequestCallToMap(
				"storeList",
				StoreApi.queryStoreList(priceRange, keyword, sortType, getPageIndex(), getPageSize(), regionId, userPoints, userCoin, (call, response) -> {
					if (response.code == 100) {
						mPListLoadListener.onResult(response.object);
					} else if (response.code == 101) {
						mPListLoadListener.onResult(new ArrayList<StoreInfo>());
					} else {
						mPListLoadListener.onResult(null);
					}
				}, (call, e) -> mPListLoadListener.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<StoreInfo> myList) {
		// Rows come from StoreAdapter, and taps arrive through onListItemClick rather than through
		// the adapter.
		return new StoreAdapter(getPageContext(), myList);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base top bar is emptied and replaced by the inflated search header. This header
		// stays fixed above the list, unlike the header added in onPageLoad, which scrolls with
		// it.
		getTopViewManager().topView().removeAllViews();
		View header = View.inflate(getPageContext(), R.layout.fragment_home, null);
		getTopViewManager().topView().addView(header);

		// bindHeaderViews must run before any popup can open, because both popups measure and
		// anchor against searchLayout.
		bindHeaderViews(header);
		getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.color_f5));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);


	}

	@Override
	protected void onPageLoad() {
		// While both advertList and storeTypeList are still null, the header is built first. Once
		// either one is set, loads skip this branch.
		if (null == advertList && null == storeTypeList) {
			// Adverts are requested with the argument "6". Codes 100 and 101 both count as
			// success, so an empty advert set still builds the header and setupBanner then hides
			// the banner.
			addRequestCallToMap("advertlist", AdvertApi.getAdvertList("6", (call, response) -> {
				if (100 == response.code || 101 == response.code) {
					View headerView = View.inflate(getPageContext(), R.layout.content_home, null);
					bannerView = headerView.findViewById(R.id.bv_home_advert);
					typePager = (AutoHeightViewPager) headerView.findViewById(R.id.vp_store_type);
					indicatorLayout = (LinearLayout) headerView.findViewById(R.id.ll_indicator);
					defaultSortView = (TextView) headerView.findViewById(R.id.tv_store_sort);
					priceFilterView = (TextView) headerView.findViewById(R.id.tv_store_price);
					moreSortView = (TextView) headerView.findViewById(R.id.tv_store_more);
					defaultSortView.setOnClickListener(StoreIndexActivity.this);
					priceFilterView.setOnClickListener(StoreIndexActivity.this);
					moreSortView.setOnClickListener(StoreIndexActivity.this);

					// The three filter tabs get this activity as their click listener only here.
					// Their view fields are therefore always assigned before onClick can fire.
					getPageListView().addHeaderView(headerView);
					// The unchecked cast trusts the response object to be a list of AdvertInfo.
					// setupBanner copes with a null or empty list.
					advertList = (List<AdvertInfo>) response.object;

					//设置广告页
					setupBanner(advertList);

					//获取门店类列表
					addRequestCallToMap("storeClassList", CoachStoreApi.getStoreClassList((classCall, classResponse) -> {
						// Store types load only after the adverts succeed, and in this path page 1
						// of stores waits for both requests.
						if (100 == classResponse.code || 101 == classResponse.code) {
							// With code 101, storeTypeList stays null and the type pager keeps its
							// inflated state, but stores still load.
							if (classResponse.code == 100) {
								storeTypeList = (List<StoreTypeInfo>) classResponse.object;
								//设置类型组件
								setupTypePager();
							}
							setPageIndex(1);
							// Calling super.onPageLoad bypasses this override's header branch and
							// fetches page 1 of stores.
							StoreIndexActivity.super.onPageLoad();
						} else {
							// Any other code, or an error from either request, sets the failed
							// state and no stores are requested.
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
						}
					}, (classCall, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));

				} else {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
				}
			}, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
		} else {
			// Refreshes and later pages land here once the header data exists.
			super.onPageLoad();
		}
	}

	@Override
	protected void onListItemClick(int position) {
		//跳转到门店详情
		if (UserSessionUtils.isLoggedIn(getPageContext())) {
			// Store details require a login. Without one, the tap opens the login screen instead.
			startActivity(new Intent(getPageContext(), StoreInfoActivity.class).putExtra("storeID", getPageListData().get(position).getStoreID()));
		}else {
			startActivity(new Intent(getPageContext(),LoginActivity.class));
		}

	}

	/**
	 * Only the three filter tabs register this listener. The price and more tabs just open popups,
	 * which apply their filter when an option is picked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The default tab sets both priceRange and sortType to "0" and paints itself red with
			// a red arrow. It resets the other two tabs to gray with their default labels, then
			// reloads page 1.
			case R.id.tv_store_sort://默认排序
				//默认条件
				priceRange = "0";
				sortType = "0";
				//修改默认排序字体样式
				defaultSortView.setTextColor(Color.parseColor("#DF1212"));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				//修改价格筛选字体样式
				priceFilterView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.price_filter);
				//修改综合排序字体样式
				moreSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				moreSortView.setText(R.string.default_sort);
				//重载列表
				setPageIndex(1);
				// super.onPageLoad goes straight to the store request, without the header check in
				// this class's override.
				super.onPageLoad();
				break;
			case R.id.tv_store_price://价格筛选
				showPriceFilterPopup();
				break;
			case R.id.tv_store_more://综合排序
				showMoreSortPopup();
				break;
		}
	}

	/**
	 * 显示综合排序弹层
	 */
	private void showMoreSortPopup() {
		// The sort popup is full width and focusable, with a plain ColorDrawable background. Each
		// of its three options resets priceRange to "0" and sets its own sortType. It then paints
		// the more-sort tab red with the option's label, grays the other tabs and reloads page 1.
		View popupView = View.inflate(getPageContext(), R.layout.layout_popup_store_sort, null);

		final PopupWindow popupWindow = new PopupWindow(popupView);
		popupWindow.setContentView(popupView);
		//获取焦点
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		//重新计算位置
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//加载动画
		popupWindow.setAnimationStyle(R.style.popup_location_anim);
		//Android 7.0需要用这种方式
		if (Build.VERSION.SDK_INT < 24) {
			// Below API 24, the popup keeps MATCH_PARENT height and hangs from the top view. From
			// API 24 on, it hangs from the search bar and its height is trimmed to the space below
			// it: a 1920px screen with the bar's bottom at 200px gives 1720px.
			popupWindow.showAsDropDown(getTopViewManager().topView(), 0, 0);
		} else {
			int heightPixels = searchLayout.getResources().getDisplayMetrics().heightPixels;
			Rect visibleFrame = new Rect();
			searchLayout.getGlobalVisibleRect(visibleFrame);
			int height = heightPixels - visibleFrame.bottom;
			popupWindow.setHeight(height);
			popupWindow.showAsDropDown(searchLayout, 0, 0);
		}
		TextView comnentCount = (TextView) popupView.findViewById(R.id.tv_comment_count);
		TextView scoreSort = (TextView) popupView.findViewById(R.id.tv_score_sort);
		TextView distanceSort = (TextView) popupView.findViewById(R.id.tv_distance_sort);
		//设置各个条件的点击事件，并重载列表
		comnentCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				priceRange = "0";
				// Sort codes in this popup are "2" for comment count, "3" for score and "4" for
				// distance. Choosing any of them always drops the price filter.
				sortType = "2";
				//更新排序修改
				defaultSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				//更新价格范围修改
				priceFilterView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.price_filter);
				//改变综合排序状态
				moreSortView.setTextColor(Color.parseColor("#DF1212"));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				// The comment-count option keeps the default label on the tab, while the score and
				// distance options show their own names.
				moreSortView.setText(R.string.default_sort);
				//重载列表
				setPageIndex(1);
				StoreIndexActivity.super.onPageLoad();
			}
		});
		scoreSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				priceRange = "0";
				sortType = "3";
				//更新排序修改
				defaultSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				//更新价格范围修改
				priceFilterView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.price_filter);
				//改变综合排序状态
				moreSortView.setTextColor(Color.parseColor("#DF1212"));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				moreSortView.setText(R.string.sort_score);
				//重载列表
				setPageIndex(1);
				StoreIndexActivity.super.onPageLoad();
			}
		});
		distanceSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				priceRange = "0";
				sortType = "4";
				//更新排序修改
				defaultSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				//更新价格范围修改
				priceFilterView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.price_filter);
				//改变综合排序状态
				moreSortView.setTextColor(Color.parseColor("#DF1212"));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				moreSortView.setText(R.string.sort_distance);
				//重载列表
				setPageIndex(1);
				StoreIndexActivity.super.onPageLoad();
			}
		});

	}

	/**
	 * 价格筛选弹层
	 */
	private void showPriceFilterPopup() {
		// The price popup uses the same window setup and placement as the sort popup. Each price
		// option sets sortType "1" with its own priceRange, turns the price tab red and shows the
		// chosen band as the tab's label.
		View popupView = View.inflate(getPageContext(), R.layout.layout_popup_store_price, null);

		final PopupWindow popupWindow = new PopupWindow(popupView);
		popupWindow.setContentView(popupView);
		//获取焦点
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		//重新计算位置
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//加载动画
		popupWindow.setAnimationStyle(R.style.popup_location_anim);
		//Android 7.0需要用这种方式
		if (Build.VERSION.SDK_INT < 24) {
			popupWindow.showAsDropDown(getTopViewManager().topView(), 0, 0);
		} else {
			// The height is the screen height minus the search bar's bottom edge, as in the sort
			// popup.
			int heightPixels = searchLayout.getResources().getDisplayMetrics().heightPixels;
			Rect visibleFrame = new Rect();
			searchLayout.getGlobalVisibleRect(visibleFrame);
			int height = heightPixels - visibleFrame.bottom;
			popupWindow.setHeight(height);
			popupWindow.showAsDropDown(searchLayout, 0, 0);
		}
		//小于500
		TextView under500 = (TextView) popupView.findViewById(R.id.tv_under_500);
		//500 - 1000
		TextView to1000 = (TextView) popupView.findViewById(R.id.tv_500_to_1000);
		//1000 - 1500
		TextView to1500 = (TextView) popupView.findViewById(R.id.tv_1000_to_1500);
		//1500 - 2000
		TextView to2000 = (TextView) popupView.findViewById(R.id.tv_1500_to_2000);
		//大于2500
		TextView over2500 = (TextView) popupView.findViewById(R.id.tv_over_2500);
		//设置各个条件的点击事件，并重载列表
		under500.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				//更新排序修改
				defaultSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				//更新价格范围修改
				priceFilterView.setTextColor(Color.parseColor("#DF1212"));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				//改变综合排序状态
				moreSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.under_500);
				//重载列表
				priceRange = "500";
				// priceRange sends 500 for under 500, and 1000, 1500 and 2000 for the next three
				// bands. The last option sends 2500, and every price choice is paired with
				// sortType "1".
				sortType = "1";
				// The page index is reset after the fields change, so the reload queries page 1
				// with the new filter.
				setPageIndex(1);
				StoreIndexActivity.super.onPageLoad();
			}
		});
		to1000.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				//更新排序修改
				defaultSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				//更新价格范围修改
				priceFilterView.setTextColor(Color.parseColor("#DF1212"));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				//改变综合排序状态
				moreSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.to_1000);
				//重载列表
				priceRange = "1000";
				sortType = "1";
				setPageIndex(1);
				StoreIndexActivity.super.onPageLoad();
			}
		});
		to1500.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				//更新排序修改
				defaultSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				//更新价格范围修改
				priceFilterView.setTextColor(Color.parseColor("#DF1212"));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				//改变综合排序状态
				moreSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.to_1500);
				//重载列表
				priceRange = "1500";
				sortType = "1";
				setPageIndex(1);
				StoreIndexActivity.super.onPageLoad();
			}
		});
		to2000.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				//更新排序修改
				defaultSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				//更新价格范围修改
				priceFilterView.setTextColor(Color.parseColor("#DF1212"));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				//改变综合排序状态
				moreSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.to_2000);
				//重载列表
				priceRange = "2000";
				sortType = "1";
				setPageIndex(1);
				StoreIndexActivity.super.onPageLoad();
			}
		});
		over2500.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				//更新排序修改
				defaultSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				defaultSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				//更新价格范围修改
				priceFilterView.setTextColor(Color.parseColor("#DF1212"));
				priceFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_red, 0);
				//改变综合排序状态
				moreSortView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_30));
				moreSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
				priceFilterView.setText(R.string.over_2500);
				//重载列表
				priceRange = "2500";
				sortType = "1";
				setPageIndex(1);
				StoreIndexActivity.super.onPageLoad();
			}
		});
	}

	/**
	 * 设置中间门店类型页
	 *
	 * @param classList 门店类型集合
	 * @param pagerList viewpager的数据源页
	 */
	private void addStoreTypePage(List<StoreTypeInfo> classList, List<HHAtMostGridView> pagerList) {
		// Each type page is a 4-column grid with 20dp row spacing and a transparent selector. The
		// raw List cast lets a GridView-typed variable go into the HHAtMostGridView list.
		GridView gridView = new HHAtMostGridView(getPageContext());
		gridView.setNumColumns(4);
		gridView.setVerticalSpacing(DpUtils.dip2px(getPageContext(), 20f));
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(new StoreClassAdapter(getPageContext(), classList));
		((List) pagerList).add(gridView);
	}

	/**
	 * 创建广告view
	 */
	private void setupBanner(List<AdvertInfo> bannerList) {
		// A null or empty advert list hides the banner entirely and skips all setup.
		if (null == bannerList || bannerList.size() == 0) {
			bannerView.setVisibility(View.GONE);
		} else {
			bannerView.setVisibility(View.VISIBLE);
			//广告尺寸为7 : 3
			int bannerWidth = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 10f);
			// The banner is the screen width minus 10dp, at a 7:3 ratio. On a 1080px screen at
			// density 3, 10dp is 30px, so the width is 1050 and the height is 1050*3/7 = 450.
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
			para.width = bannerWidth;
			para.height = bannerWidth * 3 / 7;
			// A single advert hides the dots and pauses rotation. Two or more adverts show
			// centered dots and start auto-rotation below.
			if (1 == bannerList.size()) {
				bannerView.setIndicatorVisible(false);
			} else {
				bannerView.setIndicatorVisible(true);
				bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
				bannerView.setIndicatorRes(R.drawable.shape_round_point_select, R.drawable.shape_round_point_unselect);
			}
			//小圆点的背景
			bannerView.indicatorContainer.setBackgroundResource(R.drawable.shape_focus_background);
			int padding = DpUtils.dip2px(getPageContext(), 5f);
			//设置指示点容器的内边距
			bannerView.indicatorContainer.setPadding(padding, padding, padding, padding);
			//设置广告点击事件
			bannerView.setBannerPageClickListener(new AdvertClickListener(getPageContext(), bannerList));
			bannerView.setPages(bannerList, new HolderCreator() {
				@Override
				public Holder createViewHolder() {
					return new ImageBrowserViewHolder(3);
				}
			});
			//多张广告时自动轮播
			if (bannerList.size() > 1) {
				bannerView.start();
			} else {
				bannerView.pause();
			}

		}
	}

	/**
	 * 创建搜索bar以及切换按钮
	 */
	private void bindHeaderViews(View headerView) {
		// The views bound here belong to the fixed search header. searchLayout is kept as a field
		// because both popups anchor to it on API 24 and later. The search tap opens the search
		// screen with the argument "8".
		backButton = (ImageView) headerView.findViewById(R.id.iv_back);
		searchLayout = (LinearLayout) headerView.findViewById(R.id.ll_search);
		mapButton = (ImageView) headerView.findViewById(R.id.iv_map);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回按钮
				finish();
			}
		});
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到搜索页
				SearchActivity.start2(getPageContext(), "8");
			}
		});
		mapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到门店地图页
				startActivity(new Intent(getPageContext(), StoreMapActivity.class));
			}
		});
	}

	/**
	 * 设置中间门店类型pager
	 */
	private void setupTypePager() {
		//数据源
		List<HHAtMostGridView> pagerList = new ArrayList<>();
		// Pages hold eight types each, rounded up. For example, 19 types give 19/8 = 2 with
		// remainder 3, so 3 pages of 8, 8 and 3.
		int typePageCount = 0;
		//计算页面数，每页8个
		if (storeTypeList.size() == 0) {
			typePageCount = 0;
		} else {
			if (storeTypeList.size() % 8 == 0) {
				typePageCount = storeTypeList.size() / 8;
			} else {
				typePageCount = storeTypeList.size() / 8 + 1;
			}
		}
		// With no types, both the pager and the dots are hidden, and the method returns before any
		// adapter is set.
		if (0 == typePageCount) {
			typePager.setVisibility(View.GONE);
			indicatorLayout.setVisibility(View.GONE);
			return;
		} else if (1 == typePageCount) {
			// A single page takes the whole list and shows no dots.
			indicatorLayout.setVisibility(View.GONE);
			//添加到数据源
			addStoreTypePage(storeTypeList, pagerList);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < typePageCount; i++) {
				List<StoreTypeInfo> classList = new ArrayList<>();
				// Every page except the last copies exactly the indexes i*8 to i*8+7. The last
				// page runs to the list end, so a partial page never reads past the list.
				if (i < typePageCount - 1) {
					int k;
					for (k = i * 8; k < i * 8 + 8; k++) {
						classList.add(storeTypeList.get(k));
					}
					addStoreTypePage(classList, pagerList);
				} else {
					for (int k = i * 8; k < storeTypeList.size(); k++) {
						classList.add(storeTypeList.get(k));
					}
					addStoreTypePage(classList, pagerList);
				}
			}
		}

		typePager.setAdapter(new CourseBannerAdapter(getPageContext(), pagerList));
		// The offscreen limit equals the page count, so every grid page stays attached while
		// swiping.
		typePager.setOffscreenPageLimit(pagerList.size());
		typePager.setCurrentItem(0);
		typePager.setScroll(true);
		indicatorLayout.removeAllViews();

		ImageView indicatorImg;
		for (int i = 0; i < pagerList.size(); i++) {
			View bannerIndicator = View.inflate(getPageContext(), R.layout.layout_ins_indicator, null);
			indicatorImg = (ImageView) bannerIndicator.findViewById(R.id.iv_banner_indicator);
			LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Dot margins are given in raw pixels, not dp.
			para.setMargins(10, 0, 10, 0);
			//把指示点添加到布局中
			if (i == 0) {
				// Dots are created in page order with the first one selected, matching
				// setCurrentItem(0).
				indicatorImg.setImageDrawable(ContextCompat.getDrawable(getPageContext(), R.drawable.shape_type_point_select));
			} else {
				indicatorImg.setImageDrawable(ContextCompat.getDrawable(getPageContext(), R.drawable.shape_type_point_unselect));
			}
			indicatorLayout.addView(bannerIndicator, para);
		}
		// On each page change, every dot is recolored and only the dot whose index equals the page
		// is selected. One dot was added per page, so the dot indexes line up with the page
		// positions.
		typePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int j = 0; j < indicatorLayout.getChildCount(); j++) {
					ImageView dot = (ImageView) indicatorLayout.getChildAt(j).findViewById(R.id.iv_banner_indicator);
					dot.setImageDrawable(ContextCompat.getDrawable(getPageContext(), j == position ? R.drawable.shape_type_point_select : R.drawable.shape_type_point_unselect));
				}
			}
		});
	}
}
