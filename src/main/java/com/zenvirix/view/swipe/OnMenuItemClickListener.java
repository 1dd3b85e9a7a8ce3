package com.zenvirix.view.swipe;

/** A swipe menu button (index) of the row at position was tapped; return true to keep the menu open. */
public interface OnMenuItemClickListener {
    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
