/*
 * Builds a home screen made of an advert banner above a row of tabs, where each tab holds its own
 * DynamicListFragment. onPageLoad starts a chain of two requests: the advert list is fetched
 * first, and only once it answers with code 100 or 101 is the user class list fetched. The page's
 * load state goes from LOADING, set in initView, to SUCCESS only after setupTabs has built the
 * tabs, and any other code or error along the chain sets it to FAILED. The banner, tab and pager
 * fields filled by bindViews are shared by both callbacks. Tab selection writes the chosen entry's
 * ids into AppPrefs.
 */
package com.zenroto.tajicommunity.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.AdvertApi;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.model.dynamic.DynamicUserClassInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicUserClassSecondInfo;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.AppPrefs;
import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicHomeFragment extends BaseLoadFragment {

    /**
     * Filled by bindViews; showBanner either hides it or sizes and fills it.
     */
    private BannerView bannerView;

    /**
     * Both filled by bindViews and wired together in setupTabs, which must run after bindViews.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * 轮播
     */
    private void loadAdverts() {
        // The request is registered under the key "advertlist"; both callbacks end either in
        // showBanner followed by loadUserClasses, or in a FAILED load state.
        addRequestCallToMap("advertlist",
                AdvertApi.getAdvertList("7",
                        (call, response) -> {
                            int code = response.code;
                            // Code 100 carries the advert list in response.object; the class list
                            // is fetched only after the banner is shown, so the two requests never
                            // overlap.
                            if (code == 100) {
                                showBanner((List<AdvertInfo>) response.object);
                                loadUserClasses();
                            } else if (code == 101) {
                                // Code 101 is handled like an empty result: the banner is hidden
                                // and the tabs are still loaded.
                                showBanner(new ArrayList<>());
                                loadUserClasses();
                            } else {
                                // Any other code fails the whole page, so the class request is
                                // never sent and no tabs are built.
                                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);

                            }
                        },
                        (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }


    /**
     * The second step of the chain, and the only place that sets the page to SUCCESS.
     */
    private void loadUserClasses() {
        addRequestCallToMap("dynamicHomeUserClassList",
                BoxingCircleApi.getDynamicHomeUserClassList((call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        setupTabs((DynamicUserClassInfo) response.object);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (code == 101) {
                        // Passing null leaves setupTabs with the Recommend tab alone.
                        setupTabs(null);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Must run before onPageLoad's callbacks, which dereference these fields.
     */
    private void bindViews(View view) {
        bannerView = view.findViewById(R.id.bannerView);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void initData() {

    }

    /**
     * Tab order is fixed: Recommend, then the user class (only if it has a name), then the city
     * tab, then the server's dynamic classes. For example, a named user class with three dynamic
     * classes gives six tabs, while null gives one.
     */
    private void setupTabs(DynamicUserClassInfo userClassInfo) {
        final List<DynamicUserClassSecondInfo> userClassList = new ArrayList<>();
        // The Recommend entry has every id set to "0" and is always at position 0.
        DynamicUserClassSecondInfo recommendClassInfo = new DynamicUserClassSecondInfo("0", "0", getString(R.string.recommend), "0");
        userClassList.add(recommendClassInfo);
        if (userClassInfo != null) {
            // An empty or null class name skips this tab, but the city tab is still added.
            if (!TextUtils.isEmpty(userClassInfo.getUserClassName())) {
                DynamicUserClassSecondInfo userClassInfo1 = new DynamicUserClassSecondInfo(userClassInfo.getUserClassID(), "0", userClassInfo.getUserClassName(), "0");
                userClassList.add(userClassInfo1);
            }
            // Unlike the other tabs, the fourth argument here is the city id from the session,
            // not "0".
            DynamicUserClassSecondInfo cityClassInfo = new DynamicUserClassSecondInfo("0", "0", getString(R.string.city_with_city), UserSessionUtils.getCityId(getPageContext()));
            userClassList.add(cityClassInfo);
            // Server entries are appended as they are, after the two built entries.
            if (!(userClassInfo.getDynamicClassList() == null || userClassInfo.getDynamicClassList().size() == 0)) {
                userClassList.addAll(userClassInfo.getDynamicClassList());
            }
        }

        String s = new Gson().toJson(userClassList);
        String s1 = new Gson().toJson(userClassInfo);
        Log.e("s", s);
        Log.e("s1", s1);

        List<Fragment> fragmentList = new ArrayList<>();
        for (DynamicUserClassSecondInfo userClassSecondInfo : userClassList) {
            // One fragment per entry, in list order, so pager position, tab position and
            // userClassList index all refer to the same entry. The second and fourth arguments are
            // fixed at "0" and "1".
            Fragment dynamicListFragment = DynamicListFragment.newInstance(userClassSecondInfo.getDynamicClassID(), "0", userClassSecondInfo.getClassID(), "1", userClassSecondInfo.getCityID());
            fragmentList.add(dynamicListFragment);
        }
        // A limit equal to the page count keeps every list fragment alive once it has been
        // created, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getPageContext(), fragmentList);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
        // This creates one tab per adapter page, and since fragmentList matches userClassList in
        // size, getTabAt never returns null inside the loop below.
        tabLayout.setupWithViewPager(viewPager);
        for (int position = 0; position < userClassList.size(); position++) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            tab.setCustomView(R.layout.tab_indicator_user_class);
            // The first tab is styled by hand because it starts selected and the listener is added
            // only afterwards; these two branches must stay in step with onTabSelected and
            // onTabUnselected.
            if (position == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(
                        ContextCompat.getColor(getPageContext(), R.color.yellow_in));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTypeface(
                        Typeface.DEFAULT_BOLD);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setBackgroundResource(R.drawable.tab_indicator_selected_background);
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(
                        ContextCompat.getColor(getPageContext(), R.color.white_alpha60));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTypeface(
                        Typeface.DEFAULT);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setBackgroundColor(0);
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setText(userClassList.get(position).getDynamicClassName());
        }
        // These four keys are reset to fixed values every time the tabs are built.
        AppPrefs.putString(getPageContext(), "from", "");
        AppPrefs.putString(getPageContext(), "viewedUserToken", "");
        AppPrefs.putString(getPageContext(), "markType", "1");
        AppPrefs.putString(getPageContext(), "boxingCircleID", "0");
        // Registered after the tabs are created, so the initial selection of position 0 does not
        // write classID, dynamicClassID or cityID; those are written only on a later selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(
                        ContextCompat.getColor(getPageContext(), R.color.yellow_in));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTypeface(
                        Typeface.DEFAULT_BOLD);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setBackgroundResource(R.drawable.tab_indicator_selected_background);
                viewPager.setCurrentItem(tab.getPosition());
                // tab.getPosition() indexes userClassList directly, which is valid only because
                // the tabs were created in the same order as the list.
                AppPrefs.putString(getPageContext(), "classID", userClassList.get(tab.getPosition()).getClassID());
                AppPrefs.putString(getPageContext(), "dynamicClassID", userClassList.get(tab.getPosition()).getDynamicClassID());
                AppPrefs.putString(getPageContext(), "cityID", userClassList.get(tab.getPosition()).getCityID());
            }

            // Restores the same unselected style that the setup loop gives to the tabs after the
            // first.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(
                        ContextCompat.getColor(getPageContext(), R.color.white_alpha60));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTypeface(
                        Typeface.DEFAULT);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setBackgroundColor(0);
            }
        });
    }

    /**
     * 展示轮播
     *
     * @param list 轮播的内容
     */
    private void showBanner(List<AdvertInfo> list) {
        // An empty list hides the banner and returns early, so nothing below runs for it.
        if (list.size() == 0) {
            //list为0，隐藏banner
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        // The width is the screen width minus 10dp, and the height is 3/7 of it using integer
        // division. For example, a 1080px screen at density 3 gives 1080 - 30 = 1050 wide and 3 *
        // 1050 / 7 = 450 high.
        int bannerWidth = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 10.0F);
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        bannerLayoutParams.width = bannerWidth;
        bannerLayoutParams.height = 3 * bannerWidth / 7;
        if (null == list) {
            list = new ArrayList<>();
        }
        //list为0，显示一张默认图片
        if (list.size() == 0) {
            AdvertInfo info = new AdvertInfo();
            info.setKeyID("-1");
            info.setImgUrl("");
            info.setLinkUrl("");
            info.setAdvertType("0");
            list.add(info);
            bannerView.setIndicatorVisible(false);
        } else if (1 == list.size()) {
            bannerView.setIndicatorVisible(false);
        } else {
            // With two or more adverts, a centred indicator uses the highlight drawable for the
            // current page and the normal one for the rest.
            bannerView.setIndicatorVisible(true);
            bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            bannerView.setIndicatorRes(R.drawable.banner_high_light,
                    R.drawable.banner_normal);
        }
        // The indicator background and 5dp padding on each side are applied on every call, whether
        // or not the indicator is visible.
        bannerView.indicatorContainer.setBackgroundResource(R.drawable.layer_bg_white_alpha50_circle);
        bannerView.indicatorContainer.setPadding(DpUtils
                        .dip2px(getPageContext(), 5.0F), DpUtils.dip2px(getPageContext(), 5.0F), DpUtils
                        .dip2px(getPageContext(), 5.0F),
                DpUtils
                        .dip2px(getPageContext(), 5.0F));
        // The click listener gets the same list as the pages, so a click maps to the advert at the
        // same index.
        bannerView.setBannerPageClickListener(
                new AdvertClickListener(getPageContext(), list));
        bannerView.setPages(list,
                new HolderCreator() {
                    @Override
                    public Holder createViewHolder() {
                        // Every page is drawn by ImageBrowserViewHolder with the argument 3.
                        return new ImageBrowserViewHolder(3);
                    }
                });
        // Autoplay runs only with more than one page; otherwise the banner is paused.
        if (list.size() > 1) {
            bannerView.start();
        } else {
            bannerView.pause();
        }
    }

    /**
     * Only builds the view; no request is made here, as fetching starts in onPageLoad.
     */
    @Override
    protected void initView() {
        // The inherited top view is emptied before the content layout is added to the container.
        getTopViewManager().topView().removeAllViews();
        View contentView = View.inflate(getPageContext(), R.layout.fragment_dynamic_home, null);
        getContainerView().addView(contentView);
        bindViews(contentView);
        initData();
        initListeners();
        // The page stays in LOADING until loadUserClasses sets SUCCESS or some step sets FAILED.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void initListeners() {

    }

    /**
     * The entry point of the request chain: adverts first, then user classes.
     */
    @Override
    protected void onPageLoad() {
        loadAdverts();
    }
}
