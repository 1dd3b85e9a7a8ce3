/*
 * Stacks a full-size ListView under a vertical bar of the 26 letters A to Z on the right edge,
 * each letter taking an equal share of the height. Touching the bar maps the touch height to a
 * letter. When the list's adapter is an IndexListAdapter, the list then scrolls to that letter's
 * first row. Callers set the adapter through getListView().
 */
package com.zenvirix.view.indexlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** A ListView of an IndexListAdapter with an A-Z bar on the right that jumps to a letter's group. */
public class HHIndexListView extends FrameLayout {
    private final ListView listView;
    private final LinearLayout letterBar;

    public HHIndexListView(Context context) {
        this(context, null);
    }

    public HHIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        for (char c = 'A'; c <= 'Z'; c++) {
            TextView letter = new TextView(context);
            letter.setText(String.valueOf(c));
            letter.setGravity(Gravity.CENTER);
            // Zero height with weight 1 splits the bar's height evenly among the letters.
            letterBar.addView(letter, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        }
        addView(letterBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        letterBar.setOnTouchListener((v, event) -> {
            // Example: with a bar 520 px high, a touch at y 130 gives 130 / 520 * 26 = 6.5, cut to
            // 6, which is 'G'. A drag above or below the bar gives an index outside 0 to 25, and
            // the check below ignores it.
            int i = (int) (event.getY() / v.getHeight() * 26);
            if (i >= 0 && i < 26 && listView.getAdapter() instanceof IndexListAdapter) {
                int position = ((IndexListAdapter) listView.getAdapter()).getPositionForIndex(String.valueOf((char) ('A' + i)));
                // A letter with no rows returns -1, and the list stays where it is.
                if (position >= 0) {
                    listView.setSelection(position);
                }
            }
            // Returning true for every action except cancel keeps the bar receiving the moves of a
            // drag, so the list follows the finger across letters.
            return event.getAction() != MotionEvent.ACTION_CANCEL;
        });
    }

    public ListView getListView() {
        return listView;
    }
}
