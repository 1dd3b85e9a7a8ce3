package com.zenroto.tajicommunity.collect;

import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.c.o;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.b;
import com.zenroto.tajicommunity.adapter.MainCourseAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.main.MainCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the online record list, built from the request, adapter and page-size overrides
 * below.
 */
public class OnlineRecordFragment extends o<MainCourseBean> {

    /**
     * The arguments bundle stays empty; nothing in this class reads it.
     */
    public static OnlineRecordFragment newInstance(){
        OnlineRecordFragment fb = new OnlineRecordFragment();
        Bundle bundle = new Bundle();
        fb.setArguments(bundle);
        return fb;
    }

    @Override
    protected void C(int position) {

    }

    @Override
    protected void p() {
        // Called first, so the removal below also clears views the superclass added.
        super.p();
        s().f().removeAllViews();
        x().setBackgroundColor(getResources().getColor(2131099790));

        o().c(HHSoftLoadStatus.NODATA, v -> o().a(HHSoftLoadStatus.LOADING));

        o().a(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void u(final b bVar) {
        // The page number goes out as a decimal string, e.g. 3 becomes "3".
        String pageIndex = v() + "";
        b("queryonlinerecord", UserApi
                .queryOnlineRecordList(pageIndex, y() + "", (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.a(resultModel.object);
                            break;
                        // An empty list, not null, keeps "no data" distinct from failure.
                        case 101:
                            bVar.a(new ArrayList<MainCourseBean>());
                            break;
                        default:
                            bVar.a(null);
                            break;
                    }
                }, (call, ex) -> {
                    // Handled like an unknown code; a null exception message is logged as "null".
                    bVar.a(null);
                    Log.i("tag===111", "getListData: " + ex.getLocalizedMessage());
                }));
    }


    @Override
    protected BaseAdapter z(List<MainCourseBean> list) {
        return new MainCourseAdapter(c(), list, 2);
    }

    @Override
    protected int y() {
        return 15;
    }
}
