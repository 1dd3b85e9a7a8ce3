/*
 * Wraps a flat ListAdapter as rows for a list, laying out columns inner views per row. Each row is
 * built once, with equal-weight cells, and rebound by asking the inner adapter for each cell's
 * view, reusing the cell's previous child.
 */
package com.zenroto.tajicommunity.adapter5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 把列表适配器排成网格：每行 columns 个单元格，单元格之间及四周留 spacing 像素；
 * 点击回调的 position 是内层适配器的位置
 */
public class CoachGridAdapter extends BaseAdapter {
    private final Context context;
    private final ListAdapter adapter;
    private final int columns;
    private final int spacing;
    private final AdapterView.OnItemClickListener listener;

    public CoachGridAdapter(Context context, ListAdapter adapter, int columns, int spacing, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.adapter = adapter;
        this.columns = columns;
        this.spacing = spacing;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up: 7 items in 3 columns give (7+2)/3 = 3 rows, and 0 items give none; columns
        // must be positive.
        return (adapter.getCount() + columns - 1) / columns;
    }

    @Override
    public Object getItem(int position) {
        // The row index stands in as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            // Only top and side padding, so the gap between rows comes from each row's top
            // padding.
            row.setPadding(spacing, spacing, spacing, 0);
            for (int i = 0; i < columns; i++) {
                // Zero width with weight 1 gives every cell the same width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // The first cell has no left margin because the row's padding already makes the
                // edge gap.
                params.leftMargin = i == 0 ? 0 : spacing;
                row.addView(new FrameLayout(context), params);
            }
        }
        for (int i = 0; i < columns; i++) {
            FrameLayout cell = (FrameLayout) row.getChildAt(i);
            // Inner position of the cell: row 2, column 1 with 3 columns gives 7.
            final int index = position * columns + i;
            if (index >= adapter.getCount()) {
                // 最后一行不足时空出位置
                cell.setVisibility(View.INVISIBLE);
                // The click is cleared too, so a blank cell in a recycled row keeps no handler for
                // an old index.
                cell.setOnClickListener(null);
                continue;
            }
            View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
            // The cell's previous child is passed as the convertView, so the inner adapter can
            // recycle it.
            final View item = adapter.getView(index, old, cell);
            // The cell's child is swapped only when the inner adapter returned a new view.
            if (item != old) {
                cell.removeAllViews();
                cell.addView(item);
            }
            cell.setVisibility(View.VISIBLE);
            // The listener is called directly with the row's parent cast to AdapterView, the inner
            // view, the inner position and the inner item id.
            cell.setOnClickListener(v -> listener.onItemClick((AdapterView<?>) parent, item, index, adapter.getItemId(index)));
        }
        return row;
    }
}
