/*
 * Binds the radio_tab_pager layout: three RadioButtons, the RadioGroup that holds them and a
 * ViewPager, under a LinearLayout root. Either inflate overload inflates the layout and calls
 * bind. bind looks up the five children by ID and creates the binding only when every lookup
 * succeeds. The first missing ID is reported in the exception it throws. The final fields let
 * callers connect the buttons, group and pager without further lookups.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zenroto.tajicommunity.R;

public final class RadioTabPagerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton radioFirst;

    @NonNull
    public final RadioButton radioSecond;

    @NonNull
    public final RadioButton radioThird;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Filled from the radio_tab_pager ID, which shares its name with the layout file.
     */
    @NonNull
    public final ViewPager pager;

    private RadioTabPagerBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final RadioButton radioFirst,
            @NonNull final RadioButton radioSecond,
            @NonNull final RadioButton radioThird,
            @NonNull final RadioGroup radioGroup,
            @NonNull final ViewPager pager
    ) {
        this.rootView = rootView;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioGroup = radioGroup;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RadioTabPagerBinding inflate(@NonNull final LayoutInflater inflater) {
        return RadioTabPagerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RadioTabPagerBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup viewGroup, final
                                               boolean attachToViewGroup) {
        // attachToRoot is false, so the view is returned unattached. It is added to viewGroup only
        // when attachToViewGroup is true, which requires viewGroup to be non-null.
        final View viewGroupChild = inflater.inflate(R.layout.radio_tab_pager, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return RadioTabPagerBinding.bind(viewGroupChild);
    }

    @NonNull
    public static RadioTabPagerBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        RadioButton radioFirst;
        RadioButton radioSecond;
        RadioButton radioThird;
        RadioGroup radioGroup;
        ViewPager pager;

        // Buttons are looked up first, then radio_group, then the pager. The order only affects
        // which ID is named when several are missing, since the error reports the first one tried.
        viewId = R.id.radio_first;
        radioFirst = viewGroupChild.findViewById(viewId);

        if (radioFirst != null) {
            viewId = R.id.radio_second;
            radioSecond = viewGroupChild.findViewById(viewId);

            if (radioSecond != null) {
                viewId = R.id.radio_third;
                radioThird = viewGroupChild.findViewById(viewId);

                if (radioThird != null) {
                    // The buttons are found before their group. findViewById searches the whole
                    // tree from the root, so nesting inside the group does not matter.
                    viewId = R.id.radio_group;
                    radioGroup = viewGroupChild.findViewById(viewId);

                    if (radioGroup != null) {
                        viewId = R.id.radio_tab_pager;
                        pager = viewGroupChild.findViewById(viewId);

                        if (pager != null) {
                            // The root must be a LinearLayout for this cast to succeed.
                            return new RadioTabPagerBinding((LinearLayout) viewGroupChild,
                                    radioFirst, radioSecond, radioThird, radioGroup, pager);
                        }
                    }
                }
            }
        }

        // For example, with all three buttons and radio_group present but no radio_tab_pager,
        // viewId holds R.id.radio_tab_pager. The thrown message ends in id/radio_tab_pager.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
