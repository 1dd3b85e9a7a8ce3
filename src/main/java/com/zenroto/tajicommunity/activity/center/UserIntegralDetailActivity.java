/*
 * Shows the user's point balance above a point change record list that switches between two record
 * types. onPageLoad requests the balance. On success it inflates the layout, shows the balance and
 * attaches PointChangeRecordFragment into the layout's container. Only then does it bind the tabs,
 * because their handlers call that fragment. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.event.UpdateEvent;
import com.zenroto.tajicommunity.userwallet.PointChangeRecordFragment;

import app.util.RequestErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户-积分详情
 */
public class UserIntegralDetailActivity extends BaseLoadActivity {

    private TextView pointsText;
    private TextView incomeTab;
    private TextView expenseTab;
    private FrameLayout fragmentContainer;
    private FragmentManager fragmentManager;
    private PointChangeRecordFragment detailFragment;

    /**
     * Type given to the first fragment; "1" is the same value the income tab sends, and the
     * expense tab sends "0".
     */
    private String currentType = "1";

    /**
     * 显示积分
     *
     * @param result 积分
     */
    private void showPoints(String result) {
        // The balance string is inserted into the users_integral_count format resource.
        pointsText.setText(String.format(getString(R.string.users_integral_count), result));
    }

    /**
     * 显示积分详情页面
     */
    private void showDetailFragment() {
        // 获取Fragment管理者
        fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 设置Fragment页面
        detailFragment = PointChangeRecordFragment.newInstance(currentType);
        // 添加到容器
        transaction.replace(R.id.integral_list_fl,
                detailFragment);

        // 提交事务
        transaction.commitAllowingStateLoss();
        // Executes the replace at once so detailFragment is attached before any tab click can call
        // it.
        fragmentManager.executePendingTransactions();
    }

    /**
     * 绑定点击事件，获取收入，支出列表
     */
    private void bindTabListeners() {
        incomeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeTab.setTextColor(getResources().getColor(R.color.app_main_color));
                expenseTab.setTextColor(getResources().getColor(R.color.appFont2));
                // Each tab only recolors the pair and asks the existing fragment to reload with
                // its type; currentType is left unchanged.
                detailFragment.refreshData("1");
            }
        });
        expenseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeTab.setTextColor(getResources().getColor(R.color.appFont2));
                expenseTab.setTextColor(getResources().getColor(R.color.app_main_color));
                detailFragment.refreshData("0");
            }
        });
    }

    /*
     * 初始化头部视图
     */
    private View createHeaderView() {
        // The caller adds this view to the container, and showDetailFragment needs
        // R.id.integral_list_fl from it to be in the view hierarchy first.
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_user_integral_detail, null);
        pointsText = getViewByID(view, R.id.users_id_integral_number_txt);
        incomeTab = getViewByID(view, R.id.users_id_integral_detail_income);
        expenseTab = getViewByID(view, R.id.users_id_integral_detail_expense);
        fragmentContainer = getViewByID(view, R.id.integral_list_fl);
        return view;
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("useraccumulatepoints", UserApi.accumulatePoints((call, response) -> {
            if (response.code == 100) {
                // The top bar is kept here, with the title set in onCreate; only the container
                // content is replaced.
                getContainerView().removeAllViews();
                getContainerView().addView(createHeaderView());
                showPoints(response.result);
                showDetailFragment();
                bindTabListeners();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                // Code 101 shows the no-data state; any other code, or a failed request, shows the
                // failed state.
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (data, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            RequestErrorHandler.handleError(getPageContext(), data);
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.users_integral_rules);

        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(UpdateEvent uEvent) {
    }
}
