/*
 * Shows music grouped into category tabs, each tab backed by a MusicListFragment in a ViewPager.
 * onCreate builds the title bar and content view and seeds a fixed first category with ID "0".
 * onPageLoad requests the category list, appends it to that seed and calls setupTabs, which
 * creates the fragments, adapter and custom tab views. Selecting a tab recolours its title and
 * moves the pager.
 */
package com.zenroto.tajicommunity.activity.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.api.MusicApi;
import com.zenroto.tajicommunity.fragment.MusicListFragment;
import com.zenroto.tajicommunity.model.music.MusicTypeInfo;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MusicMainActivity extends BaseLoadActivity {
    private ImageView backButton;
    private TextView searchButton;
    private TextView titleText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private String[] tabTitles;
    /**
     * Starts with the fixed category added in onCreate; server categories are appended after it,
     * so the fixed one is the first tab.
     */
    private List<MusicTypeInfo> musicTypes = new ArrayList<>();

    /**
     * Builds one fragment and one title per category in the same index order, passing "1", an
     * empty string and the category ID to each fragment.
     */
    private void setupTabs() {
        tabTitles = new String[musicTypes.size()];
        fragments = new ArrayList<>();
        for (int i = 0; i < musicTypes.size(); i++) {
            MusicTypeInfo info = musicTypes.get(i);
            String musicClassName = info.getMusicClassName();
            tabTitles[i] = musicClassName;
            MusicListFragment fragment = MusicListFragment.newInstance("1", "", info.getMusicClassID());
            fragments.add(fragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, true);
        // An offscreen limit equal to the tab count keeps every page's fragment alive instead of
        // recreating it when swiped away.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // setupWithViewPager fills the tab bar from the adapter; those tabs are then removed and
        // rebuilt with the custom title layout so each title's colour can be set.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.activity_music_main_3);
            // Only the first tab starts in the selected colour.
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_tab_selected));
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_tab_unselected));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
        //首次选中第一个tab
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after this method returns, so the listener added below is already
                // registered and this selection also colours the tab and moves the pager to page
                // 0.
                tabLayout.getTabAt(0).select();
            }
        }, 10);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_tab_selected));
                // Keeps the pager in step with a tapped tab; reselecting a tab does nothing.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_tab_unselected));
            }
        });
    }

    @Override
    protected void onPageLoad() {
        // Success, any other code and failure all build the tabs, so the fixed first category always
        // shows.
        addRequestCallToMap("musicclasslist", MusicApi.getMusicClassList((call, response) -> {
                    //code=100 音乐类型获取成功
                    if (response.code == 100) {
                        List<MusicTypeInfo> object = (List<MusicTypeInfo>) response.object;
                        // Appending rather than replacing keeps the fixed category in front of the
                        // server's categories.
                        musicTypes.addAll(object);
                        setupTabs();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else {
                        setupTabs();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    }
                }, (call, error) -> {
                    setupTabs();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                })
        );
    }

    /**
     * 创建标题
     */
    private View createTitleBar() {
        // Inflates the custom title bar; back finishes the screen and search opens SearchActivity
        // with the argument "6".
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_music_main, null);
        backButton = (ImageView) getViewByID(view, R.id.iv_top_back);
        searchButton = (TextView) getViewByID(view, R.id.tv_top_search);
        titleText = (TextView) getViewByID(view, R.id.tv_title);
        backButton.setOnClickListener(v -> finish());
        searchButton.setOnClickListener(v -> SearchActivity.start2(getPageContext(), "6"));
        return view;
    }

    /**
     * Holds the tab bar and pager that setupTabs fills later.
     */
    private View createContentView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_music_main_2, null);
        tabLayout = (TabLayout) getViewByID(view, R.id.main_tab_icon_out);
        viewPager = (ViewPager) getViewByID(view, R.id.main_viewpager);
        return view;
    }


    /**
     * Replaces the default top bar and container content, seeds the fixed category and moves to
     * LOADING; tapping the no-data state also returns to LOADING.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createTitleBar());
        getContainerView().removeAllViews();
        getContainerView().addView(createContentView());

        MusicTypeInfo info = new MusicTypeInfo();
        info.setMusicClassID("0");
        info.setMusicClassName("全部");
        musicTypes.add(info);

        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v ->{
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
