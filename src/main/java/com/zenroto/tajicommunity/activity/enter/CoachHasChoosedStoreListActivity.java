/*
 * Shows the stores already chosen, passed in under "storeList", and lets the user toggle each one
 * off or back on. Every received store starts marked clicked and sits in chosenStores. Taps add or
 * remove by store ID. Both the top back button and the system back return chosenStores under
 * "storeList" with RESULT_OK, which CoachEnterChooseStoreActivity reads under request code 1011.
 */
package com.zenroto.tajicommunity.activity.enter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter2.StoreAdapter;
import com.zenroto.tajicommunity.model.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class CoachHasChoosedStoreListActivity extends BaseListActivity<StoreInfo> {
    private StoreAdapter adapter;
    /**
     * The list as received; it is only the data source for the list view.
     */
    private ArrayList<StoreInfo> selectedStores;
    /**
     * The working selection that is returned; it starts as a copy of selectedStores and changes on
     * each tap.
     */
    private ArrayList<StoreInfo> chosenStores = new ArrayList<>();

    @Override
    protected BaseAdapter createAdapter(List<StoreInfo> list) {
        adapter = new StoreAdapter(getPageContext(), list);
        return adapter;
    }

    @Override
    protected void getListData(LoadDataCallback hhSoftLoadCallBack) {
        // No request is made: the list from the intent is handed straight to the base list as its
        // only page.
        hhSoftLoadCallBack.onResult(selectedStores);
    }

    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedStores = getIntent().getParcelableArrayListExtra("storeList");
        initChosenStores();
        getTopViewManager().titleTextView().setText(getString(R.string.coach_has_choosed_store_list));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // The back button returns the edited selection instead of cancelling, so deselections are
        // kept.
        getTopViewManager().backLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("storeList", chosenStores);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
        getPageListView().setLayoutParams(flp);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_line_gray));
    }

    private void initChosenStores() {
        // Every received store is marked clicked so the adapter shows them all as selected at
        // first.
        for (StoreInfo info : selectedStores) {
            info.setClicked(true);
        }
        chosenStores.addAll(selectedStores);
    }

    @Override
    protected void onListItemClick(int position) {
        // Stores are matched by store ID, not by object, so a tap removes the entry with the same
        // ID even if it is a different instance.
        StoreInfo info = getPageListData().get(position);
        String storeID = info.getStoreID();
        if (chosenStores.size() == 0) {
            chosenStores.add(info);
            info.setClicked(true);
        } else {
            boolean found = false;
            int index = -1;
            for (int i = 0; i < chosenStores.size(); i++) {
                String id = chosenStores.get(i).getStoreID();
                if (storeID.equals(id)) {
                    found = true;
                    index = i;
                    break;
                }
            }
            // A found store is removed and unmarked; otherwise it is re-added and marked, so two
            // taps on one row restore its original state.
            if (found) {
                chosenStores.remove(index);
                info.setClicked(false);
            } else {
                chosenStores.add(info);
                info.setClicked(true);
            }
        }
        // The clicked flag lives on the list items themselves, so the adapter is refreshed to
        // redraw the marks.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("storeList", chosenStores);
        setResult(RESULT_OK, intent);
        finish();
    }
}
