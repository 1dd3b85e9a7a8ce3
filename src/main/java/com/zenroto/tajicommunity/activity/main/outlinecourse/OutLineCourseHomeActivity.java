/*
 * Builds the offline-course home page from one index request: an advert banner, a paged grid of
 * course categories with dot indicators, and a fragment listing courses. onCreate sets the load
 * view to LOADING and registers with EventBus. onPageLoad issues the request and, on code 100,
 * clears the top bar and container, inflates a fresh header, then fills banner, categories and
 * fragment in that order. Every view field is bound in createHeaderView, so they are set only
 * after a successful load. BooleanEvent posts toggle contentLayout's visibility, and the EventBus
 * registration is released in onDestroy.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.CourseBannerAdapter;
import com.zenroto.tajicommunity.adapter.outlinecourse.CourseTypeAdapter;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.event.BooleanEvent;
import com.zenroto.tajicommunity.fragment.outlinecourse.OutLineCourseHomeFragment;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineHomeInfo;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineTypeInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.view.AutoHeightViewPager;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutLineCourseHomeActivity extends BaseLoadActivity {
    private ImageView backButton;
    private TextView searchText, titleText;
    private BannerView bannerView;
    private AutoHeightViewPager typeViewPager;
    private LinearLayout indicatorLayout, contentLayout;
    private FrameLayout fragmentContainer;
    /**
     * Category list from the index response; showTypePages slices it into pages of up to 8.
     */
    private List<OutLineTypeInfo> courseTypes;
    private FragmentManager fragmentManager;
    /**
     * Created on the first showCourseFragment call; later calls only refresh it.
     */
    private OutLineCourseHomeFragment courseFragment;
    /**
     * Latest index response, assigned before any show method reads from it.
     */
    private OutLineHomeInfo info;

    /**
     * Sizes the banner to screen width minus 10dp at a 7:3 ratio, or hides it when the list is
     * empty.
     */
    private void showBanner(List<AdvertInfo> bannerList) {
        if (bannerList.size() == 0) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            int bannerWigth = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 10.0f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
            params.width = bannerWigth;
            // Integer maths. On a 1080px screen at density 3 the width is 1080 - 30 = 1050 and the
            // height 1050 * 3 / 7 = 450.
            params.height = bannerWigth * 3 / 7;

            if (bannerList == null) {
                bannerList = new ArrayList<>();
            }
            if (bannerList.size() == 0) {
                AdvertInfo advert0 = new AdvertInfo();
                advert0.setKeyID("-1");
                advert0.setImgUrl("");
                advert0.setLinkUrl("");
                advert0.setAdvertType("0");
                bannerList.add(advert0);
                bannerView.setIndicatorVisible(false);
            } else if (1 == bannerList.size()) {
                bannerView.setIndicatorVisible(false);
            } else {
                bannerView.setIndicatorVisible(true);
                bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
                bannerView.setIndicatorRes(R.drawable.banner_indicator_selected, R.drawable.banner_indicator_normal);
            }
            bannerView.indicatorContainer.setBackgroundResource(R.drawable.shape_bg_999_radius);
            bannerView.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5.0f),
                    DpUtils.dip2px(getPageContext(), 5.0f), DpUtils.dip2px(getPageContext(), 5.0f), DpUtils.dip2px(getPageContext(), 5.0f));
            // The click listener gets the same list as the pages, so a tapped page position maps
            // to its advert.
            bannerView.setBannerPageClickListener(new AdvertClickListener(getPageContext(), bannerList));
            bannerView.setPages(bannerList, new HolderCreator() {
                @Override
                public Holder createViewHolder() {
                    return new ImageBrowserViewHolder(3);
                }
            });
            // Autoplay runs only with more than one page; a single advert stays paused.
            if (bannerList.size() > 1) {
                bannerView.start();
            } else {
                bannerView.pause();
            }
        }
    }

    /**
     * courseTypes must be assigned before showTypePages reads it, so the order here matters.
     */
    private void loadCourseTypes() {
        courseTypes = info.getCoursesClassList();
        showTypePages();
        showCourseFragment();
    }

    /**
     * The first call adds the fragment and executes pending transactions so it is attached before
     * this method returns. Any later call only calls refresh on the existing instance.
     */
    private void showCourseFragment() {
        if (courseFragment == null) {
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            courseFragment = OutLineCourseHomeFragment.newInstance();
            fragmentTransaction.replace(R.id.fragment_container, courseFragment);
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
        } else {
            courseFragment.refresh();
        }
    }

    /**
     * Splits courseTypes into 4-column grids of up to 8 items, hands them to the pager as pages
     * and builds one indicator dot per page.
     */
    private void showTypePages() {
        List<HHAtMostGridView> gvlist = new ArrayList<>();
        int pageSize = 8;//每页显示8条数据
        // Ceiling division without floats. 8 types give 1 page, 9 give 2, and 17 give 16 / 8 + 1 =
        // 3 pages holding 8, 8 and 1.
        int totlePageSize = courseTypes.size() == 0 ? 0 : (courseTypes.size() - 1) / pageSize + 1;//总共多少页
        // With no categories, pager and dots are hidden and the method returns before any adapter
        // is set.
        if (totlePageSize == 0) {
            typeViewPager.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
            return;
        } else if (totlePageSize == 1) {
            indicatorLayout.setVisibility(View.GONE);
            addTypeGrid(courseTypes, gvlist);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < totlePageSize; i++) {
                List<OutLineTypeInfo> spaceList = new ArrayList<>();
                // Every page but the last takes exactly 8 items and the last takes the remainder,
                // so no index reaches courseTypes.size().
                if (i < totlePageSize - 1) {
                    for (int j = i * pageSize; j < i * pageSize + pageSize; j++) {
                        spaceList.add(courseTypes.get(j));
                    }
                    addTypeGrid(spaceList, gvlist);
                } else {
                    for (int k = i * pageSize; k < courseTypes.size(); k++) {
                        spaceList.add(courseTypes.get(k));
                    }
                    addTypeGrid(spaceList, gvlist);
                }
            }
        }
        typeViewPager.setAdapter(new CourseBannerAdapter(getPageContext(), gvlist));//先添加数据后设置Adapter
        typeViewPager.setOffscreenPageLimit(gvlist.size());//禁止重新创建
        typeViewPager.setCurrentItem(0);//设置选中页为0
        typeViewPager.setScroll(true);//是否允许滑动
        // Old dots are cleared so there is exactly one per grid. The first starts "on" to match
        // setCurrentItem(0).
        indicatorLayout.removeAllViews();
        for (int i = 0; i < gvlist.size(); i++) {
            View indicatorView = View.inflate(getPageContext(), R.layout.adapter_guide_indicator, null);
            ImageView iv = (ImageView) indicatorView.findViewById(R.id.iv_guide_indicator);
            LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            vp.setMargins(10, 0, 10, 0);
            if (i == 0) {
                iv.setImageDrawable(getResources().getDrawable(R.drawable.indicator_on));
            } else {
                iv.setImageDrawable(getResources().getDrawable(R.drawable.indicator_off));
            }
            indicatorLayout.addView(indicatorView, vp);
        }
        // On each page change only the dot whose index equals the selected page is turned on.
        typeViewPager.addOnPageChangeListener(new AutoHeightViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    ImageView iv = (ImageView) indicatorLayout.getChildAt(i).findViewById(R.id.iv_guide_indicator);
                    iv.setImageDrawable(getResources().getDrawable(i == position ? R.drawable.indicator_on : R.drawable.indicator_off));
                }
            }
        });
    }

    /**
     * Inflates the page layout used as the whole content and binds every view field. The back
     * button finishes the activity, and the search box opens SearchActivity with moduleType "1".
     * Because this layout carries its own back button and title, onPageLoad empties the base top
     * view before adding it.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_outline_course_home, null);
        backButton = (ImageView) getViewByID(headerView, R.id.back_button);
        searchText = (TextView) getViewByID(headerView, R.id.outline_course_search_text);
        titleText = (TextView) getViewByID(headerView, R.id.title_text);
        bannerView = (BannerView) getViewByID(headerView, R.id.banner_view);
        // The pager and dot row are bound by the ids R.id.gone and R.id.submit_entry_layout as
        // they stand.
        typeViewPager = (AutoHeightViewPager) getViewByID(headerView, R.id.gone);
        indicatorLayout = (LinearLayout) getViewByID(headerView, R.id.submit_entry_layout);
        contentLayout = (LinearLayout) getViewByID(headerView, R.id.content_layout);
        fragmentContainer = (FrameLayout) getViewByID(headerView, R.id.fragment_container);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getPageContext(), SearchActivity.class).putExtra("moduleType", "1"));
            }
        });
        return headerView;
    }

    /**
     * Builds one grid page for typeList, appends it to gvList and makes the pager visible.
     */
    private void addTypeGrid(final List<OutLineTypeInfo> typeList, List<HHAtMostGridView> gvList) {
        typeViewPager.setVisibility(View.VISIBLE);
        GridView gv = new HHAtMostGridView(getPageContext());
        gv.setNumColumns(4);
        gv.setVerticalSpacing(DpUtils.dip2px(getPageContext(), 20.0f));
        // A transparent selector removes the grid's press highlight.
        gv.setSelector(new ColorDrawable(0));
        gv.setAdapter(new CourseTypeAdapter(getPageContext(), typeList));
        gvList.add((HHAtMostGridView) gv);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes this page's own typeList, not the full courseTypes, so taps on
                // later pages open the right category.
                startActivity(new Intent(getPageContext(), OutLineCourseTypeListActivity.class)
                        .putExtra("courseTypeName", typeList.get(position).getOfflineClassName())
                        .putExtra("courseTypeID", typeList.get(position).getOfflineClassID()));
            }
        });
    }

    @Override
    protected void onPageLoad() {
        // Requests page "1" with Integer.MAX_VALUE as the second argument. Code 100 rebuilds the
        // page, 101 shows NODATA and any other code FAILED. A transport failure shows FAILED and
        // goes to the shared error handler.
        addRequestCallToMap("getofflinecoursesindex", OfflineCourseApi.getOfflineCoursesIndex("1", "2147483647", (call, response) -> {
            switch (response.code) {
                case 100:
                    info = (OutLineHomeInfo) response.object;
                    // Both views are emptied first so a repeated successful load does not stack a
                    // second header.
                    getTopViewManager().topView().removeAllViews();
                    getContainerView().removeAllViews();
                    getContainerView().addView(createHeaderView());
                    showBanner(info.getAdvertList());
                    loadCourseTypes();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, t) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * Runs on the main thread because it changes view visibility: true shows contentLayout, false
     * hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(BooleanEvent event) {
        if (event.getFlag()) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping the no-data view switches the load state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//EventBus 注册
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregister is called only for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//EventBus 注销
        }
    }

}
