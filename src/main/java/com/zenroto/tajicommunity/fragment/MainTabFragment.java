/*
 * Main screen holding three pages (home, dynamic and boxing circle) in a ViewPager kept in step
 * with a RadioGroup of tabs, with an unread badge and a publish button. initView inflates the
 * layout and then runs bindViews, setupPages and bindListeners in that order, since each step uses
 * the views or adapter set by the step before. Each sync callback detaches its own listener while
 * it moves the other widget, so one user action does not bounce back. currentPage (default 1) is
 * the page shown at start and each time the fragment becomes visible again.
 */
package com.zenroto.tajicommunity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseFragment;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.dynamic.DynamicPublishActivity;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.view.MsgTextView;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：主页显示Fragment
 */
public class MainTabFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 控制当前的页卡编号
     */
    private int currentPage = 1;

    private RadioGroup tabGroup;

    private ViewPager viewPager;

    private MsgTextView msgView;

    private TextView publishView;

    @Override
    protected void initView() {
        getTopViewManager().topView().removeAllViews();
        View view = View.inflate(getPageContext(), R.layout.fragment_main_tab, null);
        getContainerView().addView(view);
        bindViews(view);
        setupPages();
        bindListeners();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 切换页面时先移除页面监听，避免与onPageSelected互相触发
        viewPager.clearOnPageChangeListeners();
        // The checked button's position among the group's children is used as the page index, so
        // the children must be in the same order as the fragments.
        viewPager.setCurrentItem(tabGroup.indexOfChild(tabGroup.findViewById(checkedId)));
        viewPager.addOnPageChangeListener(this);

        // Selecting the message tab resets the activity's unread count and hides the badge.
        if (checkedId == R.id.rb_message) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                activity.setUnreadCount(0);
                msgView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_main_dynamic_main_pub) {
            // Opens the publish screen with circle, key and type all set to "0".
            Intent publishIntent = new Intent(getPageContext(), DynamicPublishActivity.class);
            publishIntent.putExtra("boxingCircleID", "0");
            publishIntent.putExtra("keyID", "0");
            publishIntent.putExtra("dynamicType", "0");
            startActivity(publishIntent);
        }
    }

    /**
     * 页面切换时同步选中对应的tab
     */
    @Override
    public void onPageSelected(int position) {
        // The listener is removed while check runs so onCheckedChanged does not move the pager
        // again.
        tabGroup.setOnCheckedChangeListener(null);
        // Assumes every child of tabGroup is a tab, one per page.
        tabGroup.check(tabGroup.getChildAt(position).getId());
        tabGroup.setOnCheckedChangeListener(this);
        // Page 0 clears the badge here, while onCheckedChanged clears it for rb_message, so the
        // two agree only if rb_message is the first tab.
        if (position == 0) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                activity.setUnreadCount(0);
                msgView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * 给tabGroup和viewpager设置监听函数
     */
    private void bindListeners() {
        tabGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        publishView.setOnClickListener(this);
        // With the default currentPage of 1, the screen opens on the second page,
        // DynamicHomeFragment.
        viewPager.setCurrentItem(currentPage);
    }

    private void setupPages() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            // A count of zero hides the badge, and any other count is formatted as a string for
            // display.
            int msgCount = activity.getUnreadCount();
            if (msgCount == 0) {
                msgView.setVisibility(View.GONE);
            } else {
                msgView.setVisibility(View.VISIBLE);
                msgView.setText(TextFormatUtils.formatBadgeCount(msgCount + ""));
            }
        }
        List<Fragment> fragments = new ArrayList<Fragment>();
        HomeFragment listFragment = new HomeFragment();
        DynamicHomeFragment dynamicListFragment = new DynamicHomeFragment();
        BoxingCircleFragment boxingCircleFragment = new BoxingCircleFragment();
        fragments.add(listFragment);
        fragments.add(dynamicListFragment);
        fragments.add(boxingCircleFragment);
        // 给ViewPager设置偏移量，缓存所有页面
        viewPager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), getPageContext(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hideen) {
        super.onHiddenChanged(hideen);
        if (!hideen) {
            // Each time the fragment is shown again it returns to currentPage, replacing any page
            // the user swiped to.
            viewPager.setCurrentItem(currentPage);
        }
    }

    /**
     * 设置当前页卡索引值
     *
     * @param index  设置当前页卡的索引值
     */
    public void setCurrentPage(int index) {
        // Only stores the index. It takes effect at the next bindListeners call or when the
        // fragment becomes visible.
        currentPage = index;
    }

    private void bindViews(View view) {

        tabGroup = (RadioGroup) view.findViewById(R.id.tab_group);
        viewPager = (ViewPager) view.findViewById(R.id.vp_pager);
        msgView = (MsgTextView) view.findViewById(R.id.tv_msg);
        publishView = (TextView) view.findViewById(R.id.tv_main_dynamic_main_pub);
    }

}
