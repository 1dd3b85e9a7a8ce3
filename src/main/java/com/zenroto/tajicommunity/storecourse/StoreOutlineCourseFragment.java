/*
 * Lists the offline courses of one store, 15 per page, and opens a course's detail screen when its
 * row is tapped. The store id comes from the fragment arguments on every request, and the page
 * index and size come from BaseListFragment. CourseAdapter draws the rows and reports taps through
 * an ItemClickListener, which maps the tapped position back into the loaded data.
 */
package com.zenroto.tajicommunity.storecourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.CourseAdapter;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreOutlineCourseFragment extends BaseListFragment<OutLineCourseInfo> {
    /**
     * "storeID" is the key that requestData reads back with getArguments.
     */
    public static StoreOutlineCourseFragment newInstance(String storeID) {
        Bundle args = new Bundle();
        args.putString("storeID", storeID);
        StoreOutlineCourseFragment fragment = new StoreOutlineCourseFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void initView() {
        super.initView();
        // Clearing the top view's children leaves no top bar content on this page.
        getTopViewManager().topView().removeAllViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }

    @Override
    protected void requestData(final LoadDataCallback listener) {
        // Paging values go to StoreApi as ints, e.g. page 2 and size 15. Code 100 passes the
        // courses, 101 passes an empty list, and any other code or a failure passes null.
        addRequestCallToMap("storeOnlineCourseList", StoreApi.queryStoreOfflineCourseList(getArguments().getString("storeID"),
                getPageIndex(), getPageSize(), (tag, response) -> {
                        switch (response.code) {
                            case 100:
                                List<OutLineCourseInfo> resultList = (List<OutLineCourseInfo>) response.object;
                                listener.onResult(resultList);
                                break;
                            case 101: {
                                listener.onResult(new ArrayList<OutLineCourseInfo>());
                                break;
                            }
                            default:
                                listener.onResult(null);
                                break;
                        }
                }, (tag, e) -> listener.onResult(null)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(final List<OutLineCourseInfo> list) {
        // The list parameter is handed to CourseAdapter, but the click handler below looks rows up
        // through getDataList instead.
        return new CourseAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int parentPosition, View view) {
                // The course is looked up in getDataList() at the tapped parentPosition, and its
                // offlineCourseID goes to OutLineCourseInfoActivity as the "offlineCourseID"
                // extra.
                startActivity(new Intent(getPageContext(), OutLineCourseInfoActivity.class).putExtra("offlineCourseID", getDataList().get(parentPosition).getOfflineCourseID()));

            }

            @Override
            public void onItemChildClick(int parentPosition, int homePosition, View view) {

            }
        });
    }

    @Override
    protected int getPageSize() {
        // Fifteen courses per request, passed as the page size to queryStoreOfflineCourseList.
        return 15;
    }
}
