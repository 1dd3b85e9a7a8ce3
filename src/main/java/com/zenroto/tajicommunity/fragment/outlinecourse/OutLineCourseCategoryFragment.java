/*
 * Shows one category of offline courses as a paged list, 15 items per page. newInstance stores the
 * category id in the arguments, initView copies it into categoryId and puts the load view into
 * LOADING, and getListData then requests the current page from OfflineCourseApi with that id.
 * Tapping a row opens the course detail screen with that row's offlineCourseID.
 */
package com.zenroto.tajicommunity.fragment.outlinecourse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.OutLineCourseAdapter;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class OutLineCourseCategoryFragment extends BaseListViewFragment<OutLineCourseInfo> {

    /**
     * Category id sent with every list request; it stays empty until initView reads the argument.
     */
    String categoryId = "";

    public static OutLineCourseCategoryFragment newInstance(String offlineClassId) {
        OutLineCourseCategoryFragment indexFragment = new OutLineCourseCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("offlineClassId", offlineClassId);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the bundle that newInstance builds, so the fragment must be created through
        // newInstance.
        categoryId = getArguments().getString("offlineClassId");
        getTopViewManager().topView().removeAllViews();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_homeBg));
        // Tapping the no-data view switches the load view back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onListItemClick(int position) {
        // The position indexes the page list data held by the base class.
        startActivity(new Intent(getPageContext(), OutLineCourseInfoActivity.class).
                putExtra("offlineCourseID", getPageListData().get(position).getOfflineCourseID()));
    }

    @Override
    protected void getListData(LoadDataCallback loadingPager) {
        addRequestCallToMap("getofflinecoursesbycategorylist", OfflineCourseApi.getOfflineCoursesByCategoryList(categoryId,getPageIndex()+"",getPageSize()+"", (request, response) -> {
            // Code 100 carries an ArrayList of courses and 101 yields an empty list; any other
            // code, like a transport error, passes null instead of a list.
            switch (response.code) {
                case 100:
                    ArrayList<OutLineCourseInfo> orderInfos = (ArrayList<OutLineCourseInfo>) response.object;
                    loadingPager.onResult(orderInfos);
                    break;
                case 101:
                    loadingPager.onResult(new ArrayList<OutLineCourseInfo>());
                    break;
                default:
                    loadingPager.onResult(null);
                    break;
            }
        }, (request, error) -> loadingPager.onResult(null)));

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
