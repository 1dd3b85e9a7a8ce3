/*
 * Supplies ViewPager2 with ready-made fragments from a list held by reference, returning the
 * fragment at each position. The list must not be null, since its size gives the item count.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentActivity fragmentActivity, List<Fragment> list) {
        super(fragmentActivity);
        this.fragments = list;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
