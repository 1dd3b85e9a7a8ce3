/*
 * Binds the tab_pager layout under a LinearLayout root: four LinearLayout tabs, a badge TextView,
 * a MsgTextView, a title TextView and a ViewPager. The inflate methods inflate the layout and hand
 * the view to bind. bind resolves the eight children by ID in sequence. It returns a binding only
 * if all are found, and otherwise throws with the name of the first missing ID. Callers use the
 * final fields to wire the tabs to the pager and to update the text views.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.view.MsgTextView;

public final class TabPagerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tabHome;

    @NonNull
    public final LinearLayout tabMessages;

    @NonNull
    public final LinearLayout tabContacts;

    @NonNull
    public final LinearLayout tabMine;

    @NonNull
    public final TextView badgeText;

    /**
     * The declared type is MsgTextView, so the view under msg_text must be that class or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final MsgTextView msgText;

    /**
     * Filled from tab_title_text, not title_text.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager pager;

    private TabPagerBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final LinearLayout tabHome,
            @NonNull final LinearLayout tabMessages,
            @NonNull final LinearLayout tabContacts,
            @NonNull final LinearLayout tabMine,
            @NonNull final TextView badgeText,
            @NonNull final MsgTextView msgText,
            @NonNull final TextView titleText,
            @NonNull final ViewPager pager
    ) {
        this.rootView = rootView;
        this.tabHome = tabHome;
        this.tabMessages = tabMessages;
        this.tabContacts = tabContacts;
        this.tabMine = tabMine;
        this.badgeText = badgeText;
        this.msgText = msgText;
        this.titleText = titleText;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull final LayoutInflater inflater) {
        return TabPagerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup viewGroup, final
                                          boolean attachToViewGroup) {
        // The parent supplies layout parameters only, because attachToRoot is false. Adding the
        // view is a separate step that runs only when attachToViewGroup is true, and viewGroup
        // must then be non-null.
        final View viewGroupChild = inflater.inflate(R.layout.tab_pager, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(viewGroupChild);
        }

        return TabPagerBinding.bind(viewGroupChild);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull final View viewGroupChild) {
        int viewId;
        LinearLayout tabHome;
        LinearLayout tabMessages;
        LinearLayout tabContacts;
        LinearLayout tabMine;
        TextView badgeText;
        MsgTextView msgText;
        TextView titleText;
        ViewPager pager;

        // The four tabs are searched first, then badge_text, msg_text, tab_title_text and pager.
        // viewId is advanced before each search so the failure path reports the first ID whose
        // lookup returned null.
        viewId = R.id.tab_home;
        tabHome = viewGroupChild.findViewById(viewId);

        if (tabHome != null) {
            viewId = R.id.tab_messages;
            tabMessages = viewGroupChild.findViewById(viewId);

            if (tabMessages != null) {
                viewId = R.id.tab_contacts;
                tabContacts = viewGroupChild.findViewById(viewId);

                if (tabContacts != null) {
                    viewId = R.id.tab_mine;
                    tabMine = viewGroupChild.findViewById(viewId);

                    if (tabMine != null) {
                        viewId = R.id.badge_text;
                        badgeText = viewGroupChild.findViewById(viewId);

                        if (badgeText != null) {
                            viewId = R.id.msg_text;
                            msgText = viewGroupChild.findViewById(viewId);

                            if (msgText != null) {
                                viewId = R.id.tab_title_text;
                                titleText = viewGroupChild.findViewById(viewId);

                                if (titleText != null) {
                                    viewId = R.id.pager;
                                    pager = viewGroupChild.findViewById(viewId);

                                    if (pager != null) {
                                        // All eight children were found. The root must be a
                                        // LinearLayout for the cast to succeed.
                                        return new TabPagerBinding((LinearLayout) viewGroupChild,
                                                tabHome, tabMessages, tabContacts, tabMine,
                                                badgeText, msgText, titleText, pager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the four tabs and badge_text resolve but msg_text does not, viewId
        // equals R.id.msg_text. The message ends in id/msg_text, and tab_title_text and pager are
        // never searched.
        final String missingId = viewGroupChild.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
