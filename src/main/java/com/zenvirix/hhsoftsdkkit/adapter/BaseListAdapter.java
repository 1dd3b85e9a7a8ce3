/*
 * Serves a caller's list to AdapterViews: count, item and id come from the list, and subclasses
 * supply getView with help from getContext and findView.
 */
package com.zenvirix.hhsoftsdkkit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list; subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        // Kept by reference, so callers change the data through this list and then call
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when items move; hasStableIds stays false as
        // inherited from BaseAdapter.
        return position;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(View parent, int id) {
        // Unchecked cast to whatever type the caller assigns to. A mismatch throws
        // ClassCastException at that assignment, and an id that isn't found gives null.
        return (V) parent.findViewById(id);
    }
}
