/*
 * Shows encyclopedia entries, with a category list next to a single EncyclopediaListFragment.
 * typeList starts with two local entries, both with class ID "0", and onPageLoad appends the
 * server's categories on code 100. Whatever the outcome, including errors, onPageLoad switches to
 * SUCCESS, binds the category list and creates the fragment with the current type and class.
 * Tapping a category maps its position to a type string and takes its class ID, highlights it, and
 * asks the existing fragment to refresh instead of building a new one.
 */
package com.zenroto.tajicommunity.activity.taichiencyclopedia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter4.CategoryAdapter;
import com.zenroto.tajicommunity.activity.SearchActivity;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.binding.ListPanelBinding;
import com.zenroto.tajicommunity.newsinfo.EncyclopediaListFragment;
import com.zenroto.tajicommunity.model.taijihome.TaiJiHomeTypeBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TaiChiEncyclopediaActivity extends BaseLoadActivity {
    private List<TaiJiHomeTypeBean> typeList;

    private EncyclopediaListFragment listFragment;
    private ListPanelBinding binding;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private CategoryAdapter typeAdapter;
    /**
     * The defaults match the first local entry, type "1" with class "0", and the first fragment is
     * created with them before any tap.
     */
    private String selectedType="1";
    private String selectedClassId="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.tai_chi_encyclopedia);
        binding= ListPanelBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start2(TaiChiEncyclopediaActivity.this.getPageContext(),"5");
            }
        });
        initTypeData();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
                view -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }



    /**
     * The click handler calls listFragment, which showFragment sets right after this method on
     * every path of onPageLoad.
     */
    private void setupTypeList() {
            typeAdapter = new CategoryAdapter(getPageContext(), typeList);
            binding.recordList.setAdapter(typeAdapter);
            binding.recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both local entries have class ID "0", so only the type string tells them
                    // apart. For example, position 1 sends type "2" with class "0", and position 3
                    // sends type "0" with that server category's class ID.
                    selectedClassId=typeList.get(position).getEncyclopedias_class_id();
                    // The two fixed tabs map to types "1" and "2"; loaded classes use "0"
                    if(position==0){
                        selectedType="1";
                    }else if(position==1){
                        selectedType="2";
                    }else {
                        selectedType="0";
                    }
                    typeAdapter.setSelectedIndex(position);


                    listFragment.refreshData(selectedType,selectedClassId);
                }
            });
    }

    /**
     * Replaces whatever is in fl_content with a new fragment built from the current selection.
     */
    private void showFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        listFragment = EncyclopediaListFragment.newInstance(selectedType,selectedClassId);
        fragmentTransaction.replace(R.id.fl_content, listFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the replace right away instead of on a later pass, so listFragment is attached
        // before the load state changes.
        fragmentManager.executePendingTransactions();
    }

    private void initTypeData() {
        typeList = new ArrayList<>();
        TaiJiHomeTypeBean typeBean1 = new TaiJiHomeTypeBean();
        // Two local categories that always sit at positions 0 and 1, ahead of the server's list.
        typeBean1.setEncyclopedias_class_name("推荐");
        typeBean1.setEncyclopedias_class_id("0");
        TaiJiHomeTypeBean typeBean2 = new TaiJiHomeTypeBean();
        typeBean2.setEncyclopedias_class_name("最新");
        typeBean2.setEncyclopedias_class_id("0");
        typeList.add(typeBean1);
        typeList.add(typeBean2);
    }



    @Override
    protected void onPageLoad() {
        Call<String> call = NewsApi.getEncyclopediasClassList((call1, response) -> {
            // Only code 100 adds server categories. Every other code, and every error, still shows
            // the page with the two local entries.
            if(response.code==100){
                List<TaiJiHomeTypeBean> otherClassList=(List<TaiJiHomeTypeBean>) response.object;
                typeList.addAll(otherClassList);
                setupTypeList();
                showFragment();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            }else if(response.code==101){
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                setupTypeList();
                showFragment();
            }else{
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                setupTypeList();
                showFragment();
            }
        },(call1, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            setupTypeList();
            showFragment();
        });
        addRequestCallToMap("encyclopediasClasslist",call);
    }
}
