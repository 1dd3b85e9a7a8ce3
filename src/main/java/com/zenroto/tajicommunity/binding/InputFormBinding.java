/*
 * Binds the input_form layout: three EditTexts for name, phone and code, plus title and subtitle
 * TextViews, under a LinearLayout root. The inflate methods inflate the layout and call bind. bind
 * checks each of the five IDs in turn and constructs the binding only if every one resolves.
 * Otherwise it throws an exception that names the missing ID. Instances are immutable holders;
 * callers use the public fields and getRoot.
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

public final class InputFormBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private InputFormBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final EditText nameInput,
            @NonNull final EditText phoneInput,
            @NonNull final EditText codeInput,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText
    ) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull final LayoutInflater inflater) {
        return InputFormBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup viewGroup, final
                                           boolean attachToViewGroup) {
        // The parent, if any, is used for layout parameters only. attachToRoot false keeps the
        // returned view as the layout's root, which bind needs for its cast. Adding it to the
        // parent is a separate addView call.
        final View viewGroupChild = inflater.inflate(R.layout.input_form, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return InputFormBinding.bind(viewGroupChild);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        EditText nameInput;
        EditText phoneInput;
        EditText codeInput;
        TextView titleText;
        TextView subtitleText;

        // Order is name_input, phone_input, code_input, title_text, subtitle_text. Updating viewId
        // before each findViewById is what lets the failure path know which lookup returned null.
        viewId = R.id.name_input;
        nameInput = viewGroupChild.findViewById(viewId);

        if (nameInput != null) {
            viewId = R.id.phone_input;
            phoneInput = viewGroupChild.findViewById(viewId);

            if (phoneInput != null) {
                viewId = R.id.code_input;
                codeInput = viewGroupChild.findViewById(viewId);

                if (codeInput != null) {
                    viewId = R.id.title_text;
                    titleText = viewGroupChild.findViewById(viewId);

                    if (titleText != null) {
                        viewId = R.id.subtitle_text;
                        subtitleText = viewGroupChild.findViewById(viewId);

                        if (subtitleText != null) {
                            // Only the root needs a cast. The child variables are already typed,
                            // and findViewById's generic return is inferred from them.
                            return new InputFormBinding((LinearLayout) viewGroupChild, nameInput,
                                    phoneInput, codeInput, titleText, subtitleText);
                        }
                    }
                }
            }
        }

        // For example, if name_input and phone_input resolve but code_input does not, viewId still
        // equals R.id.code_input. The message then ends in id/code_input, and title_text and
        // subtitle_text are never searched.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
