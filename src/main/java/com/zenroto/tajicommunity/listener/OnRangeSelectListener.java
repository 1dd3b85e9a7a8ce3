/*
 * Callback that reports a chosen range as two labels and their indexes.
 */
package com.zenroto.tajicommunity.listener;

public interface OnRangeSelectListener {
    void onRangeSelected(String start, String end, int startIndex, int endIndex);
}
