/*
 * Invite screen with a help link in the top bar, an invite button and an embedded
 * InviteListFragment. The fragment reports three summary strings back through onSummaryLoaded,
 * which writes them into the header texts. The binding must be in the container before
 * setupFragment runs, because the transaction targets fragment_container.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.binding.WelcomeBinding;
import com.zenroto.tajicommunity.userwallet.InviteListFragment;

public class MyWelcomeListActivity extends BaseTopActivity implements InviteListFragment.InviteSummaryListener {
    private WelcomeBinding binding;
    private InviteListFragment fragment;
    private FragmentManager fragmentManager;

    /**
     * Attaches the list fragment and registers this activity as its summary listener.
     * executePendingTransactions runs the commit immediately, so the fragment is attached before
     * onCreate returns.
     */
    private void setupFragment() {
        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        InviteListFragment listFragment = InviteListFragment.newInstance();
        this.fragment = listFragment;
        transaction.replace(R.id.fragment_container, listFragment);
        transaction.commit();
        this.fragment.setListener(this);
        this.fragmentManager.executePendingTransactions();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getTopViewManager().titleTextView().setText(R.string.my_circle);
        getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warning, 0);
        // Opens the web helper with the invite title and a fixed explainId.
        getTopViewManager().moreTextView().setOnClickListener(view -> {
            Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
            intent.putExtra("title", getPageContext().getString(R.string.invite_user));
            intent.putExtra("explainId", "13");
            startActivity(intent);
        });
        this.binding = WelcomeBinding.inflate(getLayoutInflater());
        getContainerView().addView(this.binding.getRoot());
        this.binding.inviteButton.setOnClickListener(view -> startActivity(new Intent(getPageContext(), ToInviteFriendsActivity.class)));
        setupFragment();
    }

    @Override
    public void onSummaryLoaded(String str, String str2, String str3) {
        this.binding.firstText.setText(str);
        this.binding.secondText.setText(str2);
        this.binding.thirdText.setText(str3);
    }
}
