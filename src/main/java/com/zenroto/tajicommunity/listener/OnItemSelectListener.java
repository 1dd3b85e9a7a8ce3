/*
 * Callback that reports a picked row's position; both choice popups call it.
 */
package com.zenroto.tajicommunity.listener;

public interface OnItemSelectListener {
    void onItemSelected(int position);
}
