package com.zenroto.tajicommunity.collect;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.c.o;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.b;
import com.zenroto.tajicommunity.adapter.store.StoreAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectFragment extends o<StoreInfo> {

    /**
     * Same empty-arguments pattern; nothing here reads the bundle.
     */
    public static StoreCollectFragment newInstance(){
        StoreCollectFragment fb = new StoreCollectFragment();
        Bundle bundle = new Bundle();
        fb.setArguments(bundle);
        return fb;
    }
    /**
     * The body is empty, so this override does nothing for any position.
     */
    @Override
    protected void C(int position) {

    }

    @Override
    protected void p() {
        super.p();
        s().f().removeAllViews();
        x().setBackgroundColor(getResources().getColor(2131099790));

        // Clicking while in NODATA switches back to LOADING, the state also set at startup.
        o().c(HHSoftLoadStatus.NODATA, v -> o().a(HHSoftLoadStatus.LOADING));

        o().a(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void u(final b bVar) {
        String pageIndex = v() + "";
        b("usercollectstorelist", UserApi
                .getUserCollectStoreList(pageIndex, y() + "", (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.a(resultModel.object);
                            break;
                        case 101:
                            // Empty list for 101, null for any other code or a transport error, so
                            // the two stay distinguishable.
                            bVar.a(new ArrayList<StoreInfo>());
                            break;
                        default:
                            bVar.a(null);
                            break;
                    }
                }, (call, ex) -> bVar.a(null)));
    }


    @Override
    protected BaseAdapter z(List<StoreInfo> list) {
        return new StoreAdapter(c(), list);
    }

    @Override
    protected int y() {
        // Sent with each request as the string "15".
        return 15;
    }
}
