/*
 * Lists the offline courses the user has collected, 15 per page, and opens a course's detail page
 * when its row is tapped. initView prepares the list and sets the loading state. getListData
 * fetches one page through UserApi.getUserOfflineCourseCollectList and maps the response code to a
 * list, an empty list or null. createAdapter shows the rows with OutLineCourseAdapter.
 */
package com.zenroto.tajicommunity.collect;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.adapter.OutLineCourseAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class OutlineCourseCollectFragment extends BaseListViewFragment<OutLineCourseInfo> {

    public static OutlineCourseCollectFragment newInstance(){
        OutlineCourseCollectFragment fb = new OutlineCourseCollectFragment();
        Bundle bundle = new Bundle();
        fb.setArguments(bundle);
        return fb;
    }

    @Override
    protected void onListItemClick(int position) {
        // The tapped position indexes getPageListData(). The course's offlineCourseID goes under
        // the extra key "offlineCourseID", which must match the key the detail activity reads.
        startActivity(new Intent(getPageContext(), OutLineCourseInfoActivity.class)
                .putExtra("offlineCourseID",getPageListData().get(position).getOfflineCourseID()));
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
        addRequestCallToMap("getuserofflinecoursecollectlist", UserApi
                .getUserOfflineCourseCollectList(pageIndex, getPageSize() + "", (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.onResult(resultModel.object);
                            break;
                        case 101:
                            // Code 101 yields an empty list rather than null, keeping "no data"
                            // apart from failure. Failure passes null for unknown codes and in the
                            // error callback.
                            bVar.onResult(new ArrayList<OutLineCourseInfo>());
                            break;
                        default:
                            bVar.onResult(null);
                            break;
                    }
                }, (call, ex) -> bVar.onResult(null)));
    }


    @Override
    protected BaseAdapter createAdapter(List<OutLineCourseInfo> list) {
        return new OutLineCourseAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
