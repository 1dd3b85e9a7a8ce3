/*
 * Shows the user's point balance above a list of point goods that can be filtered by category and
 * sort order. onPageLoad fetches the balance first. Only on success does it build the header, seed
 * the category list with a local "全部" entry, request the server categories, attach
 * IntegralGoodsFragment with the current class id, sort id and balance, and bind the clicks. The
 * category and sort controls open a ChoiceListPopup. The popup returns the picked row through
 * onItemSelected, which uses filterType to tell which list it came from and asks the fragment to
 * reload. The selected ids and row indexes are state shared by onClick, the popup callback and the
 * fragment refresh calls.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.base.WebViewHelperActivity;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.userwallet.IntegralGoodsFragment;
import com.zenroto.tajicommunity.window.ChoiceListPopup;
import com.zenroto.tajicommunity.listener.OnItemSelectListener;
import com.zenroto.tajicommunity.model.IntegralGoodType;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class UserIntegralActivity extends BaseLoadActivity implements
        View.OnClickListener, OnItemSelectListener {
    private ImageView backButton;
    private ImageView helpButton;
    private TextView pointsText;
    private TextView orderListText;
    private TextView detailText;
    private TextView classText;
    private LinearLayout classFilterLayout;
    private TextView sortText;
    private LinearLayout sortFilterLayout;
    private TextView comprehensiveText;

    private FrameLayout fragmentContainer;
    private IntegralGoodsFragment integralListFragment;
    private FragmentManager fragmentManager;

    private LinearLayout filterBar;
    private LinearLayout headerLayout;
    private TextView contentPlaceholder;

    /**
     * Starts as "0", the id of the "全部" entry that resetGoodsClasses puts at index 0, so the first
     * fragment load matches the category row the popup marks as chosen.
     */
    private String selectedClassId = "0";
    /**
     * The sort id is the popup row index plus one, so "1" pairs with selectedSortIndex 0, the
     * "默认排序" row.
     */
    private String selectedSortId = "1";
    /**
     * These row indexes go to ChoiceListPopup so it opens with the current choice marked; the sort
     * index points into sortOptions and the class index into classNames.
     */
    private int selectedSortIndex = 0;
    private int selectedClassIndex = 0;

    /**
     * Balance text from the accumulatePoints response, passed to the fragment on the first load
     * and on every refresh.
     */
    private String pointsTotal = "";
    /**
     * Holds 1 while the category popup is the latest one opened and 2 for the sort popup; onClick
     * sets it before showing the popup, and onItemSelected reads it to know which list the
     * returned row index refers to.
     */
    private int filterType = 1;

    /**
     * Stays null until resetGoodsClasses creates it; its positions line up with classNames, so one
     * popup row index is valid for both lists.
     */
    private List<IntegralGoodType> goodsClasses = null;
    private List<String> sortOptions = new ArrayList<>();
    private List<String> classNames = new ArrayList<>();
    /**
     * Created anew on each filter click; onItemSelected dismisses whichever popup was created
     * last.
     */
    private ChoiceListPopup filterPopup;

    /**
     * 获取商品类别
     */
    private void loadGoodsClasses() {
        // Appends the server classes after the "全部" entry that resetGoodsClasses seeded, so it
        // must run after that call. On code 101 or any other code, the list is replaced by a new
        // empty one; a failed request keeps the "全部" entry and reports the error.
        addRequestCallToMap("goodsclasslist", UserApi.getGoodsClassList((call, response) -> {
            if (response.code == 100) {
                List<IntegralGoodType> result = (List<IntegralGoodType>) response.object;
                // goodsClasses already holds "全部" at index 0, so the loop below copies every name,
                // the seeded one included, into classNames; two server classes A and B give
                // classNames ["全部", A, B].
                goodsClasses.addAll(result);
                if (goodsClasses.size() != 0) {
                    for (int i = 0; i < goodsClasses.size(); i++) {
                        IntegralGoodType class1 = goodsClasses.get(i);
                        classNames.add(class1.getGoods_class_name());
                    }
                }
            } else if (response.code == 101) {
                goodsClasses = new ArrayList<IntegralGoodType>();
            } else {
                goodsClasses = new ArrayList<IntegralGoodType>();
            }
        }, (data, error) -> {
            // classNames starts empty and is filled only in these callbacks, so without this line
            // a failed request would leave the category popup with no rows.
            classNames.add(goodsClasses.get(0).getGoods_class_name());
            RequestErrorHandler.handleError(getPageContext(), data);
        }));
    }


    /**
     * 显示积分，和排序
     *
     * @param result 积分
     */
    private void showPointsAndSortOptions(String result) {
        // Each call appends the five sort labels; their positions 0 to 4 become sort ids "1" to
        // "5" in onItemSelected.
        pointsText.setText(result);
        sortOptions.add("默认排序");
        sortOptions.add("价格最高");
        sortOptions.add("价格最低");
        sortOptions.add("销量最高");
        sortOptions.add("销量最低");
    }

    /**
     * 显示积分商品List页面
     */
    private void showGoodsFragment() {
        // 获取Fragment管理者
        fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 创建Fragment页面
        integralListFragment = IntegralGoodsFragment.newInstance(selectedClassId, selectedSortId, pointsTotal, "1");
        // 添加到容器
        transaction.replace(R.id.integral_list_fl,
                integralListFragment);
        // 提交事务
        transaction.commitAllowingStateLoss();
        // Runs the committed replace at once instead of leaving it queued, so integralListFragment
        // is already in R.id.integral_list_fl when this method returns.
        fragmentManager.executePendingTransactions();
    }

    /*
     * 重置商品分类
     */
    private void resetGoodsClasses() {
        // The same list instance is kept across reloads; clear() then drops categories from an
        // earlier load so "全部" is index 0 again.
        if (goodsClasses == null) {
            goodsClasses = new ArrayList<>();
        }
        goodsClasses.clear();
        IntegralGoodType goodType = new IntegralGoodType();
        goodType.setGoods_class_id("0");
        goodType.setGoods_class_name("全部");
        goodType.setIs_show("1");
        goodsClasses.add(goodType);
    }

    /**
     * 设置点击事件监听
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        orderListText.setOnClickListener(this);
        detailText.setOnClickListener(this);
        classFilterLayout.setOnClickListener(this);
        sortFilterLayout.setOnClickListener(this);
        comprehensiveText.setOnClickListener(this);

    }

    private View createHeaderView() {
        // Inflated with a null parent; the caller adds it to the container, and every field below
        // is read from it, so the fragment replace and click bindings depend on this running
        // first.
        View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_user_integral_list, null);
        fragmentContainer = (FrameLayout) getViewByID(view, R.id.integral_list_fl);
        filterBar = getViewByID(view, R.id.users_cl_filter_ll);
        headerLayout = getViewByID(view, R.id.part_header_title_ll);

        contentPlaceholder = getViewByID(view, R.id.users_cl_header_tv);
        backButton = getViewByID(view, R.id.part_header_title_iv_back);
        helpButton = getViewByID(view, R.id.part_header_title_aiv_help);
        pointsText = getViewByID(view, R.id.users_cl_integral);
        orderListText = getViewByID(view, R.id.users_cl_order_list);
        detailText = getViewByID(view, R.id.users_cl_order_integral_detail);
        classFilterLayout = getViewByID(view, R.id.users_cl_filter_type_ll);
        classText = getViewByID(view, R.id.users_cl_filter_type_tv);
        sortFilterLayout = getViewByID(view, R.id.users_cl_filter_fl);
        sortText = getViewByID(view, R.id.users_cl_filter_tv);
        comprehensiveText = getViewByID(view, R.id.users_cl_filter_comprehensive_tv);

        // With the immersive status bar, the spacer height is the status bar height minus 10dp; a
        // 72px bar at density 3 gives 72 - 30 = 42px.
        if (isImmersiveStatusBar()) {
            contentPlaceholder.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()) - DpUtils.dip2px(getPageContext(), 10.0F));
        }
        contentPlaceholder.setVisibility(isImmersiveStatusBar() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        // Always true here, so createHeaderView always sizes and shows the status bar spacer.
        return true;
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("useraccumulatepoints", UserApi.accumulatePoints((call, response) -> {
            if (response.code == 100) {
                // The default top bar is emptied because the inflated layout brings its own title
                // row with the back and help buttons.
                getTopViewManager().topView().removeAllViews();//移除布局
                getContainerView().removeAllViews();
                // Must come before showGoodsFragment, whose replace targets R.id.integral_list_fl
                // inside this layout, and before bindClickListeners, whose views are found here.
                getContainerView().addView(createHeaderView());
                showPointsAndSortOptions(response.result);
                // Set before showGoodsFragment so the first fragment instance receives the
                // balance.
                pointsTotal = response.result;
                //重置商品类别
                resetGoodsClasses();
                // Runs after resetGoodsClasses so the server classes are appended after "全部".
                loadGoodsClasses();
                showGoodsFragment();
                bindClickListeners();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                // Code 101 shows the no-data state; any other code, or a failed request, shows the
                // failed state.
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (data, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            RequestErrorHandler.handleError(getPageContext(), data);
        }));
    }

    /**
     * 筛选弹窗的选中回调
     */
    @Override
    public void onItemSelected(int id) {
        // Closes the popup that delivered this pick before the page refreshes.
        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        // id is the popup row: for filterType 1 it indexes goodsClasses, which lines up with
        // classNames, and for 2 it indexes sortOptions.
        switch (filterType) {
            case 1:
                selectedClassIndex = id;
                selectedClassId = goodsClasses.get(id).getGoods_class_id();
                // The fourth argument tells the fragment which control caused the refresh: "1"
                // category, "2" sort, "3" the comprehensive label; the other filter keeps its
                // current value.
                integralListFragment.refreshData(selectedClassId, selectedSortId, pointsTotal, "1");
                classText.setText(goodsClasses.get(id).getGoods_class_name());

                // The chosen filter label takes the main color and the other two go back to
                // appFont2, so only one control looks active.
                classText.setTextColor(getPageContext().getResources().getColor(R.color.app_main_color));
                sortText.setTextColor(getPageContext().getResources().getColor(R.color.appFont2));
                comprehensiveText.setTextColor(getPageContext().getResources().getColor(R.color.appFont2));

                break;
            case 2:
                selectedSortIndex = id;
                // Row to sort id: row 2, "价格最低", becomes "3".
                selectedSortId = "" + (id + 1);
                integralListFragment.refreshData(selectedClassId, selectedSortId, pointsTotal, "2");
                sortText.setText(sortOptions.get(id));
                classText.setTextColor(getPageContext().getResources().getColor(R.color.appFont2));
                sortText.setTextColor(getPageContext().getResources().getColor(R.color.app_main_color));
                comprehensiveText.setTextColor(getPageContext().getResources().getColor(R.color.appFont2));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.part_header_title_iv_back:
                finish();
                break;
            case R.id.part_header_title_aiv_help:
                // Opens the web help page with a title and a fixed explainId extra.
                Intent helpIntent = new Intent(getPageContext(), WebViewHelperActivity.class);
                helpIntent.putExtra("title", getPageContext().getString(R.string.filed_integral_help));
                helpIntent.putExtra("explainId", "15");
                startActivity(helpIntent);
                break;
            case R.id.users_cl_order_list://订单列表
                Intent orderListIntent = new Intent(getPageContext(), MyChangedIntegralGoodOrderListActivity.class);
                startActivity(orderListIntent);
                break;
            case R.id.users_cl_order_integral_detail: //积分明细
                Intent integralIntent = new Intent(getPageContext(), UserIntegralDetailActivity.class);
                startActivity(integralIntent);
                break;

            case R.id.users_cl_filter_type_ll: //分类筛选
                filterType = 1;
                filterPopup = new ChoiceListPopup(getPageContext(), classNames, selectedClassIndex, this);
                // Fills the screen below the filter bar; a 1920px screen with a 150px header and a
                // 120px filter bar gives 1650px.
                filterPopup.setHeight(ScreenUtils.getScreenHeight(getPageContext()) - headerLayout.getHeight() - filterBar.getHeight());
                // Skips showing when the activity is finishing.
                if (!isFinishing() && !filterPopup.isShowing()) {
                    filterPopup.showAsDropDown(filterBar);
                }
                break;
            case R.id.users_cl_filter_fl:
                filterType = 2;
                filterPopup = new ChoiceListPopup(getPageContext(), sortOptions,
                        selectedSortIndex, this);
                filterPopup.setHeight(ScreenUtils.getScreenHeight(getPageContext()) - headerLayout.getHeight() - filterBar.getHeight());
                if (!isFinishing() && !filterPopup.isShowing()) {
                    filterPopup.showAsDropDown(filterBar);
                }

                break;
            case R.id.users_cl_filter_comprehensive_tv:
                // Keeps the current class and sort ids and sends only the mode flag "3".
                integralListFragment.refreshData(selectedClassId, selectedSortId, pointsTotal, "3");
                classText.setTextColor(getPageContext().getResources().getColor(R.color.appFont2));
                sortText.setTextColor(getPageContext().getResources().getColor(R.color.appFont2));
                comprehensiveText.setTextColor(getPageContext().getResources().getColor(R.color.app_main_color));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping the no-data view returns to the loading state; the page then enters that state
        // right away.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

}
