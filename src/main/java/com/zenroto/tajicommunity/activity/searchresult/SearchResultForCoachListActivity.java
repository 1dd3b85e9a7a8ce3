/*
 * Shows a paged search of coaches under a search bar placed in the top view. onCreate takes the
 * starting keyword from the intent, installs the bar and sets the load view to LOADING.
 * getListData asks CoachApi for the current keyword, page index and page size and passes the
 * result to the base callback. The search action and the clear button both update the shared
 * keyword field, reset the page index to 1 and call onPageLoad. Results are shown through a
 * CoachGridAdapter wrapping a CoachInfoAdapter, and its item listener opens a coach's profile.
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
import android.widget.AdapterView;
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
import com.zenroto.tajicommunity.adapter5.CoachGridAdapter;
import com.zenroto.tajicommunity.adapter2.CoachInfoAdapter;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.model.coach.CoachInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultForCoachListActivity extends BaseListActivity<CoachInfo> {
    /**
     * 关键字
     */
    private String keyword = "";

    private ImageView backButton, clearButton;
    private EditText searchInput;

    /**
     * Builds the top search bar and attaches its handlers. It reads keyword once for the initial
     * text, so onCreate must set keyword first.
     */
    private View createSearchView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.layout_taiji_home_top, null, false);
        backButton = (ImageView) getViewByID(view, R.id.iv_top_back);
        searchInput = (EditText) getViewByID(view, R.id.et_top_search);
        clearButton = (ImageView) getViewByID(view, R.id.iv_top_clear);

        // Filled before the TextWatcher is attached, so the initial text leaves the clear button's
        // visibility as the layout defines it.
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());

        backButton.setOnClickListener(v -> finish());

        // Handles only the keyboard search action. An entry that trims to empty shows a hint toast
        // and returns true without touching keyword; otherwise the trimmed text becomes the
        // keyword and the list reloads from page 1.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String input = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.hint_search_keyword);
                    return true;
                }
                keyword = input;
                // 刷新列表
                setPageIndex(1);
                onPageLoad();
            }
            // Returned for other actions and after a search, leaving the editor's default handling
            // in place.
            return false;
        });

        // Toggles the clear button based on the trimmed text; it does not reload or change
        // keyword.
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
        // Resets keyword to empty and reloads page 1, so the next request searches with no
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
        // Index and size go out as strings, e.g. page 3 of size 15 becomes "3" and "15". Code 100
        // forwards response.object, 101 forwards a new empty list, and other codes or a failed
        // call forward null.
        addRequestCallToMap("coachList", CoachApi.getCoachList("0", keyword,
                "3", getPageIndex() + "", getPageSize() + "",
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            callBack.onResult(response.object);
                            break;
                        case 101:
                            callBack.onResult(new ArrayList<CoachInfo>());
                            break;
                        default:
                            callBack.onResult(null);
                            break;
                    }
                }, (call, e) -> callBack.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<CoachInfo> list) {
        // Taps reach the AdapterView listener given here. It uses its position directly as an
        // index into getPageListData() and passes that coach's user token as "viewedUserToken".
        return new CoachGridAdapter(getPageContext(), new CoachInfoAdapter(getPageContext(), list), 2,
                DpUtils.dip2px(getPageContext(), 10), new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getPageContext(), CoachInfoActivity.class)
                        .putExtra("viewedUserToken", getPageListData().get(position).getUserToken()));
            }
        });
    }

    /**
     * Left empty; coach taps are handled by the listener passed in createAdapter.
     */
    @Override
    protected void onListItemClick(int position) {

    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before createSearchView runs, because that method reads keyword for the field.
        keyword = getIntent().getStringExtra("keyWord");
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createSearchView());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The list fills the parent, starting 10dp below the search bar.
        params.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
        getPageListView().setLayoutParams(params);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.common_bg));
        // A tap on the no-data view only switches the load view back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


}
