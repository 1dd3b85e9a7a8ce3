/*
 * Holds the nine views of the item_info layout under a LinearLayout root: an ImageView avatar and
 * eight TextViews. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves every child by ID through a chain of nested null checks. Only when all nine are found
 * does it call the private constructor; the first miss ends the chain and throws with that ID's
 * name. Several fields are filled from IDs whose names differ from the field names.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.tajicommunity.R;

public final class ItemInfoBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    /**
     * Filled from the item_title_text ID, not title_text.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the info_text ID.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView stateText;

    /**
     * Filled from the status_text ID, not a tag ID.
     */
    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView actionText;

    private ItemInfoBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final ImageView avatar,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final TextView timeText,
            @NonNull final TextView priceText,
            @NonNull final TextView countText,
            @NonNull final TextView stateText,
            @NonNull final TextView tagText,
            @NonNull final TextView actionText
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.countText = countText;
        this.stateText = stateText;
        this.tagText = tagText;
        this.actionText = actionText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return ItemInfoBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup viewGroup, final
                                          boolean attachToViewGroup) {
        // attachToRoot is false, so the inflated view is always returned detached and then
        // optionally added. Passing true for attachToViewGroup with a null viewGroup fails at
        // addView.
        final View viewGroupChild = inflater.inflate(R.layout.item_info, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return ItemInfoBinding.bind(viewGroupChild);
    }

    @NonNull
    public static ItemInfoBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        ImageView avatar;
        TextView titleText;
        TextView subtitleText;
        TextView timeText;
        TextView priceText;
        TextView countText;
        TextView stateText;
        TextView tagText;
        TextView actionText;

        // Each step assigns viewId and then searches for it. The search order is avatar,
        // item_title_text, info_text, time_text, price_text, count_text, state_text, status_text,
        // action_text, and the first null stops the chain.
        viewId = R.id.avatar;
        avatar = viewGroupChild.findViewById(viewId);

        if (avatar != null) {
            viewId = R.id.item_title_text;
            titleText = viewGroupChild.findViewById(viewId);

            if (titleText != null) {
                viewId = R.id.info_text;
                subtitleText = viewGroupChild.findViewById(viewId);

                if (subtitleText != null) {
                    viewId = R.id.time_text;
                    timeText = viewGroupChild.findViewById(viewId);

                    if (timeText != null) {
                        viewId = R.id.price_text;
                        priceText = viewGroupChild.findViewById(viewId);

                        if (priceText != null) {
                            viewId = R.id.count_text;
                            countText = viewGroupChild.findViewById(viewId);

                            if (countText != null) {
                                viewId = R.id.state_text;
                                stateText = viewGroupChild.findViewById(viewId);

                                if (stateText != null) {
                                    viewId = R.id.status_text;
                                    tagText = viewGroupChild.findViewById(viewId);

                                    if (tagText != null) {
                                        viewId = R.id.action_text;
                                        actionText = viewGroupChild.findViewById(viewId);

                                        if (actionText != null) {
                                            // The root must be a LinearLayout; the nine children
                                            // were already found with the types their variables
                                            // declare.
                                            return new ItemInfoBinding((LinearLayout)
                                                    viewGroupChild, avatar, titleText, subtitleText,
                                                    timeText, priceText, countText, stateText,
                                                    tagText, actionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null. For example, if the first six views
        // resolve but state_text does not, viewId holds R.id.state_text. The message ends in
        // id/state_text, and status_text and action_text are never tried.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
