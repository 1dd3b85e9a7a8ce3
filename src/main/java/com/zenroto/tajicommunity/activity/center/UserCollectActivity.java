/*
 * Shows the user's collections as six tabs, each page a separate fragment in a ViewPager. onCreate
 * swaps the container's content for the tab layout. createTabView finds the TabLayout and
 * ViewPager, which initTabs then fills. initTabs builds titles and fragments in matching order and
 * wires the adapter. It also replaces the tabs with custom views whose title color and underline
 * mark the selected one.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.fragment.MusicListFragment;
import com.zenroto.tajicommunity.collect.EncyclopediaCollectFragment;
import com.zenroto.tajicommunity.collect.NewsCollectFragment;
import com.zenroto.tajicommunity.collect.OnlineRecordFragment;
import com.zenroto.tajicommunity.collect.OutlineCourseCollectFragment;
import com.zenroto.tajicommunity.collect.StoreCollectFragment;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的--用户收藏
 * 
 */
public class UserCollectActivity extends BaseTopActivity{
	/**
	 * 显示的Fragment
	 */
	private List<Fragment> fragments;
	/**
	 * 标题
	 */
	private String[] titles;
	/**
	 * fragment适配器
	 */
	private TabPagerAdapter pagerAdapter;
	/**
	 * tabLayout
	 */
	private TabLayout tabLayout;
	/**
	 * 内容viewpager
	 */
	private ViewPager viewPager;

	/**
	 * 初始化TabLayout和viewPager
	 */
	private void initTabs() {

		// 初始化titles
		titles = new String[6];
		// Titles and fragments are paired by index, so adding or moving a tab means changing both
		// lists at the same position.
		titles[0] = getPageContext().getResources().getString(R.string.user_online_whole);
		titles[1] = getPageContext().getResources().getString(R.string.user_outline_whole);
		titles[2] = getPageContext().getResources().getString(R.string.user_store_whole);
		titles[3] = getPageContext().getResources().getString(R.string.user_news_whole);
		titles[4] = getPageContext().getResources().getString(R.string.user_encyclopedia_whole);
		titles[5] = getPageContext().getResources().getString(R.string.user_music_whole);


		// 初始化fragments
		fragments = new ArrayList<>();
		fragments.add(OnlineRecordFragment.newInstance());
		fragments.add(OutlineCourseCollectFragment.newInstance());
		fragments.add(StoreCollectFragment.newInstance());
		fragments.add(NewsCollectFragment.newInstance());
		fragments.add(EncyclopediaCollectFragment.newInstance());
		// The sixth tab reuses MusicListFragment with fixed arguments instead of a collect
		// fragment.
		fragments.add(MusicListFragment.newInstance("2", "","0"));

		// 初始化viewPager
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments,
				titles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0, true);
		// An offscreen limit equal to the tab count keeps every page alive once created, so
		// switching tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(titles.length);

		// 初始化tabLayout
		tabLayout.setupWithViewPager(viewPager);
		// setupWithViewPager creates tabs from the adapter titles; removing them lets the custom
		// tabs added below take their place.
		tabLayout.removeAllTabs();
		for (int i = 0; i < titles.length; i++) {
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setCustomView(R.layout.tab_item);
			// The first tab is styled by hand here because the selection listener is only attached
			// after all tabs exist.
			if (i == 0) {
				((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(ContextCompat
						.getColor(getPageContext(), R.color.public_text_blue));
				((TextView) tab.getCustomView().findViewById(R.id.v_line))
						.setVisibility(View.VISIBLE);
			} else {
				((TextView) tab.getCustomView().findViewById(R.id.v_line))
						.setVisibility(View.INVISIBLE);
			}
			((TextView) tab.getCustomView().findViewById(R.id.tv_title))
					.setText(titles[i]);
			tabLayout.addTab(tab);
		}
		// After 10 ms the first tab is selected through the TabLayout, so the listener attached
		// below is in place by then.
		tabLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				tabLayout.getTabAt(0).select();
			}
		}, 10);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(ContextCompat
						.getColor(getPageContext(), R.color.public_text_blue));
				((TextView) tab.getCustomView().findViewById(R.id.v_line))
						.setVisibility(View.VISIBLE);
				// Besides restyling the tab, selecting it moves the pager to the matching page.
				viewPager.setCurrentItem(tab.getPosition());
			}

			// Mirrors onTabSelected: plain text color and hidden underline for the tab that lost
			// selection.
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(ContextCompat
						.getColor(getPageContext(), R.color.public_text));
				((TextView) tab.getCustomView().findViewById(R.id.v_line))
						.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	/**
	 * create whole view
	 * 
	 * @return whole view
	 */
	private View createTabView() {
		// Inflated with no parent; onCreate adds it to the container afterwards.
		View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_public_tab, null);
		tabLayout = (TabLayout) getViewByID(view, R.id.tab_pub);
		viewPager = (ViewPager) getViewByID(view, R.id.vp_pub);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopViewManager().titleTextView().setText(R.string.user_collect_title);
		getContainerView().removeAllViews();
		getContainerView().addView(createTabView());
		// initTabs needs tabLayout and viewPager, which createTabView sets, so the order of these
		// two calls matters.
		initTabs();
	}
	
}
