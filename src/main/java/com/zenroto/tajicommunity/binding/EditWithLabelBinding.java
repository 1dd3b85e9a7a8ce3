/*
 * Wraps the edit_with_label layout, a LinearLayout root holding an EditText and a TextView label.
 * The inflate overloads inflate the layout and delegate to bind. bind finds both children by ID
 * and either returns an instance with final references or throws naming the first ID it could not
 * find.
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

public final class EditWithLabelBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView label;

    private EditWithLabelBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final EditText input,
            @NonNull final TextView label
    ) {
        this.rootView = rootView;
        this.input = input;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditWithLabelBinding inflate(@NonNull final LayoutInflater inflater) {
        return EditWithLabelBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static EditWithLabelBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup viewGroup, final
                                               boolean attachToViewGroup) {
        // The parent is passed only to shape layout parameters; attachToRoot is false, so the view
        // is added afterwards and only when attachToViewGroup is true. That case needs a non-null
        // viewGroup.
        final View viewGroupChild = inflater.inflate(R.layout.edit_with_label, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return EditWithLabelBinding.bind(viewGroupChild);
    }

    @NonNull
    public static EditWithLabelBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        EditText input;
        TextView label;

        // The input is checked before the label. If both are absent, the error names only input,
        // because viewId is never advanced past it.
        viewId = R.id.input;
        input = viewGroupChild.findViewById(viewId);

        if (input != null) {
            viewId = R.id.label;
            label = viewGroupChild.findViewById(viewId);

            if (label != null) {
                // The view handed to bind must be the LinearLayout root, not a child, or the cast
                // fails.
                return new EditWithLabelBinding((LinearLayout) viewGroupChild, input, label);
            }
        }

        // getResourceName gives the full resource name of the last ID tried, which is the one
        // whose lookup returned null.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
