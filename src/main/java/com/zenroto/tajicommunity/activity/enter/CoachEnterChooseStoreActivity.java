/*
 * Lets a coach pick stores from a StoreListFragment. The top bar is replaced by a custom header
 * that holds the search box, a confirm button, a "chosen" counter and the fragment container. The
 * fragment reports the selection count through onIndexChanged. Confirm returns the fragment's
 * selected stores under "storeList". The counter opens CoachHasChoosedStoreListActivity with
 * request code 1011, and the edited list it returns is pushed back into the fragment.
 */
package com.zenroto.tajicommunity.activity.enter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.fragment.StoreListFragment;
import com.zenroto.tajicommunity.listener.OnIndexChangeListener;
import com.zenroto.tajicommunity.model.store.StoreInfo;

import java.util.ArrayList;

public class CoachEnterChooseStoreActivity extends BaseTopActivity implements View.OnClickListener, OnIndexChangeListener {
    private ImageView ivBack;
    private TextView tvConfirm;
    private EditText etSearch;
    private TextView tvSearchAction;
    private TextView tvChooseStore;
    private FrameLayout fragmentContainer;
    private FragmentManager fragmentManager;
    private StoreListFragment storeListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().topView().removeAllViews();
        // Both the default top view and the container are cleared, so only the inflated header
        // layout is shown.
        getContainerView().removeAllViews();
        // The header must be added before setupFragment, because the fragment container view lives
        // inside it, and before bindClickListeners, because createHeaderView is what fills the
        // view fields.
        getContainerView().addView(createHeaderView());
        bindClickListeners();
        setupFragment();
    }

    private void setupFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 创建一个新的fragment用来替换。
        storeListFragment = StoreListFragment.newInstance();
        transaction.replace(R.id.fl_id_coach_enter_choose_store_container, storeListFragment);
        transaction.commit();
        // Runs the commit now instead of later, so the fragment is already attached when its
        // selection listener is set on the next line.
        fragmentManager.executePendingTransactions();
        storeListFragment.setSelectionListener(this);

    }

    private void bindClickListeners() {
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvSearchAction.setOnClickListener(this);
        tvChooseStore.setOnClickListener(this);
    }

    private View createHeaderView() {
        // Inflated with a null parent, so the layout's root layout params are not applied until
        // the view is added to the container.
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_coach_enter_choose_store, null);
        ivBack = (ImageView) getViewByID(view, R.id.iv_id_coach_enter_choose_store_back);
        tvConfirm = (TextView) getViewByID(view, R.id.tv_id_coach_enter_choose_store_confirm);
        etSearch = (EditText) getViewByID(view, R.id.et_id_coach_enter_choose_store_search);
        tvSearchAction = (TextView) getViewByID(view, R.id.tv_id_coach_enter_choose_store_search_action);
        tvChooseStore = (TextView) getViewByID(view, R.id.tv_id_coach_enter_choose_store_if_choose);
        fragmentContainer = (FrameLayout) getViewByID(view, R.id.fl_id_coach_enter_choose_store_container);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_id_coach_enter_choose_store_back:
                finish();
                break;
            case R.id.tv_id_coach_enter_choose_store_confirm:
                Intent confirmIntent = new Intent();
                // The same "storeList" key is read back by the caller and by
                // CoachHasChoosedStoreListActivity.
                confirmIntent.putParcelableArrayListExtra("storeList", storeListFragment.getSelectedStores());
                setResult(RESULT_OK, confirmIntent);
                finish();
                break;
            case R.id.tv_id_coach_enter_choose_store_if_choose:
                Intent intent = new Intent(getPageContext(), CoachHasChoosedStoreListActivity.class);
                intent.putParcelableArrayListExtra("storeList", storeListFragment.getSelectedStores());
                // Request code 1011 is matched in onActivityResult to apply the edited selection.
                startActivityForResult(intent, 1011);
                break;
        }
    }

    @Override
    public void onIndexChanged(int index) {
        // The same number feeds both the confirm button text and the formatted choose_store
        // string.
        tvConfirm.setText("确定" + "(" + index + ")");
        tvChooseStore.setText(String.format(getString(R.string.choose_store), index + ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1011) {
                // The returned list replaces the fragment's selection, and both labels are set
                // from its size, because the fragment's own callback is not relied on here.
                ArrayList<StoreInfo> chooseStoreList = data.getParcelableArrayListExtra("storeList");
                storeListFragment.setSelectedStores(chooseStoreList);
                tvConfirm.setText("确定" + "(" + chooseStoreList.size() + ")");
                tvChooseStore.setText(String.format(getString(R.string.choose_store), chooseStoreList.size() + ""));
            }
        }

    }
}
