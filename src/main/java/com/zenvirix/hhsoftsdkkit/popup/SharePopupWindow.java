/*
 * Builds a full-width popup with one horizontal row of share targets and a cancel line beneath.
 * Each target is a TextView showing its name resource with its icon drawn above. All targets get
 * equal weight, so they split the row evenly. A tap reports the item's id to the listener from
 * setOnItemClickListener, which is read at tap time and may be set after construction. Tapping a
 * target does not dismiss the popup; only cancel or an outside touch does.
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

import com.zenvirix.hhsoftsdkkit.third.HHSoftShareItemInfo;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;

import java.util.List;

/** Bottom sheet with a row of share targets (icon over name) and a cancel line; a tap reports the item's id. */
public class SharePopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemClickListener listener;

    public SharePopupWindow(Context context, List<HHSoftShareItemInfo> items) {
        super(context);
        int pad = DpUtils.dip2px(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, pad, 0, pad);
        for (HHSoftShareItemInfo item : items) {
            TextView view = new TextView(context);
            view.setText(item.getNameRes());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
            // The gap between icon and name is a third of the padding, 5 dp.
            view.setCompoundDrawablePadding(pad / 3);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item.getId());
                }
            });
            // Width 0 with weight 1 gives each target an equal share; four targets each take a
            // quarter of the row.
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The transparent background leaves only the white content visible; with focusable and
        // outside-touchable set, an outside touch or the back key dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
