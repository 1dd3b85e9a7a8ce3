/*
 * Shows the user's collection accounts as a paged list of 15 per page, fetched through UserApi.
 * The user can mark an account as default, delete one by swiping, or add one from the top-bar
 * button. Opened with the isChooseAccount extra, the screen becomes a picker: swipe delete is not
 * installed and tapping a row returns that account to the caller. Each successful change (set
 * default, delete, or an add reported back through onActivityResult) resets to page 1 and calls
 * onPageLoad. The list is therefore rebuilt from the server rather than edited in place.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenvirix.view.swipe.SwipeMenuItem;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter5.UserAccountAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.UserAccountInfo;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户的收款账户列表
 */
public class UserAccountListActivity extends BaseListActivity<UserAccountInfo> implements
        ItemClickListener {

    /**
     * Plain launch without the isChooseAccount extra, so the screen opens in manage mode with
     * swipe delete.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,
                UserAccountListActivity.class));
    }

    /**
     * Picker launch: the caller's onActivityResult receives the chosen account under the "model"
     * extra.
     */
    public static void startForChoose(Context context, boolean isChooseAccount,
                                      int requestCode) {
        Intent intent = new Intent(context, UserAccountListActivity.class);
        intent.putExtra("isChooseAccount", isChooseAccount);
        // Only an Activity can receive a result, so for any other Context this method does nothing
        // and no screen opens.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void getListData(final LoadDataCallback pageProxy) {
        // The paging values are sent as strings; page 2 with size 15 becomes "2" and "15".
        String pageIndex = getPageIndex() + "", pageSize = getPageSize() + "";
        addRequestCallToMap("userAccountList", UserApi.getUserAccountList(pageIndex, pageSize, (call, response) -> {
            // Code 100 carries the page's accounts. Code 101 means the server has none and is
            // passed on as an empty list rather than null. Any other code, and a transport
            // failure, both report null to the paging callback.
            if (response.code == 100) {
                pageProxy.onResult(response.object);
            } else if (response.code == 101) {
                pageProxy.onResult(new ArrayList<>());
            } else {
                pageProxy.onResult(null);
            }
        }, (call, t) -> pageProxy.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<UserAccountInfo> list) {
        // The activity itself is the adapter's click listener, so taps on the set-as-default
        // button inside a row arrive in onItemClick.
        return new UserAccountAdapter(getPageContext(), list, this);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only the set-as-default button is handled; other child views clicked through the adapter
        // are ignored.
        if (view.getId() == R.id.tv_set_as_default_button) {
            DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.history_account_default), (dialog, action) -> {
                if (action == HHSoftDialogActionEnum.POSITIVE) {
                    // The account id is read by position from the current page list at the moment
                    // the user confirms.
                    setDefaultAccount(getPageListData().get(position).getUserAccountId());
                }
            });
        }
    }

    @Override
    public void onItemChildClick(int position, int itemPosition, View view) {

    }

    @Override
    protected void onListItemClick(int position) {
        // In manage mode a row tap does nothing; only picker mode returns a result.
        boolean chooseAccount = getIntent().getBooleanExtra("isChooseAccount",
                false);
        if (chooseAccount) {
            Intent intent = new Intent();
            // The cast requires UserAccountInfo to be Serializable; otherwise tapping a row throws
            // ClassCastException.
            intent.putExtra("model", (Serializable) getPageListData().get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the add-account screen started from the top-bar button; after a
            // successful add the list reloads from page 1.
            if (requestCode == 1) {
                setPageIndex(1);
                onPageLoad();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_center_zhsz);
        // The top bar's "more" view becomes the add button, with its icon drawn on the right side.
        getTopViewManager().moreTextView()
                .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_more, 0);
        getTopViewManager().moreTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getPageContext(),
                        UserAccountAddActivity.class), 1);
            }
        });
        boolean chooseAccount = getIntent().getBooleanExtra("isChooseAccount",
                false);
        // Picker mode gets no swipe menu, so accounts cannot be deleted while one is being chosen.
        if (!chooseAccount) {
            initSwipeMenu();
            bindDeleteClick();
        }

        getPageListView().setBackgroundColor(getResources().getColor(R.color.gray_text));
        // Tapping the empty-data view puts the page back into the loading state, the same state
        // set at the end of onCreate.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void initSwipeMenu() {
        getPageListView().setMenuCreator((menu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getPageContext());
            // A single delete item, 50 dp wide, converted to pixels for the current screen
            // density.
            deleteItem.setWidth(DpUtils.dip2px(getPageContext(), 50f));
            deleteItem.setIcon(R.drawable.delete_button);
            menu.addMenuItem(deleteItem);
            return true;
        });
    }

    private void bindDeleteClick() {
        getPageListView().setOnMenuItemClickListener((position, menu, index) -> {
            // The confirmation comes first; the delete request is sent only on the positive
            // button.
            DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.history_delete), (dialog, action) -> {
                if (action == HHSoftDialogActionEnum.POSITIVE) {
                    deleteAccount(getPageListData().get(position).getUserAccountId());
                }
            });
            return false;
        });
    }

    // 删除账户
    private void deleteAccount(String userAccountID) {
        // A progress dialog covers the request and is dismissed in the response callback; a failed
        // request goes to RequestErrorHandler.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("userAccountDel", UserApi
                .deleteUserAccount(userAccountID, (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // On code 100 the list reloads from page 1 so the removed row disappears;
                    // otherwise the server's message is shown and the list stays as it is.
                    if (response.code == 100) {
                        setPageIndex(1);
                        onPageLoad();
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    }
                }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    // 设置默认账户
    private void setDefaultAccount(String userAccountID) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("setdefaultuseraccountinfo", UserApi.setDefaultUserAccount(userAccountID, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // The default marker lives in the server data, so the list has to reload here too; any
            // other code shows the server's message.
            if (response.code == 100) {
                setPageIndex(1);
                onPageLoad();
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected int getPageSize() {
        // Fifteen accounts per page; getListData sends this value as pageSize.
        return 15;
    }

}
