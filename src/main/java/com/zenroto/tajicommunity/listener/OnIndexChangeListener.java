/*
 * Callback that passes on a newly chosen index as a plain int.
 */
package com.zenroto.tajicommunity.listener;

public interface OnIndexChangeListener {
    void onIndexChanged(int index);
}
