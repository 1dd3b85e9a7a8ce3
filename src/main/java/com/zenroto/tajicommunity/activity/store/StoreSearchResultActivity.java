/*
 * Shows a paged list of stores that match a keyword search, under a search bar that replaces the
 * base list screen's top bar. The first keywords come from the launching intent. Submitting a new
 * non-empty query, by the keyboard's search action or the search button, stores it in keywords and
 * calls onPageLoad. getListData reads keywords, the page index, the page size and the saved
 * location for each request, and hands a list, an empty list or null back through the callback.
 * Tapping a row opens that store's detail screen for a logged-in user and the login screen for
 * anyone else.
 */
package com.zenroto.tajicommunity.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.store.StoreAdapter;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.api.StoreApi;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StoreSearchResultActivity extends BaseListActivity<StoreInfo> {
    private ImageView backButton;
    private EditText searchEdit;
    private TextView searchButton;

    /**
     * The current query. onCreate sets it from the keywords intent extra, each non-empty search
     * submission replaces it, and getListData sends it with every page request.
     */
    private String keywords;
    @Override
    protected int getPageSize() {
        // Each request asks for 15 stores; this value is also passed as the page-size argument of
        // queryStoreList.
        return 15;
    }

    private void initView(View headerView) {
        backButton = headerView.findViewById(R.id.back_button2);
        searchEdit = headerView.findViewById(R.id.search_edit);
        searchButton = headerView.findViewById(R.id.search_button);
        // Prefills the box with the starting query, so onCreate must set keywords before it calls
        // initView.
        searchEdit.setText(keywords);
        backButton.setOnClickListener(v -> StoreSearchResultActivity.this.finish());

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false leaves the event unconsumed,
                // so the keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The input is trimmed before the empty check, so a query of only spaces shows
                    // the text_24 toast and does not reload.
                    keywords = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(keywords)) {
                        onPageLoad();
                    } else {
                        ToastUtils.getInstance().showToast(
                                StoreSearchResultActivity.this.getPageContext(), R.string.text_24);
                    }
                }
                return false;
            }
        });

        // Repeats the editor-action logic, so both ways of searching update keywords and reload
        // the same way.
        searchButton.setOnClickListener(v -> {
            keywords = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(keywords)) {
                onPageLoad();
            } else {
                ToastUtils.getInstance().showToast(
                        StoreSearchResultActivity.this.getPageContext(), R.string.text_24);
            }
        });
    }

    @Override
    protected void getListData(final com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback callback) {
        // The location is read from the saved session on every page request, so each page uses
        // whatever coordinates are stored at that moment.
        String latitude = UserSessionUtils.getLatitude(getPageContext());
        String longitude = UserSessionUtils.getLongitude(getPageContext());

        // The values from getLatitude and getLongitude are sent in the latitude and longitude
        // positions, and T()'s value is the fifth argument.
        Call<String> call = StoreApi.queryStoreList("0",keywords, "0", getPageIndex(), getPageSize(), "0", latitude, longitude, (call1, response) -> {
                    // Code 100 passes the parsed store list and code 101 passes an empty list. Any
                    // other code, or a network error, passes null, so an empty result stays
                    // distinct from a failed one.
                    if (response.code == 100) {
                        callback.onResult(response.object);
                    } else if (response.code == 101) {
                        callback.onResult(new ArrayList<StoreInfo>());
                    } else {
                        callback.onResult(null);
                    }
                }, (call1, error) -> {
                    callback.onResult(null);
                });
        addRequestCallToMap("storeList", call);

    }

    @Override
    protected BaseAdapter createAdapter(List<StoreInfo> list) {
        return new StoreAdapter(getPageContext(), list);
    }

    @Override
    protected void onListItemClick(int position) {
        if (UserSessionUtils.isLoggedIn(getPageContext())) {
            Intent intent = new Intent(getPageContext(), StoreInfoActivity.class);
            // Sends the tapped row's store ID under the storeID extra.
            intent.putExtra("storeID", getPageListData().get(position).getStoreID());
            startActivity(intent);
        } else {
            startActivity(new Intent(getPageContext(), LoginActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keywords=getIntent().getStringExtra("keywords");
        // Clears the base top bar and puts the inflated search header in its place; initView then
        // finds the back button, search box and search button inside that header.
        getTopViewManager().topView().removeAllViews();
        View headerView = View.inflate(getPageContext(), R.layout.activity_store_search_result, null);
        getTopViewManager().topView().addView(headerView);
        initView(headerView);
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.color_line_gray));
        // Tapping the empty view switches back to the loading state
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        // Sets the first loading state after the header and its listeners are in place.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }
}
