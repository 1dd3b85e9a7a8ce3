/*
 * Bottom-anchored, screen-wide dialog that shows gifts in a four-column grid above an agreement
 * line whose 《…》 part opens a help page. Callers set the gift list and listener, then call
 * initView before showing, because initView hands the current list to the adapter. A gift tap
 * reports its position and moves the adapter's highlight. Confirm calls onConfirm only after the
 * agreement toggle, the selected state of cb_arrow, has been switched on; otherwise it shows a
 * toast.
 */
package com.zenroto.tajicommunity.window;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.course.ExceptionalGiftAdapter;
import com.zenroto.tajicommunity.base.SplashActivity;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.model.onlinecourse.ExceptionalGiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠礼Dialog
 */

public class GiftDialog extends Dialog {
    private Context context;
    private GiftDialogListener listener;
    private ExceptionalGiftAdapter giftAdapter;
    /**
     * Starts empty; the adapter takes this reference in initView, so setGifts must come first for
     * the grid to show the gifts.
     */
    private List<ExceptionalGiftInfo> gifts = new ArrayList<>();
    /**
     * -1 means no gift is highlighted at first; it is read only when the adapter is built.
     */
    private int selectedIndex = -1;

    public GiftDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Must run once, after setGifts and setListener have been called and before show.
     */
    public void initView() {
        View view = View.inflate(context, R.layout.dialog_gift, null);
        ImageView closeBtn = view.findViewById(R.id.iv_close);
        RecyclerView giftList = view.findViewById(R.id.rl_gifts);
        TextView tv_agreement_content = view.findViewById(R.id.tv_agreement_content);
        final TextView cb_arrow = view.findViewById(R.id.cb_arrow);
        // Unselected means the agreement is not accepted, and confirm is blocked until the user
        // toggles it.
        cb_arrow.setSelected(false);
        String exceptionalContentText = tv_agreement_content.getText().toString();
        SpannableString spannableString = new SpannableString(exceptionalContentText);
        // The link covers the last 《 through the last 》 inclusive; for "agree 《Terms》", start is 6
        // and end is 13. Both brackets must be in the text, or lastIndexOf gives -1 and setSpan
        // rejects the range.
        spannableString.setSpan(new SplashActivity.NoUnderlineClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewHelperActivity.class);
                intent.putExtra("title", context.getString(R.string.text_28));
                // "16" is passed to the help page as given.
                intent.putExtra("explainId", "16");
                context.startActivity(intent);
            }
        }, exceptionalContentText.lastIndexOf("《"),
                exceptionalContentText.lastIndexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same range is coloured so the clickable part stands out.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.color_tab_selected)),
                exceptionalContentText.lastIndexOf("《"),
                exceptionalContentText.lastIndexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement_content.setText(spannableString);
        // LinkMovementMethod is needed for the span to receive taps, and the transparent highlight
        // hides the tap flash.
        tv_agreement_content.setHighlightColor(Color.TRANSPARENT);
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView confirmBtn = view.findViewById(R.id.tv_gift);
        setContentView(view);
        // Only the close button or code can end the dialog; outside taps do not.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window spans the screen width and sits at the bottom.
        params.width = ScreenUtils.getScreenWidth(context);
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        cb_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the agreement state.
                cb_arrow.setSelected(!cb_arrow.isSelected());
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without accepted terms a toast is shown, and the listener is not called.
                if (!cb_arrow.isSelected()) {
                    ToastUtils.getInstance().showToast(context, R.string.please_try_again_23);
                    return;
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Four gifts per row.
        giftList.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter gets the gifts list and the starting selectedIndex at construction.
        giftAdapter = new ExceptionalGiftAdapter(context, gifts, selectedIndex, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (listener != null) {
                    listener.onGiftSelected(position);
                }
                // The listener hears the position before the adapter moves its highlight.
                giftAdapter.selectPosition(position);
            }

            @Override
            public void onItemChildClick(int position, int childPosition, View view) {
            }
        });
        giftList.setAdapter(giftAdapter);

    }


    /**
     * Replaces only the field; after initView the adapter keeps the list it was given.
     */
    public void setGifts(List<ExceptionalGiftInfo> gifts) {
        this.gifts = gifts;
    }

    public void setListener(GiftDialogListener listener) {
        this.listener = listener;
    }

    /**
     * onGiftSelected fires on every gift tap, and onConfirm only after the agreement toggle is on.
     */
    public interface GiftDialogListener {
        void onConfirm();

        void onGiftSelected(int index);
    }
}
