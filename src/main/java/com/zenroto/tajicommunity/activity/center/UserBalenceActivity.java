/*
 * Balance page: shows the user's balance and links to recharge, withdrawal, income details,
 * withdrawal records, recharge records and collection-account settings. The standard top bar is
 * removed and the layout draws its own header, using titleText as a spacer the height of the
 * status bar. The balance is fetched in onPageLoad. It is fetched again when recharge (request
 * 100) or withdrawal (request 101) returns RESULT_OK.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.ItemInfoBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.UserInfo;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

public class UserBalenceActivity extends BaseLoadActivity implements
        View.OnClickListener {

    /**
     * Balance string from the last successful fetch, shown through TextFormatUtils.formatMoney.
     */
    private String userFees;
    private ItemInfoBinding binding;

    @Override
    protected boolean isImmersiveStatusBar() {
        // Always true, so onCreate always takes the status-bar spacer branch.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the base class's top bar; going back is handled by the avatar view in the layout.
        getTopViewManager().topView().removeAllViews();
        binding = ItemInfoBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        if (isImmersiveStatusBar()) {
            // The spacer is sized to the status bar so the header content sits below it under an
            // immersive status bar.
            binding.titleText.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        bindClickListeners();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void bindClickListeners() {
        binding.avatar.setOnClickListener(this);
        binding.timeText.setOnClickListener(this);
        binding.priceText.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
        binding.stateText.setOnClickListener(this);
        binding.tagText.setOnClickListener(this);
        binding.actionText.setOnClickListener(this);
    }

    @Override
    protected void onPageLoad() {
        // The stored user token is what goes to getUserCenterInfo as its user id.
        String userId = UserSessionUtils.getUserToken(getPageContext());
        UserApi.getUserCenterInfo(userId, (call, response) -> {
            if (response.code == 100) {
                UserInfo userInfo = (UserInfo) response.object;
                userFees = userInfo.getUserFees();
                // Only code 100 updates the label; other codes and failures leave the previous
                // text.
                binding.subtitleText.setText(TextFormatUtils.formatMoney(userFees));
            }
        }, (call, e) -> {
        });
        // The page is marked loaded right after the request is sent, without waiting for the
        // answer, so the balance label fills in later.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {   // 余额充值成功，刷新余额
                onPageLoad();
            } else if (requestCode == 101) {
                onPageLoad();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case maps a view id to a destination. The two money actions use
        // startActivityForResult so that onActivityResult can reload the balance.
        switch (v.getId()) {
            case R.id.avatar:// 返回按钮
                finish();
                break;
            case R.id.count_text: // 收入详情
                IncomeDetailsListActivity.start(getPageContext());
                break;
            case R.id.status_text:// 提现记录
                WithdrawRecordListActivity.start(getPageContext());
                break;
            case R.id.action_text:// 收款账户设置
                UserAccountListActivity.start(getPageContext());
                break;
            case R.id.state_text:// 充值记录
                RechargeRecordListActivity.start(getPageContext());
                break;
            case R.id.time_text:
                startActivityForResult(new Intent(getPageContext(), UserRechargeActivity.class), 100);
                break;
            case R.id.price_text:
                startActivityForResult(new Intent(getPageContext(), UserWithdrawApplyActivity.class), 101);
                break;
            default:
                break;
        }

    }
}
