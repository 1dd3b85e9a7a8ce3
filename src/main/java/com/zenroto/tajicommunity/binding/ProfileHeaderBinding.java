/*
 * Collects the fifteen child views of the profile_header layout, under a FrameLayout root: three
 * ImageViews, four LinearLayout containers and eight TextViews. The inflate methods inflate the
 * layout and hand its root to bind. bind resolves each child by ID, one at a time, in the order
 * the fields are declared. It constructs the binding only when all fifteen resolve; otherwise it
 * throws on the first ID that is missing. The object keeps only final references, so a caller
 * obtains the views once through the fields and the root through getRoot.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.tajicommunity.R;

public final class ProfileHeaderBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from the avatar ID rather than an icon1 ID. The same avatar ID is also used by other
     * layouts, but the lookup only searches this view's tree.
     */
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    /**
     * The four LinearLayouts are containers in the layout. Typing them as LinearLayout means the
     * layout must use that class, or a subclass, under these IDs.
     */
    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout container2;

    @NonNull
    public final LinearLayout container3;

    @NonNull
    public final LinearLayout container4;

    /**
     * Filled from the info_text ID; text2 through text8 use IDs that match their own names.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    @NonNull
    public final TextView text8;

    private ProfileHeaderBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final ImageView icon1,
            @NonNull final ImageView icon2,
            @NonNull final ImageView icon3,
            @NonNull final LinearLayout container1,
            @NonNull final LinearLayout container2,
            @NonNull final LinearLayout container3,
            @NonNull final LinearLayout container4,
            @NonNull final TextView text1,
            @NonNull final TextView text2,
            @NonNull final TextView text3,
            @NonNull final TextView text4,
            @NonNull final TextView text5,
            @NonNull final TextView text6,
            @NonNull final TextView text7,
            @NonNull final TextView text8
    ) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return ProfileHeaderBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup viewGroup, final
                                               boolean attachToViewGroup) {
        // The parent is only used for layout parameters, because attachToRoot is false. The
        // returned view is therefore the FrameLayout root itself, which bind casts. Attaching
        // happens through addView only when asked, and needs a non-null viewGroup.
        final View viewGroupChild = inflater.inflate(R.layout.profile_header, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return ProfileHeaderBinding.bind(viewGroupChild);
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        ImageView icon1;
        ImageView icon2;
        ImageView icon3;
        LinearLayout container1;
        LinearLayout container2;
        LinearLayout container3;
        LinearLayout container4;
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        TextView text5;
        TextView text6;
        TextView text7;
        TextView text8;

        // The first of fifteen lookups, each nested inside the previous null check. viewId is
        // reassigned before every search, so on failure it holds exactly the ID that was missing.
        viewId = R.id.avatar;
        icon1 = viewGroupChild.findViewById(viewId);

        if (icon1 != null) {
            viewId = R.id.icon2;
            icon2 = viewGroupChild.findViewById(viewId);

            if (icon2 != null) {
                viewId = R.id.icon3;
                icon3 = viewGroupChild.findViewById(viewId);

                if (icon3 != null) {
                    viewId = R.id.container1;
                    container1 = viewGroupChild.findViewById(viewId);

                    if (container1 != null) {
                        viewId = R.id.container2;
                        container2 = viewGroupChild.findViewById(viewId);

                        if (container2 != null) {
                            viewId = R.id.container3;
                            container3 = viewGroupChild.findViewById(viewId);

                            if (container3 != null) {
                                viewId = R.id.container4;
                                container4 = viewGroupChild.findViewById(viewId);

                                // container4 is the last container. The chain then moves on to the
                                // text views, starting with info_text for text1.
                                if (container4 != null) {
                                    viewId = R.id.info_text;
                                    text1 = viewGroupChild.findViewById(viewId);

                                    if (text1 != null) {
                                        viewId = R.id.text2;
                                        text2 = viewGroupChild.findViewById(viewId);

                                        if (text2 != null) {
                                            viewId = R.id.text3;
                                            text3 = viewGroupChild.findViewById(viewId);

                                            if (text3 != null) {
                                                viewId = R.id.text4;
                                                text4 = viewGroupChild.findViewById(viewId);

                                                if (text4 != null) {
                                                    viewId = R.id.text5;
                                                    text5 = viewGroupChild.findViewById(viewId);

                                                    if (text5 != null) {
                                                        viewId = R.id.text6;
                                                        text6 = viewGroupChild.findViewById(viewId);

                                                        if (text6 != null) {
                                                            viewId = R.id.text7;
                                                            text7 = viewGroupChild.findViewById(viewId);

                                                            if (text7 != null) {
                                                                viewId = R.id.text8;
                                                                text8 = viewGroupChild.findViewById(viewId);

                                                                if (text8 != null) {
                                                                    // Reached only after all fifteen lookups returned
                                                                    // non-null views. The root must be a FrameLayout, or
                                                                    // the cast throws ClassCastException.
                                                                    return new ProfileHeaderBinding((FrameLayout) viewGroupChild, icon1, icon2,
                                                                            icon3, container1, container2, container3, container4, text1, text2,
                                                                            text3, text4, text5, text6, text7, text8);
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

        // For example, if the three icons, the four containers and text1 to text4 resolve (eleven
        // views) but text5 does not, viewId equals R.id.text5. The message ends in id/text5, and
        // text6 to text8 are never searched.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        // Failure is reported as a NullPointerException carrying the resource name, not a null
        // return, so callers of bind and inflate always receive a fully populated binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
