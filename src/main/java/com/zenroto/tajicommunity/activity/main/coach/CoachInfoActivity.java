/*
 * Shows another user's profile page, or the viewer's own, for the token passed in the
 * "viewedUserToken" intent extra. onPageLoad fetches the detail, and only on success does it
 * inflate the binding and run bindCoachInfo and initListeners, so binding and coachDetail stay
 * null until then. Every click, tab and card handler depends on them. A radio group and a view
 * pager are kept in step through an index mapping that depends on the user type. The user card
 * flow goes from the storage permission check to loadCoachCard and then showCardDialog, whose save
 * and share buttons render the card layout to a bitmap.
 */
package com.zenroto.tajicommunity.activity.main.coach;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvirix.hhsoftsdkkit.picture.PictureSelector;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureMimeType;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter2.CoachStoreAdapter;
import com.zenroto.tajicommunity.adapter2.CoachUserRelationAdapter;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.store.StoreInfoActivity;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.AppBarPageBinding;
import com.zenroto.tajicommunity.config.PermissionGroups;
import com.zenroto.tajicommunity.config.StoragePaths;
import com.zenroto.tajicommunity.boxingcircle.UserBoxingCircleFragment;
import com.zenroto.tajicommunity.coach.CoachOnlineCourseFragment;
import com.zenroto.tajicommunity.coach.CoachOutlineCourseFragment;
import com.zenroto.tajicommunity.coach.UserAlbumFragment;
import com.zenroto.tajicommunity.dynamic.UserDynamicListFragment;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.model.coach.CoachCardInfo;
import com.zenroto.tajicommunity.model.coach.CoachDetailInfo;
import com.zenroto.tajicommunity.utils.AgeCalculator;
import com.zenroto.tajicommunity.utils.CommonUtils;
import com.zenroto.tajicommunity.utils.PictureUtils;
import com.zenroto.tajicommunity.utils.ShareUtils;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import pager.TabPagerAdapter;
import app.common.qrcode.core.encode.QrCodeUtils;
import app.util.RequestErrorHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Profile screen that handles its own clicks, tab checks and pager page changes; each of the three
 * listener roles is registered on views only after the detail has loaded.
 */
public class CoachInfoActivity extends BaseLoadActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener , ViewPager.OnPageChangeListener {

	/**
	 * Inflated inside the success callback of onPageLoad; null before that.
	 */
	private AppBarPageBinding binding;

	/**
	 * Overwritten in onCreate from the intent extra, so it becomes null if the extra is missing.
	 */
	private String viewedUserToken = "";

	/**
	 * Server detail for the viewed user; the follow handlers change its isFollow value locally.
	 */
	private CoachDetailInfo coachDetail;

	/**
	 * Pager pages, whose count and order depend on the user type (see bindCoachInfo).
	 */
	private List<Fragment> fragments;

	/**
	 * A new dialog is built on each showCardDialog call and assigned here.
	 */
	private Dialog shareDialog;
	/**
	 * Card detail from the last successful loadCoachCard; its QR URL is used in the dialog and in
	 * shares.
	 */
	private CoachCardInfo cardInfo;
	@Override
	protected boolean isImmersiveStatusBar() {
		return true;
	}

	/**
	 * Opens the app settings prompt with request code 1000; onActivityResult checks that code on
	 * return and retries the card load if storage access is now held.
	 */
	@Override
	protected void onPermissionDenied(List<String> perms) {
		super.onPermissionDenied(perms);
		AppSettingsDialog.Builder bulider = new AppSettingsDialog.Builder(this);
		bulider.setTitle(R.string.photo_permission_denial);
		bulider.setRationale(getString(R.string.photo_permission_denial));
		bulider.setRequestCode(1000);
		bulider.build().show();
	}

	/**
	 * Goes on to the card only when every storage permission is held, not just whichever ones were
	 * granted.
	 */
	@Override
	protected void onPermissionGranted() {
		super.onPermissionGranted();
		if (hasStoragePermission()) {
			loadCoachCard();
		}
	}


