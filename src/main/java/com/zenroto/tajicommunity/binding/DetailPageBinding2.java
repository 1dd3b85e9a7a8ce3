/*
 * Holds typed references to the children of the detail_page_2 layout, whose root is a LinearLayout
 * holding a list view, a nested scroll view, a video player view, three text views and a web view.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * child by id and stops at the first one it cannot find. Callers then reach the children through
 * the public final fields and the root through getRoot.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.view.X5WebView;
import com.zenroto.tajicommunity.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public final class DetailPageBinding2 {

    /**
     * Kept private, so the root is reached only through getRoot; its type is fixed by the cast in
     * bind.
     */
    private final LinearLayout rootView;

    public final HHAtMostListView listView;

    public final TextView timeText;

    public final TextView titleText;

    public final NestedScrollView scrollView;

    public final TextView descText;

    public final X5WebView webView;

    public final SuperPlayerView playerView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order here is what bind's positional call must follow, not the field
     * declaration order.
     */
    private DetailPageBinding2(LinearLayout rootView, HHAtMostListView listView, NestedScrollView scrollView, SuperPlayerView playerView, TextView titleText, TextView descText, TextView timeText, X5WebView webView) {
        this.rootView = rootView;
        this.listView = listView;
        this.scrollView = scrollView;
        this.playerView = playerView;
        this.titleText = titleText;
        this.descText = descText;
        this.timeText = timeText;
        this.webView = webView;
    }

    public static DetailPageBinding2 bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so when a null result breaks out of this
        // labelled block, id still holds the first absent view's id and no later view is searched.
        // For example, if view_027f and scrollView resolve but view_03e4 does not, the error names
        // view_03e4.
        missing_block: {
            id = R.id.view_027f;
            final HHAtMostListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missing_block;
            }
            id = R.id.scrollView;
            final NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missing_block;
            }
            id = R.id.view_03e4;
            final SuperPlayerView playerView = rootView.findViewById(id);
            if (playerView == null) {
                break missing_block;
            }
            id = R.id.view_04df;
            final TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missing_block;
            }
            id = R.id.view_04e7;
            final TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missing_block;
            }
            id = R.id.view_04eb;
            final TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missing_block;
            }
            id = R.id.detail_web;
            final X5WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missing_block;
            }
            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new DetailPageBinding2((LinearLayout) rootView, listView, scrollView, playerView, titleText, descText, timeText, webView);
        }
        // getResourceName turns the failing int id into its readable package:type/entry name, so
        // the exception message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw missingViewException;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams; the
     * caller attaches the view later.
     */
    public static DetailPageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root afterwards, so bind always receives the
     * layout's own root rather than parent, while parent still supplies LayoutParams. With
     * attachToParent true, parent must be non-null or addView throws NullPointerException.
     */
    public static DetailPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_page_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
