/*
 * Wraps the radio_three_tab_pager layout: three RadioButtons, their RadioGroup and a ViewPager
 * under a LinearLayout root. The inflate methods inflate the layout and delegate to bind. bind
 * resolves the five children by ID in a fixed order and throws on the first that is absent. The
 * fields mirror those of RadioTabPagerBinding, but the buttons and pager come from different IDs:
 * radio_three_first, radio_three_second, radio_three_third and three_tab_pager.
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

public final class RadioThreeTabPagerBinding {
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

    @NonNull
    public final ViewPager pager;

    private RadioThreeTabPagerBinding(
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
    public static RadioThreeTabPagerBinding inflate(@NonNull final LayoutInflater inflater) {
        return RadioThreeTabPagerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RadioThreeTabPagerBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup viewGroup, final
                                                    boolean attachToViewGroup) {
        // The parent only shapes layout parameters, because attachToRoot is false. The separate
        // addView call below attaches the view, and only when attachToViewGroup is true with a
        // non-null viewGroup.
        final View viewGroupChild = inflater.inflate(R.layout.radio_three_tab_pager, viewGroup,
                false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return RadioThreeTabPagerBinding.bind(viewGroupChild);
    }

    @NonNull
    public static RadioThreeTabPagerBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        RadioButton radioFirst;
        RadioButton radioSecond;
        RadioButton radioThird;
        RadioGroup radioGroup;
        ViewPager pager;

        // The button IDs carry the radio_three_ prefix. A layout that used radio_first instead
        // would fail here with radio_three_first named in the error.
        viewId = R.id.radio_three_first;
        radioFirst = viewGroupChild.findViewById(viewId);

        if (radioFirst != null) {
            viewId = R.id.radio_three_second;
            radioSecond = viewGroupChild.findViewById(viewId);

            if (radioSecond != null) {
                viewId = R.id.radio_three_third;
                radioThird = viewGroupChild.findViewById(viewId);

                if (radioThird != null) {
                    // This file also uses the radio_group ID. That does not clash with other
                    // layouts, because findViewById searches only the tree under viewGroupChild.
                    viewId = R.id.radio_group;
                    radioGroup = viewGroupChild.findViewById(viewId);

                    if (radioGroup != null) {
                        // The pager comes from three_tab_pager, not from radio_three_tab_pager.
                        viewId = R.id.three_tab_pager;
                        pager = viewGroupChild.findViewById(viewId);

                        if (pager != null) {
                            // Reached only when all five lookups succeed. The root must be a
                            // LinearLayout, or the cast throws.
                            return new RadioThreeTabPagerBinding((LinearLayout) viewGroupChild,
                                    radioFirst, radioSecond, radioThird, radioGroup, pager);
                        }
                    }
                }
            }
        }

        // For example, if radio_three_first is missing, viewId has never advanced, so the message
        // ends in id/radio_three_first and no further IDs are checked.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
