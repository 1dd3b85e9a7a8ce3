/*
 * Lists the activities the user joined in four tabs, each an ActivityApplyListFragment created
 * with "0" to "3". The radio group and the view pager mirror each other: radio child i selects
 * page i, and page i checks radio child i. Each side detaches its listener while it moves the
 * other, so one change does not bounce back.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.TabPagerBinding2;
import com.zenroto.tajicommunity.fragment.activity.ActivityApplyListFragment;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参加的活动列表
 */
public class MyActivityListActivity extends BaseTopActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    private TabPagerBinding2 binding;

    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    private void setupPager() {
        fragments = new ArrayList<>();
        // The page order must match the radio button order, since both sides map by index.
        fragments.add(ActivityApplyListFragment.newInstance("0"));
        fragments.add(ActivityApplyListFragment.newInstance("1"));
        fragments.add(ActivityApplyListFragment.newInstance("2"));
        fragments.add(ActivityApplyListFragment.newInstance("3"));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0, true);
        // A limit of 4 keeps every page alive while tabs are switched.
        binding.viewPager.setOffscreenPageLimit(4);
        // Checked before the radio listener is attached, so this first check does not move the
        // pager.
        binding.radioGroup.check(binding.radioGroup.getChildAt(0).getId());
        binding.viewPager.addOnPageChangeListener(this);
        binding.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Detaching the radio listener keeps this check from calling onCheckedChanged and setting
        // the page again.
        binding.radioGroup.setOnCheckedChangeListener(null);
        binding.radioGroup.check(binding.radioGroup.getChildAt(position).getId());
        binding.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Removes every page listener, not only this one, then re-adds this activity after the
        // page has changed.
        binding.viewPager.clearOnPageChangeListeners();
        binding.viewPager.setCurrentItem(
                binding.radioGroup.indexOfChild(binding.radioGroup.findViewById(checkedId)));
        binding.viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.my_activity_list);

        binding = TabPagerBinding2.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        setupPager();
    }
}
