/*
 * A comment input bar that inflates its own layout with an edit box and a send button, and hands
 * trimmed, non-empty text to a registered CommentSubmitListener. The constructor must find the
 * views before setListeners attaches click handling to them. Submitting does not clear the field;
 * callers use resetInput for that, and setContentHint to show who a reply is addressed to.
 */
package com.zenroto.tajicommunity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.utils.CommonUtils;

public class CommentView extends LinearLayout implements View.OnClickListener {

    private EditText contentEdit;
    private TextView sendButton;
    private CommentSubmitListener submitListener;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setListeners();
    }

    private void setListeners() {
        sendButton.setOnClickListener(this);
        contentEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });
    }

    private void initViews() {
        // Attaching the inflated layout to this view lets the following findViewById calls reach
        // its views.
        LayoutInflater.from(getContext()).inflate(R.layout.moments_layout_comment, this, true);
        contentEdit = findViewById(R.id.edt_moment_comment_content);
        sendButton = findViewById(R.id.tv_moment_comment_send);
    }

    public void resetInput() {
        contentEdit.setText("");
        contentEdit.setHint(R.string.moment_comment_hint);
    }

    public EditText getContentEditView() {
        return contentEdit;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every send tap, even when no listener is set and nothing else
        // happens.
        if (R.id.tv_moment_comment_send == v.getId()) {
            CommonUtils.hideSoftInput(getContext(), contentEdit);
            String content;
            if (submitListener != null) {
                content = contentEdit.getText().toString().trim();
                // Whitespace-only input trims to empty, so the hint text is shown as a toast
                // instead of submitting.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.getInstance().showToast(getContext(), R.string.moment_comment_hint);
                    return;
                }
                submitListener.onSubmit(content);
            }
        }
    }

    public void setContentHint(String nikeName) {
        // A null or empty name falls back to the plain send string as the hint; otherwise the name
        // fills the format string's placeholder.
        if (TextUtils.isEmpty(nikeName)) {
            contentEdit.setHint(R.string.send);
        } else {
            contentEdit.setHint(String.format(getContext().getString(R.string.moment_comment_hint_hint), nikeName));
        }
    }

    public interface CommentSubmitListener {
        void onSubmit(String content);
    }

    public void setMomentsCommentViewListener(CommentSubmitListener listener) {
        this.submitListener = listener;
    }

}
