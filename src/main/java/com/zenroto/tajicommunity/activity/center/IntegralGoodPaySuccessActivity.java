/*
 * Shown after a points-mall order is paid. onCreate inflates the layout, requests a goods list and
 * wires two buttons. The goods grid appears only when the request returns code 100 with at least
 * one item; any other code, a request failure or an empty list hides it. Tapping a good opens its
 * detail page, and the two buttons leave this page for the exchanged-order list or the main
 * screen.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter5.CoachGridAdapter;
import com.zenroto.tajicommunity.adapter.IntegralGoodAdapter;
import com.zenroto.tajicommunity.base.MainActivity;
import com.zenroto.tajicommunity.binding.ActivityIntegralGoodPaySuccessBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.IntegralGoodInfo;

import java.util.List;

/**
 * 兑换积分商品支付成功页面
 */
public class IntegralGoodPaySuccessActivity extends BaseTopActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate before loadGoodsList runs, so the callbacks that hide the goods section
     * can rely on it.
     */
    private ActivityIntegralGoodPaySuccessBinding binding;
    private List<IntegralGoodInfo> goodsList;
    private CoachGridAdapter goodsAdapter;

    /**
     * 获取商品列表
     */
    private void loadGoodsList() {
        // The three "0" arguments are passed to getIntegralGoodList as given.
        addRequestCallToMap("goodslist", UserApi.getIntegralGoodList("0", "0", "0",
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            // Kept in the field because the item click listener reads the good at
                            // the tapped position from it.
                            goodsList = (List<IntegralGoodInfo>) response.object;
                            showGoodsList();
                            break;
                        case 101:
                            binding.goodsLayout.setVisibility(View.GONE);
                            break;
                        default:
                            binding.goodsLayout.setVisibility(View.GONE);
                            break;
                    }
                }, (call, throwable) -> binding.goodsLayout.setVisibility(View.GONE)));
    }

    /**
     * 商品列表
     */
    private void showGoodsList() {
        if (goodsList.size() == 0) {
            binding.goodsLayout.setVisibility(View.GONE);
        } else {
            binding.goodsLayout.setVisibility(View.VISIBLE);
            // Wraps an IntegralGoodAdapter in CoachGridAdapter, passing 2 and a 5dp pixel size
            // through as given.
            goodsAdapter = new CoachGridAdapter(getPageContext(),
                    new IntegralGoodAdapter(getPageContext(), goodsList), 2,
                    DpUtils.dip2px(getPageContext(), 5),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // Passes the tapped good's ID to the detail page under "goodID".
                            startActivity(new Intent(getPageContext(), IntegralGoodInfoActivity.class)
                                    .putExtra("goodID", goodsList.get(position).getGoods_id()));
                        }
                    });
            binding.goodsGridView.setAdapter(goodsAdapter);
        }
    }

    private void bindListeners() {
        binding.backHomeText.setOnClickListener(this);
        binding.orderListText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_integral_good_pay_success_order:
                startActivity(new Intent(getPageContext(), MyChangedIntegralGoodOrderListActivity.class));
                // Both buttons finish this page after starting the next one, so back does not
                // return here.
                finish();
                break;
            case R.id.tv_integral_good_pay_success_back_my:
                // Opens the main screen with "showIndex" set to 0.
                startActivity(new Intent(getPageContext(), MainActivity.class)
                        .putExtra("showIndex", 0));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntegralGoodPaySuccessBinding
                .inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        loadGoodsList();
        bindListeners();
    }
}
