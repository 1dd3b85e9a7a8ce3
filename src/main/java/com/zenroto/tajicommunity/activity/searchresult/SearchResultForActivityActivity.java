/*
 * Shows a paged list of activity search results under a search bar that replaces the page's top
 * view. onCreate reads the starting keyword from the intent, builds the bar and sets the load view
 * to LOADING. getListData sends the current keyword, page index and page size to ActivityApi and
 * hands the result to the base class callback. Submitting the search action or tapping clear
 * stores a new keyword in the shared keyword field, resets the page index to 1 and calls
 * onPageLoad, so every later page request uses that keyword. Row taps open the activity's detail
 * page, and the location icon opens a navigation menu.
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
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.activityevents.ActivityInfoActivity;
import com.zenroto.tajicommunity.adapter5.ActivityAdapter;
import com.zenroto.tajicommunity.api.ActivityApi;
import com.zenroto.tajicommunity.model.activity.ActivityInfo;

import app.util.MapNavigator;

import java.util.ArrayList;
import java.util.List;

public class SearchResultForActivityActivity extends BaseListActivity<ActivityInfo> {
    /**
     * 关键字
     */
    private String keyword = "";

    private ImageView backButton, clearButton;
    private EditText searchInput;

    /**
     * Inflates the top search bar, fills it with the current keyword and wires the back, search,
     * text-change and clear handlers. It must run after keyword is set in onCreate, because it
     * reads keyword once for the initial text.
     */
    private View createSearchView() {
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.layout_taiji_home_top, null, false);
        backButton = (ImageView) getViewByID(view, R.id.iv_top_back);
        searchInput = (EditText) getViewByID(view, R.id.et_top_search);
        clearButton = (ImageView) getViewByID(view, R.id.iv_top_clear);

        backButton.setOnClickListener(v -> finish());

        // Only the keyboard's search action is handled. A blank or whitespace-only entry shows a
        // hint toast and returns true, so nothing reloads and the previous keyword stays. A valid
        // entry is trimmed before it is stored, e.g. "  tai chi " becomes "tai chi".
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
            // Reached for other actions and after a successful search; returning false leaves the
            // editor's default handling of the action in place.
            return false;
        });
        // Set before the TextWatcher is attached, so this initial text does not change the clear
        // button's visibility.
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());

        // Shows the clear button only while the trimmed text is non-empty; typing alone never
        // changes keyword or reloads.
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
        // Clearing empties both the field and keyword, then reloads from page 1, which sends an
        // empty keyword to the API.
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
        // Page index and size are turned into strings, e.g. page 2 with size 15 sends "2" and
        // "15". Code 100 passes response.object on, 101 passes a new empty list, and any other
        // code or a request failure passes null.
        addRequestCallToMap("activityList", ActivityApi.getActivityList(getPageIndex() + "", getPageSize() + "", keyword, "0",
                (call, response) -> {
                    switch (response.code) {
                        case 100:
                            callBack.onResult(response.object);
                            break;
                        case 101:
                            callBack.onResult(new ArrayList<ActivityInfo>());
                            break;
                        default:
                            callBack.onResult(null);
                            break;
                    }
                }, (call, e) -> callBack.onResult(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<ActivityInfo> list) {
        // Clicks inside a row are routed by view id: the row container opens the detail page and
        // the location icon opens a map navigation menu; other ids are ignored.
        return new ActivityAdapter(getPageContext(), list, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switch (view.getId()) {
                    case R.id.ll_activity_item:
                        startActivity(new Intent(getPageContext(), ActivityInfoActivity.class)
                                .putExtra("activityID", getPageListData().get(position).getActivityID()));
                        break;
                    case R.id.iv_act_item_location:
                        ActivityInfo activityInfo = list.get(position);
                        // Address and details are joined with no separator, e.g. "Park" and "Gate
                        // 2" give "ParkGate 2". This case takes the item from the adapter's own
                        // list, while the row case reads getPageListData().
                        MapNavigator.showNavigationMenu(getPageContext(), getParentLayout(),
                                activityInfo.getLatitude(), activityInfo.getLongitude(),
                                activityInfo.getAddress() + activityInfo.getAddressDetails());
                        break;

                }

            }

            @Override
            public void onItemChildClick(int position, int childPosition, View view) {

            }
        });
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onListItemClick(int position) {
        // Opens the same detail page as a row click in the adapter, keyed by the "activityID"
        // extra.
        startActivity(new Intent(getPageContext(), ActivityInfoActivity.class)
                .putExtra("activityID", getPageListData().get(position).getActivityID()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createSearchView, which reads keyword for the field's initial text.
        keyword = getIntent().getStringExtra("keyWord");
        // The base top view is cleared so the search bar is its only content.
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createSearchView());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The list fills the parent with a 10dp top gap below the search bar.
        params.setMargins(0, DpUtils.dip2px(getPageContext(), 10), 0, 0);
        getPageListView().setLayoutParams(params);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.common_bg));
        // Tapping the no-data view only switches the load view back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


}
