/*
 * Displays circle search results for the keyword passed in the "keywords" extra, with the keyword
 * pre-filled in a custom search title. One BoxingCircleSearchFragment is created with that keyword
 * and placed in the result container. Later searches, from the keyboard's search action or the
 * search button, trim the input and call search on that same fragment instead of replacing it.
 * Blank input only shows a toast.
 */
package com.zenroto.tajicommunity.activity.boxingcircle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.boxingcircle.BoxingCircleSearchFragment;

/**
 *拳馆搜索结果页面
 * <br>
 */
public class BoxingCircleSearchResultActivity extends BaseTopActivity {
    private ImageView backButton;
    private EditText searchInput;
    private TextView searchButton;
    /**
     * Starts as the intent extra, which may be null, and is overwritten with the trimmed input on
     * each search attempt.
     */
    private String keyword;
    private BoxingCircleSearchFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra("keywords");
        getTopViewManager().topView().removeAllViews();
        View titleView = View.inflate(getPageContext(), R.layout.activity_search_title, null);
        getTopViewManager().topView().addView(titleView);
        initViews(titleView);
        View contentView = View.inflate(getPageContext(), R.layout.activity_boxing_circle_search_result, null);
        getContainerView().addView(contentView);
        // This must run after the content view is added, because the container the fragment
        // replaces is inside that view.
        addResultFragment();
    }

    /**
     * 初始化views
     */
    private void initViews(View view) {
        backButton = (ImageView) view.findViewById(R.id.iv_main_find_search_back);
        searchInput = (EditText) view.findViewById(R.id.et_main_find_search_content);
        searchButton = (TextView) view.findViewById(R.id.tv_main_find_search);
        searchInput.setText(keyword);
        //添加事件监听器
        backButton.setOnClickListener(v -> finish());
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search. Returning false leaves any further
                // handling of the key to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // The fragment reference is set in onCreate, so this check only protects
                        // against a search before addResultFragment has run.
                        if (resultFragment != null) {
                            resultFragment.search(keyword);
                        }
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.search_empty);
                    }
                }
                return false;
            }
        });
        searchButton.setOnClickListener(v -> {
            keyword = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                if (resultFragment != null) {
                    resultFragment.search(keyword);
                }
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.search_empty);
            }
        });
    }

    /**
     * 添加搜索结果的fragment
     */
    private void addResultFragment() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // The fragment is built with the initial keyword; later keywords go through search, not
        // through a new instance.
        resultFragment = BoxingCircleSearchFragment.newInstance("0", keyword);
        fm.replace(R.id.fl_main_find_search_result, resultFragment);
        fm.commit();
    }
}
