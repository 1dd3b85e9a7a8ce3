/*
 * Shows a boxing circle's applications in two tabs. A RadioGroup sits in the header and a
 * ViewPager holds two list fragments, built with status "1" and "0" and the circle ID from the
 * intent. Tab checks and page swipes drive each other, and each handler detaches the other
 * listener while it moves, so the two events do not trigger each other.
 */
package com.zenroto.tajicommunity.activity.boxingcircle;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.boxingcircle.BoxingCircleApplyListFragment;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拳圈申请列表
 */
public class BoxingCircleApplyActivity extends BaseTopActivity
        implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private TextView backText;
    private RadioGroup tabGroup;
    private ViewPager contentPager;

    private void bindListeners() {
        backText.setOnClickListener(view -> finish());
        tabGroup.setOnCheckedChangeListener(this);
        contentPager.addOnPageChangeListener(this);
    }

    private void setupPages() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragment order must match the order of the RadioGroup's children, because tabs and pages
        // are paired by index.
        fragmentList.add(BoxingCircleApplyListFragment.newInstance("1",
                getIntent().getStringExtra("boxingCircleID")));
        fragmentList.add(BoxingCircleApplyListFragment.newInstance("0",
                getIntent().getStringExtra("boxingCircleID")));
        // Both pages are kept alive so switching tabs does not rebuild their lists.
        contentPager.setOffscreenPageLimit(fragmentList.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(),
                fragmentList);
        contentPager.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Listeners are removed first so setCurrentItem does not call onPageSelected, which would
        // check the tab again.
        contentPager.clearOnPageChangeListeners();
        contentPager.setCurrentItem(tabGroup.indexOfChild(tabGroup.findViewById(checkedId)));
        contentPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().topView().removeAllViews();
        View headerView = View.inflate(getPageContext(), R.layout.activity_boxing_circle_apply_2, null);
        backText = headerView.findViewById(R.id.tv_back);
        tabGroup = headerView.findViewById(R.id.rg_tab);
        getTopViewManager().topView().addView(headerView);

        View contentView = View.inflate(getPageContext(), R.layout.activity_boxing_circle_apply, null);
        contentPager = contentView.findViewById(R.id.vp_content);
        getContainerView().addView(contentView);

        // Pages are built before listeners are bound, so no callback fires during setup.
        setupPages();
        bindListeners();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The group listener is dropped while the tab is checked, so it does not call
        // setCurrentItem in turn.
        tabGroup.setOnCheckedChangeListener(null);
        tabGroup.check(tabGroup.getChildAt(position).getId());
        tabGroup.setOnCheckedChangeListener(this);
    }
}
