package com.zenroto.tajicommunity.collect;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.c.o;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.b;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.adapter.OutLineCourseAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class OutlineCourseCollectFragment extends o<OutLineCourseInfo> {

    public static OutlineCourseCollectFragment newInstance(){
        OutlineCourseCollectFragment fb = new OutlineCourseCollectFragment();
        Bundle bundle = new Bundle();
        fb.setArguments(bundle);
        return fb;
    }

    @Override
    protected void C(int position) {
        // position must index an existing element of w(). The extra key has to match the name the
        // receiving activity reads.
        startActivity(new Intent(c(), OutLineCourseInfoActivity.class)
                .putExtra("offlineCourseID",w().get(position).getOfflineCourseID()));
    }

    @Override
    protected void p() {
        // Runs before the clearing below, so views added by the superclass are removed too.
        super.p();
        s().f().removeAllViews();
        x().setBackgroundColor(getResources().getColor(2131099790));

        o().c(HHSoftLoadStatus.NODATA, v -> o().a(HHSoftLoadStatus.LOADING));

        o().a(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void u(final b bVar) {
        String pageIndex = v() + "";
        b("getuserofflinecoursecollectlist", UserApi
                .getUserOfflineCourseCollectList(pageIndex, y() + "", (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.a(resultModel.object);
                            break;
                        case 101:
                            // 101 yields an empty list, so "no data" is passed on differently from
                            // failures, which pass null.
                            bVar.a(new ArrayList<OutLineCourseInfo>());
                            break;
                        default:
                            bVar.a(null);
                            break;
                    }
                }, (call, ex) -> bVar.a(null)));
    }


    @Override
    protected BaseAdapter z(List<OutLineCourseInfo> list) {
        return new OutLineCourseAdapter(c(), list);
    }

    @Override
    protected int y() {
        return 15;
    }
}
