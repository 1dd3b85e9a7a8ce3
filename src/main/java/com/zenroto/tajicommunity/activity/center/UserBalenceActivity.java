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

/**
 * The balance screen draws its own header, with back button and status bar spacer, in place of the
 * standard title bar.
 */
public class UserBalenceActivity extends BaseLoadActivity implements
        View.OnClickListener {

    private String userFees;
    private ItemInfoBinding binding;

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The standard title bar is emptied so that only the header in the inflated layout shows.
        topViewManager().topView().removeAllViews();
        binding = ItemInfoBinding.inflate(getLayoutInflater());
        containerView().addView(binding.getRoot());

        // useTitleBar always returns true here, so the spacer is always shown at the status bar's
        // height.
        if (useTitleBar()) {
            binding.statusBarView.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));
            binding.statusBarView.setVisibility(View.VISIBLE);
        } else {
            binding.statusBarView.setVisibility(View.GONE);
        }
        bindClickListeners();
        loadViewManager().setOnClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        loadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void bindClickListeners() {
        binding.backView.setOnClickListener(this);
        binding.rechargeView.setOnClickListener(this);
        binding.withdrawView.setOnClickListener(this);
        binding.incomeView.setOnClickListener(this);
        binding.rechargeRecordView.setOnClickListener(this);
        binding.withdrawRecordView.setOnClickListener(this);
        binding.accountView.setOnClickListener(this);
    }

    @Override
    protected void onPageLoad() {
        String userId = UserSessionUtils.getUserId(getPageContext());
        UserApi.userInfo(userId, (call, response) -> {
            if (response.code == 100) {
                UserInfo userInfo = response.object;
                userFees = userInfo.getUserFees();
                binding.balanceView.setText(TextFormatUtils.formatMoney(userFees));
            }
        }, (call, e) -> {
        });
        // The success state is set at once, before the reply arrives. The balance text fills in
        // later, and a failed or non-100 reply leaves it unchanged.
        loadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 100 is recharge and 101 is withdraw; a completed result from either reloads the
            // balance.
            if (requestCode == 100) {   // 余额充值成功，刷新余额
                onPageLoad();
            } else if (requestCode == 101) {
                onPageLoad();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_item_info_left:// 返回按钮
                finish();
                break;
            case R.id.ll_user_balance_income: // 收入详情
                IncomeDetailsListActivity.start(getPageContext());
                break;
            case R.id.ll_user_balance_withdraw:// 提现记录
                WithdrawRecordListActivity.start(getPageContext());
                break;
            case R.id.ll_user_balance_setting:// 收款账户设置
                UserAccountListActivity.start(getPageContext());
                break;
            case R.id.tv_user_balance_recharge_record:// 充值记录
                RechargeRecordListActivity.start(getPageContext());
                break;
            // Recharge and withdraw are started for a result so the balance can refresh when they
            // finish.
            case R.id.tv_user_balance_recharge:
                startActivityForResult(new Intent(getPageContext(), UserRechargeActivity.class), 100);
                break;
            case R.id.tv_user_balance_withdraw:
                startActivityForResult(new Intent(getPageContext(), UserWithdrawApplyActivity.class), 101);
                break;
            default:
                break;
        }

    }
}
