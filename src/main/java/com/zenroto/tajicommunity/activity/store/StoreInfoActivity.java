/*
 * Shows one store's profile page. onCreate builds the layout, wires the listeners and sets the
 * loading state, and onPageLoad requests the details for the "storeID" extra. A code 100 reply is
 * kept in storeDetails, and showStoreInfo fills the banner, texts, grids and the two-page course
 * pager from it; 101 shows the no-data state and any other result the failed state. The tab radio
 * group and the pager keep each other's selection in step. Between onCreate and onDestroy the
 * activity is registered on EventBus and shows a toast for each share result.
 */
package com.zenroto.tajicommunity.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.adapter5.ServiceTypeAdapter;
import com.zenroto.tajicommunity.adapter2.CoachInfoAdapter;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.binding.HomePageBinding;
import com.zenroto.tajicommunity.storecourse.StoreMainCourseFragment;
import com.zenroto.tajicommunity.storecourse.StoreOutlineCourseFragment;
import com.zenroto.tajicommunity.model.store.StoreDetailsInfo;
import com.zenroto.tajicommunity.model.store.StoreGalleryInfo;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;
import com.zenroto.tajicommunity.utils.CommonUtils;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenroto.tajicommunity.view.ColorTagSpan;

import pager.SimpleFragmentPagerAdapter;
import app.util.MapNavigator;
import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店主页
 */
