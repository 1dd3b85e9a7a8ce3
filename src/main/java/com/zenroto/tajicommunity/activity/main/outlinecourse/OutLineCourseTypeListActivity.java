/*
 * Shows offline courses by category behind a row of tabs. onCreate builds the tab header, seeds
 * typeList with an "all" entry whose id is "0", and requests the category list. The result is
 * appended, the tab matching the incoming courseTypeID is found, and setupTabs builds one
 * OutLineCourseCategoryFragment per entry, each with a custom tab view. If the request returns 101
 * or fails, the page still shows the single "all" tab.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.fragment.outlinecourse.OutLineCourseCategoryFragment;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineTypeInfo;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OutLineCourseTypeListActivity extends BaseTopActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabTitles;
    /**
     * Tab source in display order. Index 0 is always the local "all" entry, and tab, fragment and
     * title positions all index into this list.
     */
    private List<OutLineTypeInfo> typeList = new ArrayList<>();
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    /**
     * Category requested by the caller; it is compared with each entry's id to pick the starting
     * tab.
     */
    private String courseTypeId = "0";
    private String courseTypeName;
    /**
     * Index of the starting tab. It stays 0 ("all") when no entry matches.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        courseTypeName = getIntent().getStringExtra("courseTypeName");
        getTopViewManager().titleTextView().setText(courseTypeName);
        courseTypeId = getIntent().getStringExtra("courseTypeID");

        // Replaces the container's contents with the tab header, so tabLayout and viewPager exist
        // before any request answers.
        getContainerView().removeAllViews();
        getContainerView().addView(createTabHeader());

        OutLineTypeInfo all = new OutLineTypeInfo();
        all.setOfflineClassIcon("0");
        all.setOfflineClassID("0");
        all.setOfflineClassName("全部");
        typeList.add(all);
        loadTypes();
    }

    private void loadTypes() {
        addRequestCallToMap("getofflinecoursecategorylist",
                OfflineCourseApi.getOfflineCourseCategoryList((call2, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        // This local list shadows the field, so the field is reached through the
                        // outer-class reference. The search for the starting tab runs after the
                        // append so that server entries can match.
                        List<OutLineTypeInfo> typeList = (List<OutLineTypeInfo>) response.object;
                        OutLineCourseTypeListActivity.this.typeList.addAll(typeList);
                        findSelectedIndex();
                        setupTabs();
                    } else if (code == 101) {
                        setupTabs();
                    }
                }, (call2, t) -> {
                    setupTabs();
                }));
    }

    /**
     * Titles and fragments are built in typeList order, so tab i shows fragment i. The offscreen
     * limit is capped at 4: six tabs keep 4 pages on each side, three tabs keep 3.
     */
    private void setupTabs() {
        tabTitles = new String[typeList.size()];
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < typeList.size(); i++) {
            OutLineTypeInfo t = typeList.get(i);
            String categoryName = t.getOfflineClassName();
            tabTitles[i] = categoryName;
            fragments.add(OutLineCourseCategoryFragment.newInstance(t.getOfflineClassID()));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedIndex, true);
        viewPager.setOffscreenPageLimit(tabTitles.length < 4 ? tabTitles.length : 4);

        // setupWithViewPager fills the row with plain tabs from the adapter. These are removed and
        // replaced with custom views whose text color is set per tab.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.activity_music_main_3);
            if (i == selectedIndex) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab))
                        .setTextColor(androidx.core.content.ContextCompat.getColor(getPageContext(),
                                R.color.color_tab_selected));
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab))
                        .setTextColor(androidx.core.content.ContextCompat.getColor(getPageContext(),
                                R.color.color_tab_unselected));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab))
                    .setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
        // The selection runs 10 ms later, after the listener below has been added. It therefore
        // also recolors the tab, moves the pager and sets the header title.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(selectedIndex).select();
            }
        }, 10);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView()
                        .findViewById(R.id.tv_tab);
                view.setTextColor(
                        androidx.core.content.ContextCompat.getColor(getPageContext(), R.color.color_tab_selected));
                // Selecting a tab replaces the header title, so the title starts as courseTypeName
                // and then follows the selected category's name.
                viewPager.setCurrentItem(tab.getPosition());

                // Update header title
                getTopViewManager().titleTextView().setText(
                        ((OutLineTypeInfo) typeList.get(tab.getPosition())).getOfflineClassName());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView()
                        .findViewById(R.id.tv_tab);
                view.setTextColor(
                        androidx.core.content.ContextCompat.getColor(getPageContext(), R.color.color_tab_unselected));
            }
        });
    }

    private View createTabHeader() {
        View headerView = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_music_main_2,
                null);
        tabLayout = (TabLayout) getViewByID(headerView, R.id.tb_course_list_tab);
        viewPager = (ViewPager) getViewByID(headerView, R.id.vp_course_list_tab);
        return headerView;
    }

    /**
     * Linear search by id where the first match wins. When nothing matches, selectedIndex keeps
     * its current value.
     */
    private void findSelectedIndex() {
        for (int i = 0; i < typeList.size(); i++) {
            String itemId = typeList.get(i).getOfflineClassID();
            if (courseTypeId.equals(itemId)) {
                selectedIndex = i;
                break;
            }
        }
    }
}
