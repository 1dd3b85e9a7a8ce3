/*
 * Loads goods filtered by a goods class, an order type and a mark in one request with no page
 * arguments. initView reads the four values from the arguments. refreshData replaces them, resets
 * the page index and restyles the list before going back to LOADING. The user's integral is sent
 * as a filter only when mark is "3". CoachGridAdapter wraps IntegralGoodAdapter, and a tap opens
 * IntegralGoodInfoActivity for the tapped good.
 */
package com.zenroto.tajicommunity.userwallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.IntegralGoodInfoActivity;
import com.zenroto.tajicommunity.adapter5.CoachGridAdapter;
import com.zenroto.tajicommunity.adapter.IntegralGoodAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.IntegralGoodInfo;

import java.util.ArrayList;
import java.util.List;

public class IntegralGoodsFragment extends BaseListViewFragment<IntegralGoodInfo> {
    /**
     * These are defaults only, and initView overwrites all four from the arguments.
     */
    private String goodsClassId ="0";
    private String userIntegral ="0";
    private String orderType ="0";
    private String mark="1";
    /**
     * The keys written here, including "goodsClassID", must match those read in initView.
     */
    public static IntegralGoodsFragment newInstance(String goodsClassId,String orderType,String userIntegral,String mark) {
        IntegralGoodsFragment fragment = new IntegralGoodsFragment();
        Bundle args = new Bundle();
        args.putString("goodsClassID", goodsClassId);
        args.putString("orderType", orderType);
        args.putString("userIntegral", userIntegral);
        args.putString("mark", mark);
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshData(String goodsClassId,String orderType,String userIntegral,String mark) {
        this.goodsClassId = goodsClassId;
        this.orderType = orderType;
        this.userIntegral = userIntegral;
        this.mark = mark;
        setPageIndex(1);
        // New MATCH_PARENT params replace the list's layout on each refresh, while initView keeps
        // the list's existing params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(0, DpUtils.dip2px(getPageContext(), 5.0f), 0, 0);  // 设置上边距5dp
        getPageListView().setLayoutParams(params);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_line_gray));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    @Override
    protected void initView() {
        super.initView();
        // These lines overwrite the field defaults. A key missing from the bundle would leave
        // null, which the "3".equals(mark) check below still tolerates.
        goodsClassId = getArguments().getString("goodsClassID");
        orderType = getArguments().getString("orderType");
        userIntegral = getArguments().getString("userIntegral");
        mark = getArguments().getString("mark");
        getTopViewManager().topView().removeAllViews();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_line_gray));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }

        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }


    @Override
    protected void getListData(final LoadDataCallback listener) {
        // For example, mark "3" with userIntegral "250" sends "250", and any other mark sends "0".
        // No page index or size is part of this request.
        addRequestCallToMap("goodslist", UserApi.getIntegralGoodList(goodsClassId, "3".equals(mark) ? userIntegral : "0", orderType,
                (tag, response) -> {
                        switch (response.code) {
                            case 100:
                                List<IntegralGoodInfo> resultList = (List<IntegralGoodInfo>) response.object;
                                listener.onResult(resultList);
                                break;
                            case 101: {
                                listener.onResult(new ArrayList<IntegralGoodInfo>());
                                break;
                            }
                            default:
                                listener.onResult(null);
                                break;
                        }
                }, (tag, e) -> listener.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<IntegralGoodInfo> list) {
        // CoachGridAdapter receives IntegralGoodAdapter over the same list, the number 2, 5dp
        // converted to pixels and the item click listener.
        return new CoachGridAdapter(getPageContext(), new IntegralGoodAdapter(getPageContext(), list), 2, DpUtils.dip2px(getPageContext(), 5.0f), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The good is read from the list passed to createAdapter, so position must index
                // that list. Its goods_id goes out as the "goodID" extra.
                startActivity(new Intent(getPageContext(), IntegralGoodInfoActivity.class).putExtra("goodID", list.get(position).getGoods_id()));
            }
        });
    }

    @Override
    protected int getPageSize() {
        // The goods come in one request with no paging. The maximum page size keeps any returned
        // count below a full page.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void onListItemClick(int position) {

    }
}
