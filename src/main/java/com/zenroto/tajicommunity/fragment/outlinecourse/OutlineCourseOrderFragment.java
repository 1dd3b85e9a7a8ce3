/*
 * Lists the user's offline course orders, filtered by the mark passed to OfflineCourseApi, and
 * drives each order's actions from its status string. Each row's two bottom buttons do different
 * things by status: cancel, delete, pay, confirm verification, evaluate or cancel verification.
 * Every successful server action, and every RESULT_OK return from the pay or evaluate screen,
 * resets the page index to 1 and calls onPageLoad so the list reloads from the first page. A row
 * tap opens one of two detail screens depending on whether the status is "1".
 */
package com.zenroto.tajicommunity.fragment.outlinecourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderDetailForPayActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderDetailOtherActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderToEvaluateActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.adapter.outlinecourse.OrderAdapter;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.model.outlinecourse.OutlineCourseOrderInfo;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class OutlineCourseOrderFragment extends BaseListViewFragment<OutlineCourseOrderInfo> {

    /**
     * Filter sent with the order list request; it is "0" until initView replaces it with the
     * argument.
     */
    private String mark = "0";

    public static OutlineCourseOrderFragment newInstance(String mark) {
        OutlineCourseOrderFragment indexFragment = new OutlineCourseOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark",mark);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the bundle that newInstance builds, so the fragment must be created through
        // newInstance.
        mark = getArguments().getString("mark");
        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_homeBg));
    }

    @Override
    protected void getListData(LoadDataCallback loadingPager) {
        addRequestCallToMap("getofflinecourseorderlist", OfflineCourseApi.getOfflineCourseOrderList(mark,getPageIndex()+"",getPageSize()+"", (request, response) -> {
            // Code 100 carries an ArrayList of orders and 101 yields an empty page; any other
            // code, like a request error, passes null.
            switch (response.code) {
                case 100:
                    ArrayList<OutlineCourseOrderInfo> orderInfos = (ArrayList<OutlineCourseOrderInfo>) response.object;
                    loadingPager.onResult(orderInfos);
                    break;
                case 101:
                    loadingPager.onResult(new ArrayList<OutlineCourseOrderInfo>());
                    break;
                default:
                    loadingPager.onResult(null);
                    break;
            }
        }, (request, error) -> loadingPager.onResult(null)));

    }

    @Override
    protected BaseAdapter createAdapter(List<OutlineCourseOrderInfo> list) {
        return new OrderAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // Reads from the list handed to the adapter, so i must be an index into that list.
                String orderId = list.get(i).getOfflineCourseOrderID();//订单id
                String orderType = list.get(i).getOfflineCourseOrderStatus();
                // The view id tells which bottom button was tapped; any other id falls through the
                // switch and does nothing.
                switch (view.getId()) {
                    case R.id.item_order_status_text_bottom2:
                        // On the second button, status "1" offers cancel and "5", "6" or "8" offer
                        // delete; other statuses do nothing.
                        if ("1".equals(orderType)) {
                            DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.whether_to_cancel_the_order), (dialog, which) -> {
                                // The dialog closes on every choice, but the request is sent only
                                // for the positive button.
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == which) {
                                    cancelOrder(orderId);
                                }
                            });
                        } else if ("5".equals(orderType)||"6".equals(orderType)||"8".equals(orderType)){
                            DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.whether_to_delete_the_order), (dialog, which) -> {
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == which) {
                                    deleteOrder(orderId);
                                }
                            });
                        }
                        break;
                    case R.id.item_order_status_text_bottom3:
                        // On the third button, status "1" goes to payment, "3" confirms
                        // verification, "4" opens evaluation and "7" cancels verification; other
                        // statuses do nothing.
                        if ("1".equals(orderType)) {
                            // Fills in what PayActivity reads: the course id is left empty and the
                            // amount is the order's actual pay amount.
                            OfflineCourseOrderInfo infoBean = new OfflineCourseOrderInfo();
                            infoBean.setOfflineCourseID("");//课程id
                            infoBean.setOrderID(orderId);//订单id
                            infoBean.setOrderSn(list.get(i).getOfflineCourseOrderSn());//订单编号
                            infoBean.setPayAmount(list.get(i).getActualPayAmount());//支付金额
                            // Request code 1011 lets onActivityResult reload the list when payment
                            // returns RESULT_OK.
                            startActivityForResult(new Intent(getPageContext(), PayActivity.class)
                                    .putExtra("outlineCourseOrderInfo",infoBean)
                                    .putExtra("payMark", "4")
                                    .putExtra("from","2"), 1011);
                        } else if ("3".equals(orderType)) {//确认验证
                            DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.whether_to_confirm_the_verification), (dialog, which) -> {
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == which) {
                                    confirmOrder(orderId);
                                }
                            });
                        } else if ("4".equals(orderType)) {//去评价
                            // Request code 1012 ties the evaluation screen's result to the same
                            // reload in onActivityResult.
                            startActivityForResult(new Intent(getPageContext(), MyOutlineCourseOrderToEvaluateActivity.class)
                                    .putExtra("offlineCourseOrderID", orderId), 1012);
                        } else if ("7".equals(orderType)) {//取消验证
                            DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.whether_to_qxyz), (dialog, which) -> {
                                dialog.dismiss();
                                if (HHSoftDialogActionEnum.POSITIVE == which) {
                                    voidOrder(orderId);
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onItemChildClick(int i, int childPosition, View view) {

            }
        });
    }

    @Override
    protected void onListItemClick(int position) {
        // Status "1" opens the for-pay detail screen; any other status, including a null one,
        // opens the other detail screen, both keyed by orderID.
        if ("1".equals(getPageListData().get(position).getOfflineCourseOrderStatus())) {
            startActivity(new Intent(getPageContext(), MyOutlineCourseOrderDetailForPayActivity.class)
                    .putExtra("orderID", getPageListData().get(position).getOfflineCourseOrderID()));
        } else {
            startActivity(new Intent(getPageContext(), MyOutlineCourseOrderDetailOtherActivity.class)
                    .putExtra("orderID", getPageListData().get(position).getOfflineCourseOrderID()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: returning from PayActivity with RESULT_OK and code 1011 reloads page 1, while
        // RESULT_CANCELED or any other request code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK){
            if ( requestCode == 1011 || requestCode == 1012) {
                // The index is reset before onPageLoad so the reload starts at page 1 rather than
                // the current page.
                setPageIndex(1);
                onPageLoad();
            }
        }
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    /**
     * 线下课程取消订单
     */
    private void cancelOrder(String orderId) {
        // The progress dialog opens before the request is queued and is dismissed on any server
        // response.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.is_the_illustrative, false);
        addRequestCallToMap("cancelintegeralorder", OfflineCourseApi.cancelOfflineCourseOrder(orderId, (request, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // Only code 100 shows the server message and reloads from page 1; any other code ends
            // without feedback after the dialog closes.
            switch (response.code) {
                case 100:
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    setPageIndex(1);
                    onPageLoad();
                    break;
                default:
                    break;
            }
        }, (hhSoftBaseRequest, error) -> RequestErrorHandler.handleError(getPageContext(), hhSoftBaseRequest)));
    }

    /**
     * 线下课程确认验证
     */
    private void confirmOrder(String orderID) {
        // Same flow as cancelOrder: progress dialog, then on code 100 a toast and a reload from
        // page 1.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.is_the_illustrative, false);
        addRequestCallToMap("offlinecoursesuserconfirmorderoperate", OfflineCourseApi.confirmOfflineCourseOrder(orderID, (request, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // Any code other than 100 leaves the list unchanged.
            switch (response.code) {
                case 100:
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    setPageIndex(1);
                    onPageLoad();
                    break;
                default:
                    break;
            }
        }, (hhSoftBaseRequest, error) -> RequestErrorHandler.handleError(getPageContext(), hhSoftBaseRequest)));
    }

    /**
     * 线下课程取消验证
     */
    private void voidOrder(String orderID) {
        // Same flow as cancelOrder, sent through the void-verification endpoint with the order id.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.is_the_illustrative, false);
        addRequestCallToMap("offlinecoursesuserconfirmvoidorderoperate", OfflineCourseApi.confirmVoidOfflineCourseOrder(orderID, (request, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // On code 100 the server message is shown and the list reloads, since the order's
            // status and buttons may have changed.
            switch (response.code) {
                case 100:
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    setPageIndex(1);
                    onPageLoad();
                    break;
                default:
                    break;
            }
        }, (hhSoftBaseRequest, error) -> RequestErrorHandler.handleError(getPageContext(), hhSoftBaseRequest)));
    }

    /**
     * 线下课程删除订单
     */
    private void deleteOrder(String orderId) {
        // Same flow as cancelOrder, sent through the delete endpoint.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.is_the_illustrative, false);
        addRequestCallToMap("offlinecoursesuserdeleteorderoperate", OfflineCourseApi.deleteOfflineCourseOrder(orderId, (request, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // On code 100 the list reloads from page 1, so the deleted order no longer shows;
            // other codes leave it in place.
            switch (response.code) {
                case 100:
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    setPageIndex(1);
                    onPageLoad();
                    break;
                default:
                    break;
            }
        }, (hhSoftBaseRequest, error) -> RequestErrorHandler.handleError(getPageContext(), hhSoftBaseRequest)));
    }

}
