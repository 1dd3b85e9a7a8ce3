/*
 * A HorizontalScrollView holding one horizontal LinearLayout. The row's content comes first,
 * stretched to this view's own width, followed by one ImageView per menu item at the item's width.
 * Scrolling right by up to the buttons' total width reveals them. When the finger lifts, the row
 * snaps fully open or fully closed. bind() rebuilds the row each time the view is reused, and
 * close() scrolls back.
 */
package com.zenvirix.view.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.function.IntConsumer;

/** A list row whose menu buttons sit right of its content and show when the row is swiped left. */
public class SwipeMenuLayout extends HorizontalScrollView {
    private final LinearLayout row;
    /**
     * Null until the first bind(), so a fresh layout passes null as convertView.
     */
    private View content;
    /**
     * Sum of the item widths: the scroll distance that fully shows the menu.
     */
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return content;
    }

    /** Shows content followed by the menu's buttons; a button tap reports its index. */
    public void bind(View content, SwipeMenu menu, IntConsumer onMenuClick) {
        row.removeAllViews();
        // The content may still have a parent, such as the layout that held it before. addView
        // throws IllegalStateException for a view that already has a parent.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        this.content = content;
        row.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuWidth = 0;
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            ImageView button = new ImageView(getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.getIcon() != 0) {
                button.setImageResource(item.getIcon());
            }
            if (item.getBackground() != 0) {
                // The background is a colour resource id, resolved through ContextCompat; 0 means
                // no background.
                button.setBackgroundColor(ContextCompat.getColor(getContext(), item.getBackground()));
            }
            final int index = i;
            button.setOnClickListener(v -> onMenuClick.accept(index));
            row.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        // Resetting the scroll keeps a recycled row from showing up open.
        scrollTo(0, 0);
    }

    public void close() {
        smoothScrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (content != null) {
            // Gives the content exactly the width this view is measured at, so it fills the
            // visible area and the buttons start just off screen. This must happen before super
            // measures the children.
            content.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Example with menuWidth 300: a release at scrollX 180, past half of 300, snaps open
            // to 300; a release at 120 snaps closed to 0.
            smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
        }
        return handled;
    }
}