	/**
	 * Code 100 means success and 101 means no data; any other code leaves the load state
	 * unchanged. Failures show the failed state and pass the call to the shared error handler.
	 */
	@Override
	protected void onPageLoad() {
		addRequestCallToMap("userhomedetail", CoachApi.getUserHomeDetail(viewedUserToken, (call, object) -> {
			int code = object.code;
			if (code == 100) {
				coachDetail = (CoachDetailInfo) object.object;
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
				// The top view is cleared because the inflated page brings its own toolbar, which
				// initListeners installs as the action bar.
				getTopViewManager().topView().removeAllViews();
				// The binding must exist before bindCoachInfo and initListeners, because both
				// dereference it right away.
				binding = AppBarPageBinding.inflate(getLayoutInflater());
				getContainerView().addView(binding.getRoot());

				bindCoachInfo();
				initListeners();
			} else if (code == 101) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
			}
		}, (call, t) -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			RequestErrorHandler.handleError(getPageContext(), call);
		}));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewedUserToken = getIntent().getStringExtra("viewedUserToken");
		// Tapping the no-data view puts the page back into the loading state.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> { getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING); });
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

	}

	/**
	 * The 1000 check runs before the RESULT_OK gate, so returning from the settings screen retries
	 * the card whatever result code it brings back.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (1000 == requestCode) {
			if (hasStoragePermission()) {
				loadCoachCard();
			}
		}

		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
			// This is read as a picture-selector result. The picker is opened for a single image,
			// so only the first item's path is uploaded as the new background.
			case 188:
				if (intent == null) return;
				List<?> result = PictureSelector.obtainMultipleResult(intent);
				LocalMedia media = (LocalMedia) result.get(0);
				uploadImage(media.getPath());
				break;
			default:
		}
	}

	private void bindCoachInfo() {
		// The header background and the round portrait fall back to placeholder drawables while
		// loading or when the URL is missing.
		ImageUtils.loadImage(getPageContext(), R.drawable.default_place_holder, coachDetail.getThumbImg(), binding.image2);
		ImageUtils.loadCircleImage(getPageContext(), R.drawable.default_portrait, coachDetail.getHeadImg(), binding.image1);
		binding.textView7.setText(TextFormatUtils.formatCountWan(coachDetail.getFollowNum()));
		binding.textView8.setText(TextFormatUtils.formatCountWan(coachDetail.getFollowedNum()));
		binding.textView9.setText(TextFormatUtils.formatCountWan(coachDetail.getPriseNum()));
		// birthTime is parsed with Long.parseLong, so a null or non-numeric value throws
		// NumberFormatException. The value is formatted as yyyy-MM-dd before the age is computed
		// from it.
		binding.textView4.setText(AgeCalculator.calculateAge(
				DateUtils.format(Long.valueOf(Long.parseLong(coachDetail.getBirthTime())), "yyyy-MM-dd")));
		// "0" gives the female icon and "1" the male icon; any other value leaves image3 and the
		// age colour as inflated.
		String sex = coachDetail.getSex();
		if ("0".equals(sex)) {
			binding.image3.setImageResource(R.drawable.icon_female);
			binding.textView4.setTextColor(getResources().getColor(R.color.colorW));
		} else if ("1".equals(sex)) {
			binding.image3.setImageResource(R.drawable.icon_male);
			binding.textView4.setTextColor(getResources().getColor(R.color.colorB));
		}
		String isMember = coachDetail.getIsMember();
		// Every value except "0", null included, shows image10.
		if ("0".equals(isMember)) {
			binding.image10.setVisibility(View.GONE);
		} else {
			binding.image10.setVisibility(View.VISIBLE);
		}
		// 公用
		binding.textView2.setText(String.format(getPageContext().getString(R.string.user_tai_ji_account_id), coachDetail.getUserAccountID()));
		binding.textView3.setText(String.format(getPageContext().getString(R.string.user_recommend_number), TextFormatUtils.valueOrDash(coachDetail.getArtName())));
		// Only the part after the first "-" is shown, so "A-B" displays "B". A name with no dash
		// leaves textView5 as inflated.
		if (!TextUtils.isEmpty(coachDetail.getCityName()) && coachDetail.getCityName().split("-").length > 1) {
			binding.textView5.setText(TextFormatUtils.valueOrDash(coachDetail.getCityName().split("-")[1]));
		}
		binding.textView6.setText(String.format(getString(R.string.user_category), TextFormatUtils.valueOrDash(coachDetail.getUserClassName())));
		String userType = coachDetail.getUserType();
		// User types are "1", "2" and "3". Any other value leaves the sections as inflated, but
		// the relation list, pages and follow button below are still set up.
		if ("1".equals(userType)) {// 普通用户

			binding.section1.setVisibility(View.GONE);// 个人标签展示
			binding.section2.setVisibility(View.GONE);
			binding.section3.setVisibility(View.GONE);// 所属门店内容对象
			binding.image4.setVisibility(View.GONE);
			binding.image11.setVisibility(View.GONE);// 明星教练标识
			binding.section7.setVisibility(View.GONE);
			binding.section8.setVisibility(View.GONE);
			binding.textView16.setVisibility(View.GONE);
			binding.textView10.setVisibility(View.GONE);

			binding.textView1.setText(coachDetail.getNickName());// 用户昵称

			binding.section4.setVisibility(View.GONE);
			binding.section5.setVisibility(View.GONE);
		} else if ("2".equals(userType)) {// 商家

			binding.section2.setVisibility(View.VISIBLE);
			binding.section6.setVisibility(View.VISIBLE);

			binding.section1.setVisibility(View.GONE);// 个人标签展示
			binding.section4.setVisibility(View.GONE);
			binding.section5.setVisibility(View.GONE);
			binding.section3.setVisibility(View.GONE);// 所属门店内容对象
			binding.image4.setVisibility(View.VISIBLE);
			binding.image4.setImageResource(R.drawable.ic_shop_tag);
			binding.image11.setVisibility(View.GONE);// 明星教练标识
			binding.section7.setVisibility(View.GONE);
			binding.section8.setVisibility(View.GONE);
			binding.textView16.setVisibility(View.GONE);
			binding.textView10.setVisibility(View.GONE);

			binding.textView1.setText(coachDetail.getNickName());    // 用户昵称
			// The store logo gets four corner radii of 4, and the address line joins the address
			// name and detail before the formatted distance.
			ImageUtils.loadRoundImage(getPageContext(), R.drawable.bg_change_im, coachDetail.getStoreLogo(),
					binding.image5, new int[]{4, 4, 4, 4});
			binding.textView11.setText(coachDetail.getStoreName());
			binding.textView12.setText(String.format(getPageContext().getString(R.string.user_business_address),
					coachDetail.getAddressName()+coachDetail.getAddressDetail(),
					TextFormatUtils.formatDistance(coachDetail.getDistanceNum())));
		} else if ("3".equals(userType)) {// 教练

				binding.section2.setVisibility(View.GONE);
				binding.section6.setVisibility(View.GONE);

			binding.section1.setVisibility(View.VISIBLE);// 个人标签展示
			binding.section4.setVisibility(View.VISIBLE);
			binding.section5.setVisibility(View.VISIBLE);

			binding.section3.setVisibility(View.VISIBLE);// 所属门店内容对象
			binding.image4.setVisibility(View.VISIBLE);
			binding.image4.setImageResource(R.drawable.ic_coach_tag);
			binding.section8.setVisibility(View.VISIBLE);
			binding.textView16.setVisibility(View.VISIBLE);
			binding.textView10.setVisibility(View.VISIBLE);
			binding.section7.setVisibility(View.VISIBLE);

			String coachName = coachDetail.getCoachName();
			// A coach with a coach name shows "coachName(nickName)"; otherwise only the nickname
			// is shown.
			if (coachName != null && !TextUtils.isEmpty(coachName)) {
				binding.textView1.setText(coachName + "(" + coachDetail.getNickName() + ")");    // 用户昵称
			} else {
				binding.textView1.setText(coachDetail.getNickName());    // 用户昵称
			}
			binding.textView10.setText("“" +  coachDetail.getCoachLabel() + "”");

			// Every value except "0" shows the star coach mark.
			binding.image11.setVisibility("0".equals(coachDetail.getIsStarCoach()) ? View.GONE : View.VISIBLE);

			// 以下信息需要先判断有没有 如果没有 需要把内容对象隐藏
			String coachIntroduce = coachDetail.getCoachIntroduce();// 教练卡简介
			if (coachIntroduce != null && !TextUtils.isEmpty(coachIntroduce)) { // 如果教练卡简介为空 底部大容器需要隐藏
				binding.section4.setVisibility(View.VISIBLE);
				binding.expandableText.setExpandText(coachDetail.getCoachIntroduce());// 教练简介

			} else {
				binding.section4.setVisibility(View.GONE);

			}
			// 教练标签
			List<CoachDetailInfo.CoachSubjectInfo> coachSubjectList = coachDetail.getCoachSubjectList();

			// The subject list is dereferenced without a null check, so the detail must carry a
			// list, even an empty one.
			if (coachSubjectList.size() == 0) {// 如果标签结合为空 需要隐藏
				binding.section1.setVisibility(View.GONE);// 个人标签展示
			} else {
				binding.section1.setVisibility(View.VISIBLE);// 个人标签展示
				// 绑定创建tab标签的流式布局

				FlexboxLayout.LayoutParams mFlexBoxParams = new FlexboxLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// One params object is shared by all tags; the right and bottom margins of 11dp
				// space tags apart as the flexbox wraps them into rows.
				mFlexBoxParams.setMargins(0, 0, DpUtils.dip2px(getPageContext(), 11), DpUtils.dip2px(getPageContext(), 11));
				for (int i = 0; i < coachSubjectList.size(); i++) {
					String coachSubjectName = coachSubjectList.get(i).getCoachSubjectName();
					// Inflated without a parent, so the layout params come from addView below.
					View mView = LayoutInflater.from(getPageContext()).inflate(R.layout.flex_item_text, null);
					TextView mItemTextName = (TextView) mView.findViewById(R.id.flex_item_name);
					mItemTextName.setText(coachSubjectName);
					mItemTextName.setBackgroundResource(R.drawable.ic_rectangel_t);
					mItemTextName.setTextColor(getPageContext().getResources().getColor(R.color.colorAppBg2));
					mItemTextName.setPadding(DpUtils.dip2px(getPageContext(), 10), DpUtils.dip2px(getPageContext(), 6),
							DpUtils.dip2px(getPageContext(), 10), DpUtils.dip2px(getPageContext(), 6));
					binding.tagsLayout.addView(mView, mFlexBoxParams);
				}

			}

			List<CoachDetailInfo.UserCollectNewsInfo> userCollectNewsList = coachDetail.getUserCollectNewsList();

			if (userCollectNewsList.size() == 0) {// 如果没有用户所收藏的资讯对象 要隐藏
				binding.section5.setVisibility(View.GONE);
			} else {
				binding.section5.setVisibility(View.VISIBLE);
				// Only the first collected item's title is shown; the full list opens from its own
				// screen.
				binding.textView13.setText(userCollectNewsList.get(0).getInformationTitle());// 收藏的内容
			}

			List<CoachDetailInfo.CoachStoreInfo> coachStoreList = coachDetail.getCoachStoreList();

			if (coachStoreList.size() == 0) {
				binding.section3.setVisibility(View.GONE);// 整个容器隐藏
			} else {
				binding.section3.setVisibility(View.VISIBLE);// 所属门店展示对象
				// 绑定所属门店布的适配器加载所属门店对象的数据
				binding.recyclerViewFirst.setLayoutManager(new LinearLayoutManager(getPageContext()));
				// Stores are listed vertically through the adapter over the detail's list.
				binding.recyclerViewFirst.setAdapter(new CoachStoreAdapter(getPageContext(), coachStoreList));
			}

		}

		// Runs for every user type and decides section6 last. A merchant's earlier VISIBLE and a
		// coach's earlier GONE are both overridden here by whether the relation list is empty.
		List<CoachDetailInfo.UserRelationInfo> userRelationList = coachDetail.getUserRelationList();

		if (userRelationList.size() == 0) {
			binding.section6.setVisibility(View.GONE);
		} else {
			binding.section6.setVisibility(View.VISIBLE);
			// 直接绑定数据
			binding.recyclerViewSecond.setLayoutManager(new LinearLayoutManager(getPageContext(), LinearLayoutManager.HORIZONTAL, false));
			binding.recyclerViewSecond.setAdapter(new CoachUserRelationAdapter(getPageContext(), userRelationList));

		}

		// A coach gets five pages: dynamics, online courses, offline courses, circle and album.
		// Every other type gets three: dynamics, circle and album. onCheckedChanged and
		// onPageSelected depend on this order.
		fragments = new ArrayList<>();
		fragments.add(UserDynamicListFragment.newInstance(coachDetail.getUserToken()));
		if ("3".equals(userType)) {
			fragments.add(CoachOnlineCourseFragment.newInstance(coachDetail.getUserToken()));
			fragments.add(CoachOutlineCourseFragment.newInstance(coachDetail.getUserToken()));
		}
		fragments.add(UserBoxingCircleFragment.newInstance(coachDetail.getUserToken()));
		fragments.add(UserAlbumFragment.newInstance(coachDetail.getUserToken()));
		binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments));
		// The limit equals the page count, so no page is destroyed while the user swipes between
		// them.
		binding.viewPager.setOffscreenPageLimit(fragments.size());

		// 默认选择动态
		binding.viewPager.setCurrentItem(0);
		// The listeners are attached after the initial selection, so selecting page 0 fires
		// neither callback.
		binding.viewPager.addOnPageChangeListener(this);
		binding.radioGroup.setOnCheckedChangeListener(this);
		// Every value except "0" counts as followed.
		if ("0".equals(coachDetail.getIsFollow())) {
			binding.textView14.setText("关注Ta");
		} else {
			binding.textView14.setText("已关注");
		}
		String userToken = UserSessionUtils.getUserToken(getPageContext());
		// coachDetail's token must be non-null here. On your own profile the follow button and
		// image7 are hidden.
		if (coachDetail.getUserToken().equals(userToken)) {
			binding.image7.setVisibility(View.GONE);
			binding.textView14.setVisibility(View.GONE);
		} else {
			binding.image7.setVisibility(View.VISIBLE);
			binding.textView14.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps the checked radio index to a page. For a coach the index is the page number. For other
	 * users the course tabs at indices 1 and 2 are ignored, and 3 and 4 shift down by two; for
	 * example, tab 4 (album) opens page 2.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		int childCount = binding.radioGroup.indexOfChild(binding.radioGroup.findViewById(checkedId));
		if ("3".equals(coachDetail.getUserType())) {
			binding.viewPager.setCurrentItem(childCount);
		}else {
			// 非教练没有线上、线下课程两页，后面的标签需要减去2
			if (childCount == 0){
				binding.viewPager.setCurrentItem(childCount);
			}else if (childCount == 3 || childCount == 4) {
				binding.viewPager.setCurrentItem(childCount - 2);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Inverse of onCheckedChanged: for a non-coach, page p above 0 checks child p+2, so page 1
	 * checks child 3. The round trip ends because RadioGroup.check does nothing when that id is
	 * already checked.
	 */
	@Override
	public void onPageSelected(int position) {
		Log.i("coach===", "onPageSelected: "+position);
		if ("3".equals(coachDetail.getUserType())) {
			// Assumes the radio group has at least as many children as there are pages.
			binding.radioGroup.check(binding.radioGroup.getChildAt(position).getId());
		}else {
			if (position == 0){
				binding.radioGroup.check(binding.radioGroup.getChildAt(position).getId());
			}else {
				binding.radioGroup.check(binding.radioGroup.getChildAt(position + 2).getId());
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Must run after binding is inflated; every registered view goes to onClick.
	 */
	private void initListeners() {
		binding.section7.setOnClickListener(this);
		binding.image2.setOnClickListener(this);
		binding.image9.setOnClickListener(this);
		binding.image6.setOnClickListener(this);
		binding.textView18.setOnClickListener(this);
		binding.image7.setOnClickListener(this);
		binding.image8.setOnClickListener(this);
		binding.textView14.setOnClickListener(this);
		binding.textView15.setOnClickListener(this);
		binding.textView17.setOnClickListener(this);
		binding.collectNewsMoreView.setOnClickListener(this);
		binding.section9.setOnClickListener(this);

		// On API 23 and above the toolbar gets 25dp of top padding so it sits below the status
		// bar, since the page asks for an immersive status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			binding.toolbar.setPadding(0, DpUtils.dip2px(getPageContext(), 25), 0, 0);
		}
		setSupportActionBar(binding.toolbar);
		binding.toolbar.setTitle("");
		binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// The scale runs from 0 when the app bar is expanded to 1 when it is collapsed.
				// For example, an offset of -30 with a range of 600 gives 0.05, which keeps the
				// colorCU background and the plain back icon. A zero range gives NaN, which falls
				// into the else branch.
				float scale = Math.abs(1.0f * verticalOffset) / appBarLayout.getTotalScrollRange();
				if (scale < 0.1) {
					binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorCU));
					binding.image6.setImageResource(R.drawable.ic_back);
				} else {
					binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorAppBg));
					binding.image6.setImageResource(R.drawable.icon_pageback_selector);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.activity_mine_coach_detail_back_iv:
				finish();
				break;

			case R.id.activity_mine_coach_detail_more_iv:// 点击三个点
				// The three-dots button only reveals textView15; the blacklist action hides it
				// again.
				binding.textView15.setVisibility(View.VISIBLE);
				break;

			case R.id.activity_mine_coach_enshrine_img_edit_tv:// 修改背景图
				String userToken = UserSessionUtils.getUserToken(getPageContext());
				// Only the profile owner can change the background; taps from anyone else do
				// nothing.
				if (coachDetail.getUserToken().equals(userToken)) {
					PictureUtils.openPicker(getPageContext(), PictureMimeType.ofImage(), 1,false);
				}
				break;

			case R.id.activity_mine_coach_accoundid_tv:// 复制id
				if (!UserSessionUtils.isLoggedIn(getPageContext())){
					startActivity(new Intent(getPageContext(), LoginActivity.class));
					return;
				}
				// The copy is posted on the activity's handler with a 500ms delay.
				handler.postDelayed(() -> CommonUtils.copyText(getPageContext(), coachDetail.getUserAccountID()), 500);
				break;

			case R.id.coach_mystore_look_more://查看更多 所属门店
				startActivity(new Intent(getPageContext(), CoachBelongStoreListActivity.class)
						.putExtra("viewedUserToken", coachDetail.getUserToken()));
				break;

			case R.id.recevi_lookmore:// 门店详情
				intent = new Intent(getPageContext(), StoreInfoActivity.class);
				intent.putExtra("storeID",  coachDetail.getStoreID());
				startActivity(intent);
				break;

			case R.id.coach_lookall://跳转到全部相关人脉界面
				intent = new Intent(getPageContext(), MoreRelationsActivity.class);
				intent.putExtra("viewedUserToken", coachDetail.getUserToken());
				startActivity(intent);
				break;

			case R.id.coach_zizhi_certificate:// 资质证书
				intent = new Intent(getPageContext(), CoachPageQualificationCertificateActivity.class);
				// The coach's gallery list is passed whole as a parcelable array list under
				// "list".
				intent.putParcelableArrayListExtra("list", coachDetail.getCoachGalleryList());
				startActivity(intent);
				break;
			case R.id.lookallInfo:// 点击查看资讯列表
				intent = new Intent(getPageContext(), CoachCollectNewsListActivity.class);
				intent.putExtra("viewedUserToken", coachDetail.getUserToken());
				startActivity(intent);
				break;


			case R.id.coach_mystore_follow_tv:// 关注
				if (!UserSessionUtils.isLoggedIn(getPageContext())){
					startActivity(new Intent(getPageContext(), LoginActivity.class));
					return;
				}
				// Type "1" follows and type "2" unfollows, chosen from the current local isFollow
				// value.
				if ("0".equals(coachDetail.getIsFollow())) {
					updateFollowState("1");
				} else {
					updateFollowState("2");
				}
				break;
			case R.id.coach_mystore_pull_black:// 点击拉黑
				if (!UserSessionUtils.isLoggedIn(getPageContext())){
					startActivity(new Intent(getPageContext(), LoginActivity.class));
					return;
				}
				binding.textView15.setVisibility(View.GONE);
				addToBlacklist();
				break;
			case R.id.right_imge_code:// 点击查看用户卡
				// Storage access is checked first because the card can be saved to storage. A
				// denial goes to onPermissionDenied and a grant to onPermissionGranted.
				if (!hasStoragePermission()) {
					requestPermission(getString(R.string.photo_permission_denial),
							PermissionGroups.storagePermissions);
				} else {
					loadCoachCard();
				}
				break;

		}
	}

	/**
	 * Shows a blocking progress dialog and then the server message. No local state or UI changes
	 * after the call.
	 */
	private void addToBlacklist() {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait, false);
		addRequestCallToMap("addblack", RelationApi.addBlack(coachDetail.getUserToken(), (call, object) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), object.message);
			int code = object.code;
		}, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/***
	 * 权限判断
	 */
	private boolean hasStoragePermission() {
		return hasPermissions(PermissionGroups.storagePermissions);
	}

	/**
	 * The local isFollow value and the button label change only on code 100, so the label follows
	 * the state the server confirmed. Any other code only shows the message.
	 */
	private void updateFollowState(String type) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait, false);
		addRequestCallToMap("edituserfollowinfo", CoachApi.editUserFollowInfo(coachDetail.getUserToken(), type, (call, object) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), object.message);
			if (object.code == 100) {
				if ("1".equals(type)) {
					coachDetail.setIsFollow("1");
					binding.textView14.setText("已关注");
				} else if ("2".equals(type)) {
					coachDetail.setIsFollow("0");
					binding.textView14.setText("关注Ta");
				}
			}
		}, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * 返回图片保存文件夹路径
	 */
	private String getImageSaveDir() {
		// Creates the picture directory if needed, so the caller always gets a path it can write
		// into.
		HHSoftFileUtils.createDirectory(StoragePaths.rootPicturePath);
		return StoragePaths.rootPicturePath;
	}

	/**
	 * 文件保存
	 */
	private void saveBitmapToFile(String mFilePath, Bitmap mBitmap) {
		// Files are named from the current time in milliseconds, so each save creates a new file
		// instead of overwriting.
		String fileName = System.currentTimeMillis() + ".jpg";
		try {
			File mFile = new File(mFilePath, fileName);
			FileOutputStream fOut = new FileOutputStream(mFile);
			// Writes a JPEG at quality 100. On success, the media scanner broadcast lets gallery
			// apps list the file, and the toast shows the directory.
			boolean isSuccess = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			if (isSuccess) {
				getPageContext().sendBroadcast(
						new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mFile)));
				ToastUtils.getInstance().showToast(getPageContext(),
						String.format(getString(com.zenroto.tajicommunity.R.string.picture_save_success), mFilePath));
			} else {
				ToastUtils.getInstance().showToast(getPageContext(),
						getString(com.zenroto.tajicommunity.R.string.picture_save_fail));
			}
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.getInstance().showToast(getPageContext(),
					getString(com.zenroto.tajicommunity.R.string.picture_save_fail));
		}
	}

	/**
	 * Needs coachDetail to be loaded. The server message is shown whatever the code, and the
	 * dialog opens only on code 100 after cardInfo is stored.
	 */
	private void loadCoachCard() {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait, false);
		addRequestCallToMap("userhomecarddetail", CoachApi.getUserHomeCardDetail(coachDetail.getUserToken(), (call, object) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), object.message);
			if (object.code == 100) {
				cardInfo = (CoachCardInfo)object.object;
				showCardDialog();
			}
		}, (call, t) -> {
			ToastUtils.getInstance().showToast(getPageContext(), "生成失败");
			RequestErrorHandler.handleError(getPageContext(), call);
		}));
	}

	private void showCardDialog() {
		shareDialog = new Dialog(getPageContext(), R.style.share_alert_dialog);
		View mView = LayoutInflater.from(getPageContext()).inflate(R.layout.dialog_coach_card, null);
		final FrameLayout flCard = (FrameLayout) getViewByID(mView, R.id.dialog_coach_card_layout);
		// The card is the screen width minus 14dp and has an 11:9 height-to-width ratio. For
		// example, a 1080px screen at density 3 gives 1038px wide and 1038*11/9 = 1268px high
		// after integer division.
		final int cardWidth = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 14);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		param.width = cardWidth;
		param.height = cardWidth * 11 / 9;
		flCard.setLayoutParams(param);
		ImageView tvClose = (ImageView) getViewByID(mView, R.id.dialog_coach_card_close_iv);// 关闭
		ImageView ivIsStar = (ImageView) getViewByID(mView, R.id.dialog_coach_card_star_imv);// 星标
		TextView tvNickName = (TextView) getViewByID(mView, R.id.dialog_coach_card_nickname_tv);// 用户昵称
		TextView tvCoachLabel = (TextView) getViewByID(mView, R.id.dialog_coach_card_talbel_tv);// 教练标签
		TextView tvCardNumber = (TextView) getViewByID(mView, R.id.dialog_coach_card_number_tv);// 用户账号及城市名称
		ImageView ivQrCode = (ImageView) getViewByID(mView, R.id.dialog_coach_card_qaq_code_iv);// 二维码
		ImageView ivStoreHead = (ImageView) getViewByID(mView, R.id.dialog_coach_card_store_logo_iv);//门店logo
		ImageView ivHead = (ImageView) getViewByID(mView, R.id.dialog_coach_card_head_iv);// 用户头像
		TextView tvSave = (TextView) getViewByID(mView, R.id.dialog_coach_card_save_tv);// 保存
		TextView tvShare = (TextView) getViewByID(mView, R.id.dialog_coach_card_share_tv);// 分享
		ImageUtils.loadCircleImage(getPageContext(), R.drawable.default_portrait, coachDetail.getHeadImg(),
				ivHead);
		String userType = coachDetail.getUserType();
		// The store logo view is shown only for merchants (type "2").
		ivStoreHead.setVisibility("2".equals(userType) ? View.VISIBLE : View.GONE);
		tvNickName.setText(coachDetail.getNickName());
		// The star drawable goes above the nickname unless isMember is "0".
		tvNickName.setCompoundDrawablesWithIntrinsicBounds(0,
				"0".equals(coachDetail.getIsMember()) ? 0 : R.drawable.ic_star_v, 0,
				0);
		tvCardNumber.setText(String.format(getString(R.string.user_card_id),
				coachDetail.getUserAccountID(), coachDetail.getCityName()));
		// The QR bitmap encodes the card URL at 90dp square, so cardInfo must be set before this
		// runs.
		ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(cardInfo.getQrCodeUrl(),
				DpUtils.dip2px(getPageContext(), 90), DpUtils.dip2px(getPageContext(), 90)));

		String isStarCoach = coachDetail.getIsStarCoach();
		// Only coaches show the quoted label and, unless isStarCoach is "0", the star mark.
		if ("3".equals(userType)) {// 教练
			tvCoachLabel.setVisibility(View.VISIBLE);
			tvCoachLabel.setText("“"+coachDetail.getCoachLabel()+"”");
			ivIsStar.setVisibility("0".equals(isStarCoach)? View.GONE: View.VISIBLE);// 教练
		} else {// 普通用户（1）|| 商家(2)
			tvCoachLabel.setVisibility(View.GONE);
			ivIsStar.setVisibility(View.GONE);
		}
		shareDialog.setContentView(mView);
		WindowManager.LayoutParams mParams = shareDialog.getWindow().getAttributes();
		// The dialog window spans the full screen width.
		mParams.width = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 0);
		shareDialog.getWindow().setAttributes(mParams);
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDialog.dismiss();
			}
		});
		tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Captures the card at its laid-out size, so the dialog must already be shown and
				// measured; a zero width or height makes createBitmap throw.
				Bitmap bitmap = captureLayout(flCard);
				String mFilePath = getImageSaveDir();
				saveBitmapToFile(mFilePath, bitmap);
			}
		});
		tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The capture uses the card view's existing size, so it can still draw after the
				// dialog is dismissed.
				shareDialog.dismiss();
				Bitmap bitmap = captureLayout(flCard);
				HHSoftShareInfo shareInfo = new HHSoftShareInfo();
				shareInfo.setActivity(CoachInfoActivity.this);
				String path = PictureUtils.createImageFilePath();
				shareInfo.setLocalImagePath(path);
				if (coachDetail == null) {
					shareInfo.setShareTitle("");
				}else {
					// An empty coach name gives the nickname as the title; otherwise the title is
					// "coachName : coachLabel".
					shareInfo.setShareTitle(TextUtils.isEmpty(coachDetail.getCoachName()) ? coachDetail.getNickName() : coachDetail.getCoachName()+" : "+coachDetail.getCoachLabel());
				}

				shareInfo.setShareDesc("");
				if (cardInfo == null) {
					shareInfo.setLinkUrl("");
				}else {
					shareInfo.setLinkUrl(cardInfo.getQrCodeUrl());
				}
				shareInfo.setThumpBitmap(bitmap);
				shareInfo.setQqShareType(1);
				shareInfo.setWechatShareType(1);
				shareInfo.setWeiboShareType(1);
				ShareUtils.showShareDialog(getPageContext(), getParentLayout(), shareInfo);
			}
		});
		// Touches outside the card do not close it; only the close button does.
		shareDialog.setCanceledOnTouchOutside(false);
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
	}

	/**
	 * The canvas is filled with white first, so transparent parts of the card come out white in
	 * the JPEG.
	 */
	private Bitmap captureLayout(FrameLayout linCard) {
		int width = linCard.getWidth(), height = linCard.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		linCard.draw(canvas);
		return bitmap;
	}

	/**
	 * Uploads the single picked file. On code 100, the first returned URL is passed on to
	 * updateBackgroundImage, and the progress dialog stays up for that request to dismiss. Any
	 * other code dismisses it here.
	 */
	private void uploadImage(String localPath) {
		List<GalleryUploadImageInfo> uploadList = new ArrayList<>();
		uploadList.add(new GalleryUploadImageInfo(localPath));
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait);
		addRequestCallToMap("uploadfile", UserApi.uploadFiles("1", uploadList, (call, object) -> {
			if (object.code == 100) {
				List<UploadFileReturnInfo> imgList = (List<UploadFileReturnInfo>) object.object;
				String imgUrl = imgList.get(0).getImgUrl();
				updateBackgroundImage(imgUrl);
			} else {
				ToastUtils.getInstance().dismissProgressDialog();
				ToastUtils.getInstance().showToast(getPageContext(), object.message);
			}
		}, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * On code 100 the header image is reloaded from the new URL. coachDetail's stored thumb value
	 * is left unchanged.
	 */
	private void updateBackgroundImage(String imgUrl) {
		addRequestCallToMap("editUserHomeBackgroundImg", CoachApi.editUserHomeBackgroundImg(imgUrl, (call, object) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), object.message);
			if (object.code == 100) {
				ImageUtils.loadImage(getPageContext(), R.drawable.default_place_holder, imgUrl,
						binding.image2);
			}
		}, (call,t) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}


}
