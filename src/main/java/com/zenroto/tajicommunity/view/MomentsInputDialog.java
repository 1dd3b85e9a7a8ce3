/*
 * Shows a full-width dialog anchored to the bottom, holding a CommentView with the keyboard open,
 * and passes each send to an OnInputListener as a Bundle. One static instance is reused: callers
 * set arguments and the listener on it before showing, and the listener is dropped when the
 * fragment is destroyed.
 */
package com.zenroto.tajicommunity.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 底部评论输入框：内容为评论栏 CommentView，"hint" 参数为提示文字，发送时以 "content" 回传
 */
public class MomentsInputDialog extends DialogFragment {
    /**
     * Shared by all callers; arguments set by one caller stay for the next show unless replaced.
     */
    private static MomentsInputDialog instance;
    private OnInputListener listener;

    public static MomentsInputDialog getInstance() {
        if (instance == null) {
            instance = new MomentsInputDialog();
        }
        return instance;
    }

    /**
     * Call before showing: Fragment.setArguments throws once the fragment is added and its state
     * is saved.
     */
    public void setArgs(Bundle args) {
        setArguments(args);
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        CommentView commentView = new CommentView(requireContext(), null);
        // Arguments are read each time the dialog is built, so a new hint takes effect on the next
        // show. A missing or empty hint keeps CommentView's own hint.
        String hint = getArguments() == null ? null : getArguments().getString("hint");
        if (!TextUtils.isEmpty(hint)) {
            commentView.getContentEditView().setHint(hint);
        }
        commentView.setMomentsCommentViewListener(content -> {
            // Each send wraps the text in a new Bundle under "content"; with no listener set, the
            // send is dropped.
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            if (listener != null) {
                listener.onInput(bundle);
            }
        });
        // A window feature must be requested before content is set, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(commentView);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Together with requestFocus below, this opens the keyboard as soon as the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        commentView.getContentEditView().requestFocus();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the instance is reused, the listener must be set again after each destroy, or
        // sends go nowhere.
        listener = null;
    }

    public interface OnInputListener {
        void onInput(Bundle bundle);
    }
}
