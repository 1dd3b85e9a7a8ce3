/*
 * Runs a search page for one module, chosen by the "moduleType" extra. The header holds a search
 * box and the content holds chips of past keywords from SearchHistoryDao; modules "1" and "2" also
 * show hot keywords from the server. Database reads and deletes run on plain threads that post
 * message codes through the handler, and handleMessage applies them: 1 renders the history and 2
 * empties the in-memory list. A keyword typed and submitted with the IME search key, or taken from
 * a hot chip, is saved and then routed by openSearchResult to a result activity for the module.
 * onCreate must build the header and content views before bindListeners, because the listeners use
 * those fields.
 */
package com.zenroto.tajicommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleSearchResultActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForActivityActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForCoachListActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForMusicActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForNewsActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForOnlineCourseActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForOutlineCourseActivity;
import com.zenroto.tajicommunity.activity.searchresult.SearchResultForTaiJiBaiKeActivity;
import com.zenroto.tajicommunity.activity.store.StoreSearchResultActivity;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.db.SearchHistoryDao;
import com.zenroto.tajicommunity.model.HotSearchInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.DialogHelper;

import java.util.List;

public class SearchActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * Module code read from the launching intent, "1" to "9" as listed on start2; it picks the
     * result screen, the history bucket and whether hot search is loaded.
     */
    private String moduleType;
    /**
     * Set on the worker thread in loadKeywordHistory from the user token, so it is null until that
     * thread has run.
     */
    private String userId;
    private EditText searchEdit;
    private ImageView backButton;
    private ImageView clearInputButton;
    private FlexboxLayout historyLayout;
    private FlexboxLayout hotSearchLayout;
    private LinearLayout historyContainer;
    private ImageView clearHistoryButton;
    /**
     * Written by the worker thread in loadKeywordHistory and read on message 1; chip click
     * handlers read it again at click time.
     */
    private List<String> keywordHistory;
    /**
     * Category sent with the hot-words request: "2" for module "1" and "1" for module "2"; it
     * stays null for every other module.
     */
    private String searchType;

    /**
     * 清空搜索记录
     */
    private void clearHistory() {
        // The delete runs off the UI thread, and message 2 then empties the cached list on the
        // handler's side.
        new Thread(() -> {
            SearchHistoryDao.getInstance(getPageContext()).deleteSearchHistory(userId, moduleType);
            sendMessageWhat(2);
        }).start();
        // The chips are hidden at once, without waiting for the delete thread to finish.
        historyLayout.setVisibility(View.GONE);// 隐藏搜索记录框
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        backButton.setOnClickListener(v -> finish());
        clearHistoryButton.setOnClickListener(this);// 清空搜索记录
        // Returning true after the empty-keyword toast consumes the action; after a real search
        // the listener returns false.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {// 搜索输入框软键盘回车监听(搜索键)
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_keyword);
                    return true;
                }
                // The save runs on its own thread and is not ordered with the navigation that
                // follows, so the result screen can open before the row is stored.
                new Thread(() -> SearchHistoryDao.getInstance(getPageContext()).saveSearchHistory(userId, keyword, moduleType)).start();
                openSearchResult(keyword);

            }
            return false;
        });
        // Only onTextChanged does work: the clear button is shown only while the box has text.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    clearInputButton.setVisibility(View.GONE);
                } else {
                    clearInputButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting empty text fires onTextChanged, which hides this same button again.
        clearInputButton.setOnClickListener(v -> searchEdit.setText(""));
    }

    /**
     * 创建顶部布局视图
     *
     * @return 顶部布局视图
     */
    private View createHeaderView() {
        // Inflated with a null parent, so it picks up layout params only when it is added to the
        // top view in onCreate.
        View headerView = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_search_2, null);
        backButton = getViewByID(headerView, R.id.imb_back);// 返回按钮
        searchEdit = getViewByID(headerView, R.id.et_search);// 搜索输入框
        clearInputButton = getViewByID(headerView, R.id.imb_clear);// 清除搜索键
        return headerView;
    }

    /**
     * 初始化内容视图组件
     */
    private void initContentViews() {
        View contentView = View.inflate(getPageContext(), R.layout.activity_search, null);
        clearHistoryButton = contentView.findViewById(R.id.imb_clear_history);// 清除搜索历史按钮
        historyLayout = contentView.findViewById(R.id.fl_history);// 搜索历史
        historyContainer = contentView.findViewById(R.id.ll_history);
        hotSearchLayout = contentView.findViewById(R.id.fl_hot_search);// 热门搜索
        // The content is placed in the base class container, below the custom header.
        getContainerView().addView(contentView);
    }

    /**
     * 跳转至搜索结果
     *
     * @param keyword 搜索关键字
     */
    private void openSearchResult(String keyword) {
        // Writing the keyword back fills the box when the search comes from a chip; it also fires
        // the text watcher, which shows the clear button.
        searchEdit.setText(keyword);// 搜索关键字
        searchEdit.setSelection(keyword.length());// 光标移到最后

        Intent intent;
        // Codes outside "1" to "9" match no case, so no screen opens.
        switch (moduleType) {
            case "2":    // 线上课程
                intent = new Intent(getPageContext(), SearchResultForOnlineCourseActivity.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
                break;
            case "1":   // 线下课程
                intent = new Intent(getPageContext(), SearchResultForOutlineCourseActivity.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
                break;

            case "7":            // 教练
                intent = new Intent(getPageContext(), SearchResultForCoachListActivity.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
                break;
            case "3":         // 活动
                intent = new Intent(getPageContext(), SearchResultForActivityActivity.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
                break;
            case "4":             // 资讯
                intent = new Intent(getPageContext(), SearchResultForNewsActivity.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
                break;
            case "5":    // 太极百科
                intent = new Intent(getPageContext(), SearchResultForTaiJiBaiKeActivity.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
                break;
            case "6":            // 音乐
                intent = new Intent(getPageContext(), SearchResultForMusicActivity.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
                break;
            // Modules "8" and "9" pass the keyword under "keywords", while the other modules use
            // "keyWord"; each receiver must read the key its case sets.
            case "8":            // 商城
                intent = new Intent(getPageContext(), StoreSearchResultActivity.class);
                intent.putExtra("keywords", keyword);
                startActivity(intent);
                break;
            case "9":    // 拳圈
                intent = new Intent(getPageContext(), BoxingCircleSearchResultActivity.class);
                intent.putExtra("keywords", keyword);
                startActivity(intent);
                break;
        }
    }

    /**
     * 跳转到搜索界面
     *
     * @param ctx        上下文
     * @param moduleType 模块类型：1.线下课程，2.在线课，3.活动，4.资讯，5.太极百科，6.音乐，7.教练，8.商城，9.拳圈
     */
    public static void start2(Context ctx, String moduleType) {
        // The module code travels as the "moduleType" extra, which onCreate reads back.
        Intent intent = new Intent(ctx, SearchActivity.class);
        intent.putExtra("moduleType", moduleType);
        ctx.startActivity(intent);
    }

    /**
     * Called from worker threads: it takes a message from the handler, sets the code, and hands it
     * over for handleMessage.
     */
    private void sendMessageWhat(int what) {
        Message message = createMessage();
        message.what = what;
        dispatchMessage(message);
    }

    private void dispatchMessage(Message message) {
        handler.sendMessage(message);
    }

    private Message createMessage() {
        return handler.obtainMessage();
    }

    /**
     * 加载搜索关键字历史
     */
    private void loadKeywordHistory() {
        new Thread(() -> {
            userId = UserSessionUtils.getUserToken(getPageContext());
            keywordHistory = SearchHistoryDao.getInstance(getPageContext()).getSearchHistory(userId, moduleType);
            sendMessageWhat(1);
        }).start();
    }

    private void showKeywordHistory() {
        // A null or empty list adds nothing; chips are appended to any already in the layout,
        // never replaced.
        if (null != keywordHistory && keywordHistory.size() > 0) {
            int padding = DpUtils.dip2px(getPageContext(), 5);
            // A single params object is shared by all chips, with right and bottom margins of 2 ×
            // 5dp = 10dp.
            ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 2 * padding, 2 * padding);
            for (int i = 0; i < keywordHistory.size(); i++) {
                String keyword = keywordHistory.get(i);
                TextView historyView = new TextView(getPageContext());
                historyView.setTextSize(15);
                historyView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_history_text));
                // 3 × 5dp = 15dp horizontal and 5dp vertical padding around each chip's text.
                historyView.setPadding(3 * padding, padding, 3 * padding, padding);
                // 17 is the value of Gravity.CENTER.
                historyView.setGravity(17);
                historyView.setBackgroundResource(R.drawable.bg_history_chip);
                // The index is captured so the click reads the list entry; unlike hot chips, a
                // history chip does not save the keyword again.
                final int position = i;
                historyView.setOnClickListener(v -> openSearchResult(keywordHistory.get(position)));
                historyView.setText(keyword);
                historyLayout.addView(historyView, layoutParams);
            }
        }
    }

    private void showHotSearch(List<HotSearchInfo> hotSearchInfoList) {
        // Null or empty hot lists leave the hot-search layout empty.
        if (null != hotSearchInfoList && hotSearchInfoList.size() > 0) {
            int padding = DpUtils.dip2px(getPageContext(), 5);
            ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 2 * padding, 2 * padding);
            for (int i = 0; i < hotSearchInfoList.size(); i++) {
                String keyword = hotSearchInfoList.get(i).getHotContent();
                TextView historyView = new TextView(getPageContext());
                historyView.setTextSize(15);
                historyView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_history_text));
                historyView.setPadding(3 * padding, padding, 3 * padding, padding);
                historyView.setGravity(17);
                historyView.setBackgroundResource(R.drawable.bg_history_chip);
                historyView.setOnClickListener(v -> {
                    // A hot chip saves its keyword to history before it opens the results, like a
                    // typed search.
                    new Thread(() -> SearchHistoryDao.getInstance(getPageContext()).saveSearchHistory(userId, keyword, moduleType)).start();
                    openSearchResult(keyword);
                });
                historyView.setText(keyword);
                hotSearchLayout.addView(historyView, layoutParams);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any pending progress dialog is closed for every message, whatever the code.
        ToastUtils.getInstance().dismissProgressDialog();
        switch (msg.what) {
            case 1:
                showKeywordHistory();
                break;
            case 2:
                keywordHistory.clear();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPageLoad() {
        // The call is registered under "gethotsearchwordslist". Code 100 renders the chips, code
        // 101 counts as success with no chips, and any other code or a transport error sets
        // FAILED.
        addRequestCallToMap("gethotsearchwordslist",
                OfflineCourseApi.getHotSearchWordsList(searchType,
                        (request, response) -> {
                            if (100 == response.code) {
                                List<HotSearchInfo> list = (List<HotSearchInfo>) response.object;
                                showHotSearch(list);
                                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            } else if (101 == response.code) {
                                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            } else {
                                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                            }
                        }, (request, error) -> {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The history is cleared only when the confirm dialog returns POSITIVE; any other
            // action just closes the dialog.
            case R.id.imb_clear_history:
                DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.are_you_sure), (d, action) -> {
                    d.dismiss();
                    if (action == HHSoftDialogActionEnum.POSITIVE) {
                        clearHistory();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleType = getIntent().getStringExtra("moduleType");
        // Removes the base class's default top bar so the search header can replace it.
        getTopViewManager().topView().removeAllViews();
        getTopViewManager().topView().addView(createHeaderView());
        initContentViews();
        bindListeners();
        // History loads for every module, before the branch below decides about hot search.
        loadKeywordHistory();
        if ("1".equals(moduleType)) { // 线下课程
            searchType = "2";
            historyContainer.setVisibility(View.VISIBLE);
            // Tapping the NODATA view switches back to LOADING as a retry.
            getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        } else if ("2".equals(moduleType)) { // 在线课
            searchType = "1";
            historyContainer.setVisibility(View.VISIBLE);
            getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        } else {
            // Other modules hide this container and never change the load state.
            historyContainer.setVisibility(View.GONE);
        }
    }
}
