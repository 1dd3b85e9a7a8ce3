/*
 * Lists the news items the user has collected, 15 per page, in a RecyclerView rather than the
 * ListView used by the other collect lists. Each page request also carries the user token read
 * from the session. The response code becomes the page list, an empty list or null, and
 * NewsAdapter2 draws the rows. initView sets a layout manager and the loading state before any
 * rows can appear.
 */
package com.zenroto.tajicommunity.collect;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.NewsAdapter2;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.fragment.BaseListFragment;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsCollectFragment extends BaseListFragment<NewsInfo> {

    public static NewsCollectFragment newInstance(){
        NewsCollectFragment fb = new NewsCollectFragment();
        Bundle bundle = new Bundle();
        fb.setArguments(bundle);
        return fb;
    }

    @Override
    protected void initView() {
        super.initView();
        // Empties the top view container so nothing shows above the list.
        getTopViewManager().topView().removeAllViews();

        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));

        // A RecyclerView lays out no rows without a layout manager, so this vertical linear one is
        // required.
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));

        // Tapping the no-data view sets the LOADING state again, matching the state set at the end
        // of initView.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void requestData(final LoadDataCallback bVar) {
        // The token is read fresh on every page request, so each call uses whatever token the
        // session holds at that moment.
        String userToken = UserSessionUtils.getUserToken(HuahanApplication.getAppContext());
        addRequestCallToMap("userencyclopediascollectlist", UserApi
                .getUserNewsCollectList(getPageIndex() + "", getPageSize() + "", userToken, (call, resultModel) -> {
                    // 100: data returned, 101: no data, otherwise failure
                    switch (resultModel.code) {
                        case 100:
                            bVar.onResult(resultModel.object);
                            break;
                        case 101:
                            // Code 101 yields an empty list rather than null, keeping "no data"
                            // apart from failure. Failure passes null for unknown codes and in the
                            // error callback.
                            bVar.onResult(new ArrayList<NewsInfo>());
                            break;
                        default:
                            bVar.onResult(null);
                            break;
                    }
                }, (call, ex) -> bVar.onResult(null)));
    }


    @Override
    protected RecyclerView.Adapter createAdapter(List<NewsInfo> list) {
        return new NewsAdapter2(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
