/*
 * Shows four order-list fragments, built with the arguments "0" to "3", in a ViewPager kept in
 * step with a RadioGroup of tabs. Swiping checks the matching radio button and checking a button
 * moves the pager. Each side removes the other's listener while it updates and restores it
 * afterwards, so a change does not bounce back. An optional "position" extra opens a given tab.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.TabPagerBinding2;
import com.zenroto.tajicommunity.fragment.outlinecourse.OutlineCourseOrderFragment;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下课-订单列表页面
 */
public class MyOutlineCourseOrderListActivity extends BaseTopActivity implements ViewPager.OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener{

	private TabPagerBinding2 binding;
	private List<Fragment> fragments;
	private TabPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.my_outline_course_order_list);
		binding = TabPagerBinding2.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());

		setupTabs();
		// 按传入的位置定位到指定页
		if (getIntent() != null) {
			// -1 means the extra is absent and keeps the first tab; any other value must index an
			// existing radio child, or getChildAt returns null. Checking the button fires
			// onCheckedChanged, which moves the pager, and onPageSelected then syncs the group
			// again.
			int position = getIntent().getIntExtra("position", -1);
			if (position == -1) {
				return;
			}
			binding.radioGroup.check(binding.radioGroup.getChildAt(position).getId());
			onPageSelected(position);
		}
	}

	private void setupTabs() {
		fragments = new ArrayList<>();
		fragments.add(OutlineCourseOrderFragment.newInstance("0"));
		fragments.add(OutlineCourseOrderFragment.newInstance("1"));
		fragments.add(OutlineCourseOrderFragment.newInstance("2"));
		fragments.add(OutlineCourseOrderFragment.newInstance("3"));
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
				getPageContext(), fragments);
		binding.viewPager.setAdapter(pagerAdapter);
		binding.viewPager.setCurrentItem(0, true);
		// A limit of 4 on each side covers all three other pages, so every fragment stays loaded
		// while switching.
		binding.viewPager.setOffscreenPageLimit(4);
		binding.radioGroup.check(binding.radioGroup.getChildAt(0).getId());
		binding.viewPager.addOnPageChangeListener(this);
		binding.radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		// 取消radiogroup选择改变监听
		binding.radioGroup.setOnCheckedChangeListener(null);
		binding.radioGroup.check(binding.radioGroup.getChildAt(position).getId());
		binding.radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Clears every page-change listener, not just this one, before moving, and then adds back
		// only this activity.
		binding.viewPager.clearOnPageChangeListeners();
		binding.viewPager.setCurrentItem(binding.radioGroup.indexOfChild(
				binding.radioGroup.findViewById(checkedId)));
		binding.viewPager.addOnPageChangeListener(this);
	}

}
