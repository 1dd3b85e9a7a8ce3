/*
 * Binds the banner_pager layout, whose root is a LinearLayout, to nine typed child views. inflate
 * creates the layout unattached, optionally adds it to parent, and passes the root to bind. bind
 * looks up each id in order and throws naming the first one not found; otherwise it returns a
 * binding whose fields never change.
 */
package com.zenroto.tajicommunity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.view.AutoHeightViewPager;

public final class BannerPagerBinding {
    private final LinearLayout rootLayout;
    public final BannerView banner;
    public final TextView titleText;
    /**
     * Found under R.id.frame_login; the field name does not follow the id.
     */
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final AutoHeightViewPager viewPager;

    private BannerPagerBinding(
            LinearLayout rootLayout,
            BannerView banner,
            TextView titleText,
            FrameLayout frameLayout,
            ImageView imageView,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            TextView firstText,
            TextView secondText,
            AutoHeightViewPager viewPager
    ) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.viewPager = viewPager;
    }

    /**
     * Nine nested lookups in the order banner, title_text, frame_login, image_view, the two pager_
     * layouts, first_text, second_text and view_pager. The first null skips the remaining checks
     * and leaves id on the missing view for the message below.
     */
    public static BannerPagerBinding bind(View view) {
        int id;
        id = R.id.banner;
        BannerView banner = view.findViewById(id);
        if (banner != null) {
            id = R.id.title_text;
            TextView titleText = view.findViewById(id);
            if (titleText != null) {
                id = R.id.frame_login;
                FrameLayout frameLayout = view.findViewById(id);
                if (frameLayout != null) {
                    id = R.id.image_view;
                    ImageView imageView = view.findViewById(id);
                    if (imageView != null) {
                        id = R.id.pager_first_layout;
                        LinearLayout firstLayout = view.findViewById(id);
                        if (firstLayout != null) {
                            id = R.id.pager_second_layout;
                            LinearLayout secondLayout = view.findViewById(id);
                            if (secondLayout != null) {
                                id = R.id.first_text;
                                TextView firstText = view.findViewById(id);
                                if (firstText != null) {
                                    id = R.id.second_text;
                                    TextView secondText = view.findViewById(id);
                                    if(secondText!=null){
                                        id = R.id.view_pager;
                                        AutoHeightViewPager viewPager = view.findViewById(id);
                                        if(viewPager!=null){
                                            // Casts the root to LinearLayout, so bind must receive
                                            // a LinearLayout root; any other root type throws
                                            // ClassCastException here after all lookups pass.
                                            return new BannerPagerBinding(
                                                    (LinearLayout) view,
                                                    banner,
                                                    titleText,
                                                    frameLayout,
                                                    imageView,
                                                    firstLayout,
                                                    secondLayout,
                                                    firstText,
                                                    secondText,
                                                    viewPager
                                            );
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if second_text is missing, the seven lookups before it succeed and id holds
        // R.id.second_text when the chain stops. The message names that id, and view_pager is
        // never searched.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static BannerPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the new root rather than parent, which bind needs for
        // its cast; parent only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.banner_pager, parent, false);
        if (attachToParent) {
            // parent must be non-null here; the parentless inflate always passes false, so it
            // never reaches this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
