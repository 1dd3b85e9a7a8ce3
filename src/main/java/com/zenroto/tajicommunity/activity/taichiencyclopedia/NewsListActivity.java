/*
 * Shows news in tabs, one NewsListFragment per category, under a custom top bar with back and
 * search buttons. onCreate builds the bar and the tab area, puts a local first entry with class ID
 * "0" into typeList, and calls loadTypes. loadTypes appends the server's categories on code 100,
 * and calls setupTabs whatever the outcome, errors included. setupTabs turns each entry into a
 * page title and a fragment, and then rebuilds the tabs with a custom layout whose title colour
 * follows the selection.
 */
package com.zenroto.tajicommunity.activity.taichiencyclopedia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.newsinfo.NewsListFragment;
import com.zenroto.tajicommunity.model.taijihome.NewTypeInfo;
import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseTopActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Holds the local first entry and then the server categories; its order sets both the tab
     * order and the page order.
     */
    private List<NewTypeInfo> typeList = new ArrayList<>();
    private String[] titleArray;

    private ImageView backButton;
    private TextView searchButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createTitleView());
        getContainerView().removeAllViews();
        getContainerView().addView(createContentView());
        NewTypeInfo typeInfo = new NewTypeInfo();
        typeInfo.setInformationClassID("0");
        typeInfo.setInformationClassName("全部");
        typeInfo.setIsShow("1");
        typeInfo.setOrderWeight("1");
        typeList.add(typeInfo);
        loadTypes();
    }


    private void loadTypes() {
        // Every path ends in setupTabs, so the screen always has at least the local tab even when
        // the request fails.
        NewsApi.getNewsClassList(((call1, response) -> {
            if (response.code == 100) {
                List<NewTypeInfo> newTypeInfoList = (List<NewTypeInfo>) response.object;
                typeList.addAll(newTypeInfoList);

                setupTabs();
            } else {
                setupTabs();
            }
        }), (call1, error) -> {
            setupTabs();
        });

    }

    private void setupTabs(){
        // Titles and fragments are built in the same loop, so index i of titleArray, fragmentList
        // and the tabs all refer to the same category.
        titleArray = new String[typeList.size()];
        fragmentList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            NewTypeInfo newTypeInfo=typeList.get(i);
            String title=newTypeInfo.getInformationClassName();
            titleArray[i]=title;
            NewsListFragment newsListFragment=NewsListFragment.newInstance(newTypeInfo.getInformationClassID());
            fragmentList.add(newsListFragment);
        }

        pagerAdapter=new TabPagerAdapter(getSupportFragmentManager(),getPageContext(),fragmentList,titleArray);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0,true);
        // Setting the offscreen limit to the tab count keeps every page's fragment alive once it
        // is created, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(titleArray.length);
        tabLayout.setupWithViewPager(viewPager);
        // Removes the plain tabs that setupWithViewPager made from the adapter's titles and adds
        // custom-layout tabs in the same order, so each title's colour can be set.
        tabLayout.removeAllTabs();

        for (int j = 0; j < titleArray.length; j++) {
            TabLayout.Tab tab=tabLayout.newTab();
            tab.setCustomView(R.layout.activity_music_main_3);
            // Only the first tab starts in the selected colour, matching the pager's current item
            // 0.
            if(j==0){
                ((TextView)(tab.getCustomView().findViewById(R.id.tv_tab_title))).setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_tab_selected));
            }else{
                ((TextView)(tab.getCustomView().findViewById(R.id.tv_tab_title))).setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_tab_unselected));
            }
            ((TextView)(tab.getCustomView().findViewById(R.id.tv_tab_title))).setText(titleArray[j]);
            tabLayout.addTab(tab);
        }
        // Runs 10 ms after this method returns, when the listener added below is already attached.
        // getTabAt(0) always exists here because typeList holds at least the local entry.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(0).select();
            }
        },10);

        // onTabSelected colours the tab title as selected and moves the pager to the tab's index,
        // and onTabUnselected restores the unselected colour.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title))
                        .setTextColor(ContextCompat.getColor(NewsListActivity.this.getPageContext(), R.color.color_tab_selected));
                // The tab position equals the page index because tabs and pages come from the same
                // titleArray.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title))
                        .setTextColor(ContextCompat.getColor(NewsListActivity.this.getPageContext(), R.color.color_tab_unselected));
            }
        });
    }

    private View createTitleView() {
        // Back finishes the screen; search opens SearchActivity through start2 with the argument
        // "4".
        View view= LayoutInflater.from(getPageContext()).inflate(R.layout.activity_music_main,null);
        backButton=getViewByID(view,R.id.avatar);
        searchButton=getViewByID(view,R.id.title_text3);
        titleView=getViewByID(view,R.id.view_062a);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start2(NewsListActivity.this.getPageContext(),"4");
            }
        });
        return view;
    }


    /**
     * tabLayout and viewPager are assigned here, and setupTabs relies on this having run in
     * onCreate first.
     */
    private View createContentView() {
        View view=LayoutInflater.from(getPageContext()).inflate(R.layout.activity_music_main_2,null);
        tabLayout=getViewByID(view,R.id.tb_course_list_tab);
        viewPager=getViewByID(view,R.id.vp_course_list_tab);
        return view;
    }
}
