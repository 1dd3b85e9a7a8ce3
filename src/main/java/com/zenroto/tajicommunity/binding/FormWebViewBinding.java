/*
 * Binds the form_web_view layout, rooted in a FrameLayout, to two EditTexts, two ImageViews, two
 * LinearLayouts, eleven TextViews and an X5WebView. bind looks up these 18 ids in a fixed order
 * and stops at the first missing one, throwing with its resource name. inflate creates the layout
 * unattached, optionally adds it to parent, and then binds it. The resulting fields are set once
 * and never reassigned.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.view.X5WebView;
import com.zenroto.tajicommunity.R;

/**
 * 带有webView的表单以及图片
 */
public final class FormWebViewBinding {
    /**
     * Private and reachable through getRoot; it is the same view that was handed to bind.
     */
    private final FrameLayout rootView;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    /**
     * Labels 1 to 11 map one to one onto R.id.label1 to R.id.label11. BannerListBinding also looks
     * up label4 and label6, for its own label5 and label7.
     */
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView label11;
    /**
     * Looked up last, so every other lookup must succeed before this id is tried; this class
     * neither configures the view nor loads anything into it.
     */
    public final X5WebView webView;

    /**
     * Takes the views in the order bind finds them. Several adjacent parameters share a type, so
     * reordering them here or at the call site would still compile and would silently swap fields.
     */
    private FormWebViewBinding(
            FrameLayout rootView,
            EditText firstEditText,
            EditText secondEditText,
            ImageView firstImage,
            ImageView secondImage,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            TextView label1,
            TextView label2,
            TextView label3,
            TextView label4,
            TextView label5,
            TextView label6,
            TextView label7,
            TextView label8,
            TextView label9,
            TextView label10,
            TextView label11,
            X5WebView webView
    ) {
        this.rootView = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.webView = webView;
    }

    /**
     * Starts with the two edit texts and ends with the web view. Each step runs only when the one
     * before found its view, so at most one missing id is ever looked up and reported.
     */
    public static FormWebViewBinding bind(View view) {
        int id;
        // The edit text, image and layout ids here carry no list_ or check_ prefix. If this tree
        // holds more than one view with one of these ids, findViewById returns the first one it
        // meets.
        id = R.id.first_edittext;
        EditText firstEditText = view.findViewById(id);
        if (firstEditText != null) {
            id = R.id.second_edittext;
            EditText secondEditText = view.findViewById(id);
            if (secondEditText != null) {
                id = R.id.first_image;
                ImageView firstImage = view.findViewById(id);
                if (firstImage != null) {
                    id = R.id.second_image;
                    ImageView secondImage = view.findViewById(id);
                    if (secondImage != null) {
                        id = R.id.first_layout;
                        LinearLayout firstLayout = view.findViewById(id);
                        if (firstLayout != null) {
                            id = R.id.second_layout;
                            LinearLayout secondLayout = view.findViewById(id);
                            if (secondLayout != null) {
                                id = R.id.label1;
                                TextView label1 = view.findViewById(id);
                                if (label1 != null) {
                                    id = R.id.label2;
                                    TextView label2 = view.findViewById(id);
                                    if (label2 != null) {
                                        id = R.id.label3;
                                        TextView label3 = view.findViewById(id);
                                        if (label3 != null) {
                                            // This lookup sees only the tree rooted at view.
                                            // BannerListBinding's lookup of the same id likewise
                                            // sees only its own root, so the two bindings never
                                            // pick up each other's view.
                                            id = R.id.label4;
                                            TextView label4 = view.findViewById(id);
                                            if (label4 != null) {
                                                id = R.id.label5;
                                                TextView label5 = view.findViewById(id);
                                                if (label5 != null) {
                                                    id = R.id.label6;
                                                    TextView label6 = view.findViewById(id);
                                                    if (label6 != null) {
                                                        id = R.id.label7;
                                                        TextView label7 = view.findViewById(id);
                                                        if (label7 != null) {
                                                            id = R.id.label8;
                                                            TextView label8 = view.findViewById(id);
                                                            if (label8 != null) {
                                                                id = R.id.label9;
                                                                TextView label9 = view.findViewById(id);
                                                                if (label9 != null) {
                                                                    id = R.id.label10;
                                                                    TextView label10 = view.findViewById(id);
                                                                    if (label10 != null) {
                                                                        id = R.id.label11;
                                                                        TextView label11 = view.findViewById(id);
                                                                        if (label11 != null) {
                                                                            // findViewById casts only on assignment, so a view
                                                                            // of another class registered under this id throws
                                                                            // ClassCastException rather than the
                                                                            // NullPointerException below.
                                                                            id = R.id.webView;
                                                                            X5WebView webView = view.findViewById(id);
                                                                            if (webView != null) {
                                                                                // The cast of the root to FrameLayout runs only
                                                                                // after all 18 lookups; a root of any other type
                                                                                // throws ClassCastException at this point.
                                                                                return new FormWebViewBinding(
                                                                                        (FrameLayout) view,
                                                                                        firstEditText,
                                                                                        secondEditText,
                                                                                        firstImage,
                                                                                        secondImage,
                                                                                        firstLayout,
                                                                                        secondLayout,
                                                                                        label1,
                                                                                        label2,
                                                                                        label3,
                                                                                        label4,
                                                                                        label5,
                                                                                        label6,
                                                                                        label7,
                                                                                        label8,
                                                                                        label9,
                                                                                        label10,
                                                                                        label11,
                                                                                        webView
                                                                                );
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // Example: if label7 is the first missing view, the six earlier views and labels 1 to 6
        // are found, and id is R.id.label7 when the chain stops. The message gives its resource
        // name, and label8 onward and the web view are never searched.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * With no parent, LayoutInflater does not build the root's LayoutParams from its XML layout_
     * attributes.
     */
    public static FormWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the true branch calls
     * parent.addView.
     */
    public static FormWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the returned view is the new FrameLayout root; with true,
        // LayoutInflater would return parent, and bind's lookups and cast would run on the wrong
        // view.
        View root = inflater.inflate(R.layout.form_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root view for the caller to place into a window or container.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
