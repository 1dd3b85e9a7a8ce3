/*
 * Shows paged music search results under a search bar that replaces the top view. onCreate loads
 * the starting keyword from the intent, installs the bar and sets the load view to LOADING.
 * getListData asks MusicApi for the keyword's page and forwards the result to the base callback.
 * Searching or clearing in the bar updates the shared keyword field, resets the page index to 1
 * and calls onPageLoad. Tapping a row opens the music detail page with the tapped position, the
 * keyword and the loaded list.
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
import com.zenroto.tajicommunity.activity.music.MusicDetailsActivity;
import com.zenroto.tajicommunity.adapter.music.MusicAdapter;
import com.zenroto.tajicommunity.api.MusicApi;
import com.zenroto.tajicommunity.model.music.MusicInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResultForMusicActivity extends BaseListActivity<MusicInfo> {
    /**
     * 关键字
     */
    private String keyword = "";

    private ImageView backButton, clearButton;
    private EditText searchInput;

    /**
     * Builds the search bar and wires its handlers. keyword must already be set, because the field
     * is filled from it once.
     */
    private View createSearchView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.layout_taiji_home_top, null, false);
        backButton = (ImageView) getViewByID(view, R.id.iv_top_back);
        searchInput = (EditText) getViewByID(view, R.id.et_top_search);
        clearButton = (ImageView) getViewByID(view, R.id.iv_top_clear);

        backButton.setOnClickListener(v -> finish());

        // Acts only on the keyboard search action. Text that trims to empty shows a hint and
        // returns true, keeping the old keyword; otherwise the trimmed text is stored and the list
        // reloads from page 1.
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
            // False for other actions and after a search, so the editor's default action handling
            // still runs.
            return false;
        });
        // Set before the TextWatcher below is added, so this text does not toggle the clear
        // button.
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());

        // Keeps the clear button visible only while the trimmed text is non-empty.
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
        // Empties keyword and the field, then reloads page 1 with no keyword.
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


    @Override
    protected void getListData(LoadDataCallback callBack) {
        // Code 100 forwards response.object, 101 a new empty list, and other codes or a failure
        // null. Page values are sent as strings, e.g. "1" and "15" for the first page.
        addRequestCallToMap("musiclist", MusicApi.getMusicList(keyword, "0", getPageIndex() + "", getPageSize() + "",
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            callBack.onResult(response.object);
                            break;
                        case 101:
                            callBack.onResult(new ArrayList<MusicInfo>());
                            break;
                        default:
                            callBack.onResult(null);
                            break;
                    }
                }, (call, e) -> callBack.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<MusicInfo> list) {
        return new MusicAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onListItemClick(int position) {
        // The detail page receives the tapped position together with the list the item was read
        // from, so the position indexes into that list; e.g. tapping the third row sends position
        // 2.
        Intent intent = new Intent(getPageContext(), MusicDetailsActivity.class);
        intent.putExtra("musicID", getPageListData().get(position).getMusicID());
        intent.putExtra("position", position);
        intent.putExtra("from", "1");
        intent.putExtra("keywords", keyword);
        intent.putExtra("musicClassID", "0");
        // The loaded list is cast to Serializable so it can travel as an intent extra.
        intent.putExtra("list", (Serializable) getPageListData());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before createSearchView, which reads keyword.
        keyword = getIntent().getStringExtra("keyWord");
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createSearchView());
        // The list's height wraps its content, under a 10dp top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
        getPageListView().setLayoutParams(params);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.common_bg));
        // A no-data tap only returns the load view to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


}
