/*
 * Shows a screen with a search title bar, an advert banner and three list pages, with a radio
 * group and a view pager kept in step. onCreate first swaps in custom title and body views, which
 * fill the view fields. Only after that does it call loadAdverts, initPager and setupListeners,
 * because each of them reads those fields. The advert request answers through callbacks into
 * showBanner, which sizes and fills the banner or hides it. Sync runs both ways: a swipe checks
 * the matching radio button and a checked button moves the pager, and each handler detaches the
 * other side's listener while it acts so the change does not echo back.
 */
package com.zenroto.tajicommunity.activity.main.activityevents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.api.AdvertApi;
import com.zenroto.tajicommunity.fragment.activity.ActivityListFragment;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:活动列表
 */
public class ActivityListActivity extends BaseTopActivity
        implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Title bar views, found in the inflated title layout by createTitleView; they stay null until
     * onCreate has run it.
     */
    private ImageView backButton;
    private TextView searchText;
    private TextView rightText;

    /**
     * Body views assigned by createBodyView; showBanner, initPager and both sync handlers
     * dereference them.
     */
    private BannerView bannerView;
    private RadioGroup tabGroup;
    private ViewPager viewPager;
    /**
     * The list pages in tab order; both sync handlers map between pages and radio buttons by child
     * index, so this order must match the button order in tabGroup.
     */
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    /**
     * Sizes and fills the banner from the advert list. A null or empty list hides the banner and returns
     * before any layout work.
     */
    private void showBanner(List<AdvertInfo> beanList) {
        if (beanList == null || beanList.size() == 0) {
            bannerView.setVisibility(View.GONE);
            return;
        } else {
            bannerView.setVisibility(View.VISIBLE);
        }
        // The banner spans the screen minus 10 dp at a 7:3 ratio. For example, on a 1080 px screen
        // where 10 dp is 30 px, width is 1050 and height is 3*1050/7 = 450, with integer division
        // truncating. The cast requires the banner's parent to be a LinearLayout.
        int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
        int width = screenWidth - DpUtils.dip2px(getPageContext(), 10);
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        viewParams.width = width;
        viewParams.height = 3 * width / 7;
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
            bannerView.setIndicatorVisible(false);
        } else {
            bannerView.setIndicatorVisible(true);
            bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            bannerView.setIndicatorRes(R.mipmap.dot_select, R.mipmap.dot_unselect);
        }
        bannerView.indicatorContainer.setBackgroundResource(R.mipmap.logo);
        bannerView.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5));
        // The click listener gets the same list that setPages displays.
        bannerView.setBannerPageClickListener(new AdvertClickListener(getPageContext(), beanList));
        bannerView.setPages(beanList, new com.zenvirix.customview.pager.holder.HolderCreator() {
            public com.zenvirix.customview.pager.holder.Holder createViewHolder() {
                return new ImageBrowserViewHolder(3);
            }
        });
        // Auto-scroll runs only with more than one page; a single page is paused.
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
        // Stored under the key "advertlist" and requested with the literal "4". Code 100 hands the
        // server list to showBanner. Code 101, any other code and a network error all pass a fresh
        // empty list, which hides the banner.
        addRequestCallToMap("advertlist", AdvertApi.getAdvertList("4",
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

    private void initPager() {
        fragments = new ArrayList<>();
        // Each page is built with its own argument, "1", "2" or "3", in the same order as the
        // radio buttons.
        fragments.add(ActivityListFragment.newInstance("1"));
        fragments.add(ActivityListFragment.newInstance("2"));
        fragments.add(ActivityListFragment.newInstance("3"));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, true);
        // The offscreen limit equals the page count (3), so every page stays alive once created
        // and switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The first button is checked before the listeners are attached below, so this initial
        // check does not reach onCheckedChanged.
        View radioButton = tabGroup.getChildAt(0);
        tabGroup.check(radioButton.getId());
        viewPager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
    }

    private void setupListeners() {
        // Both views share onClick, which compares the id with the back button's id and finishes
        // on a match.
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    private View createTitleView() {
        // Inflated with a null parent, so the XML root's layout attributes are ignored and the top
        // view's defaults apply when it is added.
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_community_title, null);
        backButton = (ImageView) getViewByID(view, R.id.iv_community_back);
        searchText = (TextView) getViewByID(view, R.id.tv_community_search);
        rightText = (TextView) getViewByID(view, R.id.tv_community_publish);
        searchText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens SearchActivity through start2 with the literal "3".
                SearchActivity.start2(getPageContext(), "3");
            }
        });
        return view;
    }

    private View createBodyView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_activity_list, null);
        bannerView = (BannerView) getViewByID(view, R.id.banner_activity_list);
        tabGroup = (RadioGroup) getViewByID(view, R.id.rg_activity_list_tab);
        viewPager = (ViewPager) getViewByID(view, R.id.vp_activity_list_view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Without detaching, check() would fire onCheckedChanged, which would call setCurrentItem
        // for the page that was just selected. getChildAt needs every child of tabGroup to be a
        // button in page order.
        tabGroup.setOnCheckedChangeListener(null);
        View radioButton = tabGroup.getChildAt(arg0);
        tabGroup.check(radioButton.getId());
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 切换页面时先移除页面监听，避免onPageSelected再次改动选中项
        viewPager.clearOnPageChangeListeners();
        // The checked id is turned back into a child index, so checking the third child moves the
        // pager to page 2.
        View radioButton = tabGroup.findViewById(checkedId);
        int index = tabGroup.indexOfChild(radioButton);
        viewPager.setCurrentItem(index);
        // clearOnPageChangeListeners removes every page listener, and only this one is added back.
        viewPager.addOnPageChangeListener(this);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_community_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The base layout's top view and container are emptied first, so the custom title and body
        // become their only children.
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createTitleView());
        getContainerView().removeAllViews();
        getContainerView().addView(createBodyView());

        // Must follow createBodyView because showBanner uses bannerView; the response is handled
        // later in callbacks.
        loadAdverts();
        initPager();
        setupListeners();
    }
}
