/*
 * Shows one album's images in a 3-column grid where each tap toggles an image's selection, then
 * deletes the selected images after a confirmation dialog. onCreate reads the album extras and
 * sets a shortened title and a delete icon. It also installs the content view and sets the loading
 * state. onPageLoad fetches the gallery into albumList and builds the adapter only on success. The
 * delete icon runs prepareDelete, which gathers the selected items and their ids, then
 * showDeleteDialog asks for confirmation and deleteAlbumGalleries sends the request. Selection
 * lives in each item's clicked flag, which the item tap handler writes and prepareDelete reads.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenvirix.view.GridSpacingItemDecoration;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.AlbumAdapter;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.coach.UserAlbumGalleyInfo;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class AlbumBatchDeleteActivity extends BaseLoadActivity {
    /**
     * Overwritten in onCreate by the "albumID" extra, which may be null.
     */
    private String albumId = "";
    /**
     * selectedIds holds the comma-joined gallery ids built by prepareDelete and sent by
     * deleteAlbumGalleries.
     */
    private String albumName, selectedIds = "";
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private AlbumAdapter albumAdapter;
    private List<UserAlbumGalleyInfo> albumList;
    /**
     * Created on first use and rebuilt on every delete attempt; its size fills the confirmation
     * text.
     */
    private List<UserAlbumGalleyInfo> selectedList = null;
    /**
     * Kept as a field so the delete callback can dismiss it after a successful response.
     */
    Dialog confirmDialog;

    private void prepareDelete() {
        StringBuilder selectedIdBuilder = new StringBuilder();
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // 每次重新统计选中的图片
        selectedList.clear();

        UserAlbumGalleyInfo info;
        // The null check covers a tap before the list has loaded or after a failed load; nothing
        // is selected then, and the prompt toast is shown.
        for (int i = 0; albumList != null && i < albumList.size(); i++) {
            info = albumList.get(i);
            if (info.isClicked()) {
                selectedList.add(info);
                selectedIdBuilder.append(info.getGalleryID()).append(",");
            }
        }

        if (selectedList.size() == 0) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.please_select_album_pic);
            return;
        }

        // Drops the trailing comma, so ids 5 and 8 build "5,8," and become "5,8". The list is
        // non-empty here, so at least one comma exists to remove.
        selectedIds = selectedIdBuilder.substring(0, selectedIdBuilder.toString().length() - 1);
        showDeleteDialog();
    }

    private void setupAdapter() {
        albumAdapter = new AlbumAdapter(getPageContext(), albumList, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View childView) {
                // Flips the model's clicked flag and tells the adapter that only this cell
                // changed.
                UserAlbumGalleyInfo info = albumList.get(position);
                info.setClicked(!info.isClicked());
                albumAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemChildClick(int groupPosition, int childPosition, View childView) {

            }
        });

        // The span count of 3 here must match the 3 passed to GridSpacingItemDecoration.
        recyclerView.setLayoutManager(new GridLayoutManager(getPageContext(), 3));
        // Spacing of 7dp between cells; false is passed as the third argument.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                DpUtils.dip2px(getPageContext(), 7),
                false));
        recyclerView.setAdapter(albumAdapter);
    }

    private View createContentView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.fragment_user_self_album, null);
        recyclerView = getViewByID(view, R.id.rv_album_list);
        headerLayout = getViewByID(view, R.id.ll_header);
        // The shared layout's header is hidden on this screen.
        headerLayout.setVisibility(View.GONE);
        return view;
    }

    private void deleteAlbumGalleries() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.submit_ing, false);
        addRequestCallToMap("edituseralbum",
                UserApi.editUserAlbum(albumId, selectedIds, "2", (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (100 == response.code) {
                        confirmDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    private void showDeleteDialog() {
        confirmDialog = new Dialog(getPageContext(), R.style.vip_dialog);
        View layout = LayoutInflater.from(getPageContext()).inflate(R.layout.dialog_confirm, null);
        TextView signoutTip = getViewByID(layout, R.id.tv_signout_tip);
        // Fills the format with the selected count as a string, e.g. "3" when three images are
        // selected.
        signoutTip.setText(String.format(getPageContext().getString(R.string.ensure_delete_xpics), "" + selectedList.size()));
        TextView ensureSignout = getViewByID(layout, R.id.tv_ensure);
        TextView cancelSignout = getViewByID(layout, R.id.tv_cancel);

        confirmDialog.setContentView(layout);
        WindowManager.LayoutParams lps = confirmDialog.getWindow().getAttributes();
        // Subtracting 0dp makes the dialog span the full screen width.
        lps.width = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 0);
        confirmDialog.getWindow().setAttributes(lps);
        cancelSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        ensureSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAlbumGalleries();
            }
        });

        confirmDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is alive; showing it on a finishing or
        // destroyed activity can throw a bad-token error.
        if (!isFinishing() && !isDestroyed()) {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("useralbumgallerylist",
                CoachApi.getUserAlbumGalleryList(albumId, (call, response) -> {
                    // 100 stores the list and builds the adapter. 101 sets an empty list with the
                    // no-data state, so prepareDelete finds nothing. Any other code shows the
                    // failed state.
                    switch (response.code) {
                        case 100:
                            albumList = (List<UserAlbumGalleyInfo>) response.object;
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            setupAdapter();
                            break;
                        case 101:
                            albumList = new ArrayList<>();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                            break;
                        default:
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    RequestErrorHandler.handleError(getPageContext(), call);
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumId = getIntent().getStringExtra("albumID");
        albumName = getIntent().getStringExtra("albumName");
        // The "albumName" extra must be present. Names over 6 characters are cut, e.g. "Summer
        // trip" becomes "Summer...".
        getTopViewManager().titleTextView().setText(albumName.length() > 6 ? albumName.substring(0, 6) + "..." : albumName);
        getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.title_bar_delete_icon, 0);
        getTopViewManager().moreTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prepareDelete();
            }
        });

        getContainerView().removeAllViews();
        getContainerView().addView(createContentView());

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; margins are 16dp left, top and right, with
        // none at the bottom.
        LinearLayout.LayoutParams recyViewLp = new LinearLayout.LayoutParams(-1, -2);
        recyViewLp.setMargins(DpUtils.dip2px(getPageContext(), 16),
                DpUtils.dip2px(getPageContext(), 16),
                DpUtils.dip2px(getPageContext(), 16),
                0);
        getContainerView().setLayoutParams(recyViewLp);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-data view switches back to the loading state.
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
