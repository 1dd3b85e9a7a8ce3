/*
 * Pager adapter over a fragment list that also supplies tab titles by position. Without a titles
 * array, every page title is empty. With one, the array needs at least as many entries as there
 * are fragments, or a title lookup past its end throws.
 */
package pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] tabs) {
        super(fm);
        this.fragments = fragments;
        this.titles = tabs;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles[position];
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

}
