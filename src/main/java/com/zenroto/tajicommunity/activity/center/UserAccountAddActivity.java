/*
 * Hosts three fragments in a pager and keeps it in step with a radio group whose child at index i
 * matches page i. When one side changes, the listener on the other side is removed while it is
 * updated, then added back. Without that, each update would fire the opposite listener again.
 * Activity results are passed to the page currently shown, and RESULT_OK is passed on to this
 * activity's caller.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.RadioTabPagerBinding;
import com.zenroto.tajicommunity.userwallet.AddBankAccountFragment;
import com.zenroto.tajicommunity.userwallet.AccountAddFragment;
import com.zenroto.tajicommunity.userwallet.AccountUpdateFragment;

import java.util.ArrayList;
import java.util.List;

import pager.TabPagerAdapter;

public class UserAccountAddActivity extends BaseTopActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	private RadioTabPagerBinding binding;

	/**
	 * Order matters: the fragment at index i must match radio child i, because both sync methods
	 * convert by position.
	 */
	private List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.user_account_add);
		binding = RadioTabPagerBinding
				.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		setupPager();
		setupListeners();
	}

	private void setupPager() {
		fragments = new ArrayList<>();
		fragments.add(AddBankAccountFragment.newInstance());
		fragments.add(AccountAddFragment.newInstance());
		fragments.add(AccountUpdateFragment.newInstance());
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getPageContext(),
				fragments);
		binding.pager.setAdapter(adapter);
	}

	private void setupListeners() {
		binding.radioGroup.setOnCheckedChangeListener(this);
		binding.pager.addOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Removing the check listener stops check() from calling onCheckedChanged, which would set
		// the pager item again.
		binding.radioGroup.setOnCheckedChangeListener(null);
		// For example, swiping to page 2 checks the third radio child.
		binding.radioGroup.check(binding.radioGroup.getChildAt(arg0).getId());
		binding.radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This clears every page change listener on the pager, not only this activity, before
		// setCurrentItem; only this one is added back. Checking the second child gives index 1 and
		// shows the second page.
		binding.pager.clearOnPageChangeListeners();
		binding.pager
				.setCurrentItem(binding.radioGroup
						.indexOfChild(binding.radioGroup
								.findViewById(checkedId)));
		binding.pager.addOnPageChangeListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
	                                Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The pages open their pickers on this screen, so the shown page gets the result.
		fragments.get(binding.pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK, whatever the request code, marks this activity's own result as OK for its
		// caller.
		if (resultCode == Activity.RESULT_OK) {
			setResult(RESULT_OK);
		}
	}
}
