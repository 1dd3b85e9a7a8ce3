/*
 * Pages music entries from one of two server calls, chosen by the "from" argument, into a list
 * fragment whose base class asks for pages through getListData. The arguments set by newInstance
 * are read again on every page request and on every tap, so they must stay in the bundle; onList
 * turns each response code into the result the callback receives, and a tap forwards the same
 * query and the loaded list to MusicDetailsActivity.
 */
package com.zenroto.tajicommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.activity.music.MusicDetailsActivity;
import com.zenroto.tajicommunity.adapter.music.MusicAdapter;
import com.zenroto.tajicommunity.api.MusicApi;
import com.zenroto.tajicommunity.model.music.MusicInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Music list: from "1" the tracks of a class or keyword, from "2" the user's collected tracks. A tap opens the
 * player with the loaded list.
 */
public class MusicListFragment extends BaseListViewFragment<MusicInfo> {

    /**
     * Any of the three strings may be null; a "from" other than "2", null included, selects the
     * class or keyword list.
     */
    public static MusicListFragment newInstance(String from, String keywords, String musicClassID) {
        MusicListFragment fragment = new MusicListFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("keywords", keywords);
        args.putString("musicClassID", musicClassID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The top bar is cleared and the page starts in the loading state; tapping a no-data view
        // puts it back into loading.
        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void getListData(LoadDataCallback callback) {
        // Page index and size go to the API as strings, e.g. index 2 with size 15 becomes "2" and
        // "15".
        String page = getPageIndex() + "", size = getPageSize() + "";
        addRequestCallToMap("musiclist", ("2".equals(getArguments().getString("from"))
                ? MusicApi.getUserMusicInfo(page, size, (call, response) -> onList(response.code, response.object, callback), (call, e) -> callback.onResult(null))
                : MusicApi.getMusicList(getArguments().getString("keywords"), getArguments().getString("musicClassID"), page, size,
                (call, response) -> onList(response.code, response.object, callback), (call, e) -> callback.onResult(null))));
    }

    private void onList(int code, Object object, LoadDataCallback callback) {
        // Code 100 passes response.object through, 101 gives an empty list, and any other code
        // gives null, the same value a network failure reports.
        callback.onResult(code == 100 ? object : code == 101 ? new ArrayList<MusicInfo>() : null);
    }

    @Override
    protected BaseAdapter createAdapter(List<MusicInfo> list) {
        return new MusicAdapter(getContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onListItemClick(int position) {
        Intent intent = new Intent(getContext(), MusicDetailsActivity.class);
        // position indexes getPageListData, the same list sent as "list", so the extra position
        // points into the extra list.
        intent.putExtra("musicID", getPageListData().get(position).getMusicID());
        intent.putExtra("position", position);
        intent.putExtra("from", getArguments().getString("from"));
        intent.putExtra("keywords", getArguments().getString("keywords"));
        intent.putExtra("musicClassID", getArguments().getString("musicClassID"));
        // The cast succeeds only if the list object's class is Serializable.
        intent.putExtra("list", (Serializable) getPageListData());
        startActivity(intent);
    }
}
