/*
 * Builds the online-course home screen: an advert banner, a swipeable grid of course categories
 * with page dots, and a child fragment of recommended courses. initView inflates the binding,
 * starts the category request and wires pull-to-refresh. onPageLoad fetches the adverts, sets up
 * the banner, and then requests the categories again. A successful category response stores the
 * list in onlineCourseTypes and calls initData, which rebuilds the category pager and then adds or
 * reloads the child fragment. Every network callback writes to views through binding, so initView
 * must run before any of them.
 */
package com.zenroto.tajicommunity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.MyOnlineCourseListActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseTypeListActivity;
import com.zenroto.tajicommunity.adapter.course.CourseTypeAdapter;
import com.zenroto.tajicommunity.adapter.outlinecourse.CourseBannerAdapter;
import com.zenroto.tajicommunity.api.AdvertApi;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.binding.BannerPagerBinding;
import com.zenroto.tajicommunity.coursepages.RecommendCourseFragment;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseTypeInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线课程
 */
public class HomeFragment3 extends BaseLoadFragment implements View.OnClickListener {
    /**
     * Replaced on every category response. It is set to an empty list on any code other than 100
     * and on request failure, and it is read only by setupCourseTypePager.
     */
    private List<OnlineCourseTypeInfo> onlineCourseTypes;

    private FragmentManager childFragmentManager;

    /**
     * Created on the first call to showCourseListFragment and reloaded in place on later calls.
     */
    private RecommendCourseFragment courseListFragment;
    /**
     * Assigned in initView; every view access in this class goes through it.
     */
    private BannerPagerBinding binding;

