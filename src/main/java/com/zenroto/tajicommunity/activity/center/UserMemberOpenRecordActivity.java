/*
 * Lists the user's member opening orders page by page on top of BaseListActivity. getListData
 * requests the current page with a page size of 15 and hands the outcome to the callback. The
 * callback gets the response list on code 100, an empty list on code 101, and null on any other
 * code or a failed request. createAdapter wraps the list in MemberOpenRecordAdapter.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.MemberOpenRecordAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.UserMemberOpenRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class UserMemberOpenRecordActivity extends BaseListActivity<UserMemberOpenRecordInfo> {

    @Override
    protected void getListData(final LoadDataCallback callBack) {
        // Page index and page size are sent as strings.
        addRequestCallToMap("memberOrderList", UserApi.getMemberOrderList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
            if (response.code == 100) {
                callBack.onResult(response.object);
            } else if (response.code == 101) {
                callBack.onResult(new ArrayList<UserMemberOpenRecordInfo>());
            } else {
                callBack.onResult(null);
            }
        }, (call, error) -> {
            callBack.onResult(null);
        }));
    }

    @Override
    protected BaseAdapter createAdapter(List<UserMemberOpenRecordInfo> list) {
        return new MemberOpenRecordAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title and list background, then enters the loading state; tapping the no-data
        // view enters it again.
        getTopViewManager().titleTextView().setText(R.string.record_open_member);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.appBackground));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onListItemClick(int page) {

    }
}
