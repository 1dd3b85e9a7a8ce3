/*
 * Shows the coach home screen: a title bar holding the search entry and an advert banner, over a
 * tab strip and a pager of coach lists, with one tab per coach type. onCreate seeds two local
 * types, starts the advert request and sets LOADING. onPageLoad fetches the server types, and
 * every outcome ends in initTabs, which builds one fragment and one custom tab per type. Tabs and
 * pager are linked through setupWithViewPager and a selection listener that colors the selected
 * title green, turns the unselected one gray and moves the pager.
 */
package com.zenroto.tajicommunity.activity.main.coach;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.api.AdvertApi;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.coach.CoachListFragment;
import com.zenroto.tajicommunity.model.coach.CoachTypeInfo;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:教练主页
 */

public class CoachMainActivity extends BaseLoadActivity {

    /**
     * Title views, including bannerView, are all found in the title layout by createTitleView.
     */
    private ImageView backButton;
    private TextView searchText;
    private TextView rightText;

    private BannerView bannerView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    /**
     * Rebuilt with fragments in initTabs, so index i of each matches index i of coachTypes.
     */
    private String[] tabTitles;
    /**
     * Starts with the two local entries, and server types are only appended, so positions 0 and 1
     * are the local ones.
     */
    private List<CoachTypeInfo> coachTypes;

