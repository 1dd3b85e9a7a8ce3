/*
 * Holds typed references to the views of the banner_list layout, so callers read fields instead of
 * repeating lookups. The inflate methods create the layout without attaching it, optionally add it
 * to a parent, and then pass the new root to bind. bind looks up 33 child views by id in a fixed
 * order. It throws at the first one that is missing; otherwise it builds the object through the
 * private constructor. The fields are set once, and getRoot returns the top-level FrameLayout for
 * the caller to place on screen.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.view.AutoHeightViewPager;

/**
 * Final, and only created through bind or inflate, so every instance has passed the full chain of
 * null checks and none of its public fields is null.
 */
public final class BannerListBinding {
    /**
     * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
     * FrameLayout, not a view found by id.
     */
    private final FrameLayout rootView;
    /**
     * Found under R.id.banner, the same id BannerPagerBinding uses; each binding searches only the
     * subtree of the root it is given, so the two never see each other's banner.
     */
    public final BannerView banner;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    /**
     * Looked up by the plain id recycler_view; nothing in this class sets an adapter or layout
     * manager, so that is left to the caller.
     */
    public final RecyclerView recyclerView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final LinearLayout sixthLayout;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    /**
     * Bound from R.id.label4, not list_label4, so label numbers here do not match resource names
     * one for one; list_label4 belongs to label4 above.
     */
    public final TextView label5;
    public final TextView label6;
    /**
     * Bound from R.id.label6; list_label5 and list_label7 are never looked up anywhere in this
     * class.
     */
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final TextView label13;
    public final TextView label14;
    public final TextView label15;
    public final TextView label16;
    public final TextView label17;
    public final TextView label18;
    public final TextView label19;
    public final TextView label20;
    public final TextView label21;
    /**
     * Looked up last, from list_view_pager, so a layout that lacks it fails only after all 32
     * earlier lookups have succeeded.
     */
    public final AutoHeightViewPager viewPager;

    /**
     * Only assigns fields; bind has already null-checked every argument. Many adjacent parameters
     * share a type, so the parameter order must match the argument order in bind's return
     * statement: a swap would still compile and would put views into the wrong fields.
     */
    private BannerListBinding(
            FrameLayout rootView,
            BannerView banner,
            ImageView firstImage,
            ImageView secondImage,
            ImageView thirdImage,
            RecyclerView recyclerView,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            LinearLayout thirdLayout,
            LinearLayout fourthLayout,
            LinearLayout fifthLayout,
            LinearLayout sixthLayout,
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
            TextView label12,
            TextView label13,
            TextView label14,
            TextView label15,
            TextView label16,
            TextView label17,
            TextView label18,
            TextView label19,
            TextView label20,
            TextView label21,
            AutoHeightViewPager viewPager
    ) {
        // Pure assignment with no calls on the views, so building the object changes nothing in
        // the layout.
        this.rootView = rootView;
        this.banner = banner;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.recyclerView = recyclerView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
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
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.viewPager = viewPager;
    }