public class StoreInfoActivity extends BaseLoadActivity
		implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private HomePageBinding binding;
	/**
	 * Store ID read from the launching intent in onCreate and sent with the detail request.
	 */
	private String storeId;
	/**
	 * Null until a code 100 reply arrives; showStoreInfo and the click handlers read every
	 * displayed value from it.
	 */
	private StoreDetailsInfo storeDetails;

	/**
	 * Builds the image banner from the store's gallery and places the logo over its lower edge.
	 */
	private void setupBanner(List<StoreGalleryInfo> list) {
		// An empty gallery gets one placeholder item with empty image paths, so the banner still
		// shows a single page. The item is added to the caller's list.
		if (list.size() == 0) {
			StoreGalleryInfo item = new StoreGalleryInfo();
			item.setGalleryID(0);
			item.setSourceImg("");
			item.setBigImg("");
			item.setThumbImg("");
			list.add(item);
		}
		binding.banner.setVisibility(View.VISIBLE);
		int width = ScreenUtils.getScreenWidth(getPageContext());
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
		params.width = width;
		// Banner height is three fifths of the screen width, e.g. 1080 px wide gives 648 px.
		int height = width * 3 / 5;
		params.height = height;
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) binding.avatarImage.getLayoutParams();
		// Puts the logo's top 32 dp above the banner's bottom edge, e.g. 648 px minus 32 dp, so
		// the logo overlaps the banner.
		params1.setMargins(0, height - DpUtils.dip2px(getPageContext(), 32.0F), DpUtils.dip2px(getPageContext(), 10.0F), 0);
		ImageUtils.loadImage(getPageContext(), R.drawable.default_square, storeDetails.getStoreLogo(), binding.avatarImage);
		// A single page, placeholder included, needs no position dots.
		if (1 == list.size()) {
			binding.banner.setIndicatorVisible(false);
		} else {
			binding.banner.setIndicatorVisible(true);
			binding.banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
			binding.banner.setIndicatorRes(R.drawable.shape_circle_white, R.drawable.shape_circle_orange);
		}
		// A tap opens the picture browser on the same list, starting at the tapped index.
		binding.banner.setBannerPageClickListener((v, position) -> PictureUtils.openPictureBrowser(getPageContext(), position, (ArrayList) list));
		binding.banner.indicatorContainer.setBackgroundResource(R.drawable.rectangle_alpha_black);
		binding.banner.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F),
				DpUtils.dip2px(getPageContext(), 5.0F));
		binding.banner.setPages(list,
				new HolderCreator() {
					@Override
					public Holder createViewHolder() {
						return new ImageBrowserViewHolder(3);
					}
				});
		// Only more than one page auto-scrolls; a single page is paused.
		if (list.size() > 1) {
			binding.banner.start();
		} else {
			binding.banner.pause();
		}
	}

	/**
	 * Wires the toolbar, phone, tab, pager, coupon, coach, share and address listeners. All except
	 * back and paging read storeDetails when clicked.
	 */
	private void setListeners() {
		binding.iconImage.setOnClickListener(v -> finish());
		// Opens the dialer with the store's number already filled in, so the user still has to
		// place the call.
		binding.noteText2.setOnClickListener(v -> {
			Intent dialIntent = new Intent("android.intent.action.DIAL");
			dialIntent.setData(Uri.parse("tel:" + storeDetails.getTelPhone()));
			startActivity(dialIntent);
		});
		binding.pager.addOnPageChangeListener(this);
		binding.tabGroup.setOnCheckedChangeListener(this);
		binding.labelText4.setOnClickListener(this);
		binding.labelText3.setOnClickListener(this);
		// Swaps toolbar style with how far the header has collapsed. For example, an offset of -30
		// with a scroll range of 400 gives 0.075, below 0.1, so the white toolbar, black back icon
		// and share icon show.
		binding.appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
			if (Math.abs(verticalOffset * 1.0F) / appBarLayout.getTotalScrollRange() < 0.1) {
				binding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
				binding.iconImage.setImageResource(R.mipmap.ic_back_black);
				binding.thumbImage.setVisibility(View.VISIBLE);
				binding.noteText3.setVisibility(View.GONE);
			} else {
				binding.toolbar.setBackgroundColor(getResources().getColor(R.color.title_color));
				binding.iconImage.setImageResource(R.mipmap.ic_back_white);
				binding.thumbImage.setVisibility(View.GONE);
				binding.noteText3.setVisibility(View.VISIBLE);
			}
		});
		// Shares the store's title, text and link through the share dialog. The result comes back
		// as a ThirdShareEvent.
		binding.thumbImage.setOnClickListener(v -> {
			HHSoftShareInfo shareInfo = new HHSoftShareInfo();
			shareInfo.setActivity(this);
			// Gives the share a fresh local image file path from PictureUtils.
			String tempImagePath = PictureUtils.createImageFilePath();
			shareInfo.setLocalImagePath(tempImagePath);
			shareInfo.setShareTitle(storeDetails.getShareTitle());
			shareInfo.setShareDesc(storeDetails.getShareContent());
			shareInfo.setLinkUrl(storeDetails.getShareUrl());
			ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
		});
		// Tapping the address opens the map navigation menu with the store's coordinates and
		// address.
		binding.titleText.setOnClickListener(v -> MapNavigator.showNavigationMenu(getPageContext(), getParentLayout(), storeDetails.getStoreLat(),
				storeDetails.getStoreLng(), storeDetails.getAddressDetail()));
	}

	/**
	 * Fills every view from storeDetails and builds the course pager, so it runs only after a
	 * successful reply.
	 */
	private void showStoreInfo() {
		// A null gallery becomes an empty list, which setupBanner turns into one placeholder page.
		List<StoreGalleryInfo> banners = storeDetails.getStoreGalleryList() == null ? new ArrayList<>()
				: storeDetails.getStoreGalleryList();
		setupBanner(banners);

		// Join type "1" picks the join label; any other value, null included, picks the no-join
		// label.
		String storeKind = getString("1".equals(storeDetails.getJoinType()) ? R.string.join : R.string.no_join);
		SpannableString ss3 = new SpannableString(storeKind + " " + storeDetails.getStoreName());
		// Tag colours cover characters 0 to 2, the start of the join label, not the store name.
		ss3.setSpan(new ColorTagSpan(Color.parseColor("#000000"), Color.parseColor("#FFFFFF")), 0, 2, 256);
		binding.noteText1.setText(ss3);

		StringBuilder classBuilder = new StringBuilder();
		// Class names are joined with two spaces each, trailing spaces included.
		for (StoreTypeInfo storeClass : storeDetails.getStoreClassList()) {
			classBuilder.append(storeClass.getClassName());
			classBuilder.append("  ");
		}
		binding.moreText.setText(classBuilder.toString());
		binding.expandText.setExpandText(String.format(getString(R.string.store_details_desc), storeDetails.getStoreDesc()));

		// The coupon link is hidden only when the count is exactly the string "0".
		if ("0".equals(storeDetails.getCouponNum())) {
			binding.labelText3.setVisibility(View.GONE);
		} else {
			binding.labelText3.setVisibility(View.VISIBLE);
			binding.labelText3.setText(String.format(getString(R.string.store_coupon_count), storeDetails.getCouponNum()));
		}
		binding.subtitleText.setText(String.format(getString(R.string.approve_store_info), storeDetails.getStoreAreas()));
		binding.labelText2.setText(String.format(getString(R.string.store_people_count), storeDetails.getContainNum()));
		binding.labelText1.setText(String.format(getString(R.string.image_text), storeDetails.getBusinessTime()));

		// Distances under 1000 keep the raw value with "m", e.g. "850m". From 1000 up they are
		// scaled by 0.001 and formatted to one decimal with "km", so 1530 becomes 1.53 before
		// formatting. Unparsable text counts as 0 and stays in metres.
		String distanceStr = storeDetails.getDistance() + "m";
		if (NumberUtils.parseDouble(storeDetails.getDistance(), 0) >= 1000) {
			distanceStr = NumberUtils.formatDecimal(NumberUtils.parseDouble(storeDetails.getDistance(), 0) * 0.001, 1) + "km";
		}

		binding.titleText.setText(String.format(getPageContext().getString(R.string.store_location_desc), storeDetails.getAddressDetail(), distanceStr));
		binding.noteText2.setText(String.format(getPageContext().getString(R.string.coach_info_call), storeDetails.getTelPhone()));

		ServiceTypeAdapter adapter = new ServiceTypeAdapter(getPageContext(), storeDetails.getStoreServiceList());
		binding.gridSecond.setAdapter(adapter);

		// With no coaches the whole coach row is hidden and its grid gets no adapter.
		if (storeDetails.getStoreCoachList() == null || storeDetails.getStoreCoachList().size() == 0) {
			binding.tabRow.setVisibility(View.GONE);
		} else {
			binding.tabRow.setVisibility(View.VISIBLE);
			CoachInfoAdapter coachAdapter = new CoachInfoAdapter(getPageContext(), storeDetails.getStoreCoachList());
			binding.gridFirst.setAdapter(coachAdapter);
			// Each coach cell opens the coach page with that coach's user token, found by the
			// clicked position in the same list the adapter shows.
			binding.gridFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					startActivity(new Intent(getPageContext(),
							CoachInfoActivity.class).putExtra("viewedUserToken", storeDetails.getStoreCoachList().get(position).getUserToken()));
				}
			});
		}

		// Page order 0 = main courses, 1 = outline courses must match the order of the tab
		// buttons, because the tab index and page index are used as each other.
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(StoreMainCourseFragment.newInstance(storeDetails.getStoreID()));
		fragments.add(StoreOutlineCourseFragment.newInstance(storeDetails.getStoreID()));
		binding.pager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		binding.pager.setCurrentItem(0);
		// Keeps both course fragments alive when switching tabs.
		binding.pager.setOffscreenPageLimit(fragments.size());
	}

	/**
	 * Sends the detail request under the key "storeInfo", passing two values read from
	 * UserSessionUtils after the store ID.
	 */
	@Override
	protected void onPageLoad() {
		String userToken = UserSessionUtils.getLatitude(getPageContext());
		String signature = UserSessionUtils.getLongitude(getPageContext());
		addRequestCallToMap("storeInfo", StoreApi.queryStoreDetail(storeId,
				userToken, signature,
				(call, response) -> {
					// 100 stores the details and fills the page before switching to success; 101
					// means no data; any other code or a thrown error shows the failed state.
					switch (response.code) {
						case 100:
							storeDetails = (StoreDetailsInfo) response.object;
							showStoreInfo();
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
							break;
						case 101:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
							break;
						default:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
							break;
					}
				}, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	@Override
	protected boolean isImmersiveStatusBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers for share events only once, even if onCreate runs again on the same instance.
		super.onCreate(savedInstanceState);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		storeId = getIntent().getStringExtra("storeID");
		// Hides the base title bar; this page uses its own toolbar from the inflated layout.
		getTopViewManager().topView().setVisibility(View.GONE);
		getTopViewManager().titleTextView().setText(R.string.title_activity_store_info);
		getTopViewManager().backTextView().setPadding(DpUtils.dip2px(getPageContext(), 15.0F), 0, 0, 0);
		// Replaces the base container's content with this page's layout, which must exist before
		// setListeners touches its views.
		getContainerView().removeAllViews();
		binding = HomePageBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		CommonUtils.fitViewToScreenHeight(getPageContext(), binding.footerText);
		setListeners();
		// Tapping the no-data view sets the loading state again.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onDestroy() {
		// Unregisters from share events; a stale registration would keep this destroyed activity
		// reachable.
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Selects the tab whose child index equals the page position. The group's listener is removed
	 * first so checking it does not call onCheckedChanged and set the page again.
	 */
	@Override
	public void onPageSelected(int position) {
		binding.tabGroup.setOnCheckedChangeListener(null);
		binding.tabGroup.check(binding.tabGroup.getChildAt(position).getId());
		binding.tabGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Moves the pager to the checked tab's child index. All page listeners are cleared first
		// so the move does not call back into onPageSelected; only this one is re-added.
		binding.pager.clearOnPageChangeListeners();
		binding.pager.setCurrentItem(binding.tabGroup.indexOfChild(binding.tabGroup.findViewById(checkedId)));
		binding.pager.addOnPageChangeListener(this);
	}

	/**
	 * Runs on the main thread. Result 1 means success, 3 means cancelled, and any other value
	 * means failure.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void thirdShareEvent(Event.ThirdShareEvent event) {
		if (1 == event.getShareResult()) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.third_share_success);
		} else if (3 == event.getShareResult()) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.third_share_cancel);
		} else {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.third_share_failed);
		}
	}

	/**
	 * Coupon and coach-list links open their lists with this store's ID. Other views set this
	 * listener but match neither case, so nothing happens for them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.label_text3:
				Intent intent = new Intent(getPageContext(), StoreCouponListActivity.class);
				intent.putExtra("storeID", storeDetails.getStoreID());
				startActivity(intent);
				break;
			case R.id.label_text4:
				Intent intent1 = new Intent(getPageContext(), StoreCoachListActivity.class);
				intent1.putExtra("storeID", storeDetails.getStoreID());
				startActivity(intent1);
				break;
		}
	}
}
