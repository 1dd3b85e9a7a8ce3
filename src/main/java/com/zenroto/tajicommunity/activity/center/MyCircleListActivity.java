/*
 * Shows two circle-user list fragments, "1" and "2", in a ViewPager under a custom header that
 * replaces the default top bar. The header's two tabs and the pager mirror each other. A tab tap
 * moves the pager, and onPageSelected restyles the tabs. onCreate must build the header (assigning
 * the tab fields) and the pager before bindListeners, which dereferences all of them.
 */
package com.zenroto.tajicommunity.activity.center;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.fragment.BoxingCircleUserListFragment;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCircleListActivity extends BaseTopActivity implements ViewPager.OnPageChangeListener {
    private ImageView backButton;
    private TextView otherTab;
    private TextView allTab;
    private ViewPager viewPager;

    /**
     * Inflated with no parent, because it is added to the cleared top view afterwards. The first
     * tab starts selected.
     */
    private View createHeaderView() {
        View inflate = LayoutInflater.from(getPageContext()).inflate(R.layout.circle_header, null);
        this.backButton = (ImageView) getViewByID(inflate, R.id.backButton);
        this.allTab = (TextView) getViewByID(inflate, R.id.tv_all);
        this.otherTab = (TextView) getViewByID(inflate, R.id.tv_other);
        // Selected plus bold marks the active tab, matching what onPageSelected(0) applies.
        this.allTab.setSelected(true);
        this.allTab.setTypeface(Typeface.DEFAULT_BOLD);
        this.otherTab.setSelected(false);
        this.otherTab.setTypeface(Typeface.DEFAULT);
        return inflate;
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCircleListActivity.this.finish();
            }
        });
        this.allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCircleListActivity.this.viewPager.setCurrentItem(0);
            }
        });
        this.otherTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCircleListActivity.this.viewPager.setCurrentItem(1);
            }
        });
        this.viewPager.addOnPageChangeListener(this);
    }

    private void setupPager() {
        List<Fragment> arrayList = new ArrayList<>();
        arrayList.add(BoxingCircleUserListFragment.newInstance("1"));
        arrayList.add(BoxingCircleUserListFragment.newInstance("2"));
        // The offscreen limit equals the page count, 2, so both fragments stay alive.
        this.viewPager.setOffscreenPageLimit(arrayList.size());
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), arrayList));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The top view is emptied so the custom header replaces the default title content.
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createHeaderView());
        View inflate = View.inflate(getPageContext(), R.layout.view_pager_indicator, null);
        // viewPager must be assigned here, before setupPager and bindListeners use it.
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);
        getContainerView().addView(inflate);
        setupPager();
        bindListeners();
    }

    @Override
    public void onPageSelected(int i) {
        // Index 0 highlights the all tab. Every other index, which with two pages means 1,
        // highlights the other tab.
        if (i == 0) {
            this.allTab.setSelected(true);
            this.allTab.setTypeface(Typeface.DEFAULT_BOLD);
            this.otherTab.setSelected(false);
            this.otherTab.setTypeface(Typeface.DEFAULT);
            return;
        }
        this.allTab.setSelected(false);
        this.allTab.setTypeface(Typeface.DEFAULT);
        this.otherTab.setSelected(true);
        this.otherTab.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onPageScrolled(int i, float f2, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
