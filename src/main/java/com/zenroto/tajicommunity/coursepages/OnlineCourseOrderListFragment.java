/*
 * Shows the user's online-course orders in pages of 15, filtered by the mark passed to
 * newInstance, and handles the cancel, delete, pay and detail actions on each order. createAdapter
 * routes button taps by view id and order state, and cancelOrder and deleteOrder send their
 * requests behind a confirm dialog. The pay and detail screens are started for a result. Each
 * successful change resets paging to page 1 and calls onPageLoad, so the list is fetched again
 * from the top: a cancel or delete response with code 100, or a RESULT_OK for request code 1011 or
 * 1012.
 */
package com.zenroto.tajicommunity.coursepages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;
import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.MyOnlineCourseOrderDetailForPayActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.MyOnlineCourseOrderDetailOtherActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.adapter.course.OnlineCourseOrderAdapter;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.model.onlinecourse.OnlineCourseOrderDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class OnlineCourseOrderListFragment extends BaseListViewFragment<OnlineCourseOrderDetailInfo> {

    /**
     * Sent with every list query; filled from the arguments in initView and empty until then.
     */
    private String mark = "";

    public static OnlineCourseOrderListFragment newInstance(String mark) {
        OnlineCourseOrderListFragment onlineCourseOrderListFragment = new OnlineCourseOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", mark);
        onlineCourseOrderListFragment.setArguments(bundle);
        return onlineCourseOrderListFragment;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(final List<OnlineCourseOrderDetailInfo> list) {
        return new OnlineCourseOrderAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // list is the same list the adapter was built on, so position indexes the tapped
                // order directly.
                OnlineCourseOrderDetailInfo onlineCourseOrderDetailInfo = list.get(position);
                final String onlineCourseOrderId = onlineCourseOrderDetailInfo.getOnlineCourseOrderId();
                final String payType = onlineCourseOrderDetailInfo.getPayType();
                final String orderSn = onlineCourseOrderDetailInfo.getOrderSn();
                // The order state decides what the shared buttons do. "1" lets tv_cancel_order
                // cancel and tv_pay_order pay, "3" lets tv_cancel_order delete, and any other
                // state makes both buttons do nothing.
                final String orderState = list.get(position).getOrderState();
                switch (view.getId()) {
                    case R.id.tv_cancel_order:
                        if ("1".equals(orderState)) {
                            // The dialog is dismissed whichever button was pressed, and the cancel
                            // request is sent only on the positive action.
                            DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.cancel_order), (dialog, action) -> {
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == action) {
                                    // Id, pay type and order number are final locals captured
                                    // here, so the lambda uses the tapped order's values even if
                                    // the list changes before the user confirms.
                                    cancelOrder(onlineCourseOrderId, payType, orderSn);
                                }
                            });
                        } else if ("3".equals(orderState)) {
                            DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.delete_order), (dialog, action) -> {
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == action) {
                                    deleteOrder(onlineCourseOrderId);
                                }
                            });
                        }
                        break;
                    case R.id.tv_pay_order:
                        if ("1".equals(orderState)) {//立即支付

                            // PayActivity is given an OfflineCourseOrderInfo, so the online
                            // order's id, number and actual pay amount are copied into one, with
                            // an empty course id.
                            OfflineCourseOrderInfo offlineCourseOrderInfo = new OfflineCourseOrderInfo();
                            offlineCourseOrderInfo.setOfflineCourseID("");
                            offlineCourseOrderInfo.setOrderID(onlineCourseOrderId);
                            offlineCourseOrderInfo.setOrderSn(list.get(position).getOrderSn());
                            offlineCourseOrderInfo.setPayAmount(list.get(position).getActualPayAmount());
                            Intent intent = new Intent(getPageContext(), PayActivity.class);
                            intent.putExtra("outlineCourseOrderInfo", offlineCourseOrderInfo);
                            intent.putExtra("payMark", "7");
                            intent.putExtra("from", "1");
                            // Request code 1011 lets onActivityResult refresh the list after a
                            // RESULT_OK from payment.
                            startActivityForResult(intent, 1011);
                        }
                        break;
                    case R.id.ll_order_detail://查看课程详情
                        // This tap opens the course rather than the order, using the order's
                        // course id.
                        startActivity(new Intent(getPageContext(), OnlineCourseInfoActivity.class).putExtra("onlineCourseID", onlineCourseOrderDetailInfo.getOnlineCourseId()));
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onItemChildClick(int groupPosition, int childPosition, View view) {

            }
        });
    }

    @Override
    protected void onListItemClick(int position) {
        // The order is read from the base class's page data and cast to this fragment's type.
        // State "1" opens the pay-detail screen and any other state the general detail screen,
        // both with request code 1012 so onActivityResult can refresh the list.
        String orderState = ((OnlineCourseOrderDetailInfo) getPageListData().get(position)).getOrderState();
        if ("1".equals(orderState)) {//支付中
            startActivityForResult(new Intent(getPageContext(), MyOnlineCourseOrderDetailForPayActivity.class).putExtra("onlineCourseOrderId", ((OnlineCourseOrderDetailInfo) getPageListData().get(position)).getOnlineCourseOrderId()), 1012);
        } else {//其他订单
            startActivityForResult(new Intent(getPageContext(), MyOnlineCourseOrderDetailOtherActivity.class).putExtra("onlineCourseOrderId", ((OnlineCourseOrderDetailInfo) getPageListData().get(position)).getOnlineCourseOrderId()), 1012);
        }
    }

    /**
     * 取消待支付订单
     *
     * @param orderID
     * @param payType
     * @param orderSn
     */
    private void cancelOrder(String orderID, String payType, String orderSn) {
        // The progress dialog is dismissed when a response arrives, and the server's message is
        // shown whatever the code.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("cancelonlinecoursespay", OnlineCourseApi.cancelOnlineCoursePay(orderID, orderSn, payType, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                // A successful cancel reloads from page 1, so the list reflects the change instead
                // of continuing from the current page.
                setPageIndex(1);
                onPageLoad();
            }
        }, (call, error) -> {
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * 删除订单
     *
     * @param orderID
     */
    private void deleteOrder(String orderID) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("delonlinecoursesorder", OnlineCourseApi.deleteOnlineCourseOrder(orderID, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                setPageIndex(1);
                onPageLoad();
            }
        }, (call, error) -> {
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }





    @Override
    protected void initView() {
        super.initView();
        // mark is read before LOADING is entered below, so the first list query already carries
        // it.
        mark = getArguments().getString("mark");

        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.default_bg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and other request codes, leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1011 || requestCode == 1012) {
                setPageIndex(1);
                onPageLoad();
            }
        }
    }

    @Override
    protected void getListData(LoadDataCallback listImp) {
            // Result codes map onto the callback as in the other list fragments: 100 passes the
            // page of orders and 101 an empty list, while any other code or a network error passes
            // null.
            addRequestCallToMap("queryonlineorder", OnlineCourseApi.queryOnlineCourseOrderList(getPageIndex() + "", getPageSize() + "", mark, (call, response) -> {
                if (response.code == 100) {
                    listImp.onResult(response.object);
                } else if (response.code == 101) {
                    listImp.onResult(new ArrayList<OnlineCourseOrderDetailInfo>());
                } else {
                    listImp.onResult(null);
                }
            }, (call, error) -> {
                listImp.onResult(null);
            }));
    }


}
