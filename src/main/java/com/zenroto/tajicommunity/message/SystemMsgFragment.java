/*
 * Shows system messages as a paged list of 15 per page, loaded from RelationApi and decoded with
 * Gson through SystemMsgTypeToken. Tapping a row opens a page chosen by the message's target type.
 * If the message's state is not "2", it is first marked read on the server, and the page opens
 * only if that call returns code 100. Long-pressing a row asks for confirmation, deletes the
 * message and reloads from page 1. The adapter field set in createAdapter lets a state change be
 * redrawn.
 */
package com.zenroto.tajicommunity.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.zenroto.tajicommunity.adapter3.SystemMessageAdapter;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.activity.center.MyActivityListActivity;
import com.zenroto.tajicommunity.activity.center.MyBoxingCurrencyActivity;
import com.zenroto.tajicommunity.activity.dynamic.DynamicDetaisActivity;
import com.zenroto.tajicommunity.activity.enter.UserEnterActivity;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderListActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.model.main.SystemMsgBean;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SystemMsgFragment extends BaseListViewFragment<SystemMsgBean> {

    /**
     * Null until createAdapter runs; markReadAndOpen redraws the list through it.
     */
    private SystemMessageAdapter adapter;

    public static SystemMsgFragment newInstance() {
        SystemMsgFragment fragment = new SystemMsgFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears the top area and starts in LOADING. Tapping the no-data view returns the list to
        // LOADING.
        getTopViewManager().topView().removeAllViews();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        bindLongClickListener();
    }

    /**
     * Deletes by relation ID behind a progress dialog. Code 100 resets to page 1 and reloads, any
     * other code shows the server message, and a failed request goes to RequestErrorHandler.
     */
    private void deleteMessage(String relationId) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("deleteSystemMsg", RelationApi.deleteSystemMsg(relationId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                setPageIndex(1);
                onPageLoad();
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, throwable) -> {
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    private void bindLongClickListener() {
        getPageListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.hhvip_confirm_delete_address),
                        (dialog, action) -> {
                            if (action == HHSoftDialogActionEnum.POSITIVE) {
                                // The data index is the position minus 1, which counts exactly one
                                // row ahead of the data. Position 1 maps to the first item.
                                deleteMessage(getPageListData().get(position - 1).getRelationID());
                            }
                        });
                return true;
            }
        });
    }

    /**
     * Opens the page for the message at this data index and passes the target ID where the
     * activity takes one. Types "1", "5" and "6" open the dynamic detail screen. "2" opens the
     * coach page with the ID as the viewed user token, and "7" opens the circle details. "10",
     * "11" and "12" open lists with no extra, and "15" and "16" open UserEnterActivity. "3" does
     * nothing. Any other type shows the message content in a help web page.
     */
    private void openTargetPage(int position) {
        SystemMsgBean bean = getPageListData().get(position);
        String targetId = bean.getTargetID();
        Log.i("lihua ",""+bean.getTargetType());
        switch (bean.getTargetType()) {
            case "2": {
                Intent intent = new Intent(getPageContext(), CoachInfoActivity.class);
                intent.putExtra("viewedUserToken", targetId);
                startActivity(intent);
                break;
            }
            case "3":
                break;
            case "5": {
                Intent intent = new Intent(getPageContext(), DynamicDetaisActivity.class);
                intent.putExtra("dynamicID", targetId);
                startActivity(intent);
                break;
            }
            case "6": {
                Intent intent = new Intent(getPageContext(), DynamicDetaisActivity.class);
                intent.putExtra("dynamicID", targetId);
                startActivity(intent);
                break;
            }
            case "7": {
                Intent intent = new Intent(getPageContext(), BoxingCircleDetailsActivity.class);
                intent.putExtra("boxingCircleID", targetId);
                startActivity(intent);
                break;
            }
            case "11": {
                Intent intent = new Intent(getPageContext(), MyOutlineCourseOrderListActivity.class);
                startActivity(intent);
                break;
            }
            case "10": {
                Intent intent = new Intent(getPageContext(), MyBoxingCurrencyActivity.class);
                startActivity(intent);
                break;
            }
            case "12": {
                Intent intent = new Intent(getPageContext(), MyActivityListActivity.class);
                startActivity(intent);
                break;
            }

            case "16":
            case "15": {
                Intent intent = new Intent(getPageContext(), UserEnterActivity.class);
                startActivity(intent);
                break;
            }

            case "1": {
                Intent intent = new Intent(getPageContext(), DynamicDetaisActivity.class);
                intent.putExtra("dynamicID", targetId);
                startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
                intent.putExtra("title", getString(R.string.hhvip_help));
                intent.putExtra("content", bean.getContent());
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Marks the message read on the server, then sets its state to "2" locally, redraws the list
     * and opens its page. On any other code or a failed request nothing happens, and the row stays
     * unread. The position must still point at the same item when the response arrives.
     */
    private void markReadAndOpen(String relationId, int position) {
        addRequestCallToMap("updateSystemMsgState", RelationApi.updateSystemMsgState(relationId, (call, response) -> {
            if (response.code == 100) {
                getPageListData().get(position).setState("2");
                adapter.notifyDataSetChanged();
                openTargetPage(position);
            }
        }, (call, throwable) -> {

        }));
    }

    @Override
    protected void onListItemClick(int position) {
        // State "2" counts as read, so the row opens with no server call.
        if ("2".equals(getPageListData().get(position).getState())) {
            openTargetPage(position);
        } else {
            markReadAndOpen(getPageListData().get(position).getRelationID(), position);
        }
    }

    @Override
    protected void getListData(LoadDataCallback callback) {
        // Requests the current page at size 15. Code 100 parses the response text as a JSON object
        // and decodes its "systemMsgList" field. Code 101 gives an empty list, and any other code
        // or a failure gives null.
        addRequestCallToMap("systemMsgList", RelationApi.getSystemMsgList(getPageIndex() + "", getPageSize() + "",
                (call, response) -> {
                    if (response.code == 100) {
                        JSONObject obj = new JSONObject(response.result);
                        String list = obj.optString("systemMsgList");
                        Gson gson = new Gson();
                        // The TypeToken subclass carries the List<SystemMsgBean> element type that
                        // Gson needs.
                        List<SystemMsgBean> result = gson.fromJson(list, new SystemMsgTypeToken(this).getType());
                        callback.onResult(result);
                    } else if (response.code == 101) {
                        callback.onResult(new ArrayList<>());
                    } else {
                        callback.onResult(null);
                    }
                }, (call, throwable) -> callback.onResult(null)));
    }


    @Override
    protected BaseAdapter createAdapter(List<SystemMsgBean> list) {
       // Stored so markReadAndOpen can call notifyDataSetChanged on it.
       adapter = new SystemMessageAdapter(getPageContext(), list);
        return adapter;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    /**
     * Puts the list back into LOADING from outside, with the same no-data retry as initView.
     */
    public void showLoading(){
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
