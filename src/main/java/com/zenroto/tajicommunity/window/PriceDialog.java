/*
 * Bottom-anchored, screen-wide dialog for choosing a price option and showing the amount due. The
 * caller sets a non-empty price list, the member type and the listener, then calls initView, which
 * shows the first option. showPrice sets currentPrice to the member price when memberType is "1"
 * and to the market price otherwise, and fills the discount and savings rows only for members.
 * applyDeduction subtracts an amount from currentPrice into the total, stopping at 0. Confirm
 * reports the total text, the deduction row reports currentPrice, and switching options reapplies
 * showPrice, resets the deduction label and reports the option's price type.
 */
package com.zenroto.tajicommunity.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.course.PriceTypeAdapter;
import com.zenroto.tajicommunity.model.PriceJsonInfo;
import com.zenroto.tajicommunity.utils.DecimalUtils;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PriceDialog extends Dialog {
    private Context context;
    private PriceTypeAdapter priceAdapter;
    private TextView marketPriceText;
    private TextView savingsText;
    private TextView discountText;
    private TextView deductionText;
    private TextView totalText;
    private LinearLayout confirmLayout;
    private LinearLayout discountLayout;
    /**
     * initView reads element 0, so the list must hold at least one entry before that call.
     */
    private List<PriceJsonInfo> priceList = new ArrayList<>();
    /**
     * Only "1" selects member pricing; any other value, including the default "", shows market
     * prices.
     */
    private String memberType = "";
    private PriceDialogListener listener;

    /**
     * The price of the selected option before any deduction; applyDeduction works from it, while
     * totalText may hold a lower, deducted value.
     */
    private String currentPrice = "";

    public PriceDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Needs setPriceList with a non-empty list and setMemberType beforehand, because it builds the
     * adapter from the list and shows the first entry.
     */
    public void initView() {
        View view = View.inflate(context, R.layout.dialog_price, null);
        ImageView closeBtn = view.findViewById(R.id.iv_close);
        HHAtMostGridView priceTypeView = view.findViewById(R.id.gv_price_type);
        marketPriceText = view.findViewById(R.id.tv_market_price);
        savingsText = view.findViewById(R.id.tv_savings);
        discountText = view.findViewById(R.id.tv_discount);
        deductionText = view.findViewById(R.id.tv_deduction);
        totalText = view.findViewById(R.id.tv_total);
        confirmLayout = view.findViewById(R.id.ll_confirm);
        discountLayout = view.findViewById(R.id.ll_discount);
        setContentView(view);
        // Outside taps do not close the dialog; the close button does.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        closeBtn.setOnClickListener(v -> dismiss());
        deductionText.setOnClickListener(v -> {
            if (listener != null) {
                // Reports the undeducted current price so the listener can work out a deduction
                // and pass it back through applyDeduction.
                listener.onDeductionClick(currentPrice);
            }
        });
        confirmLayout.setOnClickListener(v -> {
            if (listener != null) {
                // Sends the displayed total, so any applied deduction is included.
                String price = totalText.getText().toString();
                listener.onConfirm(price);
            }
        });


        priceAdapter = new PriceTypeAdapter(context, priceList);
        priceTypeView.setAdapter(priceAdapter);
        priceTypeView.setOnItemClickListener((parent, view1, position, id) -> {
            // Picking an option recomputes the total from the new undeducted price, and the label
            // is reset to its default text, so an earlier deduction is dropped.
            priceAdapter.setSelectedPosition(position);
            PriceJsonInfo priceInfo = priceList.get(position);
            showPrice(priceInfo);

            deductionText.setText(R.string.deduction);
            if (listener != null) {
                // The listener gets the option's price type rather than its position.
                listener.onPriceTypeChanged(priceInfo.getPrice_type());
            }
        });
        //初始化显示价格
        showPrice(priceList.get(0));
    }

    /**
     * 应用抵扣金额
     *
     * @param amount 抵扣金额
     */
    public void applyDeduction(String amount) {
        // Both strings must parse as numbers; an empty currentPrice, before showPrice has run,
        // makes parseDouble throw.
        Double price = Double.parseDouble(currentPrice);
        Double deduction = Double.parseDouble(amount);

        // Example: a price of 99 and a deduction of 20 show formatDecimal(79.0); a deduction of
        // 120 shows "0".
        if (price >= deduction) {
            totalText.setText(DecimalUtils.formatDecimal(price - deduction));
        } else {
            totalText.setText("0");
        }

        // The label shows the amount string exactly as passed, with a minus sign in front.
        deductionText.setText("-" + amount);
    }

    public void showPrice(PriceJsonInfo priceInfo) {
        if ("1".equals(memberType)) {
            marketPriceText.setText(priceInfo.getMarket_price());
            // Both prices are parsed as numbers here, so either string must be numeric for
            // members.
            double marketPrice = Double.parseDouble(priceInfo.getMarket_price());
            double memberPrice = Double.parseDouble(priceInfo.getMember_price());
            // The discount on a 10-point scale, for example a member price of 80 on a market price
            // of 100 gives "8".
            String zhe = TextFormatUtils.formatDiscount(memberPrice, marketPrice);
            discountLayout.setVisibility(View.VISIBLE);
            // Below 10 there is a real discount and the formatted text is shown; 10 or more shows
            // a fixed string instead.
            if (Double.parseDouble(zhe) < 10) {
                // The colour span runs from the last "(" to the last ")" of the formatted text, so
                // that format string must contain both.
                String text = String.format(context.getString(R.string.text_2), zhe);
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().
                                getColor(R.color.color_highlight_main)),
                        text.lastIndexOf("("), text.lastIndexOf(")") + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                discountText.setText(spannableString);
                discountText.setHighlightColor(Color.TRANSPARENT);
                discountText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                discountText.setText(context.getString(R.string.phone));
            }

            // Example: a market price of 100 and a member price of 80 give "-20.00".
            Double savings = marketPrice - memberPrice;
            savingsText.setText("-" + new DecimalFormat("#0.00").format(savings));

            // The total shows the member price string as received, not reformatted.
            currentPrice = priceInfo.getMember_price();
            totalText.setText(currentPrice);
        } else {
            marketPriceText.setText(priceInfo.getMarket_price());
            // Non-members see no discount row; the market price is both the current price and the
            // total.
            discountLayout.setVisibility(View.GONE);
            currentPrice = priceInfo.getMarket_price();
            totalText.setText(priceInfo.getMarket_price());
        }
    }

    /**
     * Must be called before initView; the adapter keeps the list reference it receives there.
     */
    public void setPriceList(List<PriceJsonInfo> priceList) {
        this.priceList = priceList;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setListener(PriceDialogListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm gets the total text, onPriceTypeChanged the new option's price type, and
     * onDeductionClick the undeducted current price.
     */
    public interface PriceDialogListener {
        void onConfirm(String price);

        void onPriceTypeChanged(String priceType);

        void onDeductionClick(String price);
    }

}
