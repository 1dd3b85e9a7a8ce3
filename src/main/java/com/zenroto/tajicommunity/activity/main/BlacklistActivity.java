package com.zenroto.tajicommunity.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.c.n;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.BlackListAdapter;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.model.main.BlackListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of blocked users; each row's action removes that user from the blacklist.
 */
public class BlacklistActivity extends n<BlackListBean> {

    private void removeFromBlacklist(String shieldId) {
        y("removeBlack", RelationApi.removeBlack(shieldId, (call, response) -> {
            // Only code 100 calls M(). Other codes and network failures are dropped with no
            // message.
            if (response.code == 100) {
                M();
            }
        }, (call, throwable) -> {
        }));
    }

    @Override
    protected int T() {
        // Page size. T() is sent with Q() as the paging parameters.
        return 15;
    }

    @Override
    protected void P(com.zenvirix.hhsoftsdkkit.proxy.b callback) {
        // Code 100 passes the list, and 101 an empty list rather than an error. Any other code or
        // a network failure passes null.
        y("userBlackList", RelationApi.getUserBlackList(Q() + "", T() + "", (call, response) -> {
            if (response.code == 100) {
                callback.a(response.object);
            } else {
                if (response.code == 101) {
                    callback.a(new ArrayList<>());
                } else {
                    callback.a(null);
                }
            }
        }, (call, throwable) -> callback.a(null)));
    }

    @Override
    protected BaseAdapter U(List<BlackListBean> blackList) {
        return new BlackListAdapter(A(), blackList, new com.zenvirix.imp.a() {
            @Override
            public void b(int position, View v) {
                // The position indexes the same list the adapter was built from.
                removeFromBlacklist(blackList.get(position).getShieldID());
            }

            @Override
            public void o(int groupPosition, int childPosition, View v) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        N().e().setText(R.string.blacklist);
        L().a(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void X(int position) {

    }
}
