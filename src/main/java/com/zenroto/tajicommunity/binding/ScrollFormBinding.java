/*
 * Holds the views of the scroll_form layout, whose root is a ScrollView: one EditText, one
 * LinearLayout container and six TextViews. Both inflate methods inflate the layout and pass it to
 * bind. bind finds each child by ID in a fixed order, builds the binding only when all eight
 * resolve, and otherwise throws naming the first missing ID. Several fields read from generic IDs,
 * text_input and first_text through third_text, that EditFieldsBinding also uses.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.tajicommunity.R;

public final class ScrollFormBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Filled from the text_input ID.
     */
    @NonNull
    public final EditText input;

    @NonNull
    public final LinearLayout container;

    /**
     * Filled from first_text; phoneText comes from second_text, and remarkText from third_text.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final TextView statusText;

    private ScrollFormBinding(
            @NonNull final ScrollView rootView,
            @NonNull final EditText input,
            @NonNull final LinearLayout container,
            @NonNull final TextView nameText,
            @NonNull final TextView phoneText,
            @NonNull final TextView addressText,
            @NonNull final TextView emailText,
            @NonNull final TextView remarkText,
            @NonNull final TextView statusText
    ) {
        this.rootView = rootView;
        this.input = input;
        this.container = container;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.emailText = emailText;
        this.remarkText = remarkText;
        this.statusText = statusText;
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull final LayoutInflater inflater) {
        return ScrollFormBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup viewGroup, final
                                            boolean attachToViewGroup) {
        // attachToRoot is false, so the returned view is the ScrollView root itself, which bind
        // casts. It is added to viewGroup only on request, and that path needs a non-null
        // viewGroup.
        final View viewGroupChild = inflater.inflate(R.layout.scroll_form, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return ScrollFormBinding.bind(viewGroupChild);
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        EditText input;
        LinearLayout container;
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        TextView emailText;
        TextView remarkText;
        TextView statusText;

        // Lookup order is text_input, container, first_text, second_text, address_text,
        // email_text, third_text, status_text. viewId is set before each search so that a null
        // result can be traced to its ID.
        viewId = R.id.text_input;
        input = viewGroupChild.findViewById(viewId);

        if (input != null) {
            viewId = R.id.container;
            container = viewGroupChild.findViewById(viewId);

            if (container != null) {
                viewId = R.id.first_text;
                nameText = viewGroupChild.findViewById(viewId);

                if (nameText != null) {
                    viewId = R.id.second_text;
                    phoneText = viewGroupChild.findViewById(viewId);

                    if (phoneText != null) {
                        viewId = R.id.address_text;
                        addressText = viewGroupChild.findViewById(viewId);

                        if (addressText != null) {
                            viewId = R.id.email_text;
                            emailText = viewGroupChild.findViewById(viewId);

                            if (emailText != null) {
                                // third_text is searched after address_text and email_text, even
                                // though its field is declared later. If several IDs are missing,
                                // the order here decides which one is reported.
                                viewId = R.id.third_text;
                                remarkText = viewGroupChild.findViewById(viewId);

                                if (remarkText != null) {
                                    viewId = R.id.status_text;
                                    statusText = viewGroupChild.findViewById(viewId);

                                    if (statusText != null) {
                                        // The root must be a ScrollView; a layout rooted in any
                                        // other type throws ClassCastException at this cast.
                                        return new ScrollFormBinding((ScrollView) viewGroupChild,
                                                input, container, nameText, phoneText, addressText,
                                                emailText, remarkText, statusText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, a layout with text_input,
        // container, first_text and second_text but no address_text gives a message ending in
        // id/address_text.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
