/*
 * Pages through the user's invitations, 15 per request. Each successful response carries a summary
 * with three totals and the invitation rows. The summary goes to an optional InviteSummaryListener
 * only for page 1, and the rows go to the base list, which InviteAdapter draws. The fragment takes
 * no arguments, so initView only clears the top view and starts in LOADING.
 */
package com.zenroto.tajicommunity.userwallet;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.adapter.InviteAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.MyInviteDetailInfo;
import com.zenroto.tajicommunity.model.center.MyInvitelInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteListFragment extends BaseListViewFragment<MyInvitelInfo> {

    /**
     * The three totals are passed as the strings the detail object returns, without parsing.
     */
    public interface InviteSummaryListener {
        void onSummaryLoaded(String totalContributePoint, String totalFistCoinNum, String requestNum);
    }
    private InviteSummaryListener summaryListener;

    public static InviteListFragment newInstance() {
        InviteListFragment fragment = new InviteListFragment();
        Bundle args = new Bundle();
        // The bundle stays empty, and nothing is read back from the arguments.
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(InviteSummaryListener listener) {
        this.summaryListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }

        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void getListData(final LoadDataCallback listener) {
        // Page index and size go out as strings, e.g. "2" and "15" for the second page.
        addRequestCallToMap("fistcoinlist", UserApi.getMyInviteList(
                getPageIndex() + "", getPageSize() + "", (tag, response) -> {
                        switch (response.code) {
                            case 100:
                                MyInviteDetailInfo detail = (MyInviteDetailInfo) response.object;
                                // The summary is reported only for page 1, so later pages that
                                // carry it again do not call the listener.
                                if (getPageIndex() == 1 && summaryListener != null) {
                                    summaryListener.onSummaryLoaded(
                                            detail.getTotalContributePoint(),
                                            detail.getTotalFistCoinNum(),
                                            detail.getRequestNum()
                                    );
                                }
                                List<MyInvitelInfo> resultList = detail.getLsInvite();
                                listener.onResult(resultList);
                                break;
                            // Code 101 gives an empty list, and other codes or a failure give
                            // null. None of these cases touches the summary.
                            case 101: {
                                listener.onResult(new ArrayList<MyInvitelInfo>());
                                break;
                            }
                            default:
                                listener.onResult(null);
                                break;
                        }
                }, (tag, e) -> listener.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<MyInvitelInfo> list) {
        return new InviteAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        // Fifteen invitations per request, sent as the page size.
        return 15;
    }

    @Override
    protected void onListItemClick(int position) {

    }
}
