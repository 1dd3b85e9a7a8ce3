/*
 * Shows paged online-course search results below a search bar that replaces the top view. onCreate
 * reads the starting keyword from the intent, installs the bar and sets the load view to LOADING.
 * getListData queries OnlineCourseApi with the keyword, page index and page size and forwards the
 * outcome to the base callback. The search action and the clear button change the shared keyword
 * field, reset the page index to 1 and call onPageLoad. Row taps are not handled here.
 */
package com.zenroto.tajicommunity.activity.searchresult;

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
import com.zenroto.tajicommunity.adapter.MainCourseAdapter;
import com.zenroto.tajicommunity.api.OnlineCourseApi;
import com.zenroto.tajicommunity.model.main.MainCourseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultForOnlineCourseActivity extends BaseListActivity<MainCourseBean> {
    /**
     * 关键字
     */
    private String keyword = "";

    private ImageView backButton, clearButton;
    private EditText searchInput;

    /**
     * Builds the search bar and its handlers. It reads keyword for the initial text, so onCreate
     * must set keyword first.
     */
    private View createSearchView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.layout_taiji_home_top, null, false);
        backButton = (ImageView) getViewByID(view, R.id.iv_top_back);
        searchInput = (EditText) getViewByID(view, R.id.et_top_search);
        clearButton = (ImageView) getViewByID(view, R.id.iv_top_clear);

        backButton.setOnClickListener(v->finish());

        // Set before the TextWatcher is attached, so this text does not affect the clear button.
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
        // Only the keyboard search action is handled. Text that trims to empty shows a hint toast
        // and returns true, leaving keyword as it was; otherwise the trimmed text is stored and
        // page 1 reloads.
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
            // False for other actions and after a search, so the editor's default handling still
            // applies.
            return false;
        });
        // Hides the clear button when the trimmed text becomes empty and shows it otherwise, but
        // only once the text has first been edited.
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
        // Forced visible at start whatever the initial text, since the watcher only reacts to
        // later changes.
        clearButton.setVisibility(View.VISIBLE);
        // Clearing empties keyword and the field and reloads page 1, so the next query has no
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


    @Override
    protected void getListData(LoadDataCallback callBack) {
        // Page index and size are sent as strings, e.g. "2" and "15". Code 100 forwards
        // response.object, 101 a new empty list, and other codes or a failure null.
        addRequestCallToMap("queryonlinecourses", OnlineCourseApi.queryOnlineCourseList("", "", "",
                getPageIndex() + "", getPageSize() + "", "0", keyword,
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            callBack.onResult(response.object);
                            break;
                        case 101:
                            callBack.onResult(new ArrayList<MainCourseBean>());
                            break;
                        default:
                            callBack.onResult(null);
                            break;
                    }
                }, (call, e) -> callBack.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<MainCourseBean> list) {
        return new MainCourseAdapter(getPageContext(), list, 1);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    /**
     * Empty, so tapping a row here opens nothing.
     */
    @Override
    protected void onListItemClick(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede createSearchView, which reads keyword.
        keyword = getIntent().getStringExtra("keyWord");
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createSearchView());
        // The list wraps its content height under a 10dp top margin and uses its own search-list
        // background.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
        getPageListView().setLayoutParams(params);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.common_bg_search_list));
        // A no-data tap only switches the load view back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
