// Replacement for MarqueeView (com.sunfusheng:marqueeview, not served): shows its lines one after another,
// every 3 s; a tap reports the line shown.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener listener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /**
     * Lines here swap with no animation, unlike MarqueeView, which scrolls each new line in from
     * below.
     */
    public void startWithList(List<? extends CharSequence> lines) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            TextView line = new TextView(getContext());
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setText(lines.get(i));
            final int position = i;
            line.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position, line);
            });
            addView(line);
        }
        if (lines.size() > 1) startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }
}
