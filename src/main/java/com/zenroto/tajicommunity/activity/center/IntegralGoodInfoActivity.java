/*
 * Shows one points-store item and lets the user pick a quantity before moving on to the order
 * screen. onPageLoad first fetches the user's point balance into userIntegral, and only then
 * requests the item detail, so the buy button and the plus-button limit can compare the item's
 * point cost against that balance. A successful detail reply inflates the layout, fills the
 * banner, price, stock and HTML description, and switches the load state to success. Tapping buy
 * opens a bottom dialog whose quantity field and total labels, together with the shared
 * integralNum and goodsPrice strings, drive onClick and updateTotals until the chosen count is
 * passed on with the item ID.
 */
package com.zenroto.tajicommunity.activity.center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.ActivityIntegralGoodInfoBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.center.IntegralGoodDetailInfo;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.utils.AdvertGalleryListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;
import com.zenroto.tajicommunity.utils.CommonUtils;

import app.util.RequestErrorHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品详情页
 */
public class IntegralGoodInfoActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * Item ID read from the "goodID" extra in onCreate and sent with the detail request.
     */
    private String goodId = "";

    /**
     * Point balance kept as a string and parsed with Double.parseDouble wherever it is compared;
     * it starts at "0" and is set back to "0" when the balance request returns code 101.
     */
    private String userIntegral = "0";
    /**
     * Point cost per item, copied from the detail in showGoodDetail; several branches treat null
     * or empty as no point cost and test for it before parsing.
     */
    private String integralNum = "";
    /**
     * Cash price per item, copied from the detail in showGoodDetail and reused by updateTotals in
     * the dialog.
     */
    private String goodsPrice = "";
    /**
     * Null until the detail request succeeds, because the layout is inflated only in that
     * callback.
     */
    private ActivityIntegralGoodInfoBinding binding;
    /**
     * Detail from the last successful request; showGoodDetail and the click handlers read it, so
     * they rely on it being loaded first.
     */
    private IntegralGoodDetailInfo goodDetail;

    /**
     * Returning true makes showGoodDetail size the top spacer to the status bar height.
     */
    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    /**
     * 初始化轮播图
     */
    private void setupBanner(List<AdvertInfo> galleryList) {
        ScreenUtils.getScreenWidth(getPageContext());
        // A null list is replaced so the size checks below can run.
        if (null == galleryList) {
            galleryList = new ArrayList<>();
        }
        // With no images a single placeholder entry (ID "-1", empty image and link) is added so
        // the banner still has one page; indicators are hidden since there is nothing to switch
        // between.
        if (galleryList.size() == 0) {
            AdvertInfo info = new AdvertInfo();
            info.setKeyID("-1");
            info.setImgUrl("");
            info.setLinkUrl("");
            info.setAdvertType("0");
            galleryList.add(info);
            binding.bannerView.setIndicatorVisible(false);
        } else if (1 == galleryList.size()) {
            binding.bannerView.setIndicatorVisible(false);
        } else {
            binding.bannerView.setIndicatorVisible(true);
            binding.bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            binding.bannerView.setIndicatorRes(R.drawable.shape_small_radius_orange_color,
                    R.drawable.shape_small_radius_circle);
        }
        // The indicator container gets its background and 5dp padding in every case, even when the
        // dots are hidden.
        binding.bannerView.indicatorContainer.setBackgroundResource(R.drawable.bg_numerical_point);
        binding.bannerView.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5),
                DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5));
        // 设置点击轮播效果
        binding.bannerView
                .setBannerPageClickListener(new AdvertGalleryListener(getPageContext(), galleryList));
        // 设置轮播图
        binding.bannerView.setPages(galleryList,
                new HolderCreator() {
                    @Override
                    public Holder createViewHolder() {
                        return new ImageBrowserViewHolder(1);
                    }
                });
        // Auto-play only runs when there is more than one page; a single image or the placeholder
        // stays paused.
        if (galleryList.size() > 1) {
            binding.bannerView.start();
        } else {
            binding.bannerView.pause();
        }
    }

    /**
     * 获取积分商品详情
     */
    private void requestGoodDetail() {
        // The callback is registered under the "goodsinfodetail" key. On code 100 the top bar is
        // cleared and the layout is inflated and added here, so binding exists only after this
        // success; 101 shows the no-data state, and any other code or a network error shows the
        // failed state.
        addRequestCallToMap("goodsinfodetail", UserApi.getIntegralGoodDetail(goodId,
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    int code = response.code;
                    if (code == 100) {
                        goodDetail = (IntegralGoodDetailInfo) response.object;
                        getTopViewManager().topView().removeAllViews();
                        binding = ActivityIntegralGoodInfoBinding
                                .inflate(getLayoutInflater());
                        getContainerView().addView(binding.getRoot());
                        // showGoodDetail must run after binding is assigned, and the click
                        // listeners are then set on views of the new layout.
                        showGoodDetail();
                        binding.backView.setOnClickListener(IntegralGoodInfoActivity.this);
                        binding.buyNowTextView.setOnClickListener(IntegralGoodInfoActivity.this);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (code == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }

                },
                (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * 积分商品详情
     */
    private void showGoodDetail() {
        if (isImmersiveStatusBar()) {
            binding.topSpaceView.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));
        }
        // Each gallery entry becomes an AdvertInfo with an empty link so the shared banner setup
        // and click listener can be reused; an empty gallery gets the same placeholder entry with
        // ID "-1" that setupBanner also uses.
        List<IntegralGoodDetailInfo.GoodGalleryInfo> goodsGalleryList = goodDetail.getGoodsGalleryList();
        List<AdvertInfo> infoList = new ArrayList<>();
        if (goodsGalleryList.size() == 0) {
            AdvertInfo info = new AdvertInfo();
            info.setKeyID("-1");
            info.setImgUrl("");
            info.setLinkUrl("");
            info.setAdvertType("0");
            infoList.add(info);
        } else {
            for (int i1 = 0; i1 < goodsGalleryList.size(); i1++) {
                IntegralGoodDetailInfo.GoodGalleryInfo info1 = goodsGalleryList.get(i1);
                AdvertInfo info = new AdvertInfo();
                info.setKeyID(info1.getGalleryID());
                info.setImgUrl(info1.getSourceImg());
                info.setLinkUrl("");
                info.setAdvertType("0");
                infoList.add(info);
            }
        }
        // 加载轮播图
        setupBanner(infoList);
        // The buy button state is chosen in order: not enough points first, then stock, then
        // available. For example a balance of "150" and a cost of "200" show the gray
        // not-enough-points label even when stock remains. With no point cost the button text is
        // left as the layout set it.
        integralNum = goodDetail.getIntegralNum();
        if (null == integralNum || TextUtils.isEmpty(integralNum)) {
        } else {
            if (Double.parseDouble(userIntegral) < Double
                    .parseDouble(integralNum)) {
                binding.buyNowTextView.setText(getString(R.string.not_enough_score));
                binding.buyNowTextView.setBackgroundResource(R.drawable.bg_integral_seckill_bottom_gray);
            } else {
                // Stock that is null, empty or exactly "0" shows the gray sold-out label.
                String StockNum = goodDetail.getStockNum();
                if (null == StockNum || TextUtils.isEmpty(StockNum) || "0".equals(StockNum)) {
                    binding.buyNowTextView.setText(getString(R.string.satisfied_empty));
                    binding.buyNowTextView.setBackgroundResource(R.drawable.bg_integral_seckill_bottom_gray);
                } else {
                    binding.buyNowTextView.setText(getString(R.string.exchange_now));
                    binding.buyNowTextView.setBackgroundResource(R.drawable.shape_big_radius_orange_color);
                }
            }
        }

        goodsPrice = goodDetail.getGoodsPrice();
        // No point cost, or a cost that parses to 0, shows only "￥" plus the price; a zero cash
        // price shows only the points, e.g. "200积分"; otherwise both go into the score_add_top
        // format, points first and price second.
        if (null == integralNum || TextUtils.isEmpty(integralNum)
                || Long.parseLong(integralNum) == 0) {
            binding.priceTextView.setText("￥" + goodsPrice);
        } else {
            if (Double.parseDouble(goodsPrice) == 0) {
                binding.priceTextView.setText(integralNum + "积分");
            } else {
                binding.priceTextView.setText(String.format(getString(R.string.score_add_top),
                        integralNum, goodsPrice));
            }
        }
        binding.goodsNameTextView.setText(goodDetail.getGoodsName());
        binding.saleNumTextView.setText(String.format(getString(R.string.order_number_brakets),
                goodDetail.getVirtualSaleNum()));
        // Stock is shown as the number itself up to 999 and as "999+" above that, e.g. "1500"
        // becomes "999+"; a null or empty stock is shown as "0".
        String StockNum = goodDetail.getStockNum();
        if (null == StockNum || TextUtils.isEmpty(StockNum)) {
            binding.stockTextView.setText(String.format(getString(R.string.stock_number), "0"));
        } else {
            if (Double.parseDouble(StockNum) <= 999) {
                binding.stockTextView.setText(String.format(getString(R.string.stock_number),
                        StockNum));
            } else {
                binding.stockTextView.setText(String.format(getString(R.string.stock_number),
                        "999+"));
            }
        }

        // The description HTML is wrapped by CommonUtils.wrapHtml and loaded as UTF-8 text with a
        // null base URL.
        String source = CommonUtils.wrapHtml(goodDetail.getGoodsDetails());
        binding.detailWebView.loadDataWithBaseURL(null, source, "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item ID comes from the "goodID" extra set by the caller.
        goodId = getIntent().getStringExtra("goodID");
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        // The page starts in the loading state; the content layout is added only after the detail
        // request succeeds.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // The balance request runs first and the detail request is started from its success
        // callback, so userIntegral is set before showGoodDetail compares against it. Code 100
        // stores the returned result as the balance, 101 treats the balance as "0" and still loads
        // the item, and any other code or error shows the failed state; the error path also passes
        // the call to RequestErrorHandler.
        addRequestCallToMap("useraccumulatepoints", UserApi.accumulatePoints(
                (call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        userIntegral = response.result;
                        requestGoodDetail();
                    } else if (code == 101) {
                        userIntegral = "0";
                        requestGoodDetail();
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                },
                (call, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    RequestErrorHandler.handleError(getPageContext(), call);
                }));
    }

    /**
     * Dialog views are kept in fields because onClick and updateTotals reach them after
     * showBuyDialog builds the dialog; they are reassigned each time the dialog opens.
     */
    private Dialog buyDialog;
    private TextView moneyTotalView;
    private TextView integralTotalView;
    private EditText numberEdit;

    /**
     * Writes the unit label and the total for the given quantity, using the same three cases as
     * the page price. Totals use the "#0.00" pattern, so a cost of "200" points with a zero cash
     * price and quantity 3 gives "200积分" and "600.00积分"; with cost "200" and price "9.9" the total
     * formats "600.00" points and "29.70" cash.
     */
    private void updateTotals(int quantity) {
        if (null == integralNum || TextUtils.isEmpty(integralNum)
                || Long.parseLong(integralNum) == 0) {
            integralTotalView.setText("￥" + goodsPrice);
            moneyTotalView.setText("￥" + new DecimalFormat("#0.00").format(Double.parseDouble(goodsPrice) * quantity));
        } else {
            if (Double.parseDouble(goodsPrice) == 0) {
                integralTotalView.setText(integralNum + "积分");
                String InateNum = new DecimalFormat("#0.00").format((Double.parseDouble(integralNum) * quantity));
                moneyTotalView.setText(InateNum + "积分");
            } else {
                String priceNum = new DecimalFormat("#0.00").format((Double.parseDouble(goodsPrice) * quantity));
                String InateNum = new DecimalFormat("#0.00").format((Double.parseDouble(integralNum) * quantity));
                integralTotalView.setText(String.format(getString(R.string.score_add_top),
                        integralNum, goodsPrice));
                moneyTotalView.setText(String.format(getString(R.string.score_add_top),
                        InateNum, priceNum));
            }
        }
    }

    /**
     * 选择商品数量弹窗
     */
    private void showBuyDialog() {
        // A new dialog is built on each call from dialog_buy_goods, and its close, minus, plus and
        // buy views all send clicks to this activity's onClick.
        buyDialog = new Dialog(getPageContext(), R.style.dialog);
        View view = LayoutInflater.from(getPageContext()).inflate(
                R.layout.dialog_buy_goods, null);
        ImageView close = (ImageView) getViewByID(view, R.id.iv_dialog_goods_cancel);
        ImageView goodImageView = (ImageView) getViewByID(view, R.id.iv_dialog_goods);
        ImageView minus = (ImageView) getViewByID(view, R.id.iv_dialog_goods_down);
        ImageView add = (ImageView) getViewByID(view, R.id.iv_dialog_goods_up);
        TextView nameView = (TextView) getViewByID(view, R.id.tv_dialog_goods_name);
        integralTotalView = (TextView) getViewByID(view, R.id.tv_dialog_goods_unit_money);
        numberEdit = (EditText) getViewByID(view, R.id.edt_dialog_goods_number);
        moneyTotalView = (TextView) getViewByID(view, R.id.tv_dialog_goods_money);
        TextView buy = (TextView) getViewByID(view, R.id.tv_dialog_goods_buy);
        ImageUtils.loadRoundImage(getPageContext(),
                R.drawable.default_rect, goodDetail.getGoodsImg(), goodImageView,
                new int[]{8, 8, 8, 8});
        nameView.setText(goodDetail.getGoodsName());
        // The totals are first computed for a quantity of one.
        int originalQuantity = 1;
        updateTotals(originalQuantity);
        // 取消
        close.setOnClickListener(this);
        // 加
        add.setOnClickListener(this);
        // 减
        minus.setOnClickListener(this);
        // 购买商品
        buy.setOnClickListener(this);
        buyDialog.setContentView(view);
        /**
         * 设置buyDialog 宽度和位置
         */
        WindowManager.LayoutParams lp = buyDialog.getWindow().getAttributes();
        // The dialog width is the screen width minus a 0dp offset, and the dialog is not closed by
        // touches outside it.
        lp.width = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 0);
        buyDialog.getWindow().setAttributes(lp);
        lp.gravity = Gravity.BOTTOM;
        buyDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is still alive and the dialog is not already
        // showing.
        if (!isFinishing() && !isDestroyed() && !buyDialog.isShowing()) {
            buyDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the page and the dialog views, dispatching by view ID; the
        // dialog cases use buyDialog and numberEdit, which exist only once showBuyDialog has run.
        switch (v.getId()) {
            case R.id.iv_dialog_goods_cancel:
                // 取消购买数量页面
                if (!isDestroyed() && buyDialog.isShowing()) {
                    buyDialog.dismiss();
                }
                break;
            case R.id.iv_dialog_goods_down:

                // 减
                String numStringss = numberEdit.getText().toString().trim();

                // A quantity of 1 or less is refused, so the button never steps down to 0.
                if (Double.parseDouble(numStringss) <= 1) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.number_no_zero);
                } else {
                    // Lowers the count by one and recomputes the totals, e.g. "3" becomes 2.
                    int num1 = Integer.parseInt(numStringss) - 1;
                    // 购买商品减一
                    numberEdit.setText(num1 + "");

                    updateTotals(num1);
                }
                break;
            case R.id.iv_dialog_goods_up:

                // 加
                String numSring = numberEdit.getText().toString().trim();

                // The next count must fit both limits: cost times count within the balance, then
                // count within stock. For example cost 200, balance 500 and current "2": 3 × 200 =
                // 600 exceeds 500, so the not-enough-points toast appears and the field stays at
                // 2.
                int num = Integer.parseInt(numSring) + 1;
                // 积分兑换商品价值
                double integralNum1 = Double.parseDouble(goodDetail
                        .getIntegralNum());

                // 积分兑换商品价值不超过用户拥有的积分
                if (integralNum1 * num <= Double.parseDouble(userIntegral)) {

                    // 购买数量不超过库存数量
                    if (num <= Integer.parseInt(goodDetail.getStockNum())) {

                        // 购买商品加一
                        numberEdit.setText(num + "");

                        updateTotals(num);

                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.score_buy_limit_num);
                    }

                } else {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.not_enough_score);
                }

                break;
            case R.id.tv_dialog_goods_buy:
                // 点击购买商品时
                if (!isDestroyed() && buyDialog.isShowing()) {
                    buyDialog.dismiss();
                }
                // The dialog is closed first, then the current count and the item ID from the
                // detail go to the order screen as "goodNum" and "goodID".
                String numStrings = numberEdit.getText().toString().trim();
                Intent intent = new Intent(getPageContext(), IntegralGoodOrderActivity.class)
                        .putExtra("goodNum", Integer.parseInt(numStrings))
                        .putExtra("goodID", goodDetail.getGoodsID());
                startActivity(intent);
                break;
            // The dialog opens only when the item has a point cost, stock is not null, empty or
            // "0", and the balance covers one item; a failed stock or balance check shows a toast
            // instead.
            case R.id.tv_integral_good_info_buy_now:

                //查询兑换所需积分
                if (null == integralNum || TextUtils.isEmpty(integralNum)) {
                } else {
                    // 库存
                    String StockNum = goodDetail.getStockNum();
                    if (null == StockNum
                            || TextUtils.isEmpty(StockNum)
                            || "0".equals(StockNum)) {
                        ToastUtils.getInstance().showToast(getPageContext(), R.string.satisfied_empty);
                    } else {

                        // 用户积分是否够兑换积分
                        if (Double.parseDouble(userIntegral) >= Double
                                .parseDouble(integralNum)) {
                            showBuyDialog();
                        } else {
                            ToastUtils.getInstance().showToast(getPageContext(), R.string.not_enough_score);
                        }
                    }
                }

                break;
            // 退出页面
            case R.id.iv_goods_info_share:
                // This case closes the page.
                finish();
                break;
        }
    }

}
