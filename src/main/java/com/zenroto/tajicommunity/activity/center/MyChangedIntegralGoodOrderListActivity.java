/*
 * Hosts four integral-order list fragments, for the status filters "0", "1", "2" and "4", in a
 * ViewPager whose pages are mirrored by a RadioGroup of tabs. Both listeners map by child index.
 * Each one detaches the other while it moves its own widget, so a programmatic change does not
 * echo back. Picking a tab also tells the target fragment to show its loading state, while swiping
 * does not.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.TabPagerBinding2;
import com.zenroto.tajicommunity.fragment.IntegralOrderListFragment;

import pager.TagFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyChangedIntegralGoodOrderListActivity extends BaseTopActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private TabPagerBinding2 binding;
    private List<Fragment> fragments;
    private TagFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getTopViewManager().titleTextView().setText(R.string.changed_integral_good_order);
        this.binding = TabPagerBinding2.inflate(getLayoutInflater());
        getContainerView().addView(this.binding.getRoot());
        initViews();
    }

    private void initViews() {
        ArrayList arrayList = new ArrayList();
        this.fragments = arrayList;
        // This fragment order must match the RadioGroup's child order, because both listeners
        // translate by index. For example, the third radio child at index 2 maps to the "2"
        // fragment.
        arrayList.add(IntegralOrderListFragment.newInstance("0"));
        this.fragments.add(IntegralOrderListFragment.newInstance("1"));
        this.fragments.add(IntegralOrderListFragment.newInstance("2"));
        this.fragments.add(IntegralOrderListFragment.newInstance("4"));
        TagFragmentPagerAdapter tagFragmentPagerAdapter = new TagFragmentPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.pagerAdapter = tagFragmentPagerAdapter;
        this.binding.viewPager.setAdapter(tagFragmentPagerAdapter);
        this.binding.viewPager.setCurrentItem(0, true);
        // With four pages, a limit of 4 keeps every fragment alive while switching.
        this.binding.viewPager.setOffscreenPageLimit(4);
        TabPagerBinding2 goodOrderListBinding = this.binding;
        // The first tab is checked before the checked listener is attached, so the initial
        // selection does not call showLoadingState.
        goodOrderListBinding.radioGroup.check(goodOrderListBinding.radioGroup.getChildAt(0).getId());
        this.binding.viewPager.addOnPageChangeListener(this);
        this.binding.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Page listeners are removed so that setCurrentItem does not trigger onPageSelected and
        // re-check the radio group. This removes every page listener, and only this activity is
        // added back.
        this.binding.viewPager.clearOnPageChangeListeners();
        ViewPager viewPager = this.binding.viewPager;
        TabPagerBinding2 goodOrderListBinding = this.binding;
        // The checked id's index among the radio group's children gives the page to show.
        viewPager.setCurrentItem(goodOrderListBinding.radioGroup.indexOfChild(goodOrderListBinding.radioGroup.findViewById(i)));
        List<Fragment> list = this.fragments;
        TabPagerBinding2 goodOrderListBinding2 = this.binding;
        ((IntegralOrderListFragment) list.get(goodOrderListBinding2.radioGroup.indexOfChild(goodOrderListBinding2.radioGroup.findViewById(i)))).showLoadingState();
        this.binding.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // The checked listener is cleared so this check does not run onCheckedChanged and reload
        // the fragment.
        this.binding.radioGroup.setOnCheckedChangeListener(null);
        RadioGroup radioGroup = this.binding.radioGroup;
        radioGroup.check(radioGroup.getChildAt(i).getId());
        this.binding.radioGroup.setOnCheckedChangeListener(this);
    }
}
