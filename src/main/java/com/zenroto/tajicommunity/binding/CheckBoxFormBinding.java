/*
 * Binds the check_box_form layout, rooted in a ScrollView, to one CheckBox, four EditTexts and
 * three TextViews. inflate builds the layout unattached, optionally adds it to parent, then calls
 * bind. bind checks the eight ids in sequence and throws with the first missing id's name; only a
 * complete set reaches the private constructor.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenroto.tajicommunity.R;

/**
 * Fields are public and final; reading or changing the widgets' contents is left entirely to
 * callers.
 */
public final class CheckBoxFormBinding {
    private final ScrollView rootScrollView;
    public final CheckBox checkBox;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final EditText fourthEditText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    private CheckBoxFormBinding(
            ScrollView rootScrollView,
            CheckBox checkBox,
            EditText firstEditText,
            EditText secondEditText,
            EditText thirdEditText,
            EditText fourthEditText,
            TextView firstText,
            TextView secondText,
            TextView thirdText
    ) {
        this.rootScrollView = rootScrollView;
        this.checkBox = checkBox;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }



    /**
     * Each lookup runs only if the one before found its view, so at most one missing id is ever
     * looked up, and it is the one reported.
     */
    public static CheckBoxFormBinding bind(View view) {
        int id;
        id = R.id.check_box;
        CheckBox checkBox = view.findViewById(id);
        if (checkBox != null) {
            id = R.id.check_first_edittext;
            EditText firstEditText = view.findViewById(id);
            if (firstEditText != null) {
                id = R.id.check_second_edittext;
                EditText secondEditText = view.findViewById(id);
                if (secondEditText != null) {
                    // third_edittext, fourth_edittext and third_text lack the check_ prefix the
                    // other ids carry, so they are looked up under those plain names.
                    id = R.id.third_edittext;
                    EditText thirdEditText = view.findViewById(id);
                    if (thirdEditText != null) {
                        id = R.id.fourth_edittext;
                        EditText fourthEditText = view.findViewById(id);
                        if (fourthEditText != null) {
                            id = R.id.check_first_text;
                            TextView firstText = view.findViewById(id);
                            if (firstText != null) {
                                id = R.id.check_second_text;
                                TextView secondText = view.findViewById(id);
                                if (secondText != null) {
                                    id = R.id.third_text;
                                    TextView thirdText = view.findViewById(id);
                                    if (thirdText != null) {
                                        // The cast requires view to be a ScrollView; another root
                                        // type throws ClassCastException here after every lookup
                                        // has passed.
                                        return new CheckBoxFormBinding(
                                                (ScrollView) view,
                                                checkBox,
                                                firstEditText,
                                                secondEditText,
                                                thirdEditText,
                                                fourthEditText,
                                                firstText,
                                                secondText,
                                                thirdText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with check_box present but check_first_edittext absent, id is
        // R.id.check_first_edittext when the chain stops and the message names it; no later view
        // is searched.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static CheckBoxFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckBoxFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so bind receives the ScrollView itself and not parent.
        View root = inflater.inflate(R.layout.check_box_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Returns the ScrollView that was passed to bind.
     */
    public ScrollView getRoot() {
        return rootScrollView;
    }
}
