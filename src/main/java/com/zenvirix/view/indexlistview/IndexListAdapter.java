/*
 * Base adapter over a list of IndexListItem rows; subclasses write getView. Rows are expected in
 * letter order. isFirstInGroup compares a row's letter with the previous row's to decide where a
 * group starts. getPositionForIndex finds a letter's first row by a linear scan, which
 * HHIndexListView's letter bar uses.
 */
package com.zenvirix.view.indexlistview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/** Adapter over index list items; subclasses build the rows. */
public abstract class IndexListAdapter extends BaseAdapter {
    private final Context context;
    private final List<IndexListItem> list;

    public IndexListAdapter(Context context, List<IndexListItem> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<IndexListItem> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and isFirstInGroup index into the list directly and
        // expect a valid position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position, so ids change when rows are inserted or removed.
        return position;
    }

    public View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    /** Whether the row starts its letter's group. */
    public boolean isFirstInGroup(int position) {
        // TextUtils.equals also accepts null letters; two rows with null letters count as the same
        // group.
        return position == 0 || !TextUtils.equals(list.get(position).getIndex(), list.get(position - 1).getIndex());
    }

    /** Position of the first row filed under the letter, or -1. */
    public int getPositionForIndex(String index) {
        // Returns the first match, so with letters in order it is the group's first row.
        for (int i = 0; i < getCount(); i++) {
            if (TextUtils.equals(list.get(i).getIndex(), index)) {
                return i;
            }
        }
        return -1;
    }
}
