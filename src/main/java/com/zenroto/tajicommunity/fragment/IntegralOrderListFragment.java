/*
 * Lists points-goods orders for one order status, using the SDK's paged list fragment. getListData
 * turns each API response into the callback result, a row tap opens a detail screen chosen by the
 * order's state, and the left and right row buttons lead to cancel, delete, confirm-receipt or pay
 * actions. Every action that finishes with code 100, and every detail or pay screen that returns
 * RESULT_OK, resets to page 1 and reloads the list. The status filter comes from the fragment
 * arguments, so instances must be created through newInstance.
 */
package com.zenroto.tajicommunity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.IntegralGoodPayActivity;
import com.zenroto.tajicommunity.activity.center.MyChangedIntegralGoodOrderDeatilForPayActivity;
import com.zenroto.tajicommunity.activity.center.MyChangedIntegralGoodOrderDetailForOtherActivity;
import com.zenroto.tajicommunity.adapter.IntegralOrderAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.GoodOrderForIntegralInfo;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品订单列表fragment
 */
public class IntegralOrderListFragment extends BaseListViewFragment<GoodOrderForIntegralInfo> {
    /**
     * Overwritten in initView from the arguments, then sent with every list request.
     */
    private String orderStatus = "0";


    /**
     * 取消积分订单
     */
    private void cancelIntegralOrder(String orderID) {
        ToastUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        addRequestCallToMap("cancelintegeralorder", UserApi.cancelIntegralOrder(orderID, (requestInfo, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getContext(), response.message);
                    if (100 == response.code) {
                        setPageIndex(1);
                        onPageLoad();
                    }
                }, (requestInfo, e) ->
                        RequestErrorHandler.handleError(getContext(), requestInfo)
        ));
    }

    /**
     * This is the only place the "orderStatus" argument is set, and initView reads it back.
     */
    public static IntegralOrderListFragment newInstance(String orderStatus) {
        IntegralOrderListFragment integralOrderListFragment = new IntegralOrderListFragment();
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        integralOrderListFragment.setArguments(args);

        return integralOrderListFragment;
    }

    /**
     * 删除积分订单
     */
    private void deleteIntegralOrder(String orderID) {
        // Follows the same pattern as cancelIntegralOrder under its own request key; only code 100
        // reloads from page 1.
        ToastUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        addRequestCallToMap("deleteintegeralorder", UserApi.deleteIntegralOrder(orderID, (requestInfo, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getContext(), response.message);
                    if (100 == response.code) {
                        setPageIndex(1);
                        onPageLoad();
                    }
                }, (requestInfo, e) ->
                        RequestErrorHandler.handleError(getContext(), requestInfo)
        ));
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String orderID) {
        // Follows the same pattern as cancelIntegralOrder; only code 100 reloads from page 1.
        ToastUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        addRequestCallToMap("orderConfirmationReceipt", UserApi.confirmReceipt(orderID, (requestInfo, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getContext(), response.message);
                    if (100 == response.code) {
                        setPageIndex(1);
                        onPageLoad();
                    }
                }, (requestInfo, e) ->
                        RequestErrorHandler.handleError(getContext(), requestInfo)
        ));
    }

    @Override
    protected void onListItemClick(int position) {
        // State "1" opens the pay-detail screen with request code 1011. Every other state opens
        // the other detail screen with request code 1012.
        GoodOrderForIntegralInfo orderInfo = getPageListData().get(position);
        String orderID = orderInfo.getOrder_id();
        String orderState = orderInfo.getOrder_state();
        if ("1".equals(orderState)) {
            startActivityForResult(new Intent(getContext(), MyChangedIntegralGoodOrderDeatilForPayActivity.class).putExtra("orderID", orderID), 1011);
        } else {
            startActivityForResult(new Intent(getContext(), MyChangedIntegralGoodOrderDetailForOtherActivity.class).putExtra("orderID", orderID), 1012);
        }
    }

    /**
     * Repeats the loading-state setup from initView so the host can put the list back into the
     * loading state.
     */
    public void showLoadingState() {
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes used by this fragment reload from page 1, but only on RESULT_OK. A
        // cancelled screen leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            if (1011 == requestCode) {
                setPageIndex(1);
                onPageLoad();
            } else if (1012 == requestCode) {
                setPageIndex(1);
                onPageLoad();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() must be non-null here, which holds when the fragment was built by
        // newInstance.
        orderStatus = getArguments().getString("orderStatus");
        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void getListData(LoadDataCallback callback) {
        // Page index and size are sent as strings. Code 100 passes the parsed object on, code 101
        // passes an empty list, and any other code or a failed request passes null, so the base
        // class receives three distinct outcomes.
        addRequestCallToMap("integralorderlist", UserApi.getIntegralOrderList(orderStatus, getPageIndex() + "", getPageSize() + "", (requestInfo, response) -> {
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
    protected BaseAdapter createAdapter(final List<GoodOrderForIntegralInfo> list) {
        return new IntegralOrderAdapter(getContext(), list, new ItemClickListener() {
            @Override
            public void onItemChildClick(int parentPosition, int childPosition, View v) {

            }

            @Override
            public void onItemClick(int position, View view) {
                // Reads from the list passed to createAdapter, so position must index that list.
                String orderID = list.get(position).getOrder_id();
                final String orderState = list.get(position).getOrder_state();
                switch (view.getId()) {
                    // The left button's action depends on the order state: "1" cancels, "4" or "5"
                    // deletes, and "3" confirms receipt. Any other state does nothing. Each dialog
                    // is dismissed first, and the action runs only on a positive answer.
                    case R.id.btn_integral_shop_order_left:
                        if ("1".equals(orderState)) {
                            DialogHelper.showConfirmDialog(getContext(),
                                    getContext().getResources().getString(R.string.is_cancel_this_order),
                                    (dialog, action) -> {
                                        dialog.dismiss();
                                        if (HHSoftDialogActionEnum.POSITIVE == action) {
                                            cancelIntegralOrder(orderID);
                                        }
                                    });
                        } else if ("4".equals(orderState) || "5".equals(orderState)) {
                            DialogHelper.showConfirmDialog(getContext(),
                                    getContext().getResources().getString(R.string.is_delete_this_order),
                                    (dialog, action) -> {
                                        dialog.dismiss();
                                        if (HHSoftDialogActionEnum.POSITIVE == action) {
                                            deleteIntegralOrder(orderID);
                                        }
                                    });
                        } else if ("3".equals(orderState)) {
                            DialogHelper.showConfirmDialog(getContext(),
                                    getContext().getResources().getString(R.string.confirm_receipt_this_order),
                                    (dialog, action) -> {
                                        dialog.dismiss();
                                        if (HHSoftDialogActionEnum.POSITIVE == action) {
                                            confirmReceipt(orderID);
                                        }
                                    });
                        }
                        break;
                    case R.id.btn_activity_operate_right:
                        // Uses the same request code 1011 as the pay-detail screen, so a RESULT_OK
                        // return from paying also reloads page 1.
                        startActivityForResult(new Intent(getContext(), IntegralGoodPayActivity.class).putExtra("orderID", orderID), 1011);
                        break;
                }
            }
        });
    }

    @Override
    protected int getPageSize() {
        // Fifteen orders are requested per page.
        return 15;
    }
}