    private void setupCourseTypePager() {
        List<HHAtMostGridView> list = new ArrayList<>();
        // 每页8个分类
        int pageCount = onlineCourseTypes.size() == 0 ? 0 : ((onlineCourseTypes.size() + 7) / 8);
        // With no categories, both the pager and the dot row are hidden and nothing is built.
        if (pageCount == 0) {
            binding.viewPager.setVisibility(View.GONE);
            binding.firstLayout.setVisibility(View.GONE);
            return;
        } else if (pageCount == 1) {
            binding.firstLayout.setVisibility(View.GONE);
            buildCourseGrid(onlineCourseTypes, list);
        } else {
            binding.firstLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < pageCount; i++) {
                List<OnlineCourseTypeInfo> pageList = new ArrayList<>();
                // Every page except the last takes exactly 8 items. The last page takes what
                // remains: with 19 categories, pages hold items 0-7, 8-15 and 16-18.
                if (i < (pageCount - 1)) {
                    int index = i * 8;
                    for (int j = index; j < index + 8; j++) {
                        pageList.add(onlineCourseTypes.get(j));
                    }
                    buildCourseGrid(pageList, list);
                } else {
                    for (int j = i * 8; j < onlineCourseTypes.size(); j++) {
                        pageList.add(onlineCourseTypes.get(j));
                    }
                    buildCourseGrid(pageList, list);
                }
            }
        }
        CourseBannerAdapter viewPagerAdapter = new CourseBannerAdapter(getContext(), list);
        binding.viewPager.setAdapter(viewPagerAdapter);
        // The limit equals the page count, so the pager keeps every grid page alive.
        binding.viewPager.setOffscreenPageLimit(list.size());
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setScroll(true);
        // The old dots are removed before new ones are added, so a reload does not duplicate them.
        // The first dot starts selected to match setCurrentItem(0).
        binding.firstLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(getContext(), R.layout.banner_index_layout, null);
            ImageView imageView = view.findViewById(R.id.page_index_image);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            if (i == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_index_select));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_index_unselect));
            }
            binding.firstLayout.addView(view, layoutParams);
        }
    }

    /**
     * Adds one 4-column grid page to list for the given categories, so a full page of 8 shows as 2
     * rows. It also makes the pager visible, which undoes the hide done when there were no
     * categories.
     */
    private void buildCourseGrid(final List<OnlineCourseTypeInfo> types, List<HHAtMostGridView> list) {
        binding.viewPager.setVisibility(View.VISIBLE);
        HHAtMostGridView gridview = new HHAtMostGridView(getContext());
        gridview.setNumColumns(4);
        gridview.setVerticalSpacing(DpUtils.dip2px(getContext(), 20));
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        CourseTypeAdapter adapter = new CourseTypeAdapter(getContext(), types);
        gridview.setAdapter(adapter);
        list.add(gridview);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes this page's own sublist, types, not the full category list, so
                // the class ID and name come from the tapped cell.
                startActivity(new Intent(getContext(), OnlineCourseTypeListActivity.class)
                        .putExtra("classID", types.get(position).getOnlineClassId())
                        .putExtra("className", types.get(position).getOnlineClassName()));

            }
        });
    }

    /**
     * Rebuilds the category pager first, then shows or reloads the recommended-course fragment.
     */
    private void initData() {
        setupCourseTypePager();
        showCourseListFragment();
    }

    private void setupBanner(List<AdvertInfo> data) {
        // An empty advert list hides the banner and stops here.
        if (data.size() == 0) {
            binding.banner.setVisibility(View.GONE);
            return;
        } else {
            binding.banner.setVisibility(View.VISIBLE);
        }
        // The banner is sized to the screen width minus 10dp, with a height of 3/7 of that width.
        // For example, at 1080px width and 3x density: 1080 - 30 = 1050 wide and 1050 * 3 / 7 =
        // 450 high.
        int webViewWidth = ScreenUtils.getScreenWidth(getContext()) - DpUtils.dip2px(getContext(), 10);
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
        bannerLayoutParams.width = webViewWidth;
        bannerLayoutParams.height = webViewWidth * 3 / 7;

        List<AdvertInfo> bannerList = data;
        if (null == bannerList) {
            bannerList = new ArrayList<>();
        }
        if (bannerList.size() == 0) {
            AdvertInfo uiAdvertInfo = new AdvertInfo();
            uiAdvertInfo.setKeyID("-1");
            uiAdvertInfo.setImgUrl("");
            uiAdvertInfo.setLinkUrl("");
            uiAdvertInfo.setAdvertType("0");
            bannerList.add(uiAdvertInfo);
            binding.banner.setIndicatorVisible(false);
        } else if (1 == bannerList.size()) {
            binding.banner.setIndicatorVisible(false);
        } else {
            //指示器控制
            binding.banner.setIndicatorVisible(true);
            binding.banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            binding.banner.setIndicatorRes(R.drawable.shape_banner_indicator_select, R.drawable.indicator_unselect);
        }

//            设置指示器的背景颜色
        binding.banner.indicatorContainer.setBackgroundResource(R.drawable.shape_banner_bg);
//            设置指示器的内边距
        binding.banner.indicatorContainer.setPadding(DpUtils.dip2px(getContext(), 5), DpUtils.dip2px(getContext(),
                5), DpUtils.dip2px(getContext(), 5), DpUtils.dip2px(getContext(), 5));
        // The click listener receives the same list that is passed to setPages, so click positions
        // line up with the pages.
        binding.banner.setBannerPageClickListener(new AdvertClickListener(getContext(), bannerList));
        binding.banner.setPages(bannerList, new HolderCreator() {
            @Override
            public Holder createViewHolder() {
                return new ImageBrowserViewHolder(3);
            }
        });

        // Autoplay runs only when there is more than one page; a single banner stays paused.
        if (bannerList.size() > 1) {
            binding.banner.start();
        } else {
            binding.banner.pause();
        }
    }

    /**
     * 课程分类
     */
    private void loadCourseTypes() {
        addRequestCallToMap("queryonlineclass", OnlineCourseApi.queryOnlineCourseTypeList(
                (requestInfo, response) -> {
                    // The success state is set before the code is checked, so the loading view is
                    // dismissed whatever the code is.
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    int code = response.code;
                    // Only code 100 rebuilds the grid and the fragment. Any other code just stores
                    // an empty list and leaves the views as they were.
                    if (code == 100) {
                        onlineCourseTypes = (List<OnlineCourseTypeInfo>) response.object;
                        initData();
                    } else if (code == 101) {
                        onlineCourseTypes = new ArrayList<>();
                    } else {
                        onlineCourseTypes = new ArrayList<>();
                    }
                }, ((requestInfo, e) -> {
                    // On request failure the list is emptied, the failed state is shown, and the
                    // shared error handler reports the request.
                    onlineCourseTypes = new ArrayList<>();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    RequestErrorHandler.handleError(getContext(), requestInfo);
                })));
    }

    /**
     * 推荐课程list
     */
    private void showCourseListFragment() {
        // On first use the child fragment is placed into the container. executePendingTransactions
        // commits it right away, so the fragment is attached before this method returns. Later
        // calls reload the existing instance instead of replacing it.
        if (null == courseListFragment) {
            childFragmentManager = getChildFragmentManager();
            FragmentTransaction childTransaction = childFragmentManager.beginTransaction();
            courseListFragment = RecommendCourseFragment.newInstance();
            childTransaction.replace(R.id.container_course_fragment, courseListFragment);
            childTransaction.commit();
            childFragmentManager.executePendingTransactions();
        } else {
            courseListFragment.reload();
        }
    }

    private void bindClickListeners() {
        binding.titleText.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view://搜索
                SearchActivity.start2(getContext(), "2");
                break;
            case R.id.title_text://我的课程
                // "My courses" is only opened for a logged-in user; anyone else is sent to the
                // login screen.
                if (!UserSessionUtils.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MyOnlineCourseListActivity.class).putExtra("index", 1));

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initView() {
        super.initView();
        getTopViewManager().topView().removeAllViews();
        // The bound layout is added to the container supplied by the base class, after the top bar
        // has been cleared.
        binding = BannerPagerBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        bindClickListeners();

        // The first text view is given the full screen height as its height.
        binding.firstText.setHeight(ScreenUtils.getScreenHeight(getContext()));
        //            课程分类
        loadCourseTypes();
        clearState();
        // A pull-down reloads only the categories. finishRefresh is called right away, so the
        // indicator stops without waiting for the response.
        getRefreshLayout().setOnRefreshListener(refreshLayout -> {
            loadCourseTypes();
            clearState();
            getRefreshLayout().finishRefresh();
        });
        // Tapping the no-data view only switches the state back to loading.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Code 100 sets up the banner and then loads the categories. Code 101 hides the banner and
        // still loads the categories. Any other code, or a failed request, shows the failed state
        // without requesting categories.
        addRequestCallToMap("advertlist", AdvertApi.getAdvertList("3", (requestInfo, response) -> {
            int code = response.code;
            if (code == 100) {
                setupBanner((List<AdvertInfo>) response.object);
//                课程分类
                loadCourseTypes();
            } else if (code == 101) {
                binding.banner.setVisibility(View.GONE);
//                课程分类
                loadCourseTypes();
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);

            }

        }, (requestInfo, e) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));

    }

    private void clearState() {
    }

}
