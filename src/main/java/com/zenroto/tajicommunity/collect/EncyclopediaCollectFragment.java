package com.zenroto.tajicommunity.collect;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.c.o;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.b;
import com.zenvirix.hhsoftsdkkit.utils.d_2;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.TaiJiNewsInfoActivity;
import com.zenroto.tajicommunity.adapter4.RecommendNewsAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsRecommentInfo;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediaCollectFragment extends o<TaiJiNewsRecommentInfo> {

    public static EncyclopediaCollectFragment newInstance(){
        EncyclopediaCollectFragment fb = new EncyclopediaCollectFragment();
        Bundle bundle = new Bundle();
        fb.setArguments(bundle);
        return fb;
    }

    @Override
    protected void C(int position) {
        // position must index an existing element of w(). The key "encyclopediasID" must match
        // what TaiJiNewsInfoActivity reads.
        startActivity(new Intent(c(), TaiJiNewsInfoActivity.class)
                .putExtra("encyclopediasID",w().get(position).getEncyclopediasID()));
    }

    @Override
    protected void p() {
        super.p();
        s().f().removeAllViews();

        // These new params replace any that x() had, filling the parent in both directions.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        int left = d_2.a(c(), 5.0F);
        // The inset applies to left and right only; top and bottom stay at 0.
        lp.setMargins(left, 0, left, 0);
        x().setLayoutParams(lp);
        // The background fills the view inside the margins, not the margin strips.
        x().setBackgroundColor(getResources().getColor(2131099790));

        // Clicking while in NODATA returns to LOADING, the state also set at startup.
        o().c(HHSoftLoadStatus.NODATA, v -> o().a(HHSoftLoadStatus.LOADING));

        o().a(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void u(final b bVar) {
        String pageIndex = v() + "";
        b("userencyclopediascollectlist", UserApi
                .getUserEncyclopediaCollectList(pageIndex, y() + "", (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.a(resultModel.object);
                            break;
                        case 101:
                            // Empty list for no data; null for other codes and for transport
                            // errors.
                            bVar.a(new ArrayList<TaiJiNewsRecommentInfo>());
                            break;
                        default:
                            bVar.a(null);
                            break;
                    }
                }, (call, ex) -> bVar.a(null)));
    }


    @Override
    protected BaseAdapter z(List<TaiJiNewsRecommentInfo> list) {
        return new RecommendNewsAdapter(c(), list);
    }

    @Override
    protected int y() {
        return 15;
    }
}
