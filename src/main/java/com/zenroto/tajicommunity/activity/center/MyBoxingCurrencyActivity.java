/*
 * Shows the user's coin balance, with two tabs that switch between coin types and a
 * CoinRecordFragment that lists records of the selected type. The fragment reports its detail
 * through onDetailLoaded, which caches the balance and both conversion rates. Those cached values
 * become the extras for the convert and recharge screens. Tab clicks and RESULT_OK returns set
 * currencyType and ask the fragment to refresh. onPageLoad separately requests user center info to
 * fill in the balance.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.ActivityBoxingCurrencyBinding;
import com.zenroto.tajicommunity.userwallet.CoinRecordFragment;
import com.zenroto.tajicommunity.model.UserInfo;
import com.zenroto.tajicommunity.model.center.BoxingCurrencyDetailInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

/**
 * Description :我的拳币界面
 */
public class MyBoxingCurrencyActivity extends BaseLoadActivity implements CoinRecordFragment.CoinDetailListener {

   private ActivityBoxingCurrencyBinding binding;

   /**
    * 拳币类型：1、平台币  0、服务币
    */
   private String currencyType = "1";

   /**
    * 平台币
    */
   private String fistCoin = "";
   /**
    * The cached values stay empty strings until the fragment first calls onDetailLoaded. Until
    * then, the convert and recharge screens receive empty extras.
    */
   private String feesToFistRate = "";
   /**
    * 转化比例
    */
   private String fistToFeesRate = "";
   private String userFees = "";

   private CoinRecordFragment fragment;
   private FragmentManager fragmentManager;


   /**
    * The fragment is created with the current currencyType. executePendingTransactions applies the
    * replace right away instead of on a later loop pass.
    */
   private void initFragment() {
      fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragment = CoinRecordFragment.newInstance(currencyType);
      fragmentTransaction.replace(R.id.fl_content, fragment);
      fragmentTransaction.commit();
      // The listener is attached to this exact instance, so onDetailLoaded only hears from the
      // fragment created here.
      fragment.setListener(this);
      fragmentManager.executePendingTransactions();
   }

   private void bindClickListeners() {
      binding.tvPlatformCoinTab.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            binding.tvPlatformCoinTab.setTextColor(getResources().getColor(R.color.color_tab_selected));
            binding.tvServiceCoinTab.setTextColor(getResources().getColor(R.color.color_tab_unselected));
            // The tab first updates currencyType, so later returns with code 101 refresh the same
            // type.
            currencyType = "1";
            fragment.refreshData(currencyType);
         }
      });

      binding.tvServiceCoinTab.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            binding.tvPlatformCoinTab.setTextColor(getResources().getColor(R.color.color_tab_unselected));
            binding.tvServiceCoinTab.setTextColor(getResources().getColor(R.color.color_tab_selected));
            currencyType = "0";
            fragment.refreshData(currencyType);
         }
      });

      //平台币转换为服务币
      binding.tvChangeCoin.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Convert and recharge share request code 100. Either one returning RESULT_OK switches
            // to the service coin tab.
            startActivityForResult(new Intent(getPageContext(), BoxingCurrencyChangeActivity.class).putExtra("fistToFeesRate", fistToFeesRate).putExtra("fistcoinNum", fistCoin), 100);
         }
      });

      binding.tvRecharge.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            startActivityForResult(new Intent(getPageContext(), BoxingCurrencyReChargeActivity.class).putExtra("userFees", userFees).putExtra("feesToFistRate", feesToFistRate), 100);
         }
      });
   }


   @Override
   protected void onPageLoad() {
      // The error callback is empty, so a failed request leaves the previous balance text
      // unchanged.
      UserApi.getUserCenterInfo
              (UserSessionUtils.getUserToken(getPageContext()),
                      (call, response) -> {
                         if (response.code == 100) {
                            String fistCoin = ((UserInfo) response.object).getFistCoin();
                            binding.tvCoinNum.setText(TextFormatUtils.formatMoney(fistCoin));
                         }
                      }, (call, error) -> {
              });
      // The load state becomes SUCCESS right after the request is sent, not inside its callback.
      getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
   }

   @Override
   public void onDetailLoaded(BoxingCurrencyDetailInfo model) {
      // onPageLoad and this method both write tvCoinNum. onPageLoad formats the value with
      // formatMoney, while this method sets the raw string.
      fistCoin = model.getFistCoin();
      feesToFistRate = model.getFeesToFistRate();
      fistToFeesRate = model.getFistToFeesRate();
      userFees = model.getUserFees();
      /**平台币*/
      binding.tvCoinNum.setText(fistCoin);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Code 100 forces the service tab and refreshes with "0". Code 101 refreshes with whichever
      // type is currently selected.
      if (resultCode == RESULT_OK) {
         if (requestCode == 100) {
            binding.tvPlatformCoinTab.setTextColor(getResources().getColor(R.color.color_tab_unselected));
            binding.tvServiceCoinTab.setTextColor(getResources().getColor(R.color.color_tab_selected));
            currencyType = "0";
            fragment.refreshData("0");
         } else if (requestCode == 101) {
            fragment.refreshData(currencyType);
         }
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getTopViewManager().titleTextView().setText(R.string.my_boxing_currency);
      binding = ActivityBoxingCurrencyBinding.inflate(getLayoutInflater());
      getContainerView().addView(binding.getRoot());
      // Initial selection is set through setSelected, while later tab clicks change the text
      // colors instead.
      binding.tvPlatformCoinTab.setSelected(true);
      binding.tvServiceCoinTab.setSelected(false);
      bindClickListeners();
      // The binding must already be added to the container, because the fragment is placed into
      // R.id.fl_content inside it. Listeners are bound before the fragment exists but only use it
      // when clicked.
      initFragment();
      getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
      getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
   }
}
