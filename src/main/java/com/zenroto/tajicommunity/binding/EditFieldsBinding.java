/*
 * Holds typed references to the views of the edit_fields layout: one EditText and three TextViews
 * under a LinearLayout root. Both inflate methods inflate the layout and pass the resulting view
 * to bind. bind looks up each child by ID and builds an instance only when all four are found.
 * bind can also be called on a view inflated elsewhere. The fields are final and set once in the
 * private constructor, so callers read them directly and reach the container through getRoot.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.tajicommunity.R;

public final class EditFieldsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText textInput;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private EditFieldsBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final EditText textInput,
            @NonNull final TextView firstText,
            @NonNull final TextView secondText,
            @NonNull final TextView thirdText
    ) {
        this.rootView = rootView;
        this.textInput = textInput;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditFieldsBinding inflate(@NonNull final LayoutInflater inflater) {
        return EditFieldsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static EditFieldsBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup viewGroup, final boolean
                                                    attachToViewGroup) {
        // The parent is passed with attachToRoot false. The inflater can then build layout
        // parameters that suit that parent without adding the view to it. Attaching is done
        // separately below, so bind always receives the layout's own root view. With
        // attachToViewGroup true the caller must supply a non-null viewGroup, because addView is
        // called on it.
        final View viewGroupChild = inflater.inflate(R.layout.edit_fields, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return EditFieldsBinding.bind(viewGroupChild);
    }

    @NonNull
    public static EditFieldsBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        EditText textInput;
        TextView firstText;
        TextView secondText;
        TextView thirdText;

        // viewId is set before each lookup, so when a lookup returns null it still holds the ID
        // that was missing. The nested checks stop at the first null, and later IDs are never
        // searched.
        viewId = R.id.text_input;
        textInput = viewGroupChild.findViewById(viewId);

        if (textInput != null) {
            viewId = R.id.first_text;
            firstText = viewGroupChild.findViewById(viewId);

            if (firstText != null) {
                viewId = R.id.second_text;
                secondText = viewGroupChild.findViewById(viewId);

                if (secondText != null) {
                    viewId = R.id.third_text;
                    thirdText = viewGroupChild.findViewById(viewId);

                    if (thirdText != null) {
                        // The root itself must be a LinearLayout; any other type throws
                        // ClassCastException here, even though all four children were found.
                        return new EditFieldsBinding((LinearLayout) viewGroupChild, textInput,
                                firstText, secondText, thirdText);
                    }
                }
            }
        }

        // This line is reached only when a lookup failed. getResourceName expands the ID to its
        // full package:type/entry name. For example, if text_input and first_text are found but
        // second_text is not, the message ends in id/second_text.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