    /**
     * Checks each required child of view with findViewById, which searches view itself and its
     * whole subtree. Each lookup sits in its own nested if, so the first null ends the chain. On
     * success it returns a new binding; on any miss control falls through to the throw at the end.
     * A layout edit that renames or removes one of these ids therefore shows up as an exception at
     * bind time, never as a null field later.
     */
    public static BannerListBinding bind(View view) {
        // Holds the id being looked up at each step; after a miss it still holds the missing
        // view's id, which the exception message at the end relies on.
        int id;
        // banner is checked first, so a layout without it is reported as missing banner no matter
        // what else is absent.
        id = R.id.banner;
        // findViewById is generic in its return type, so this assignment casts implicitly. An id
        // that exists but belongs to a view of another class throws ClassCastException here, not
        // the NullPointerException at the end.
        BannerView banner = view.findViewById(id);
        if (banner != null) {
            id = R.id.list_first_image;
            ImageView firstImage = view.findViewById(id);
            if (firstImage != null) {
                id = R.id.list_second_image;
                ImageView secondImage = view.findViewById(id);
                if (secondImage != null) {
                    id = R.id.list_third_image;
                    ImageView thirdImage = view.findViewById(id);
                    if (thirdImage != null) {
                        id = R.id.recycler_view;
                        // The order of these checks decides only which id gets reported when
                        // several are missing; just the first missing one in this sequence is
                        // named.
                        RecyclerView recyclerView = view.findViewById(id);
                        if (recyclerView != null) {
                            id = R.id.list_first_layout;
                            LinearLayout firstLayout = view.findViewById(id);
                            if (firstLayout != null) {
                                id = R.id.list_second_layout;
                                LinearLayout secondLayout = view.findViewById(id);
                                if (secondLayout != null) {
                                    id = R.id.list_third_layout;
                                    LinearLayout thirdLayout = view.findViewById(id);
                                    if (thirdLayout != null) {
                                        // fourth_layout, fifth_layout and sixth_layout carry no
                                        // list_ prefix. If the tree holds more than one view with
                                        // such an id, findViewById returns the first one it meets.
                                        id = R.id.fourth_layout;
                                        LinearLayout fourthLayout = view.findViewById(id);
                                        if (fourthLayout != null) {

                                            id = R.id.fifth_layout;
                                            LinearLayout fifthLayout = view.findViewById(id);
                                            if (fifthLayout != null) {
                                                id = R.id.sixth_layout;
                                                LinearLayout sixthLayout = view.findViewById(id);
                                                if (sixthLayout != null) {
                                                    id = R.id.list_label1;
                                                    TextView label1 = view.findViewById(id);
                                                    if (label1 != null) {
                                                        id = R.id.list_label2;
                                                        TextView label2 = view.findViewById(id);
                                                        if (label2 != null) {
                                                            id = R.id.list_label3;
                                                            TextView label3 = view.findViewById(id);
                                                            if (label3 != null) {
                                                                id = R.id.list_label4;
                                                                TextView label4 = view.findViewById(id);
                                                                if (label4 != null) {
                                                                    // same view id as label4 of the web view form
                                                                    id = R.id.label4;
                                                                    // label5 depends on R.id.label4 being unique within
                                                                    // this root's subtree; with a duplicate, whichever
                                                                    // view the search reaches first is bound.
                                                                    TextView label5 = view.findViewById(id);
                                                                    if (label5 != null) {
                                                                        id = R.id.list_label6;
                                                                        TextView label6 = view.findViewById(id);
                                                                        if (label6 != null) {
                                                                            // same view id as label6 of the web view form
                                                                            id = R.id.label6;
                                                                            // The field name and the id differ by one here, as
                                                                            // they do for label5, while label6 just above uses
                                                                            // list_label6.
                                                                            TextView label7 = view.findViewById(id);
                                                                            if (label7 != null) {
                                                                                id = R.id.list_label8;
                                                                                TextView label8 = view.findViewById(id);
                                                                                if (label8 != null) {
                                                                                    id = R.id.list_label9;
                                                                                    TextView label9 = view.findViewById(id);
                                                                                    if (label9 != null) {
                                                                                        id = R.id.list_label10;
                                                                                        TextView label10 = view.findViewById(id);
                                                                                        if (label10 != null) {
                                                                                            id = R.id.list_label11;
                                                                                            TextView label11 = view.findViewById(id);
                                                                                            if (label11 != null) {
                                                                                                id = R.id.list_label12;
                                                                                                TextView label12 = view.findViewById(id);
                                                                                                if (label12 != null) {
                                                                                                    id = R.id.list_label13;
                                                                                                    TextView label13 = view.findViewById(id);
                                                                                                    if (label13 != null) {
                                                                                                        id = R.id.list_label14;
                                                                                                        TextView label14 = view.findViewById(id);
                                                                                                        if (label14 != null) {
                                                                                                            id = R.id.list_label15;
                                                                                                            TextView label15 = view.findViewById(id);
                                                                                                            if (label15 != null) {
                                                                                                                id = R.id.list_label16;
                                                                                                                TextView label16 = view.findViewById(id);
                                                                                                                if (label16 != null) {
                                                                                                                    id = R.id.list_label17;
                                                                                                                    TextView label17 = view.findViewById(id);
                                                                                                                    if (label17 != null) {
                                                                                                                        id = R.id.list_label18;
                                                                                                                        TextView label18 = view.findViewById(id);
                                                                                                                        if (label18 != null) {
                                                                                                                            id = R.id.list_label19;
                                                                                                                            TextView label19 = view.findViewById(id);
                                                                                                                            if (label19 != null) {
                                                                                                                                id = R.id.list_label20;
                                                                                                                                TextView label20 = view.findViewById(id);
                                                                                                                                if (label20 != null) {
                                                                                                                                    id = R.id.list_label21;
                                                                                                                                    TextView label21 = view.findViewById(id);
                                                                                                                                    if (label21 != null) {
                                                                                                                                        id = R.id.list_view_pager;
                                                                                                                                        AutoHeightViewPager viewPager = view.findViewById(id);
                                                                                                                                        // Last check; control reaches the constructor only
                                                                                                                                        // when all 33 lookups have returned non-null views.
                                                                                                                                        if(viewPager!=null){
                                                                                                                                            // The root is cast to FrameLayout without a check,
                                                                                                                                            // so view must be the banner_list root itself or
                                                                                                                                            // another FrameLayout that holds all these ids. A
                                                                                                                                            // root of another type throws ClassCastException
                                                                                                                                            // here even though every lookup succeeded.
                                                                                                                                            return new BannerListBinding(
                                                                                                                                                    (FrameLayout) view,
                                                                                                                                                    banner,
                                                                                                                                                    firstImage,
                                                                                                                                                    secondImage,
                                                                                                                                                    thirdImage,
                                                                                                                                                    recyclerView,
                                                                                                                                                    firstLayout,
                                                                                                                                                    secondLayout,
                                                                                                                                                    thirdLayout,
                                                                                                                                                    fourthLayout,
                                                                                                                                                    fifthLayout,
                                                                                                                                                    sixthLayout,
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
                                                                                                                                                    label12,
                                                                                                                                                    label13,
                                                                                                                                                    label14,
                                                                                                                                                    label15,
                                                                                                                                                    label16,
                                                                                                                                                    label17,
                                                                                                                                                    label18,
                                                                                                                                                    label19,
                                                                                                                                                    label20,
                                                                                                                                                    label21,
                                                                                                                                                    viewPager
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
        // Reached only after a miss, since every successful path returns above. Example: if
        // list_label3 is absent, label1 and label2 are found and id becomes R.id.list_label3.
        // findViewById then returns null and that if is skipped. Control falls out of the nesting
        // with id unchanged, so getResourceName yields the full package:type/entry name ending in
        // id/list_label3 and the message names that view.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }


    /**
     * Parentless form: with no parent, LayoutInflater does not turn the root's XML layout_
     * attributes into LayoutParams, so sizing is left to whatever container later receives
     * getRoot.
     */
    public static BannerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Inflates banner_list and binds it; parent must be non-null when attachToParent is true,
     * because the add is done here through parent.addView.
     */
    public static BannerListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passes parent but always false for attaching. parent then only supplies LayoutParams for
        // the root, and LayoutInflater returns the new root itself. With true it would return
        // parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.banner_list, parent, false);
        if (attachToParent) {
            // Done before bind runs, so if a required id is missing the exception comes after the
            // root has already been added to parent.
            parent.addView(root);
        }
        // Any missing child surfaces here as the NullPointerException thrown by bind.
        return bind(root);
    }


    /**
     * Returns the view originally handed to bind; this is what a caller adds to a container after
     * using the parentless inflate.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
