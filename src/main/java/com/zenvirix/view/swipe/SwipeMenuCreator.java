package com.zenvirix.view.swipe;

/** Fills the swipe menu of a row of the given view type; returns whether the row has one. */
public interface SwipeMenuCreator {
    boolean create(SwipeMenu menu, int viewType);
}
