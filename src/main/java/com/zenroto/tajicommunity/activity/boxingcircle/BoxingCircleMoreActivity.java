/*
 * Serves as the discovery screen for boxing circles. A custom title holds a RadioGroup whose
 * buttons are kept in step with a two-page ViewPager of BoxingCircleSearchFragment instances. Each
 * side updates the other while briefly detaching its own listener to stop the two updates from
 * feeding back. Tapping the search bar opens SearchActivity with type "9". The create button first
 * loads the user's profile and opens the create screen only for users who pass the checks in
 * openCreateCircle.
 */
package com.zenroto.tajicommunity.activity.boxingcircle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.boxingcircle.BoxingCircleSearchFragment;
import com.zenroto.tajicommunity.model.UserInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.RequestErrorHandler;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拳馆发现主页
 *  <br>
 */
public class BoxingCircleMoreActivity extends BaseTopActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 *标题栏
	 * */
	private TextView titleText;
	/**
	 * 分类选项
	 * */
	private RadioGroup tabGroup;

	/*=========title区域结束===========*/

	/**
	 * 搜索栏
	 * */
	private LinearLayout searchBar;
	/**
	 * vp容器
	 * */
	private ViewPager viewPager;
	/**
	 * 创建
	 * */
	private TextView createButton;

	/**
	 * fragemts
	 * */
	private List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default title is cleared so the inflated title with its tabs can take its place.
		getTopViewManager().topView().removeAllViews();
		View titleView=View.inflate(getPageContext(), R.layout.activity_boxing_circle_search_title, null);
		titleText=(TextView) titleView.findViewById(R.id.tv_boxing_circle_search_title);
		tabGroup=(RadioGroup) titleView.findViewById(R.id.rg_boxing_circle_search);
		getTopViewManager().topView().addView(titleView);
		
		View contentView=View.inflate(getPageContext(), R.layout.activity_boxing_circle_search, null);
		searchBar=(LinearLayout) contentView.findViewById(R.id.ll_boxing_circle_search);
		viewPager=(ViewPager) contentView.findViewById(R.id.vp_boxing_circle_search);
		createButton=(TextView) contentView.findViewById(R.id.tv_boxing_circle_create);
		getContainerView().addView(contentView);
		initPages();
		bindListeners();
	}
	/**
	 * 初始化分页
	 * */
	private void initPages(){
		fragments = new ArrayList<>();
		// Page order must match the order of the radio buttons in the group, because both
		// listeners map between the two by child index.
		fragments.add(BoxingCircleSearchFragment.newInstance("1", ""));
		fragments.add(BoxingCircleSearchFragment.newInstance("0", ""));
		viewPager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments);
		viewPager.setAdapter(mAdapter);
	}
	/**
	 * 注册事件监听器
	 * */
	private void bindListeners(){
		titleText.setOnClickListener(view -> finish());
		tabGroup.setOnCheckedChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		createButton.setOnClickListener(this);
		searchBar.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This removes every page listener, not only this one, so setCurrentItem cannot call
		// onPageSelected and re-check the tab. This one is added back afterwards. For example,
		// checking the second radio button gives index 1 and selects page 1.
		viewPager.clearOnPageChangeListeners();
	    viewPager.setCurrentItem(tabGroup.indexOfChild(tabGroup.findViewById(checkedId)));  
	    viewPager.addOnPageChangeListener(this);
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The mirror of onCheckedChanged: the tab listener is detached while the matching button
		// is checked. This assumes the group has at least as many children as there are pages.
		tabGroup.setOnCheckedChangeListener(null);
		tabGroup.check(tabGroup.getChildAt(arg0).getId());  
		tabGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_boxing_circle_create:
				//创建用户验证
				openCreateCircle();
				break;
			case R.id.ll_boxing_circle_search:
				SearchActivity.start2(getPageContext(), "9");
				break;
		}
	}

	private void openCreateCircle(){
		// The progress dialog is dismissed in the response callback before the result is examined.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
		addRequestCallToMap("userCenter", UserApi.getUserCenterInfo(UserSessionUtils.getUserToken(getPageContext()), (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (100 == response.code) {
                        UserInfo userInfo = (UserInfo) response.object;
                        // Creation is allowed if any one of three holds: membership flag "1",
                        // coach state "2" or store state "2". Otherwise a toast is shown.
                        if ("1".equals(userInfo.isMember()) || "2".equals(userInfo.getCoachState()) || "2".equals(userInfo.getStoreState())) {
                            startActivity(new Intent(getPageContext(), BoxingCircleCreateActivity.class));
                        } else {
                            ToastUtils.getInstance().showToast(getPageContext(), R.string.money_bag_un_open);
                        }
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    }
                }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
		}

}
