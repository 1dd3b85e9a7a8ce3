/*
 * Shows a paged two-column staggered grid of dynamic posts, filtered by the class, circle, mark
 * type and city ids that newInstance or newChargeInstance put into its arguments. initView builds
 * the grid, subscribes to EventBus and switches the load state to LOADING. requestData fetches one
 * page from DynamicApi using getPageIndex and getPageSize and hands the base class's loader a
 * list, an empty list or null. chargeCircle is set in initView and read in createAdapter, and the
 * EventBus subscription lasts from initView until onDestroyView.
 */
package com.zenroto.tajicommunity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.view.GridSpacingItemDecoration;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.adapter.dynamic.DynamicListAdapter;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.event.ThirdShareEvent;
import com.zenroto.tajicommunity.model.dynamic.DynamicInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *     描述：动态列表 Fragment
 */
public class DynamicListFragment extends BaseListFragment<DynamicInfo> {

    /**
     * Whether the list belongs to a paid circle. It is passed to DynamicListAdapter.
     */
    private boolean chargeCircle;

    /**
     * Leaves isChargeCircle out of the bundle, so initView reads the default false unless the host
     * activity overrides it.
     */
    public static DynamicListFragment newInstance(String dynamicClassID, String boxingCircleID, String classID,
                                                  String markType, String cityID) {
        DynamicListFragment dynamicListFragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicClassID", dynamicClassID);
        bundle.putString("classID", classID);
        bundle.putString("markType", markType);
        bundle.putString("boxingCircleID", boxingCircleID);
        bundle.putString("cityID", cityID);
        dynamicListFragment.setArguments(bundle);
        return dynamicListFragment;
    }


    public static DynamicListFragment newChargeInstance(String dynamicClassID, String boxingCircleID, String classID,
                                                  String markType, String cityID, boolean chargeCircle) {
        DynamicListFragment dynamicListFragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicClassID", dynamicClassID);
        bundle.putString("classID", classID);
        bundle.putString("markType", markType);
        bundle.putString("boxingCircleID", boxingCircleID);
        bundle.putString("cityID", cityID);
        bundle.putBoolean("isChargeCircle", chargeCircle);
        dynamicListFragment.setArguments(bundle);
        return dynamicListFragment;
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check keeps unregister from being called on a fragment that was never
        // registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        super.initView();
        getTopViewManager().topView().removeAllViews();

        // greenrobot EventBus throws if the same subscriber registers twice, so the check matters
        // when initView runs again for a recreated view.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A BoxingCircleDetailsActivity host overrides the argument with its own isNeedPay value.
        chargeCircle = getArguments().getBoolean("isChargeCircle", false);
        if(getActivity() instanceof BoxingCircleDetailsActivity){
            BoxingCircleDetailsActivity activity = (BoxingCircleDetailsActivity) getActivity();
            chargeCircle = activity.isNeedPay();
        }

        // >>　设置 RecyclerView
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // 5dp spacing between two columns, with edge spacing on (true) so the outer margins match
        // the inner gaps.
        GridSpacingItemDecoration lineDecoration = new GridSpacingItemDecoration(2, DpUtils.dip2px(getPageContext(), 5.0f), true);
        recyclerView.addItemDecoration(lineDecoration);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.setting_bg));

        // Tapping the no-data view moves back to LOADING, which retries the request.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdShareEvent(ThirdShareEvent event) {
        // Going back to page 1 before LOADING makes the reload start from the first page rather
        // than append.
        setPageIndex(1);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(final LoadDataCallback loader) {
        // The filters are read from the arguments on every request, so they stay fixed for the
        // fragment's lifetime.
        String classID = getArguments().getString("classID");
        String dynamicClassID = getArguments().getString("dynamicClassID");
        String markType = getArguments().getString("markType");
        String boxingCircleID = getArguments().getString("boxingCircleID");
        String cityID = getArguments().getString("cityID");
        // The page index and size are sent as strings; for example, the second page goes out as
        // "2" and "15".
        addRequestCallToMap("dynamiclist", DynamicApi.getDynamicList(
                dynamicClassID, cityID, boxingCircleID, classID,
                markType, getPageIndex() + "", getPageSize() + "",
                (call, response) -> {
                    //100 正常获取数据   101  数据为空
                    int code = response.code;
                    // Code 100 passes the server list, 101 passes an empty list so the view can
                    // show no data, and any other code or a network error passes null, which is
                    // reported as a failure.
                    if (100 == code) {
                        // >>　加载正常
                        loader.onResult(response.object);
                    } else if (101 == code) {
                        // >>　加载数据为空
                        loader.onResult(new ArrayList<DynamicInfo>());
                    } else {
                        // >>　加载失败
                        loader.onResult(null);
                    }
                },
                // >>　加载失败
                (call, e) -> loader.onResult(null)));

    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<DynamicInfo> datalist) {
        return new DynamicListAdapter(getPageContext(), datalist, chargeCircle);
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 items.
        return 15;
    }

}
