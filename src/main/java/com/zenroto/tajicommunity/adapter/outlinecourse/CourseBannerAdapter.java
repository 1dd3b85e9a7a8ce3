/*
 * Supplies ViewPager pages from a fixed list of prebuilt grid views. Each page view is itself the
 * page key, which is why isViewFromObject compares identity. A view is added to the container when
 * instantiated and removed when destroyed.
 */
package com.zenroto.tajicommunity.adapter.outlinecourse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvirix.customview.HHAtMostGridView;

import java.util.List;

public class CourseBannerAdapter extends PagerAdapter {
    private List<HHAtMostGridView> pages;

    public CourseBannerAdapter(Context context, List<HHAtMostGridView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each position reuses the same view instance, so it must be removed by destroyItem before
        // it can be added again.
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
