/*
 * Lists banks for the user to pick one and returns the tapped bank's name and id to the caller.
 * getListData requests the list and passes the response to the base class callback.
 * onListItemClick packs the chosen bank into the result intent and closes the screen. onCreate
 * sets the title and the loading state.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.BankAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.usercenter.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseListActivity<BankInfo> {
    @Override
    protected void getListData(LoadDataCallback callback) {
        addRequestCallToMap("bankList", UserApi.getBankList(
                (call, response) -> {
                    // 100 hands over the server list, and 101 hands over an empty list. Any other
                    // code or a network error hands over null.
                    switch (response.code) {
                        case 100:
                            callback.onResult(response.object);
                            break;
                        case 101:
                            callback.onResult(new ArrayList<>());
                            break;
                        default:
                            callback.onResult(null);
                            break;
                    }
                }, (call, error) -> callback.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<BankInfo> list) {
        return new BankAdapter(getPageContext(), list);
    }

    @Override
    protected void onListItemClick(int position) {
        // Returns the "bankName" and "bankID" extras with RESULT_OK; the entry is read from the
        // current page data at the tapped position.
        Intent intent = new Intent();
        intent.putExtra("bankName", getPageListData().get(position).getBankName());
        intent.putExtra("bankID", getPageListData().get(position).getBankId());
        Log.i("tqa", "itemClickListener:" + getPageListData().get(position).getBankName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.select_bank);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        // The base list class receives 300 as its page size.
        return 300;
    }
}
