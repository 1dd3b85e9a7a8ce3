/*
 * Shows the paged list of relation requests this user has received and lets them accept or refuse
 * each one. The list base class pulls pages through getListData. Each row's accept or refuse
 * button opens a confirm dialog. Accepting calls agreeApply. Refusing opens showRefuseDialog to
 * collect a reason, which is then passed to refuseApply. Both requests call onPageLoad after a
 * code-100 success. The refuse dialog is kept in a field so that the refuse callback can close it.
 */
package com.zenroto.tajicommunity.activity.main;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.RelationShipReplyAdapter;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.model.main.RelationShipReplyBean;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class RelationShipReplyActivity extends BaseListActivity<RelationShipReplyBean> {
    /**
     * Null until showRefuseDialog first runs. refuseApply's success callback dereferences it, so
     * refuseApply must only be reached from that dialog's submit button.
     */
    private Dialog dialog = null;
    @Override
    protected int getPageSize() {
        // Sent as a string with getPageIndex on every list request, so each page holds up to 15
        // records.
        return 15;
    }

    @Override
    protected void getListData(final LoadDataCallback callBack) {
        // The server code is mapped to three distinct results for the callback: 100 gives the
        // returned list, 101 gives an empty list, and any other code or a network failure gives
        // null.
        addRequestCallToMap("receivedRelationApplyList", RelationApi.getReceivedRelationApplyList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
            switch (response.code) {
                case 100:
                    callBack.onResult(response.object);
                    break;
                case 101:
                    callBack.onResult(new ArrayList<>());
                    break;
                default:
                    callBack.onResult(null);
                    break;
            }
        }, (call, e) -> {
            callBack.onResult(null);
            
        }));
    }

    @Override
    protected void onListItemClick(int position) {

    }

    @Override
    protected BaseAdapter createAdapter(List<RelationShipReplyBean> list) {
        return new RelationShipReplyAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Reads from the same list instance that was handed to the adapter, so position
                // indexes the rows as they are shown.
                RelationShipReplyBean bean = list.get(position);
                switch (view.getId()) {
                    case R.id.btn_delete://拒绝
                        // The confirm dialog is dismissed whatever button was pressed. Only the
                        // positive action goes on to ask for a refusal reason.
                        DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.are_you_sure_10), (dialog, action) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == action)
                                showRefuseDialog(bean.getRecordID());
                        });
                        break;
                    case R.id.btn_reply://接受
                        // Accepting skips the reason step and sends the request right after a
                        // positive confirm.
                        DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.are_you_sure_11), (dialog, action) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == action)
                                agreeApply(bean.getRecordID());
                        });
                        break;
                }
            }

            @Override
            public void onItemChildClick(int position, int ChildPosition, View view) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.relation_ship_reply);
        // Tapping the no-data view switches back to the loading state, the same state the next
        // line sets on first open.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /*同意申请*/
    private void agreeApply(String recordId) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("agreeRelationApply", RelationApi.agreeRelationApply(recordId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // Only code 100 shows the server message and calls onPageLoad. Other codes just close
            // the progress dialog.
            if (response.code == 100) {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
                onPageLoad();
            }
        }, (call, e) -> {
            RequestErrorHandler.handleError(getPageContext(), call);

        }));
    }

    /*不同意申请*/
    private void refuseApply(String recordId, String reason) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("refuseRelationApply", RelationApi.refuseRelationApply(recordId, reason, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
                onPageLoad();
                // The reason dialog is closed only after success, so after a failed request the
                // typed reason is still there to resend.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }, (call, e) -> {
            RequestErrorHandler.handleError(getPageContext(), call);

        }));
    }

    /*弹出拒绝填写原因的dialog*/
    private void showRefuseDialog(String recordID) {
        // A new dialog is built on each call and replaces the field. Its content is inflated from
        // activity_relation_ship_reply.
        dialog = new Dialog(getPageContext(), R.style.CommonDialog);
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_relation_ship_reply, null);
        EditText editText = (EditText) getViewByID(view, R.id.edt_refuse_reason);
        TextView tv = (TextView) getViewByID(view, R.id.tv_dialog_submit);
        ImageView imageView = (ImageView) getViewByID(view, R.id.iv_close_dialog);
        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int wide = ScreenUtils.getScreenWidth(getPageContext());
        // Subtracting 0 dp leaves the full screen width. For example, a 1080 px screen gives a
        // 1080 px wide dialog.
        int Width1 = DpUtils.dip2px(getPageContext(), 0.0F);
        layoutParams.width = (wide - Width1);
        dialog.getWindow().setAttributes(layoutParams);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = editText.getText().toString();
                // TextUtils.isEmpty checks only for null or zero length, so a reason made only of
                // spaces passes and is sent.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_reason);
                    return;
                }
                refuseApply(recordID, reason);
            }
        });

        // Touching outside does not close it. Only the close icon or a successful refusal
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing or destroyed activity makes Android throw a window token
        // error, so it is shown only while the activity is alive.
        if (!isFinishing() && !isDestroyed() && !dialog.isShowing())
            dialog.show();
    }
}
