/*
 * Collects typed references to the children of the profile_page layout, rooted at a
 * NestedScrollView: three HHAtMostGridView instances, four image views, eight LinearLayouts and
 * thirteen TextViews. inflate builds the tree and calls bind. bind fetches all 28 children by id
 * in a fixed sequence of grids, icons, layouts, then texts, and throws as soon as one is absent,
 * so every instance it returns has all fields non-null. The fields are public and final: callers
 * may change the views but cannot repoint the fields, so a new view tree needs a new binding.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenroto.tajicommunity.R;

public final class ProfilePageBinding {

    /**
     * Private and set once; getRoot returns it, and bind guarantees it is a NestedScrollView
     * through its cast.
     */
    private final NestedScrollView rootView;

    /**
     * bind fills gridOne, gridTwo and gridThree from view_018c, view_018d and view_018e, in that
     * order.
     */
    public final HHAtMostGridView gridOne;

    public final HHAtMostGridView gridThree;

    public final HHAtMostGridView gridTwo;

    /**
     * bind takes the icons from view_01fc, view_01fe, view_01ff and view_0200 for iconOne through
     * iconFour; view_01fd is not among them.
     */
    public final ImageView iconFour;

    public final ImageView iconOne;

    public final ImageView iconThree;

    public final ImageView iconTwo;

    /**
     * layoutOne through layoutFive come from view_029a to view_029e, and layoutSix and layoutSeven
     * from view_02a0 and view_02a1. layoutEight, declared here first, comes from view_02f6,
     * outside that run.
     */
    public final LinearLayout layoutEight;

    public final LinearLayout layoutFive;

    public final LinearLayout layoutFour;

    public final LinearLayout layoutOne;

    public final LinearLayout layoutSeven;

    public final LinearLayout layoutSix;

    public final LinearLayout layoutThree;

    public final LinearLayout layoutTwo;

    /**
     * The text fields are declared alphabetically, not in counting order. bind assigns textOne
     * through textThirteen to view_04a2 through view_04ae in sequence; for example, textEight is
     * the ninth-counted id view_04a9 minus one step, view_04a9 itself, and textThirteen is
     * view_04ae.
     */
    public final TextView textEight;

    public final TextView textEleven;

    public final TextView textFive;

    public final TextView textFour;

    public final TextView textNine;

    public final TextView textOne;

    public final TextView textSeven;

    public final TextView textSix;

    public final TextView textTen;

    public final TextView textThirteen;

    public final TextView textThree;

    public final TextView textTwelve;

    public final TextView textTwo;

    /**
     * The 28 view parameters are grouped by type and numbered in the order bind discovers them,
     * while the body assigns them alphabetically. Because bind passes them by position, changing
     * this list without changing that call would put views into the wrong fields.
     */
    private ProfilePageBinding(NestedScrollView rootView, HHAtMostGridView gridOneParam, HHAtMostGridView gridTwoParam, HHAtMostGridView gridThreeParam, ImageView iconOneParam, ImageView iconTwoParam, ImageView iconThreeParam, ImageView iconFourParam, LinearLayout layoutOneParam, LinearLayout layoutTwoParam, LinearLayout layoutThreeParam, LinearLayout layoutFourParam, LinearLayout layoutFiveParam, LinearLayout layoutSixParam, LinearLayout layoutSevenParam, LinearLayout layoutEightParam, TextView textOneParam, TextView textTwoParam, TextView textThreeParam, TextView textFourParam, TextView textFiveParam, TextView textSixParam, TextView textSevenParam, TextView textEightParam, TextView textNineParam, TextView textTenParam, TextView textElevenParam, TextView textTwelveParam, TextView textThirteenParam) {
        this.rootView = rootView;
        gridOne = gridOneParam;
        gridThree = gridThreeParam;
        gridTwo = gridTwoParam;
        iconFour = iconFourParam;
        iconOne = iconOneParam;
        iconThree = iconThreeParam;
        iconTwo = iconTwoParam;
        layoutEight = layoutEightParam;
        layoutFive = layoutFiveParam;
        layoutFour = layoutFourParam;
        layoutOne = layoutOneParam;
        layoutSeven = layoutSevenParam;
        layoutSix = layoutSixParam;
        layoutThree = layoutThreeParam;
        layoutTwo = layoutTwoParam;
        textEight = textEightParam;
        textEleven = textElevenParam;
        textFive = textFiveParam;
        textFour = textFourParam;
        textNine = textNineParam;
        textOne = textOneParam;
        textSeven = textSevenParam;
        textSix = textSixParam;
        textTen = textTenParam;
        textThirteen = textThirteenParam;
        textThree = textThreeParam;
        textTwelve = textTwelveParam;
        textTwo = textTwoParam;
    }

    public static ProfilePageBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id already set to the failing id. Only
        // the first absent view is reported; for example, if view_029c were absent, layoutThree
        // and all text lookups would never run.
        missing_block: {
            id = R.id.view_018c;
            final HHAtMostGridView gridOne = rootView.findViewById(id);
            if (gridOne == null) {
                break missing_block;
            }
            id = R.id.view_018d;
            final HHAtMostGridView gridTwo = rootView.findViewById(id);
            if (gridTwo == null) {
                break missing_block;
            }
            id = R.id.view_018e;
            final HHAtMostGridView gridThree = rootView.findViewById(id);
            if (gridThree == null) {
                break missing_block;
            }
            id = R.id.view_01fc;
            final ImageView iconOne = rootView.findViewById(id);
            if (iconOne == null) {
                break missing_block;
            }
            id = R.id.view_01fe;
            final ImageView iconTwo = rootView.findViewById(id);
            if (iconTwo == null) {
                break missing_block;
            }
            id = R.id.view_01ff;
            final ImageView iconThree = rootView.findViewById(id);
            if (iconThree == null) {
                break missing_block;
            }
            id = R.id.view_0200;
            final ImageView iconFour = rootView.findViewById(id);
            if (iconFour == null) {
                break missing_block;
            }
            // The LinearLayout ids are checked in the same order as their field numbering. A
            // wrong-typed view at any of these ids throws ClassCastException at its assignment
            // rather than reaching the missing-view message.
            id = R.id.view_029a;
            final LinearLayout layoutOne = rootView.findViewById(id);
            if (layoutOne == null) {
                break missing_block;
            }
            id = R.id.view_029b;
            final LinearLayout layoutTwo = rootView.findViewById(id);
            if (layoutTwo == null) {
                break missing_block;
            }
            id = R.id.view_029c;
            final LinearLayout layoutThree = rootView.findViewById(id);
            if (layoutThree == null) {
                break missing_block;
            }
            id = R.id.view_029d;
            final LinearLayout layoutFour = rootView.findViewById(id);
            if (layoutFour == null) {
                break missing_block;
            }
            id = R.id.view_029e;
            final LinearLayout layoutFive = rootView.findViewById(id);
            if (layoutFive == null) {
                break missing_block;
            }
            id = R.id.view_02a0;
            final LinearLayout layoutSix = rootView.findViewById(id);
            if (layoutSix == null) {
                break missing_block;
            }
            id = R.id.view_02a1;
            final LinearLayout layoutSeven = rootView.findViewById(id);
            if (layoutSeven == null) {
                break missing_block;
            }
            id = R.id.view_02f6;
            final LinearLayout layoutEight = rootView.findViewById(id);
            if (layoutEight == null) {
                break missing_block;
            }
            // Thirteen consecutive TextView lookups follow. With the twenty earlier checks this
            // makes 28 non-null results before the constructor can run.
            id = R.id.view_04a2;
            final TextView textOne = rootView.findViewById(id);
            if (textOne == null) {
                break missing_block;
            }
            id = R.id.view_04a3;
            final TextView textTwo = rootView.findViewById(id);
            if (textTwo == null) {
                break missing_block;
            }
            id = R.id.view_04a4;
            final TextView textThree = rootView.findViewById(id);
            if (textThree == null) {
                break missing_block;
            }
            id = R.id.view_04a5;
            final TextView textFour = rootView.findViewById(id);
            if (textFour == null) {
                break missing_block;
            }
            id = R.id.view_04a6;
            final TextView textFive = rootView.findViewById(id);
            if (textFive == null) {
                break missing_block;
            }
            id = R.id.view_04a7;
            final TextView textSix = rootView.findViewById(id);
            if (textSix == null) {
                break missing_block;
            }
            id = R.id.view_04a8;
            final TextView textSeven = rootView.findViewById(id);
            if (textSeven == null) {
                break missing_block;
            }
            id = R.id.view_04a9;
            final TextView textEight = rootView.findViewById(id);
            if (textEight == null) {
                break missing_block;
            }
            id = R.id.view_04aa;
            final TextView textNine = rootView.findViewById(id);
            if (textNine == null) {
                break missing_block;
            }
            id = R.id.view_04ab;
            final TextView textTen = rootView.findViewById(id);
            if (textTen == null) {
                break missing_block;
            }
            id = R.id.view_04ac;
            final TextView textEleven = rootView.findViewById(id);
            if (textEleven == null) {
                break missing_block;
            }
            id = R.id.view_04ad;
            final TextView textTwelve = rootView.findViewById(id);
            if (textTwelve == null) {
                break missing_block;
            }
            id = R.id.view_04ae;
            final TextView textThirteen = rootView.findViewById(id);
            if (textThirteen == null) {
                break missing_block;
            }
            // The cast fails with ClassCastException if the view passed to bind is anything other
            // than a NestedScrollView.
            return new ProfilePageBinding((NestedScrollView) rootView, gridOne, gridTwo, gridThree, iconOne, iconTwo, iconThree, iconFour, layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix, layoutSeven, layoutEight, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve, textThirteen);
        }
        // getResourceName converts the last assigned id, the one whose lookup returned null, into
        // its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException missingViewException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw missingViewException;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, leaving the root's layout_ attributes unapplied until the caller adds
     * the view somewhere.
     */
    public static ProfilePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call, so bind gets the NestedScrollView itself.
     * The optional addView then attaches it, which needs a non-null parent.
     */
    public static ProfilePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
