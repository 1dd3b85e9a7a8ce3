/*
 * Shows a text with a gray toggle line under it. Tapping the toggle flips the expanded flag, and
 * update() then sets the text's line limit, the toggle's label and whether the toggle shows.
 * setExpandText resets the view to collapsed and runs update() a second time after layout.
 */
package com.zenvirix.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Text shown in a few lines with a toggle under it that expands and collapses it. */
public class ExpandCollpaseTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView textView, toggleView;
    private boolean expanded;

    public ExpandCollpaseTextView(Context context) {
        this(context, null);
    }

    public ExpandCollpaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView);
        toggleView = new TextView(context);
        toggleView.setGravity(Gravity.END);
        toggleView.setTextColor(Color.GRAY);
        toggleView.setOnClickListener(v -> {
            expanded = !expanded;
            update();
        });
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setExpandText(String text) {
        textView.setText(text);
        expanded = false;
        update();
        // getLineCount() can read 0 before the TextView has been laid out, so the first update()
        // may hide the toggle; this posted call checks again once the lines exist.
        textView.post(this::update);
    }

    private void update() {
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        boolean longText = textView.getLineCount() > COLLAPSED_LINES;
        // The toggle stays visible while expanded so the text can be collapsed again. It is hidden
        // only for collapsed text of at most three lines.
        toggleView.setVisibility(longText || expanded ? VISIBLE : GONE);
        toggleView.setText(expanded ? "收起" : "展开");
    }
}
