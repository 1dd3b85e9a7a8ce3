/*
 * Stacks a full-size ViewPager and a row of indicator dots at the bottom. setPages installs the
 * data, builds one page per item through a HolderCreator and rebuilds the dots. A page-change
 * listener keeps the dots on the selected page. A Runnable that reposts itself advances the page
 * every INTERVAL ms from start() until pause() or detachment. The dots stay blank until
 * setIndicatorRes gives non-zero drawables.
 */
package com.zenvirix.customview.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged banner: a ViewPager over the data with a row of indicator dots, auto-scroll and page clicks.
 */
public class BannerView extends RelativeLayout {
    /**
     * Milliseconds between automatic page moves, and also the delay before the first move after
     * start().
     */
    private static final long INTERVAL = 3000;

    public enum IndicatorAlign {LEFT, CENTER, RIGHT}

    public interface OnBannerClickListener {
        void onBannerClick(View view, int index);
    }

    /**
     * Public, so callers can style the dot row directly.
     */
    public final LinearLayout indicatorContainer;
    private final ViewPager viewPager;
    private final List<ImageView> indicators = new ArrayList<>();
    private int selectedRes, unselectedRes;
    /**
     * Never null, because setPages replaces null with an empty list; the adapter reads this field,
     * not its argument.
     */
    private List<?> data = new ArrayList<>();
    private OnBannerClickListener clickListener;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to move to, but the task still reposts, so
            // scrolling resumes once more pages are set.
            if (data.size() > 1) {
                // Wraps at the end: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            }
            // Reposting keeps the loop alive until removeCallbacks in pause() or start() drops it.
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so the dot row added after it draws on top.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Default placement is bottom center, 10 dp above the edge; setIndicatorAlign swaps only
        // the horizontal rule.
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = DpUtils.dip2px(context, 10);
        addView(indicatorContainer, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /** Shows one page per item of data, each built by a new holder of the creator. */
    public void setPages(List<?> data, HolderCreator creator) {
        // Stored by reference, not copied.
        this.data = data == null ? new ArrayList<>() : data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BannerView.this.data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Every page gets a new holder and a new view, with no recycling; ViewPager
                // removes pages beyond its offscreen limit through destroyItem.
                Holder holder = creator.createViewHolder();
                View view = holder.createView(getContext());
                holder.updateView(getContext(), position, BannerView.this.data.get(position));
                // The click reports the page position, which equals the data index because pages
                // map one to one to items.
                view.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onBannerClick(v, position);
                    }
                });
                container.addView(view);
                // isViewFromObject compares against this returned view.
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Dots are rebuilt from scratch, one per item, so their count matches the data after each
        // setPages.
        indicatorContainer.removeAllViews();
        indicators.clear();
        // 3 dp on both sides of each dot, so neighbouring dots sit 6 dp apart.
        int margin = DpUtils.dip2px(getContext(), 3);
        for (int i = 0; i < this.data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorContainer.addView(dot, lp);
            indicators.add(dot);
        }
        // Marks the first dot as current.
        updateIndicators(0);
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            int res = i == position ? selectedRes : unselectedRes;
            // A resource of 0 means not set, and the dot keeps its previous image.
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            }
        }
    }

    /** Starts auto-scrolling. */
    public void start() {
        // Removing first means repeated start() calls never run two loops at once.
        removeCallbacks(scroll);
        postDelayed(scroll, INTERVAL);
    }

    public void pause() {
        removeCallbacks(scroll);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        // ALIGN_PARENT_BOTTOM and the bottom margin stay; only the horizontal rule changes, and
        // setLayoutParams triggers the relayout.
        LayoutParams params = (LayoutParams) indicatorContainer.getLayoutParams();
        params.removeRule(CENTER_HORIZONTAL);
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.addRule(align == IndicatorAlign.LEFT ? ALIGN_PARENT_LEFT : align == IndicatorAlign.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicatorContainer.setLayoutParams(params);
    }

    /** Drawables of the current page's dot and of the other dots. */
    public void setIndicatorRes(int selectedRes, int unselectedRes) {
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
        // Refreshes the dots at once for the current page, so it can be called before or after
        // setPages.
        updateIndicators(viewPager.getCurrentItem());
    }

    public void setBannerPageClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Added next to the internal dot listener, which keeps running.
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the posted Runnable does not outlive the view; start() must be called
        // again after reattaching.
        pause();
        super.onDetachedFromWindow();
    }
}
