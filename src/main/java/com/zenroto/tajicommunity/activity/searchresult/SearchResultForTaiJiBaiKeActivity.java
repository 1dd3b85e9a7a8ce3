/*
 * Searches encyclopedia news entries by keyword and shows the results as a paged list, with a
 * search bar in place of the standard top bar. onCreate takes the first keyword from the Intent,
 * installs the bar, sizes the list and sets the load state to LOADING. The base list class then
 * requests pages through getListData, using getPageSize and createAdapter. Submitting a new term
 * or clearing the field updates keyWord, resets to page 1 and calls onPageLoad. A tapped row opens
 * that entry's detail screen by its encyclopedias_id.
 */
package com.zenroto.tajicommunity.activity.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.TaiJiNewsInfoActivity;
import com.zenroto.tajicommunity.adapter4.EncyclopediaNewsAdapter;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultForTaiJiBaiKeActivity extends BaseListActivity<TaiJiNewsBean> {

    private ImageView backButton;
    private EditText keywordEdit;
    private ImageView clearButton;

    /**
     * Term passed to getEncyclopediasList for each page. onCreate sets it from the Intent, and
     * search or clear set it afterwards.
     */
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The "keyWord" extra needs to be present: createSearchBar calls length() on it, and
        // getStringExtra returns null for a missing key.
        keyWord = getIntent().getStringExtra("keyWord");

        // Existing top bar children are removed so only the search bar remains.
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createSearchBar());

        getPageListView().setBackgroundColor(getResources().getColor(R.color.page_background_color));
        // The list fills its parent in both directions, inset 5dp left and right and 10dp from the
        // top after dip2px conversion.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.setMargins(
                DpUtils.dip2px(getPageContext(), 5f),
                DpUtils.dip2px(getPageContext(), 10f),
                DpUtils.dip2px(getPageContext(), 5f),
                0
        );
        getPageListView().setLayoutParams(layoutParams);

        // Tapping the no-data view restores LOADING, the same state set at the end of onCreate.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private View createSearchBar() {
        View searchBar = LayoutInflater.from(getPageContext()).inflate(R.layout.layout_search_bar, null);
        backButton = getViewByID(searchBar, R.id.iv_back);
        backButton.setOnClickListener(v -> finish());
        keywordEdit = getViewByID(searchBar, R.id.et_search_content);
        clearButton = getViewByID(searchBar, R.id.iv_clear_search);

        keywordEdit.setText(keyWord);
        // Places the cursor after the prefilled text.
        keywordEdit.setSelection(keyWord.length());
        keywordEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the search action is handled. Trimmed empty input shows a toast and returns
            // true, so the action is consumed with no reload and keyWord is kept.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String text = keywordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_input_search_text);
                    return true;
                }
                keyWord = text;
                // Back to page 1, so the new term's results start from the first page rather than
                // the page reached under the old term.
                setPageIndex(1);
                onPageLoad();
            }
            return false;
        });

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows only while the trimmed text is non-empty, so two spaces
                // keep it hidden.
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the term and the field, which hides this button through onTextChanged,
                // then reloads page 1 with an empty term.
                keyWord = "";
                keywordEdit.setText("");
                setPageIndex(1);
                onPageLoad();
            }
        });
        return searchBar;
    }

    @Override
    protected void getListData(LoadDataCallback callback) {
        // Page index and size go as strings, alongside the fixed "0" arguments and the keyword.
        // Code 100 yields the page, 101 an empty list, and any other code or a failure null.
        addRequestCallToMap("encyclopediasList", NewsApi.getEncyclopediasList(getPageIndex() + "", getPageSize() + "", "0",keyWord,"0", (call, response) -> {
            switch (response.code) {
                case 100:
                    callback.onResult(response.object);
                    break;
                case 101:
                    callback.onResult(new ArrayList<>());
                    break;
                default:
                    callback.onResult(null);
            }
        }, (call, t) -> {
            callback.onResult(null);
        }));

    }

    @Override
    protected int getPageSize() {
        // Page size of 15, sent with each request.
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(List<TaiJiNewsBean> list) {
        return new EncyclopediaNewsAdapter(getPageContext(),list);
    }

    @Override
    protected void onListItemClick(int i) {
        // Row i in the base class's list supplies the encyclopedias_id passed to the detail
        // screen.
        startActivity(new Intent(getPageContext(), TaiJiNewsInfoActivity.class)
                .putExtra("encyclopediasID",getPageListData().get(i).getEncyclopedias_id()));
    }
}
