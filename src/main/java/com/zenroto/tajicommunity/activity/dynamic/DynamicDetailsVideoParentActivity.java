/*
 * Shows dynamic detail pages in a ViewPager2, one DynamicDetailsFragment per dynamic ID. The pages
 * start from the comma-separated IDs passed in the intent. Swiping near the end calls
 * loadNextPage, which reads list filters from AppPrefs and picks an endpoint from the "from" and
 * "viewedUserToken" values. handlePageResponse keeps only dynamics that have a video, appends
 * their IDs and fragments, and refreshes the adapter. The page, isLoading and hasMore fields
 * together stop requests from overlapping and halt paging after a failure.
 */
package com.zenroto.tajicommunity.activity.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.binding.ViewPagerBinding;
import com.zenroto.tajicommunity.dynamic.DynamicDetailsFragment;
import com.zenroto.tajicommunity.model.dynamic.DynamicInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.AppPrefs;
import app.util.RequestErrorHandler;
import pager.FragmentListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicDetailsVideoParentActivity extends BaseTopActivity {
    private ViewPagerBinding binding;
    private FragmentListAdapter pagerAdapter;
    private int currentPosition;
    private List<Fragment> fragments;
    /**
     * IDs in pager order, one per fragment; its size is used to tell when the user is near the
     * end.
     */
    private List<String> loadedDynamicIds = new ArrayList<>();
    /**
     * Next page number to request; it starts at 2 and goes up by one after each code-100 response.
     */
    private int page = 2;
    private String[] dynamicIDs;
    private List<String> dynamicIdList;
    /**
     * Cleared on any failed or non-100 response and set again on 100. While false, onPageSelected
     * starts no load.
     */
    private boolean hasMore = true;
    /**
     * Set in onPageSelected before loadNextPage and cleared only in handlePageResponse.
     */
    private boolean isLoading;
    private void loadNextPage() {
        // Filter values come from AppPrefs, with defaults applied when a key is absent.
        String classID = AppPrefs.getStringOrDefault(getPageContext(), "classID", "0");
        String dynamicClassID = AppPrefs.getStringOrDefault(getPageContext(), "dynamicClassID", "0");
        String markType = AppPrefs.getStringOrDefault(getPageContext(), "markType", "2");
        String boxingCircleID = AppPrefs.getStringOrDefault(getPageContext(), "boxingCircleID", "0");
        String cityID = AppPrefs.getStringOrDefault(getPageContext(), "cityID", "0");

        String viewedUserToken = AppPrefs.getStringOrDefault(getPageContext(), "viewedUserToken", "");

        String from = AppPrefs.getStringOrDefault(getPageContext(), "from", "");
        Log.i("getNextPageData", "classID=" + classID + "\ndynamicClassID=" + dynamicClassID + "\nmarkType="
                + markType + "\nboxingCircleID=" + boxingCircleID + "\ncityID=" + cityID
                + "\nviewedUserToken=" + viewedUserToken
                + "\npage=" + page);
        // A non-empty "from" selects a personal list. "1" loads the session user's own dynamics,
        // and "2" or "3" load praise records. Any other non-empty value sends no request.
        if (!TextUtils.isEmpty(from)) {
            Log.i("getNextPageData", "点赞关注收藏" + (from.equals("1") ? "发布" : from.equals("2") ? "点赞" : "收藏"));
            //我的
            if ("1".equals(from)) {
                addRequestCallToMap("dynamiclist", DynamicApi.getUserDynamicList(UserSessionUtils.getUserToken(getPageContext()),
                        page + "", "15", (call, response1) -> {
                            handlePageResponse(response1);
                        }, (call, t) -> {
                            RequestErrorHandler.handleError(getPageContext(), call);
                            hasMore = false;
                        }));
            } else if ("2".equals(from) || "3".equals(from)) {
                addRequestCallToMap("dynamicpraiserecordlist", DynamicApi.getDynamicPraiseRecordList(page + "", "15", (call, response2) -> {
                    handlePageResponse(response2);
                }, (call, t) -> {
                    RequestErrorHandler.handleError(getPageContext(), call);
                    hasMore = false;
                }));
            }

        } else {
            // Without "from", an empty viewedUserToken means the general filtered list; otherwise
            // that user's dynamics are loaded.
            if (TextUtils.isEmpty(viewedUserToken)) {
                //圈子,推荐,关注
                Log.i("getNextPageData ", " 圈子、推荐、关注");
                addRequestCallToMap("dynamiclist", DynamicApi.getDynamicList(dynamicClassID,
                        cityID, boxingCircleID, classID, markType, page + "", "15", (call, response) -> {
                            handlePageResponse(response);
                        }, (call, t) -> {
                            RequestErrorHandler.handleError(getPageContext(), call);
                            hasMore = false;
                        }));
            } else {
                //用户主页动态
                Log.i("getNextPageData ", "用户主页动态");
                addRequestCallToMap("userdynamiclist", DynamicApi.getUserDynamicList(viewedUserToken,
                        page + "", "15", (call, response4) -> {
                            handlePageResponse(response4);
                        }, (call, t) -> {
                            RequestErrorHandler.handleError(getPageContext(), call);
                            hasMore = false;
                        }));

            }
        }
    }

    private void handlePageResponse(HHSoftBaseResponse response) {
        // Cleared first so that every response lets a later page selection start a new load.
        isLoading = false;
        if (response.code == 100) {
            hasMore = true;
            List<DynamicInfo> dataList = (List<DynamicInfo>) response.object;
            // The page number advances before the empty check, so an empty page still moves paging
            // forward.
            page++;
            List<String> newDynamicIds = new ArrayList<>();
            if (dataList == null || dataList.isEmpty()) {
                // hasMore stays true here, so the next page selection near the end tries again.
                return;
            } else {
                // 只保留有视频的动态
                for (int i = 0; i < dataList.size(); i++) {
                    DynamicInfo dynamicInfo = dataList.get(i);
                    if (dynamicInfo == null) {
                        continue;
                    }
                    // Only dynamics with a non-empty video URL become pages. For example, a page
                    // of 15 with 4 videos adds 4 pages.
                    if (!TextUtils.isEmpty(dynamicInfo.getVideoUrl())){
                        newDynamicIds.add(dynamicInfo.getDynamicID());
                    }
                }
                if (!newDynamicIds.isEmpty()) {
                    loadedDynamicIds.addAll(newDynamicIds);
                    for (int i = 0; i < newDynamicIds.size(); i++) {
                        fragments.add(DynamicDetailsFragment.newInstance(newDynamicIds.get(i)));
                    }
                    // fragments is the same list the adapter was built with, so appending to it
                    // and notifying shows the new pages.
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        } else {
            hasMore =false;
        }
    }

    /**
     * Builds one fragment per loaded ID, attaches the adapter, and jumps without animation to the
     * "currentPosi" extra. It then registers the near-end loading callback.
     */
    private void R() {
        fragments = new ArrayList<>();
        for (int i = 0; i < loadedDynamicIds.size(); i++) {
            fragments.add(DynamicDetailsFragment.newInstance(loadedDynamicIds.get(i)));
        }
        pagerAdapter = new FragmentListAdapter(this, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // 设置当前页面
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("currentPosi", 0), false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 接近末尾时加载下一页
                currentPosition = position;
                // With 10 loaded IDs, selecting position 8 gives 10 - 8 = 2 < 3 and triggers a
                // load. Position 7 gives 3, so no load starts.
                if (!isLoading && !loadedDynamicIds.isEmpty() && loadedDynamicIds.size() - currentPosition < 3 && hasMore){
                    isLoading = true;
                    loadNextPage();
                }
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**********添加view***********/
        //移除所有的view
        getTopViewManager().topView().removeAllViews();
        // The top bar's views are removed above, and the inflated pager layout becomes the page
        // content.
        binding = ViewPagerBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        getContainerView().addView(rootView);
        currentPosition = getIntent().getIntExtra("position", 0);
        // The "dynamicIDs" extra must be present, since split is called on it directly.
        dynamicIDs = getIntent().getStringExtra("dynamicIDs").split(",");
        dynamicIdList = Arrays.asList(dynamicIDs);
        loadedDynamicIds.addAll(dynamicIdList);
        // Must run after loadedDynamicIds is filled, because the initial fragments are built from
        // it.
        R();
    }


}