    private void showBanner(List<AdvertInfo> beanList) {
        if (beanList.size() == 0) {
            bannerView.setVisibility(View.GONE);
            return;
        } else {
            bannerView.setVisibility(View.VISIBLE);
        }
        // The banner spans the screen minus 10 dp at a 73:29 ratio. For example, a width of 1050
        // gives a height of 29*1050/73 = 417, truncated. The banner sits in the title layout, so
        // the cast requires its parent there to be a LinearLayout.
        int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
        int width = screenWidth - DpUtils.dip2px(getPageContext(), 10);
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        viewParams.width = width;
        viewParams.height = 29 * width / 73;
        if (beanList == null) {
            beanList = new ArrayList<AdvertInfo>();
        }
        if (beanList.size() == 0) {
            AdvertInfo bean = new AdvertInfo();
            bean.setKeyID("-1");
            bean.setImgUrl("");
            bean.setLinkUrl("");
            bean.setAdvertType("0");
            beanList.add(bean);
            bannerView.setIndicatorVisible(false);
        } else if (1 == beanList.size()) {
            // One advert hides the indicator dots; two or more show them centered.
            bannerView.setIndicatorVisible(false);
        } else {
            bannerView.setIndicatorVisible(true);
            bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            bannerView.setIndicatorRes(R.mipmap.dot_select, R.mipmap.dot_unselect);
        }
        bannerView.indicatorContainer.setBackgroundResource(R.mipmap.logo);
        bannerView.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5));
        bannerView.setBannerPageClickListener(new AdvertClickListener(getPageContext(), beanList));
        bannerView.setPages(beanList, new com.zenvirix.customview.pager.holder.HolderCreator() {
            public com.zenvirix.customview.pager.holder.Holder createViewHolder() {
                return new ImageBrowserViewHolder(3);
            }
        });
        // Auto-scroll runs only with more than one page.
        if (beanList.size() > 1) {
            bannerView.start();
        } else {
            bannerView.pause();
        }
    }

    /**
     * 加载轮播图
     */
    private void loadAdverts() {
        // Requested with the literal "5". Every outcome other than code 100 passes an empty list,
        // which hides the banner.
        addRequestCallToMap("advertlist", AdvertApi.getAdvertList("5",
                (tag, response) -> {
                    switch (response.code) {
                        case 100://success
                            List<AdvertInfo> list = (List<AdvertInfo>) response.object;
                            showBanner(list);
                            break;
                        case 101://nodata
                            showBanner(new ArrayList<>());
                            break;
                        default:
                            showBanner(new ArrayList<>());
                            break;
                    }
                },
                (tag, error) -> showBanner(new ArrayList<>())
        ));
    }

    private void initTabs() {
        Log.i("zly==type", "initData: " + coachTypes.size());
        tabTitles = new String[coachTypes.size()];
        fragments = new ArrayList<>();
        // The second argument depends only on position: index 0 gets "0", index 1 gets "1", and
        // every later index gets "2", each with its type's class ID. With the two local types and
        // three server types, five tabs result and all three server tabs get "2".
        for (int i = 0; i < coachTypes.size(); i++) {
            CoachTypeInfo info = coachTypes.get(i);
            String title = info.getCoachClassName();
            tabTitles[i] = title;
            if (i == 0) {//推荐
                fragments.add(CoachListFragment.newInstance(info.getCoachClassID(), "0"));
            } else if (i == 1) {//明星
                fragments.add(CoachListFragment.newInstance(info.getCoachClassID(), "1"));
            } else {
                fragments.add(CoachListFragment.newInstance(info.getCoachClassID(), "2"));
            }
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, true);
        // The offscreen limit equals the tab count, so every coach list stays alive once created.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // setupWithViewPager creates tabs from the adapter, and removeAllTabs discards them. They
        // are replaced below with tabs using the tab_item_activity view, the first titled in green
        // and the rest in gray.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = tabLayout.newTab();
            tabAt.setCustomView(R.layout.tab_item_activity);
            if (i == 0) {
                ((TextView) (tabAt.getCustomView().findViewById(R.id.tv_tab_title)))
                        .setTextColor(ContextCompat.getColor(getPageContext(), R.color.app_green));
            } else {
                ((TextView) (tabAt.getCustomView().findViewById(R.id.tv_tab_title)))
                        .setTextColor(ContextCompat.getColor(getPageContext(), R.color.app_gray3));
            }
            ((TextView) (tabAt.getCustomView().findViewById(R.id.tv_tab_title))).setText(tabTitles[i]);
            tabLayout.addTab(tabAt);
        }
        // Runs on a later main-thread message, after initTabs has added every tab and the listener
        // below. getTabAt(0) is never null here because coachTypes always holds at least the two
        // local entries.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(0).select();
            }
        }, 10);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) (tab.getCustomView().findViewById(R.id.tv_tab_title)))
                        .setTextColor(ContextCompat.getColor(getPageContext(), R.color.app_green));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // Paired with onTabSelected, this keeps only the selected tab's title green.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) (tab.getCustomView().findViewById(R.id.tv_tab_title)))
                        .setTextColor(ContextCompat.getColor(getPageContext(), R.color.app_gray3));
            }
        });
    }

    private View createTitleView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_coach_main_title, null);
        backButton = (ImageView) getViewByID(view, R.id.iv_community_back);
        searchText = (TextView) getViewByID(view, R.id.tv_community_search);
        rightText = (TextView) getViewByID(view, R.id.tv_community_publish);
        // The banner belongs to the title layout, so loadAdverts depends on this view being built
        // first.
        bannerView = (BannerView) getViewByID(view, R.id.banner_activity_list);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens SearchActivity through start2 with the literal "7".
                SearchActivity.start2(getPageContext(), "7");
            }
        });
        return view;
    }

    private View createBodyView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_coach_main, null);
        tabLayout = (TabLayout) getViewByID(view, R.id.tl_activity_tab);
        viewPager = (ViewPager) getViewByID(view, R.id.vp_coach_main);
        return view;
    }

    @Override
    protected void onPageLoad() {
        // On success, server types are appended after the two local ones. A 101 code or a network
        // error still builds tabs from the local two. Other codes do the same as a network error.
        addRequestCallToMap("coachClassList", CoachApi.getCoachClassList(
                (tag, response) -> {
                    switch (response.code) {
                        case 100://success
                            List<CoachTypeInfo> list = (List<CoachTypeInfo>) response.object;
                            coachTypes.addAll(list);
                            initTabs();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            break;
                        case 101://nodata
                            initTabs();
                            // In every non-success path the tabs are still built, but the state is
                            // NODATA, whose click listener set in onCreate switches back to
                            // LOADING.
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                            break;
                        default:
                            initTabs();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                            break;
                    }
                },
                (tag, error) -> {
                    initTabs();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                }
        ));
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createTitleView());
        getContainerView().addView(createBodyView());

        // Both local types use class ID "0" and must be in place before any onPageLoad response
        // appends server types after them.
        coachTypes = new ArrayList<>();
        CoachTypeInfo info = new CoachTypeInfo();
        info.setCoachClassID("0");
        info.setCoachClassName("推荐");
        CoachTypeInfo info1 = new CoachTypeInfo();
        info1.setCoachClassID("0");
        info1.setCoachClassName("明星教练");
        coachTypes.add(info);
        coachTypes.add(info1);
        // Called after createTitleView has set bannerView, which showBanner reads.
        loadAdverts();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
