/*
 * Shows the signed-in user's collected encyclopedia entries as a list loaded 15 per page, and a
 * tapped row opens that entry's detail page. initView prepares the list and sets the loading
 * state. getListData fetches one page through UserApi and turns the server code into a list, an
 * empty list or null. createAdapter shows the rows with RecommendNewsAdapter.
 */
package com.zenroto.tajicommunity.collect;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.TaiJiNewsInfoActivity;
import com.zenroto.tajicommunity.adapter4.RecommendNewsAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsRecommentInfo;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediaCollectFragment extends BaseListViewFragment<TaiJiNewsRecommentInfo> {

    public static EncyclopediaCollectFragment newInstance(){
        EncyclopediaCollectFragment fb = new EncyclopediaCollectFragment();
        Bundle bundle = new Bundle();
        fb.setArguments(bundle);
        return fb;
    }

    @Override
    protected void onListItemClick(int position) {
        // The tapped position indexes getPageListData(). The entry's encyclopediasID goes under
        // the extra key "encyclopediasID", so that key must match the one the detail activity
        // reads.
        startActivity(new Intent(getPageContext(), TaiJiNewsInfoActivity.class)
                .putExtra("encyclopediasID",getPageListData().get(position).getEncyclopediasID()));
    }

    @Override
    protected void initView() {
        super.initView();
        // Empties the top view container so nothing shows above the list.
        getTopViewManager().topView().removeAllViews();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The list still fills its parent but is inset 5 dp on the left and right, converted to
        // pixels for the current screen.
        int left = DpUtils.dip2px(getPageContext(), 5.0F);
        lp.setMargins(left, 0, left, 0);
        getPageListView().setLayoutParams(lp);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_page_bg));

        // Tapping the no-data view sets the LOADING state again, the same state initView sets on
        // its last line.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void getListData(final LoadDataCallback bVar) {
        // Page index and page size go to the API as strings; for example, the page size of 15
        // becomes "15".
        String pageIndex = getPageIndex() + "";
        addRequestCallToMap("userencyclopediascollectlist", UserApi
                .getUserEncyclopediaCollectList(pageIndex, getPageSize() + "", (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.onResult(resultModel.object);
                            break;
                        case 101:
                            // Code 101 yields a fresh empty list rather than null, so "no data"
                            // stays distinct from failure. Failure passes null, both here for
                            // unknown codes and in the error callback.
                            bVar.onResult(new ArrayList<TaiJiNewsRecommentInfo>());
                            break;
                        default:
                            bVar.onResult(null);
                            break;
                    }
                }, (call, ex) -> bVar.onResult(null)));
    }


    @Override
    protected BaseAdapter createAdapter(List<TaiJiNewsRecommentInfo> list) {
        return new RecommendNewsAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
