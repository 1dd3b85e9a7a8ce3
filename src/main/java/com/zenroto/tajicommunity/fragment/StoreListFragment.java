/*
 * Shows a paged list of stores in which the user can select several stores. The selection is kept
 * by store ID, so it survives paging and reloads. getListData requests stores near the location
 * saved in the session, and createAdapter flags each row that is already selected. A row tap
 * toggles that store in the selection, redraws the list and reports the new count to an optional
 * listener. A host can read the selection or replace it.
 */
package com.zenroto.tajicommunity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter2.StoreAdapter;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.listener.OnIndexChangeListener;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends BaseListViewFragment<StoreInfo> {

    /**
     * Kept so that selection changes can redraw the rows. It is assigned in createAdapter.
     */
    private StoreAdapter adapter;
    private OnIndexChangeListener selectionListener;
    /**
     * Stores are matched by getStoreID(), not by object identity, so a reloaded page can still
     * show earlier selections.
     */
    private ArrayList<StoreInfo> selectedStores = new ArrayList<>();

    public static StoreListFragment newInstance() {
        StoreListFragment storeListFragment = new StoreListFragment();
        Bundle args = new Bundle();
        storeListFragment.setArguments(args);
        return storeListFragment;
    }

    /**
     * Sets each row's clicked flag according to whether its ID appears in the selection. For
     * example, selected IDs {a, c} and a page of a, b, c give true, false, true. Each row's store
     * ID must be non-null, because equals is called on it.
     */
    private void markClickedItems(List<StoreInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            StoreInfo storeInfo = list.get(i);
            String storeId = storeInfo.getStoreID();
            boolean contain = false;
            for (int j = 0; j < selectedStores.size(); j++) {
                String id = selectedStores.get(j).getStoreID();
                if (storeId.equals(id)) {
                    contain = true;
                    break;
                }
            }

            if (contain) {
                storeInfo.setClicked(true);
            } else {
                storeInfo.setClicked(false);
            }
        }
    }

    @Override
    protected void onListItemClick(int position) {
        StoreInfo storeInfo = getPageListData().get(position);
        String storeId = storeInfo.getStoreID();
        Log.i("dev=====", "itemClickListener: " + selectedStores.size());
        // When the selection is empty the tapped store is simply added. Otherwise its ID is
        // searched for, and the store is removed if found or added if not.
        if (selectedStores.size() != 0) {
            boolean contain = false;//是否包含
            int index = -1;
            for (int j = 0; j < selectedStores.size(); j++) {
                String id = selectedStores.get(j).getStoreID();
                if (storeId.equals(id)) {
                    index = j;
                    contain = true;
                    break;
                }
            }

            if (contain) {
                //已经存在
                selectedStores.remove(index);
                storeInfo.setClicked(false);
            } else {
                selectedStores.add(storeInfo);
                storeInfo.setClicked(true);
            }

        } else {
            selectedStores.add(storeInfo);
            storeInfo.setClicked(true);
        }

        // The list is redrawn first; then the listener, if one is set, gets the new selection
        // size.
        adapter.notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onIndexChanged(selectedStores.size());
        }
    }

    /**
     * Returns the live list, so changes made by the caller affect this fragment's selection.
     */
    public ArrayList<StoreInfo> getSelectedStores() {
        return selectedStores;
    }

    /**
     * Replaces the selection with the given list, re-flags the rows currently loaded and redraws
     * them. The adapter must already exist, so this only works after the first list result.
     */
    public void setSelectedStores(ArrayList<StoreInfo> selectedStores) {
        this.selectedStores.clear();
        this.selectedStores = selectedStores;
        markClickedItems(getPageListData());
        adapter.notifyDataSetChanged();
    }

    public void setSelectionListener(OnIndexChangeListener listener) {
        this.selectionListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        getTopViewManager().topView().removeAllViews();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.btn_app_bg));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void getListData(LoadDataCallback callback) {
        // The latitude and longitude saved in the user session are sent with each page request.
        String pointsLat = UserSessionUtils.getLatitude(getContext());
        String pointsLng = UserSessionUtils.getLongitude(getContext());
        addRequestCallToMap("storeList", StoreApi.queryStoreList("0", "", "0",
                getPageIndex(), getPageSize(), "0", pointsLat, pointsLng, (requestInfo, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        callback.onResult(response.object);
                    } else if (code == 101) {
                        callback.onResult(new ArrayList<>());
                    } else {
                        callback.onResult(null);
                    }
                }, (requestInfo, e) -> {
                    callback.onResult(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<StoreInfo> list) {
        // The adapter is kept for later redraws, and rows are flagged before it is returned so
        // that an existing selection shows on first display.
        adapter = new StoreAdapter(getContext(), list);
        markClickedItems(list);
        return adapter;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
