/*
 * Lists the stores the user has collected, 15 per page, drawn with StoreAdapter. initView prepares
 * the list and sets the loading state. getListData fetches one page through
 * UserApi.getUserCollectStoreList and turns the response code into the page list, an empty list or
 * null. A network failure reports null as well.
 */
package com.zenroto.tajicommunity.collect;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.store.StoreAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectFragment extends BaseListViewFragment<StoreInfo> {

    public static StoreCollectFragment newInstance(){
        StoreCollectFragment fb = new StoreCollectFragment();
        Bundle bundle = new Bundle();
        fb.setArguments(bundle);
        return fb;
    }
    @Override
    protected void onListItemClick(int position) {

    }

    @Override
    protected void initView() {
        super.initView();
        // Empties the top view container so nothing shows above the list.
        getTopViewManager().topView().removeAllViews();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_page_bg));

        // Tapping the no-data view sets the LOADING state again, matching the state set at the end
        // of initView.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void getListData(final LoadDataCallback bVar) {
        // Page index and page size are sent as strings; the page size of 15 becomes "15".
        String pageIndex = getPageIndex() + "";
        addRequestCallToMap("usercollectstorelist", UserApi
                .getUserCollectStoreList(pageIndex, getPageSize() + "", (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.onResult(resultModel.object);
                            break;
                        case 101:
                            // Code 101 yields an empty list rather than null, so "no data" stays
                            // distinct from failure. Failure passes null for unknown codes and in
                            // the error callback.
                            bVar.onResult(new ArrayList<StoreInfo>());
                            break;
                        default:
                            bVar.onResult(null);
                            break;
                    }
                }, (call, ex) -> bVar.onResult(null)));
    }


    @Override
    protected BaseAdapter createAdapter(List<StoreInfo> list) {
        return new StoreAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
