/*
 * Shows online course orders on three swipeable tabs kept in step with a three-button RadioGroup.
 * Each tab is an OnlineCourseOrderListFragment built with its own argument. The "index" extra
 * chooses the first tab, and a "position" extra, if present, can then switch to another. Each
 * listener detaches the other side's listener while it changes that side, so a swipe and a button
 * press never call back into each other.
 */
package com.zenroto.tajicommunity.activity.main.onlinecourse;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.RadioThreeTabPagerBinding;
import com.zenroto.tajicommunity.coursepages.OnlineCourseOrderListFragment;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOnlineCourseListActivity extends BaseTopActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	private RadioThreeTabPagerBinding binding;
	private TabPagerAdapter pagerAdapter;
	private List<Fragment> fragments;
	/**
	 * Read from the "index" extra with a default of 0. It must be a valid child index of the radio
	 * group (0 to 2), because getChildAt is used with it.
	 */
	private int initialIndex = 0;

	private void initViewPager() {
		// Fragment order must match the radio button order: argument "" is page 0, "2" is page 1
		// and "-1" is page 2.
		fragments = new ArrayList<>();
		fragments.add(OnlineCourseOrderListFragment.newInstance(""));
		fragments.add(OnlineCourseOrderListFragment.newInstance("2"));
		fragments.add(OnlineCourseOrderListFragment.newInstance("-1"));
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments);
		binding.pager.setAdapter(pagerAdapter);
		binding.pager.setCurrentItem(initialIndex, true);
		// A limit of 4 covers more than the other two pages, so all three fragments stay alive
		// off-screen.
		binding.pager.setOffscreenPageLimit(4);
		// The initial button is checked before any listener is attached, so this selection does
		// not call onCheckedChanged.
		binding.radioGroup.check(binding.radioGroup.getChildAt(initialIndex).getId());
		binding.pager.addOnPageChangeListener(this);
		binding.radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.my_online_course);
		initialIndex = getIntent().getIntExtra("index", 0);
		binding = RadioThreeTabPagerBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		initViewPager();


		if (getIntent() != null) {
			// -1 means the extra is absent and the tab chosen by "index" is kept. Returning early
			// is harmless because setup is already complete.
			int activity_onlineCourseModuleMenu2Click = getIntent().getIntExtra("position", -1);
			if (activity_onlineCourseModuleMenu2Click == -1) return;
			// The listener is attached here, so checking a different button runs onCheckedChanged
			// and moves the pager. onPageSelected then re-checks the same button with the listener
			// detached.
			binding.radioGroup.check(binding.radioGroup.getChildAt(activity_onlineCourseModuleMenu2Click).getId());
			onPageSelected(activity_onlineCourseModuleMenu2Click);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Without detaching, check would run onCheckedChanged, which calls setCurrentItem and
		// starts the sync again.
		binding.radioGroup.setOnCheckedChangeListener(null);
		binding.radioGroup.check(binding.radioGroup.getChildAt(position).getId());
		binding.radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every page-change listener is removed, not only this one, and then this activity is
		// added back.
		binding.pager.clearOnPageChangeListeners();
		// The checked button's index among its siblings is used as the page index, for example the
		// second button selects page 1.
		binding.pager.setCurrentItem(binding.radioGroup.indexOfChild(binding.radioGroup.findViewById(checkedId)));
		binding.pager.addOnPageChangeListener(this);
	}
}
