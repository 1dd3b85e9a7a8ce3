/*
 * onCreate builds the screen and, when the caller passes a current city, adds it as a header. It
 * attaches one click handler to both lists and shows the loading state. onPageLoad fills the
 * hot-city list and the indexed list of all cities from a single response. chooseCity stores the
 * pick in preferences and hands it back to the caller as the result.
 */
package com.zenroto.tajicommunity.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.view.indexlistview.IndexListItem;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.CityAdapter;
import com.zenroto.tajicommunity.adapter5.IndexCityAdapter;
import com.zenroto.tajicommunity.api.NoticeRegionApi;
import com.zenroto.tajicommunity.binding.IndexListBinding;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.model.CityInfo;
import com.zenroto.tajicommunity.model.CitySelectInfo;

import app.util.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市：热门城市在上，全部城市按首字母排列；选中的城市存入偏好并返回 cityID、cityName
 */
public class CityListActivity extends BaseLoadActivity {
    private IndexListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.city_list_title);
        binding = IndexListBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // The header appears only when the caller passes a non-empty cityName.
        String cityName = getIntent().getStringExtra("cityName");
        if (!TextUtils.isEmpty(cityName)) {
            TextView currentText = new TextView(getPageContext());
            currentText.setText(getString(R.string.city_list_current, cityName));
            // The header is not selectable, so clicks on it never reach chooseCity;
            // getItemAtPosition already allows for the header offset.
            binding.listView.addHeaderView(currentText, null, false);
        }
        // Relies on the items of both lists being CityInfo.
        AdapterView.OnItemClickListener listener = (parent, view, position, id) -> chooseCity((CityInfo) parent.getItemAtPosition(position));
        binding.listView.setOnItemClickListener(listener);
        binding.indexListView.getListView().setOnItemClickListener(listener);
        // The indexed list shows emptyView when it has no cities.
        binding.indexListView.getListView().setEmptyView(binding.emptyView);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("regionalllist", NoticeRegionApi.queryRegionalList("", (call, response) -> {
            // 100 fills both lists, 101 shows no data, and any other code or a network error shows
            // failure.
            if (response.code == 100) {
                CitySelectInfo info = (CitySelectInfo) response.object;
                binding.listView.setAdapter(new CityAdapter(getPageContext(), info.getLshot()));
                // Copied before sorting so the response's own list keeps its order; the sort uses
                // IndexListItem's own ordering.
                List<IndexListItem> cities = new ArrayList<>(info.getLsregion());
                Collections.sort(cities);
                binding.indexListView.getListView().setAdapter(new IndexCityAdapter(getPageContext(), cities));
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void chooseCity(CityInfo city) {
        Map<String, String> cityMap = new HashMap<>();
        // Name and id are stored together in one putAll.
        cityMap.put(PrefKeys.userCityKey, city.getRegionName());
        cityMap.put(PrefKeys.userCityIdKey, city.getRegionID());
        AppPrefs.putAll(getPageContext(), cityMap);
        // The caller reads the same values back as the cityID and cityName extras.
        setResult(RESULT_OK, new Intent().putExtra("cityID", city.getRegionID()).putExtra("cityName", city.getRegionName()));
        finish();
    }
}
