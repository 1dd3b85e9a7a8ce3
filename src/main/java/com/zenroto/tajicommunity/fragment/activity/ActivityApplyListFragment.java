/*
 * Lists the user's activity applications page by page, filtered by a mark passed to newInstance.
 * Each row opens the detail screen, and the adapter's two buttons offer payment and either cancel
 * or delete, chosen by order and activity status. A successful cancel or delete, or an OK result
 * from a screen started with request code 1010, resets to page 1 and calls onPageLoad to reload.
 */
package com.zenroto.tajicommunity.fragment.activity;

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
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.center.MyActiivtyDetailActivity;
import com.zenroto.tajicommunity.adapter.ActivityApplyAdapter;
import com.zenroto.tajicommunity.api.ActivityApi;
import com.zenroto.tajicommunity.model.activity.ActivityApplyedInfo;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ActivityApplyListFragment extends BaseListViewFragment<ActivityApplyedInfo> {

    /**
     * Puts the value under "mark"; initView copies it into the field before any load.
     */
    public static ActivityApplyListFragment newInstance(String from) {
        ActivityApplyListFragment fragment = new ActivityApplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Defaults to 1 and is overwritten from the arguments in initView; getListData sends it as the
     * filter.
     */
    private String mark = "1";

    @Override
    protected void onListItemClick(int position) {
        // Starts the detail screen for a result with code 1010, so a RESULT_OK return reloads the
        // list from page 1.
        startActivityForResult(new Intent(getPageContext(), MyActiivtyDetailActivity.class)
                .putExtra("recordID", getPageListData().get(position).getRecordID()), 1010);
    }

    @Override
    protected void initView() {
        super.initView();
        mark = getArguments().getString("mark");
        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.gray_background));
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void getListData(LoadDataCallback l) {
        addRequestCallToMap("activityapplylist", ActivityApi.getActivityApplyList(getPageIndex() + "", getPageSize() + "", mark,
                (request, response) -> {
                    switch (response.code) {
                        case 100:
                            l.onResult(response.object);
                            break;
                        case 101:
                            l.onResult(new ArrayList<>());
                            break;
                        default:
                            l.onResult(null);
                            break;
                    }
                }, (request, error) -> {
                    l.onResult(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<ActivityApplyedInfo> list) {
        return new ActivityApplyAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Reads the row from the adapter's list at the tapped position; both status checks
                // below use its string codes.
                ActivityApplyedInfo info = list.get(position);
                String orderStatus = info.getOrderStatus();
                String activityStatus = info.getActivityStatus();
                int buttonId = view.getId();
                if (buttonId == R.id.btn_activity_operate_left) {
                    // Statuses are compared as strings. The cancel rule is tested first: order
                    // "1", or order "2" with activity "1". The delete rule is tested second: order
                    // "3", or order "2" with activity "3". Any other pair shows no dialog.
                    if (("2".equals(orderStatus) && "1".equals(activityStatus))
                            || "1".equals(orderStatus)) {
                        // The dialog is dismissed on any action, and only the positive action
                        // sends the cancel request with the row's record ID.
                        DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.my_activity_cancel_apply)
                                , (dialog, action) -> {
                                    dialog.dismiss();
                                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                                        cancelApply(info.getRecordID());
                                    }
                                });
                    } else if (("2".equals(orderStatus) && "3".equals(activityStatus))
                            || "3".equals(orderStatus)) {
                        // Uses the same dialog pattern as cancel, but a positive action deletes
                        // the record.
                        DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.my_activity_delete_record)
                                , (dialog, action) -> {
                                    dialog.dismiss();
                                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                                        deleteApply(info.getRecordID());
                                    }
                                });
                    }
                } else if (buttonId == R.id.btn_activity_operate_right) {
                    // The pay screen gets fixed values from "3" and payMark "6", plus this
                    // record's order number, id and actual price. It returns under request 1010 like
                    // the detail screen.
                    startActivityForResult(new Intent(getPageContext(), PayActivity.class).putExtra("from", "3")
                                    .putExtra("payMark", "6").putExtra("orderSn", info.getOrderSn()).putExtra("orderId", info.getRecordID())
                                    .putExtra("actualPrice", info.getActualPrice())
                            , 1010);
                }
            }

            @Override
            public void onItemChildClick(int position, int type, View view) {

            }
        });
    }

    /**
     * Reloads from page 1 when a screen started here returns RESULT_OK with request code 1010;
     * other results leave the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 1010 || requestCode == 1010)) {
            // Resetting the index first makes onPageLoad fetch the first page instead of
            // continuing from the current one.
            setPageIndex(1);
            onPageLoad();
        }
    }

    /**
     * 取消报名
     */
    private void cancelApply(String recordID) {
        // Shows the handling progress dialog before the request. On any server response the dialog
        // is dismissed and the server message is shown; only code 100 reloads from page 1, and
        // otherwise the current data stays.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), com.zenvirix.hhsoftsdkkit.R.string.handling, false);
        addRequestCallToMap("cancelactivityapply", ActivityApi.cancelActivityApply(recordID, (request, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                setPageIndex(1);
                onPageLoad();
            }
        }, (request, error) -> {
            // Network failures go to RequestErrorHandler with the failed request.
            RequestErrorHandler.handleError(getPageContext(), request);
        }));
    }

    /**
     * 删除申请记录
     */
    private void deleteApply(String recordID) {
        // Mirrors cancelApply with the delete call and its own map key: a progress dialog, a
        // message toast, and a page-1 reload only on code 100.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), com.zenvirix.hhsoftsdkkit.R.string.handling, false);
        addRequestCallToMap("deleteactivityapply", ActivityApi.deleteActivityApply(recordID, (request, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                setPageIndex(1);
                onPageLoad();
            }
        }, (request, error) -> {
            RequestErrorHandler.handleError(getPageContext(), request);
        }));
    }
}
