/*
 * Lists the user's relations 15 per page, fetched from RelationApi with the user token. Two entry
 * buttons above the list open the relation-apply and relation-initiate screens. Each row has two
 * buttons routed through the adapter's ItemClickListener: one confirms and then unbinds the
 * relation, the other opens a dialog to edit its order weight. Both actions reload the list
 * through onPageLoad when the server returns code 100. The sort dialog is kept in a field so the
 * weight update can close it.
 */
package com.zenroto.tajicommunity.message;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.RelationShipReplyActivity;
import com.zenroto.tajicommunity.activity.main.ToInitiateRelationShipActivity;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.adapter3.MainRelationShipAdapter;
import com.zenroto.tajicommunity.model.main.MainRelationShipBean;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class RelationListFragment extends BaseListViewFragment<MainRelationShipBean> {
    /**
     * Holds the latest sort dialog. showSortDialog replaces it on each call, and updateOrderWeight
     * dismisses it on success.
     */
    private Dialog dialog = null;

    public static RelationListFragment newInstance() {
        RelationListFragment fragment = new RelationListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The top area is cleared and then refilled with the entry layout, so the two buttons are
        // the only content above the list.
        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // With a non-null parent, View.inflate attaches the layout there and returns that parent,
        // where findViewById then finds both buttons.
        View entries = View.inflate(getPageContext(), R.layout.relation_list_entries, getTopViewManager().topView());
        entries.findViewById(R.id.tv_relation_apply).setOnClickListener(v -> startActivity(new Intent(getPageContext(), RelationShipReplyActivity.class)));
        entries.findViewById(R.id.tv_relation_initiate).setOnClickListener(v -> startActivity(new Intent(getPageContext(), ToInitiateRelationShipActivity.class)));
    }

    @Override
    protected void getListData(LoadDataCallback callback) {
        // The token is read on every request. Code 100 passes the response object straight to the
        // callback, 101 passes an empty list, and any other code or a failure passes null.
        String userToken = UserSessionUtils.getUserToken(getPageContext());
        addRequestCallToMap("userRelationList", RelationApi.getUserRelationList(getPageIndex() + "", getPageSize() + "", userToken,
                (call, response) -> {
                    if (response.code == 100) {
                        callback.onResult(response.object);
                    } else if (response.code == 101) {
                        callback.onResult(new ArrayList<>());
                    } else {
                        callback.onResult(null);
                    }
                }, (call, throwable) -> callback.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<MainRelationShipBean> list) {
        // Row buttons are told apart by view ID. Positions index the same list passed to
        // createAdapter.
        return new MainRelationShipAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switch (view.getId()) {
                    case R.id.image_btn_more:
                        DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.title_confirm_remove_all_reference),
                                (dialog, action) -> {
                                    // This lambda parameter shadows the sort-dialog field, so the
                                    // confirm dialog is what gets dismissed, whichever button was
                                    // pressed.
                                    dialog.dismiss();
                                    if (HHSoftDialogActionEnum.POSITIVE == action) {
                                        removeBlack(list.get(position).getRelationID());
                                    }
                                });
                        break;
                    case R.id.text_weight:
                        // Passes the row's current weight, which is shown in the dialog hint,
                        // along with its relation ID.
                        showSortDialog(list.get(position).getOrderWeight(), list.get(position).getRelationID());
                        break;
                }
            }

            @Override
            public void onItemChildClick(int position, int childPosition, View view) {

            }
        });
    }

    /**
     * Unbinds the relation behind a progress dialog and reloads on code 100. Other codes only
     * close the progress dialog, with no message.
     */
    private void removeBlack(String relationId) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("removeBlack", RelationApi.unbindRelation(relationId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                onPageLoad();
            }
        }, (call, throwable) -> {
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * Tapping a row does nothing; only its buttons act.
     */
    @Override
    protected void onListItemClick(int position) {
    }

    /**
     * Builds a new dialog from the keyboard layout on each call and stores it in the field.
     */
    private void showSortDialog(String sort, String relationId) {
        dialog = new Dialog(getPageContext(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getPageContext()).inflate(R.layout.popup_password_keyboard, null);
        EditText et_password = (EditText) getViewByID(inflate, R.id.dialog_et_input_content);
        // The hint puts the current weight after the sort label.
        et_password.setHint(getString(R.string.movable_sort) + "(当前排序值为" + sort + ")");

        TextView confirmButton = (TextView) getViewByID(inflate, R.id.dialog_tv_confirm);
        ImageView iv_delete = (ImageView) getViewByID(inflate, R.id.password_dialog_imgBtn_delete);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        //宽度设为屏幕宽度
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Subtracting 0 dp leaves the dialog as wide as the screen.
        params.width = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 0f);
        dialogWindow.setAttributes(params);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyboard = et_password.getText().toString();
                // Empty input shows the sort label as a toast and keeps the dialog open. Other
                // text is passed on as entered, with no numeric check here.
                if (TextUtils.isEmpty(keyboard)){
                    ToastUtils.getInstance().showToast(getPageContext(),R.string.movable_sort);
                    return;
                }
                updateOrderWeight(keyboard,relationId);
            }
        });
        // Outside taps cannot close the dialog; only the delete icon or a successful update does.
        dialog.setCanceledOnTouchOutside(false);
        //显示对话框
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Sends the new weight behind a progress dialog. On code 100 it closes the sort dialog and
     * reloads. On any other code the sort dialog stays open for another try.
     */
    private void updateOrderWeight(String keyboard, String relationId) {

        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("removeBlack", RelationApi.editRelationOrderWeight(keyboard, relationId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                onPageLoad();
            }
        }, (call, throwable) -> {
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
