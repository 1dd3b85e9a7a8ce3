/*
 * Home tab page: it requests the advert list, shows the adverts in a banner sized to the screen,
 * then fills a ViewPager with one DynamicListFragment using default filters. initView must run
 * before loading because it inflates the layout and binds the banner and viewPager that the
 * callbacks use. onPageLoad starts loadAdverts. A normal or empty response leads to showBanners,
 * setupTabs and SUCCESS, while any other code or a request error leads to FAILED.
 */
package com.zenroto.tajicommunity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AdvertApi;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;

import pager.TabPagerAdapter;
import app.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：首页Fragment
 */

public class HomeFragment extends BaseLoadFragment {

    /**
     * 动态列表的viewpager
     */
    private ViewPager viewPager;

    private BannerView banner;

    private void showBanners(List<AdvertInfo> advertList) {
        // With no adverts the banner is hidden and the rest of the method is skipped.
        if(advertList.size()==0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // The banner spans the screen less 10dp, at a 7:3 ratio. On a 1080px screen at 3x density:
        // 1080 - 30 = 1050 wide, and 1050 * 3 / 7 = 450 high.
        int advertWidth = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 10.0f);
        // This cast assumes the banner sits directly inside a LinearLayout in activity_main_home.
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        bannerParams.width = advertWidth;
        bannerParams.height = advertWidth * 3 / 7;
        if (advertList == null) {
            advertList = new ArrayList<>();
        }

        if (advertList.size() == 0) {
            AdvertInfo info = new AdvertInfo();
            info.setKeyID("-1");
            info.setImgUrl("");
            info.setLinkUrl("");
            info.setAdvertType("0");
            advertList.add(info);
            banner.setIndicatorVisible(false);
        } else {
            // A single advert gets no page indicator, and two or more get centered on and off
            // dots.
            if (1 == advertList.size()) {
                banner.setIndicatorVisible(false);
            } else {
                banner.setIndicatorVisible(true);
                banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
                banner.setIndicatorRes(R.drawable.indicator_on, R.drawable.indicator_off);
            }
        }
        banner.indicatorContainer.setBackgroundResource(R.drawable.bgauto_radius_small);
        banner.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5.0f), DpUtils.dip2px(getPageContext(), 5.0f),
                DpUtils.dip2px(getPageContext(), 5.0f), DpUtils.dip2px(getPageContext(), 5.0f));
        // The click listener is given the same list as the pages, so each page's position matches
        // its advert.
        banner.setBannerPageClickListener(new AdvertClickListener(getPageContext(), advertList));
        banner.setPages(advertList, new HolderCreator() {
            @Override
            public Holder createViewHolder() {
                return new ImageBrowserViewHolder(3);
            }
        });
        // Autoplay runs only when there is more than one page to cycle through.
        if (advertList.size() > 1) {
            banner.start();
        } else {
            banner.pause();
        }
    }

    @Override
    protected void onPageLoad() {

        // 请求广告
        loadAdverts();
    }


    private void loadAdverts(){
        // The call is stored under "advertlist" in the base fragment's request map.
        addRequestCallToMap("advertlist", AdvertApi.getAdvertList("10", (call, response) -> {
            int code = response.code;
            if (100 == code) {
                // >>　加载正常
                showBanners((List) response.object);
                setupTabs();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                // >>　加载数据为空
                showBanners(new ArrayList<AdvertInfo>());
                setupTabs();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                // >>　加载失败
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        },
        // >>　加载失败
        (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Runs after every successful advert load and replaces the pager adapter each time.
     */
    private void setupTabs() {
        //将搜索的信息清空
        AppPrefs.putString(getPageContext(), "from", "");
        AppPrefs.putString(getPageContext(), "viewedUserToken", "");
        AppPrefs.putString(getPageContext(), "markType", "2");
        AppPrefs.putString(getPageContext(), "boxingCircleID", "0");
        AppPrefs.putString(getPageContext(), "classID", "0");
        AppPrefs.putString(getPageContext(), "dynamicClassID", "0");
        AppPrefs.putString(getPageContext(), "cityID", "0");
        List<Fragment> fragments = new ArrayList<Fragment>();
        DynamicListFragment listFragment = DynamicListFragment.newInstance("0", "0", "0", "2", "0");
        fragments.add(listFragment);
        // 给ViewPager设置偏移量，缓存所有页面
        viewPager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), getPageContext(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        getTopViewManager().topView().removeAllViews();
        // Inflated without a parent and then added to the base container view.
        View view = View.inflate(getPageContext(), R.layout.activity_main_home, null);
        getContainerView().addView(view);
        banner = (BannerView) view.findViewById(R.id.banner);
        viewPager = (ViewPager) view.findViewById(R.id.vp_home);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
