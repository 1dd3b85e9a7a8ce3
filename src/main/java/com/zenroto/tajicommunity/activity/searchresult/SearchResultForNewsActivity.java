/*
 * Shows paged news search results below a search bar that replaces the top view. onCreate reads
 * the starting keyword from the intent, installs the bar and sets the load view to LOADING.
 * getListData sends the keyword, page index and page size to NewsApi and passes the outcome to the
 * base callback. The search action and the clear button change the shared keyword field, reset the
 * page index to 1 and call onPageLoad. Tapping a row opens the item's detail page by its
 * information ID.
 */
package com.zenroto.tajicommunity.activity.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.taichiencyclopedia.NewInfoActivity;
import com.zenroto.tajicommunity.adapter3.NewsListAdapter;
import com.zenroto.tajicommunity.api.NewsApi;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultForNewsActivity extends BaseListActivity<NewsInfo> {
    /**
     * 关键字
     */
    private String keyword = "";

    private ImageView backButton, clearButton;
    private EditText searchInput;

    /**
     * Inflates the search bar and attaches its handlers. It reads keyword once for the initial
     * text, so onCreate sets keyword first.
     */
    private View createSearchView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.layout_taiji_home_top, null, false);
        backButton = (ImageView) getViewByID(view, R.id.iv_top_back);
        searchInput = (EditText) getViewByID(view, R.id.et_top_search);
        clearButton = (ImageView) getViewByID(view, R.id.iv_top_clear);

        // Done before the TextWatcher is added, so the initial text does not change the clear
        // button's visibility.
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());

        backButton.setOnClickListener(v -> finish());

        // Reacts only to the keyboard search action. Input that trims to empty shows a hint toast
        // and returns true with keyword unchanged; otherwise the trimmed text is stored and page 1
        // reloads, e.g. "  news " is stored as "news".
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_search_keyword);
                    return true;
                }
                // 保存关键字
                keyword = key;
                // 刷新列表
                setPageIndex(1);
                onPageLoad();
            }
            // Returned for other actions and after a search, so the editor keeps its default
            // handling.
            return false;
        });

        // Shows the clear button only while the trimmed text is non-empty, without reloading.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Resets keyword and the field to empty and reloads page 1, so the next request has no
        // keyword.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = "";
                searchInput.setText("");
                setPageIndex(1);
                onPageLoad();
            }
        });
        return view;
    }


    /**
     * Page index and size are sent as strings, e.g. page 2 with size 15 gives "2" and "15".
     */
    @Override
    protected void getListData(LoadDataCallback callBack) {
        // Code 100 passes the list on, 101 an empty list, and any other response code or a failure null.
        addRequestCallToMap("newsInformationList", NewsApi.getNewsList("0", keyword, "0", getPageIndex() + "", getPageSize() + "",
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            callBack.onResult(response.object);
                            break;
                        case 101:
                            callBack.onResult(new ArrayList<NewsInfo>());
                            break;
                        default:
                            callBack.onResult(null);
                            break;
                    }
                }, (call, e) -> {
                    callBack.onResult(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<NewsInfo> list) {
        return new NewsListAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onListItemClick(int position) {
        // The tapped row is looked up in getPageListData() and only its "informationID" is passed
        // on.
        startActivity(new Intent(getPageContext(), NewInfoActivity.class)
                .putExtra("informationID", getPageListData().get(position).getInformationID()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before createSearchView, which uses keyword for the field.
        keyword = getIntent().getStringExtra("keyWord");
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createSearchView());
        getPageListView().setBackgroundColor(getResources().getColor(R.color.common_bg));
        // The list fills the parent with a 10dp gap under the search bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
        getPageListView().setLayoutParams(params);
        // A tap on the no-data view only sets the load view to LOADING again.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


}
