/*
 * Records a tag before the base class instantiates each page and removes it after the base class
 * destroys that page, so the list follows the pages the pager currently holds.
 */
package pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the fragment tags currently attached by the pager.
 */

public class TagFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> tags = new ArrayList<>();

    private List<Fragment> fragments;

    public TagFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Combines the container id and the item id; for example, container 7 and item 2 give
     * "android:7:2". The default getItemId returns the position.
     */
    private static String makeTag(int viewId, long id) {
        return "android:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        String tag = makeTag(container.getId(), getItemId(position));
        tags.remove(tag);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = makeTag(container.getId(), getItemId(position));
        // The list allows duplicates, so instantiating the same position twice adds its tag twice,
        // and each destroyItem call removes only one copy.
        tags.add(tag);
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }
}
