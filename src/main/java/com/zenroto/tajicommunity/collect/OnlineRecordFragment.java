/*
 * Shows a paged list, 15 per page, of course records fetched through UserApi.queryOnlineRecordList
 * and drawn by MainCourseAdapter. initView prepares the list and sets the loading state.
 * getListData maps each response code to a page, an empty list or null. A failed call also writes
 * the exception's message to the log.
 */
package com.zenroto.tajicommunity.collect;

import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.MainCourseAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.main.MainCourseBean;

import java.util.ArrayList;
import java.util.List;

public class OnlineRecordFragment extends BaseListViewFragment<MainCourseBean> {

    public static OnlineRecordFragment newInstance(){
        OnlineRecordFragment fb = new OnlineRecordFragment();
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
        addRequestCallToMap("queryonlinerecord", UserApi
                .queryOnlineRecordList(pageIndex, getPageSize() + "", (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.onResult(resultModel.object);
                            break;
                        case 101:
                            // Code 101 yields an empty list rather than null, so "no data" is
                            // reported separately from failure.
                            bVar.onResult(new ArrayList<MainCourseBean>());
                            break;
                        default:
                            bVar.onResult(null);
                            break;
                    }
                }, (call, ex) -> {
                    // A failed call reports null, the same as an unknown code. The exception's
                    // localized message is then logged, which may print "null" when the exception
                    // has no message.
                    bVar.onResult(null);
                    Log.i("tag===111", "getListData: " + ex.getLocalizedMessage());
                }));
    }


    @Override
    protected BaseAdapter createAdapter(List<MainCourseBean> list) {
        return new MainCourseAdapter(getPageContext(), list, 2);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
