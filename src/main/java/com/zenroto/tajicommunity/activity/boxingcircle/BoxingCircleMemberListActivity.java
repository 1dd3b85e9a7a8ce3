/*
 * Shows a paged list of a circle's members, with the circle ID taken from the "boxingCircleID"
 * extra and 15 rows per page. getListData requests one page at a time and returns the rows to the
 * base list through its callback. Tapping the member-type view of a member whose type is not "1"
 * asks for confirmation and then calls deleteMember. After a successful removal, deleteMember
 * resets to page 1 and reloads so the list is rebuilt from the start.
 */
package com.zenroto.tajicommunity.activity.boxingcircle;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.boxingcircle.BoxingCircleMemberAdapter;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleMemberInfo;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 拳馆成员列表<br>
 */
public class BoxingCircleMemberListActivity extends BaseListActivity<BoxingCircleMemberInfo> {


  @Override
  protected BaseAdapter createAdapter(final List<BoxingCircleMemberInfo> items) {
    return new BoxingCircleMemberAdapter(getPageContext(), items, new ItemClickListener() {
      @Override
      public void onItemClick(int position, View view) {

        // Only taps on the member-type view react. Members of type "1" are skipped, so no
        // confirmation is offered for them.
        if (view.getId() == R.id.tv_member_type) {
          //踢出
          if (!"1".equals(items.get(position).getMemberType())) {
              DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.user_delete), (dialog, whichButton) -> {
                  // The dialog is dismissed before the button is checked, so any button closes it
                  // and only the positive one removes the member.
                  dialog.dismiss();
                  if (whichButton == HHSoftDialogActionEnum.POSITIVE) {
                      deleteMember(items.get(position).getBoxingCircleMemberID());
                  }
              });
          }
        }
      }

      @Override
      public void onItemChildClick(int position, int childPosition, View view) {

      }
    });
  }

  @Override
  protected int getPageSize() {
    // Sent to the server as a string together with the page index.
    return 15;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getTopViewManager().titleTextView().setText(R.string.boxing_circle_member_list);
    getPageListView().setBackgroundColor(getPageContext().getResources().getColor(R.color.black));

    // Tapping the no-data view switches back to the loading state to try again.
    getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
  }

  @Override
  protected void onListItemClick(int pageIndex) {

  }

  /**
   * 踢出拳馆接口
   */
  private void deleteMember(String memberID) {
    String boxingCircleID = getIntent().getStringExtra("boxingCircleID");
    ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
    addRequestCallToMap("delBoxingCircleMember", BoxingCircleApi.deleteBoxingCircleMember(boxingCircleID, memberID,  (call, response) -> {
                  ToastUtils.getInstance().dismissProgressDialog();
                  ToastUtils.getInstance().showToast(getPageContext(), response.message);
                  if (100 == response.code) {
                      // The page index is reset before reloading so the list restarts at the first
                      // page instead of appending the current one again.
                      setPageIndex(1);
                      onPageLoad();
                  }
              }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
  }

    @Override
    protected void getListData(final LoadDataCallback callback) {
        // Code 100 returns the rows and 101 returns an empty list. Any other code or a network
        // failure returns null, so the callback can tell an empty page from a failed one.
        addRequestCallToMap("boxingCircleMemberList", BoxingCircleApi.getBoxingCircleMemberList(getIntent().getStringExtra("boxingCircleID"), getPageIndex() + "", getPageSize() + "", (call, response) -> {
            if (100 == response.code) {
                callback.onResult(response.object);
            } else if (101 == response.code) {
                callback.onResult(new ArrayList<>());
            } else {
                callback.onResult(null);
            }
        }, (call, error) -> callback.onResult(null)));
    }
}
