/*
 * Shows the signed-in user's albums in a paged list built on BaseListActivity. getListData fetches
 * one page per call, and createAdapter turns taps on each row's views into one of five actions:
 * add photos, batch delete, rename, delete the album, or open its gallery. Renaming and deleting
 * both go through editAlbum, which on success resets to page 1 and reloads. A RESULT_OK return
 * from the add or batch-delete screens (request codes 1010 and 1011) triggers the same reload. The
 * editDialog field is shared between showAlbumNameDialog and editAlbum's success callback, so that
 * a successful rename can close the dialog that started it.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenroto.tajicommunity.R;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.adapter.UserAlbumAdapter;
import com.zenroto.tajicommunity.activity.main.coach.MoreAlbumGalleryActivity;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.coach.UserAlbumDetailInfo;
import com.zenroto.tajicommunity.model.coach.UserAlbumInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :相册列表
 */
public class MyAlbumActivity extends BaseListActivity<UserAlbumInfo> {
    /**
     * 编辑专辑dialog
     */
    private Dialog editDialog;

    @Override
    protected void getListData(final com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback callback) {
        // The session token is what gets passed as the user id argument to the album list request.
        String userID = UserSessionUtils.getUserToken(getPageContext());
        // The request is stored under the key "useralbumlist", with page index and page size sent
        // as strings.
        addRequestCallToMap("useralbumlist",
                CoachApi.getUserAlbumList("" + getPageIndex(), "" + getPageSize(), userID,
                        (call, response) -> {
                            // Code 100 hands the page's albums to the callback. Code 101 hands
                            // over an empty list, which is not the same as the null passed for
                            // every other code and for network errors.
                            if (response.code == 100) {
                                callback.onResult(((UserAlbumDetailInfo) response.object).getAlbumList());
                            } else if (response.code == 101) {
                                callback.onResult(new ArrayList<UserAlbumInfo>());
                            } else {
                                callback.onResult(null);
                            }
                        }, (call, error) -> callback.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(final List<UserAlbumInfo> albumList) {
        // groupPosition is the tapped row's index, used to look up that row's album id and name.
        return new UserAlbumAdapter(getPageContext(), albumList, new com.zenvirix.imp.ItemClickListener() {
            @Override
            public void onItemClick(final int groupPosition, View view) {
                switch (view.getId()) {
                    case R.id.iv_person_img_right:
                        // This uses the same request code 1010 as the title-bar add button, so a
                        // RESULT_OK return reloads from page 1.
                        startActivityForResult(new Intent(getPageContext(), AddAlbumActivity.class)
                                .putExtra("albumID", getPageListData().get(groupPosition).getAlbumID())
                                .putExtra("albumName", getPageListData().get(groupPosition).getAlbumName()), 1010);
                        break;
                    case R.id.iv_person_img_left:
                        startActivityForResult(new Intent(getPageContext(), AlbumBatchDeleteActivity.class)
                                .putExtra("albumID", getPageListData().get(groupPosition).getAlbumID())
                                .putExtra("albumName", getPageListData().get(groupPosition).getAlbumName()), 1011);
                        break;
                    case R.id.tv_album_name:
                        showAlbumNameDialog(albumList.get(groupPosition).getAlbumID(), albumList.get(groupPosition).getAlbumName());
                        break;
                    case R.id.iv_person_img_center:
                        // Only the positive button deletes. It calls editAlbum with an empty name
                        // and type "3".
                        DialogHelper.showConfirmDialog(getPageContext(), getPageContext().getResources().getString(R.string.are_you_sure_5), (dialog, action) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == action) {
                                editAlbum(albumList.get(groupPosition).getAlbumID(), "", "3");
                            }
                        });
                        break;

                    case R.id.ll_user_album:
                        startActivity(new Intent(getPageContext(), MoreAlbumGalleryActivity.class)
                                .putExtra("albumID", getPageListData().get(groupPosition).getAlbumID())
                                .putExtra("albumName", getPageListData().get(groupPosition).getAlbumName()));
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
    protected int getPageSize() {
        // Each page request asks for 15 albums.
        return 15;
    }

    @Override
    protected void onListItemClick(int position) {

    }

    /**
     * 编辑专辑名字dialog
     */
    private void showAlbumNameDialog(String albumID, String albumName) {
        // Each call builds a new dialog and replaces the field, so editAlbum always closes the
        // most recently opened one.
        editDialog = new Dialog(getPageContext(), R.style.CommonDialog);
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_my_album, null);
        EditText editText = getViewByID(view, R.id.view_0131);
        editText.setText(albumName);
        TextView confirmTextView = getViewByID(view, R.id.hint_text9);
        TextView cancelTextView = getViewByID(view, R.id.tv_cancel);
        editDialog.setContentView(view);
        WindowManager.LayoutParams params = editDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The offset is 0 dp, so the width equals the full screen width.
        params.width = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 0);   //宽度设置为屏幕宽度
        editDialog.getWindow().setAttributes(params);
        cancelTextView.setOnClickListener(v -> editDialog.dismiss());
        confirmTextView.setOnClickListener(v -> {
            String content = editText.getText().toString();
            // Empty input shows a toast and returns early. The dialog stays open and no request is
            // sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_reason);
                return;
            }
            // Type "1" means rename. The dialog stays open until the request succeeds.
            editAlbum(albumID, content, "1");
        });
        editDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is alive and the dialog is not already
        // showing.
        if (!isFinishing() && !isDestroyed() && !editDialog.isShowing())
            editDialog.show();
    }

    /**
     * 编辑专辑：type 为 "1" 时修改名字，为 "3" 时删除专辑
     */
    private void editAlbum(String albumID, String albumName, final String type) {
        // The progress dialog's false flag makes it non-cancelable until the callback dismisses
        // it.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("edituseralbum", UserApi.editUserAlbum(albumID, albumName,
                type, (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // The server's message is toasted for every response code, not only on
                    // success.
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (response.code == 100) {
                        // Only a rename has an open edit dialog to close. The delete path already
                        // dismissed its confirm dialog before calling in.
                        if ("1".equals(type)) {
                            editDialog.dismiss();

                        }
                        // Resetting to page 1 before reloading makes the list show the edited or
                        // removed album from the first page.
                        setPageIndex(1);
                        onPageLoad();
                    }
                }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from codes 1010 or 1011 reloads. Any other result leaves the list as it
        // is.
        if (resultCode == RESULT_OK && (requestCode == 1010 || requestCode == 1011)) {
            setPageIndex(1);
            onPageLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.my_album);
        getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_title_bar_album, 0);
        getTopViewManager().moreTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getPageContext(), AddAlbumActivity.class),
                        1010);
            }
        });
        getPageListView().setBackgroundColor(getResources().getColor(R.color.color_line_gray));
        // -1 means MATCH_PARENT for both width and height. The list is pushed down by a 10 dp top
        // margin.
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(-1, -1);
        ll.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
        getPageListView().setLayoutParams(ll);
        // Tapping the no-data view switches back to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        // This starts the initial loading state when the screen opens.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }
}
