/*
 * Builds a full-width popup menu from a list of labels: one centred row per label, then a cancel
 * row. A tap on any row dismisses the popup first. Label rows then report their position in items
 * to the listener, which may be null. The caller's show call decides where the popup appears.
 */
package com.zenvirix.hhsoftsdkkit.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;

import java.util.List;

/** Bottom list menu with a cancel line; a tap dismisses it and reports the item's index. */
public class MenuPopupWindow extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onItemClick(int index);
    }

    public MenuPopupWindow(Context context, List<String> items, OnMenuItemClickListener listener) {
        super(context);
        int pad = DpUtils.dip2px(context, 14);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Loops one step past the end, and the extra step makes the cancel row; with 3 items,
        // indexes 0 to 2 are labels and 3 is cancel.
        for (int i = 0; i <= items.size(); i++) {
            // A final copy of i for the click lambda to capture.
            final int index = i;
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            view.setTextSize(16);
            if (i < items.size()) {
                view.setText(items.get(i));
                view.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                });
            } else {
                view.setText(android.R.string.cancel);
                view.setOnClickListener(v -> dismiss());
            }
            root.addView(view);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The transparent background lets only the white rows show; with focusable and
        // outside-touchable set, a touch outside or the back key dismisses the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
