/*
 * Wraps the index_list layout: a FrameLayout root containing a ListView, an HHIndexListView and an
 * empty-state view. Either inflate method inflates the layout and passes it to bind. bind resolves
 * the three children by ID in a fixed order and throws on the first one missing. The resulting
 * object only exposes those final references plus the root through getRoot.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvirix.view.indexlistview.HHIndexListView;
import com.zenroto.tajicommunity.R;

public final class IndexListBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final HHIndexListView indexListView;

    /**
     * Typed as plain View, so the layout may use any widget type under the emptyView ID without
     * breaking the lookup.
     */
    @NonNull
    public final View emptyView;

    private IndexListBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final ListView listView,
            @NonNull final HHIndexListView indexListView,
            @NonNull final View emptyView
    ) {
        this.rootView = rootView;
        this.listView = listView;
        this.indexListView = indexListView;
        this.emptyView = emptyView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IndexListBinding inflate(@NonNull final LayoutInflater inflater) {
        return IndexListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static IndexListBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup viewGroup, final
                                           boolean attachToViewGroup) {
        // attachToRoot is always false here; adding to the parent happens only through the
        // attachToViewGroup branch, which requires viewGroup to be non-null.
        final View viewGroupChild = inflater.inflate(R.layout.index_list, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return IndexListBinding.bind(viewGroupChild);
    }

    @NonNull
    public static IndexListBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        ListView listView;
        HHIndexListView indexListView;
        View emptyView;

        // Lookups run list_view, then index_list_view, then emptyView. viewId always holds the ID
        // being tried, so the error below reports the first one that is absent.
        viewId = R.id.list_view;
        listView = viewGroupChild.findViewById(viewId);

        if (listView != null) {
            viewId = R.id.index_list_view;
            indexListView = viewGroupChild.findViewById(viewId);

            if (indexListView != null) {
                viewId = R.id.emptyView;
                emptyView = viewGroupChild.findViewById(viewId);

                if (emptyView != null) {
                    // The root is cast to FrameLayout. A layout whose root is another ViewGroup
                    // type throws ClassCastException at this point.
                    return new IndexListBinding((FrameLayout) viewGroupChild, listView,
                            indexListView, emptyView);
                }
            }
        }

        // Reached only when a lookup returned null. For example, a layout with list_view but
        // without index_list_view yields a message ending in id/index_list_view.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
