/*
 * Builds a Dialog entirely in code from the values its Builder gathers: a white vertical column
 * with an optional title, centred content text, and a row of one or two equal-width buttons. Text
 * and background colours are colour resource ids, and 0 keeps the default. Each button sends its
 * click to its own callback, else to the shared button callback, else simply dismisses the dialog;
 * a callback that is set must dismiss it itself. show both builds and displays the dialog, then
 * returns it.
 */
package com.zenvirix.hhsoftsdkkit.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;

/**
 * Message dialog with an optional title and one (positive only) or two buttons, built in code.
 */
public class MessageDialog extends Dialog {

    public interface ButtonCallback {
        void onClick(MessageDialog dialog, HHSoftDialogActionEnum action);
    }

    /**
     * Package-private, so dialogs come from Builder.show.
     */
    MessageDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * String resource ids where 0 means unset: no title, no negative button, and the positive
         * label falls back to the system OK text.
         */
        private int titleRes, positiveTextRes, negativeTextRes;
        private String content;
        /**
         * Colour resource ids, not colour values; show resolves them with ContextCompat.getColor,
         * and 0 leaves the TextView default.
         */
        private int positiveTextColor, negativeTextColor, contentTextColor, positiveBackground, negativeBackground;
        private boolean cancelable = true, canceledOnTouchOutside = true;
        private ButtonCallback buttonCallback, positiveCallback, negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) { this.titleRes = titleRes; return this; }

        public Builder setContent(String content) { this.content = content; return this; }

        public Builder setPositiveText(int res) { positiveTextRes = res; return this; }

        public Builder setNegativeText(int res) { negativeTextRes = res; return this; }

        public Builder setPositiveTextColor(int colorRes) { positiveTextColor = colorRes; return this; }

        public Builder setNegativeTextColor(int colorRes) { negativeTextColor = colorRes; return this; }

        public Builder setContentTextColor(int colorRes) { contentTextColor = colorRes; return this; }

        public Builder setPositiveBackgroundColor(int colorRes) { positiveBackground = colorRes; return this; }

        public Builder setNegativeBackgroundColor(int colorRes) { negativeBackground = colorRes; return this; }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder setCanceledOnTouchOutside(boolean b) { canceledOnTouchOutside = b; return this; }

        /** Gets the clicks of both buttons (unless a button has its own listener). */
        public Builder setOnButtonClickListener(ButtonCallback callback) { buttonCallback = callback; return this; }

        public Builder setOnPositiveClickListener(ButtonCallback callback) { positiveCallback = callback; return this; }

        public Builder setOnNegativeClickListener(ButtonCallback callback) { negativeCallback = callback; return this; }

        public MessageDialog show() {
            MessageDialog dialog = new MessageDialog(context);
            int pad = DpUtils.dip2px(context, 15);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // Makes the dialog at least four fifths of the screen width, e.g. 864 px on a 1080 px
            // wide display.
            root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
            if (titleRes != 0) {
                TextView title = new TextView(context);
                title.setText(titleRes);
                title.setTextSize(17);
                title.setGravity(Gravity.CENTER);
                title.setPadding(pad, pad, pad, 0);
                root.addView(title);
            }
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextSize(15);
            contentView.setGravity(Gravity.CENTER);
            // The content gets 1.5 times the side padding above and below: at density 2, pad is 30
            // px, so the vertical padding is 45 px.
            contentView.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
            if (contentTextColor != 0) {
                contentView.setTextColor(ContextCompat.getColor(context, contentTextColor));
            }
            root.addView(contentView);
            LinearLayout buttons = new LinearLayout(context);
            // Added first, so the negative button sits to the left of the positive one.
            if (negativeTextRes != 0) {
                buttons.addView(button(dialog, negativeTextRes, negativeTextColor, negativeBackground,
                        negativeCallback != null ? negativeCallback : buttonCallback, HHSoftDialogActionEnum.NEGATIVE));
            }
            // The positive button is always added, labelled with the system OK string when no text
            // was set.
            buttons.addView(button(dialog, positiveTextRes != 0 ? positiveTextRes : android.R.string.ok, positiveTextColor,
                    positiveBackground, positiveCallback != null ? positiveCallback : buttonCallback, HHSoftDialogActionEnum.POSITIVE));
            // The button row spans the full width at a fixed height of 45 dp.
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dip2px(context, 45)));
            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                // Clears the window's own background, so only the white root shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }

        private View button(MessageDialog dialog, int textRes, int colorRes, int backgroundRes, ButtonCallback callback,
                            HHSoftDialogActionEnum action) {
            TextView button = new TextView(context);
            button.setText(textRes);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            if (colorRes != 0) {
                button.setTextColor(ContextCompat.getColor(context, colorRes));
            }
            if (backgroundRes != 0) {
                button.setBackgroundColor(ContextCompat.getColor(context, backgroundRes));
            }
            // Zero width with weight 1 splits the row evenly: one button fills it, two take half
            // each.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            button.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClick(dialog, action);
                } else {
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
