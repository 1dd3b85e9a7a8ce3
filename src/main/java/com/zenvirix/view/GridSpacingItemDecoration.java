/*
 * Gives each grid cell left and right offsets that split the spacing by column, so every column
 * loses the same width. It also gives top and bottom offsets per row. The column comes from the
 * layout manager's span index when there is one, else from the position modulo spanCount.
 */
package com.zenvirix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Equal gutters between the cells of a (staggered) grid; includeEdge adds them on the outer edges too. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount, spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position (NO_POSITION, -1) gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        Object lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, column 2 gets 10 and 30. Each cell loses 40, and every gutter
            // between cells is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only positions in the first row get the outer top gap. Every row gets a bottom gap.
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Same example without edges: column 0 gets 0 and 20, column 1 gets 10 and 10, column
            // 2 gets 20 and 0. Each cell loses 20, and each inner gutter is 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get the gap above them. There is no bottom offset.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
