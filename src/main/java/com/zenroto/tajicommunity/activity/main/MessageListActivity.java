/*
 * Shows three message fragments in a ViewPager with RadioGroup tabs, kept in step in both
 * directions by index. So the i-th radio child must match the i-th fragment.
 */
package com.zenroto.tajicommunity.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.message.InteractiveMsgFragment;
import com.zenroto.tajicommunity.message.RelationListFragment;
import com.zenroto.tajicommunity.message.SystemMsgFragment;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：互动消息、系统消息、师徒关系三页，页签与页面联动
 */
public class MessageListActivity extends BaseTopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.message_list_title);
        View contentView = View.inflate(getPageContext(), R.layout.activity_message_list, null);
        getContainerView().addView(contentView);
        RadioGroup radioGroup = getViewByID(contentView, R.id.rg_msg);
        ViewPager viewPager = getViewByID(contentView, R.id.vp_msg);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InteractiveMsgFragment.newInstance());
        fragments.add(SystemMsgFragment.newInstance());
        fragments.add(RelationListFragment.newInstance());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getPageContext(), fragments));
        // The limit equals the page count, so all three fragments stay alive and are not rebuilt
        // on swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page to tab by child position; RadioGroup.check on the button already checked
                // fires no change, so the two listeners stop after one round.
                radioGroup.check(radioGroup.getChildAt(position).getId());
            }
        });
        // Tab to page by the checked button's index among the group's children.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId))));
        // Checking the first tab also moves the pager to page 0 through the listener above.
        radioGroup.check(R.id.rb_msg_interactive);
    }
}
