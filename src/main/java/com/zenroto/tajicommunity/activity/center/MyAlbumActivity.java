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

import com.aliyun.svideo.base.R;
import com.zenvirix.hhsoftsdkkit.c.n;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.d_2;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.h;
import com.zenvirix.hhsoftsdkkit.utils.l;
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
public class MyAlbumActivity extends n<UserAlbumInfo> {
    /**
     * 编辑专辑dialog
     */
    private Dialog editDialog;

    /**
     * Code 100 passes the server album list and 101 passes an empty list, so 101 counts as a load
     * with no albums. Any other code and any transport error pass null.
     */
    @Override
    protected void P(final com.zenvirix.hhsoftsdkkit.proxy.b callback) {
        String userID = UserSessionUtils.getUserID(A());
        y("useralbumlist",
                CoachApi.userAlbumList("" + Q(), "" + T(), userID,
                        (call, response) -> {
                            if (response.code == 100) {
                                callback.a(((UserAlbumDetailInfo) response.object).getAlbumList());
                            } else if (response.code == 101) {
                                callback.a(new ArrayList<UserAlbumInfo>());
                            } else {
                                callback.a(null);
                            }
                        }, (call, error) -> callback.a(null)));
    }

    @Override
    protected BaseAdapter U(final List<UserAlbumInfo> albumList) {
        // Edit, batch delete and gallery read the item from R(), while rename and delete read it
        // from albumList, so both must hold the same item at each groupPosition.
        return new UserAlbumAdapter(A(), albumList, new com.zenvirix.imp.a() {
            @Override
            public void b(final int groupPosition, View view) {
                switch (view.getId()) {
                    case 2131296749:
                        // Request code 1010 is also used by the add button in onCreate;
                        // onActivityResult reloads the list for either one.
                        startActivityForResult(new Intent(A(), AddAlbumActivity.class)
                                .putExtra("albumID", R().get(groupPosition).getAlbumID())
                                .putExtra("albumName", R().get(groupPosition).getAlbumName()), 1010);
                        break;
                    case 2131296748:
                        startActivityForResult(new Intent(A(), AlbumBatchDeleteActivity.class)
                                .putExtra("albumID", R().get(groupPosition).getAlbumID())
                                .putExtra("albumName", R().get(groupPosition).getAlbumName()), 1011);
                        break;
                    case 2131297389:
                        showAlbumNameDialog(albumList.get(groupPosition).getAlbumID(), albumList.get(groupPosition).getAlbumName());
                        break;
                    case 2131296747:
                        // Deleting goes through editAlbum with type "3" and an empty name, and
                        // only after the user confirms.
                        DialogHelper.showConfirmDialog(A(), A().getResources().getString(2131690594), (dialog, action) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == action) {
                                editAlbum(albumList.get(groupPosition).getAlbumID(), "", "3");
                            }
                        });
                        break;

                    case 2131296902:
                        startActivity(new Intent(A(), MoreAlbumGalleryActivity.class)
                                .putExtra("albumID", R().get(groupPosition).getAlbumID())
                                .putExtra("albumName", R().get(groupPosition).getAlbumName()));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void o(int groupPosition, int childPosition, View view) {
            }
        });
    }

    /**
     * Fixed at 15, and sent as the second argument of the album list request.
     */
    @Override
    protected int T() {
        return 15;
    }

    @Override
    protected void X(int position) {

    }

    /**
     * 编辑专辑名字dialog
     */
    private void showAlbumNameDialog(String albumID, String albumName) {
        // A new dialog is built on every call and kept in editDialog so that editAlbum can dismiss
        // it after a successful rename.
        editDialog = new Dialog(A(), 2131755225);
        View view = LayoutInflater.from(A()).inflate(2131493228, null);
        EditText editText = B(view, 2131296561);
        editText.setText(albumName);
        TextView confirmTextView = B(view, 2131297900);
        TextView cancelTextView = B(view, R.id.tv_cancel);
        editDialog.setContentView(view);
        WindowManager.LayoutParams params = editDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        params.width = h.d(A()) - d_2.a(A(), 0);   //宽度设置为屏幕宽度
        editDialog.getWindow().setAttributes(params);
        cancelTextView.setOnClickListener(v -> editDialog.dismiss());
        // TextUtils.isEmpty only rejects a zero-length string, so a name made of spaces is still
        // sent. An empty name shows a message and sends nothing.
        confirmTextView.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                l.c().h(A(), 2131690408);
                return;
            }
            editAlbum(albumID, content, "1");
        });
        // Only the cancel button, back or a successful rename closes the dialog.
        editDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing or destroyed activity throws, so the dialog is not shown
        // then.
        if (!isFinishing() && !isDestroyed() && !editDialog.isShowing())
            editDialog.show();
    }

    /**
     * 编辑专辑：type 为 "1" 时修改名字，为 "3" 时删除专辑
     */
    private void editAlbum(String albumID, String albumName, final String type) {
        l.c().f(A(), 2131690689, false);
        y("edituseralbum", UserApi.editUserAlbum(albumID, albumName,
                type, (call, response) -> {
                    l.c().b();
                    l.c().i(A(), response.message);
                    if (response.code == 100) {
                        // Only the rename path opens editDialog. On the delete path it may never
                        // have been created, so dismissing it is skipped there.
                        if ("1".equals(type)) {
                            editDialog.dismiss();

                        }
                        // This is the same reload sequence as after a 1010 or 1011 result, so the
                        // list reflects the rename or delete.
                        d0(1);
                        M();
                    }
                }, (call, error) -> RequestErrorHandler.handleRequestError(A(), call)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads the list; a cancelled add, edit or batch delete leaves the
        // current list as it is.
        if (resultCode == RESULT_OK && (requestCode == 1010 || requestCode == 1011)) {
            d0(1);
            M();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        N().e().setText(2131690210);
        N().d().setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230812, 0);
        N().d().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(A(), AddAlbumActivity.class),
                        1010);
            }
        });
        S().setBackgroundColor(getResources().getColor(2131099751));
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(-1, -1);
        ll.setMargins(0, d_2.a(A(), 10), 0, 0);
        S().setLayoutParams(ll);
        // The NODATA listener switches back to LOADING, and the next call enters LOADING for the
        // first load.
        L().c(HHSoftLoadStatus.NODATA, v -> L().a(HHSoftLoadStatus.LOADING));
        L().a(HHSoftLoadStatus.LOADING);

    }
}
