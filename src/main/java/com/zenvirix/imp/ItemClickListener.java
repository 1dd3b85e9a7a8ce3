package com.zenvirix.imp;

import android.view.View;

/**
 * Callbacks for clicks on a list item or on a child view inside it.
 */
public interface ItemClickListener {

    /**
     * 条目被点击事件
     *
     * @param position 条目位置
     * @param itemView 条目View
     */
    void onItemClick(int position, View itemView);

    /**
     * 点击条目内孩子时回调
     *
     * @param position 点击的条目位置
     * @param id       条目内孩子的id
     * @param itemView 条目view
     */
    void onItemChildClick(int position, int id, View itemView);
}
