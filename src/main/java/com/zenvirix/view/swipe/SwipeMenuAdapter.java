/*
 * Sits between a ListView and the adapter it wraps. Count, id, type, enabled and observer calls go
 * straight to the wrapped adapter; only getView differs. getView puts the wrapped adapter's row
 * into a SwipeMenuLayout and builds a fresh SwipeMenu for the row's view type through the creator.
 * It also routes button taps to the listener. Taps on the row content are turned back into the
 * ListView's item click.
 */
package com.zenvirix.view.swipe;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/** Wraps a list's adapter so that each row gets the swipe menu the creator builds for its view type. */
public class SwipeMenuAdapter extends BaseAdapter implements WrapperListAdapter {
    private final ListAdapter adapter;
    private final SwipeMenuCreator creator;
    private final OnMenuItemClickListener listener;

    public SwipeMenuAdapter(ListAdapter adapter, SwipeMenuCreator creator, OnMenuItemClickListener listener) {
        this.adapter = adapter;
        this.creator = creator;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled SwipeMenuLayout is reused, and its old content is passed as convertView so
        // the wrapped adapter can reuse that too.
        SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : new SwipeMenuLayout(parent.getContext());
        View content = adapter.getView(position, layout.getContentView(), parent);
        SwipeMenu menu = new SwipeMenu();
        // A menu the creator leaves empty gives the row no buttons.
        creator.create(menu, adapter.getItemViewType(position));
        layout.bind(content, menu, index -> {
            // The menu closes after a tap unless the listener returns true; it also closes when
            // there is no listener.
            if (listener == null || !listener.onMenuItemClick(position, menu, index)) {
                layout.close();
            }
        });
        if (parent instanceof ListView) {
            ListView listView = (ListView) parent;
            // ListView positions count header rows, so they are added. For example, with 2
            // headers, adapter row 0 is list position 2. The SwipeMenuLayout is passed as the
            // clicked view.
            content.setOnClickListener(v -> listView.performItemClick(layout, position + listView.getHeaderViewsCount(), getItemId(position)));
        }
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() { return adapter; }

    @Override
    public int getCount() { return adapter.getCount(); }

    @Override
    public Object getItem(int position) { return adapter.getItem(position); }

    @Override
    public long getItemId(int position) { return adapter.getItemId(position); }

    @Override
    public boolean hasStableIds() { return adapter.hasStableIds(); }

    @Override
    public int getViewTypeCount() { return adapter.getViewTypeCount(); }

    @Override
    public int getItemViewType(int position) { return adapter.getItemViewType(position); }

    @Override
    public boolean isEnabled(int position) { return adapter.isEnabled(position); }

    @Override
    public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }

    /**
     * Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches the
     * ListView directly.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
}
