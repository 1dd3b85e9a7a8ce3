/*
 * Shows the user's interaction messages as a paged list of 15 per page, fetched from RelationApi
 * and decoded with Gson through InteractiveMsgTypeToken. Tapping a row opens a page chosen by the
 * message's target type. If the row's read state is not "2", the message is first marked read on
 * the server, and the page opens only after that call returns code 100. Long-pressing a row asks
 * for confirmation, deletes the message and reloads from page 1. The adapter built in
 * createAdapter is kept in a field so a read-state change can be redrawn.
 */
package com.zenroto.tajicommunity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.fragment.BaseListViewFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.UserFansAndFollowActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicDetaisActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.OnlineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.OutLineCourseInfoActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewInfoActivity;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.TaiJiNewsInfoActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.adapter3.InteractiveMsgAdapter;
import com.zenroto.tajicommunity.model.main.InteractiveMsgBean;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InteractiveMsgFragment extends BaseListViewFragment<InteractiveMsgBean> {

    /**
     * Null until createAdapter runs; markReadAndOpen redraws the list through it.
     */
    private InteractiveMsgAdapter adapter;

    public static InteractiveMsgFragment newInstance() {
        InteractiveMsgFragment fragment = new InteractiveMsgFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears the top area so nothing sits above the list, then starts in the LOADING state.
        getTopViewManager().topView().removeAllViews();
        // Tapping the no-data view switches back to LOADING, which gives the user a retry on an
        // empty list.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        bindLongClickListener();
    }

    /**
     * Deletes one message by record ID behind a non-cancelable progress dialog. On code 100 the
     * page index is reset to 1 before onPageLoad, so the list is fetched again from the start. Any
     * other code shows the server message as a toast, and a failed request goes to
     * RequestErrorHandler.
     */
    private void deleteMessage(String recordId) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("deleteInteractMsg", RelationApi.deleteInteractMsg(recordId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                setPageIndex(1);
                onPageLoad();
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, throwable) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Returning true consumes the long press, so a normal item click does not also fire.
     */
    private void bindLongClickListener() {
        getPageListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.hhvip_confirm_delete_address),
                        (dialog, action) -> {
                            if (action == HHSoftDialogActionEnum.POSITIVE) {
                                // ListView positions include header rows, so the data index is the
                                // position minus the header count. With one header, position 3
                                // maps to item 2.
                                int count = getPageListView().getHeaderViewsCount();
                                // A press on a header row deletes nothing and only ends any
                                // refresh in progress.
                                if (position < count) {
                                    getPageListView().onRefreshComplete();
                                    return;
                                }
                                // Positions past the last data item are ignored. With one header
                                // and 15 items, the valid positions are 1 to 15.
                                if (position > count + getPageListData().size() - 1) {
                                    return;
                                }
                                deleteMessage(getPageListData().get(position - count).getRecordID());
                            }
                        });
                return true;
            }
        });
    }

    /**
     * Opens the page for the message at this data index and passes its key ID as that activity's
     * extra. Types "2", "5" and "8" all open the dynamic detail screen. Type "1" opens the
     * fans/follow list with type "1" and does not pass the key ID. Any other type shows the
     * message text in a help web page.
     */
    private void openTargetPage(int position) {
        InteractiveMsgBean bean = getPageListData().get(position);
        String messageId = bean.getKeyID();

        switch (bean.getTargetType()) {
            case "1": {
                Intent intent = new Intent(getPageContext(), UserFansAndFollowActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            }
            case "2": {
                Intent intent = new Intent(getPageContext(), DynamicDetaisActivity.class);
                intent.putExtra("dynamicID", messageId);
                startActivity(intent);
                break;
            }
            case "3": {
                Intent intent = new Intent(getPageContext(), OnlineCourseInfoActivity.class);
                intent.putExtra("onlineCourseID", messageId);
                startActivity(intent);
                break;
            }
            case "4": {
                Intent intent = new Intent(getPageContext(), OutLineCourseInfoActivity.class);
                intent.putExtra("offlineCourseID", messageId);
                startActivity(intent);
                break;
            }
            case "5": {
                Intent intent = new Intent(getPageContext(), DynamicDetaisActivity.class);
                intent.putExtra("dynamicID", messageId);
                startActivity(intent);
                break;
            }
            case "6": {
                Intent intent = new Intent(getPageContext(), NewInfoActivity.class);
                intent.putExtra("informationID", messageId);
                startActivity(intent);
                break;
            }
            case "7": {
                Intent intent = new Intent(getPageContext(), TaiJiNewsInfoActivity.class);
                intent.putExtra("encyclopediasID", messageId);
                startActivity(intent);
                break;
            }
            case "8": {
                Intent intent = new Intent(getPageContext(), DynamicDetaisActivity.class);
                intent.putExtra("dynamicID", messageId);
                startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
                intent.putExtra("title", getString(R.string.hhvip_help));
                intent.putExtra("content", bean.getMessagecontent());
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Marks a message read on the server. Then it sets the local read state to "2", redraws the
     * list and opens the page. Nothing happens on any other code or on a failed request, so the
     * row stays unread. The position is read again when the response arrives, so it must still
     * point at the same item then.
     */
    private void markReadAndOpen(String recordId, int position) {
        addRequestCallToMap("updateInteractMsgState", RelationApi.updateInteractMsgState(recordId, (call, response) -> {
            if (response.code == 100) {
                getPageListData().get(position).setReadState("2");
                adapter.notifyDataSetChanged();
                openTargetPage(position);
            }
        }, (call, throwable) -> {
        }));
    }

    @Override
    protected void onListItemClick(int position) {
        // Read state "2" counts as read, so the row opens at once without a server call.
        if ("2".equals(getPageListData().get(position).getReadState())) {
            openTargetPage(position);
        } else {
            markReadAndOpen(getPageListData().get(position).getRecordID(), position);
        }
    }

    /**
     * Requests the page given by getPageIndex() at size 15. On code 100 the response text is
     * parsed as a JSON object, and its "interactMsgList" field is decoded into beans. Code 101
     * yields an empty list. Any other code or a failed request yields null.
     */
    @Override
    protected void getListData(LoadDataCallback callback) {
        addRequestCallToMap("interactMsgList", RelationApi.getInteractMsgList(getPageIndex() + "", getPageSize() + "",
                (call, response) -> {
                    if (response.code == 100) {
                        JSONObject obj = new JSONObject(response.result);
                        String list = obj.optString("interactMsgList");
                        Gson gson = new Gson();
                        List<InteractiveMsgBean> result = gson.fromJson(list,
                                new InteractiveMsgTypeToken(this).getType());
                        callback.onResult(result);
                    } else if (response.code == 101) {
                        callback.onResult(new ArrayList<>());
                    } else {
                        callback.onResult(null);
                    }
                }, (call, throwable) -> callback.onResult(null)));
    }


    @Override
    protected BaseAdapter createAdapter(List<InteractiveMsgBean> list) {
        adapter = new InteractiveMsgAdapter(getPageContext(), list);
        return adapter;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    /**
     * Applies the same load-state setup as initView, so outer code can put the list back into
     * LOADING.
     */
    public void showLoading(){
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
