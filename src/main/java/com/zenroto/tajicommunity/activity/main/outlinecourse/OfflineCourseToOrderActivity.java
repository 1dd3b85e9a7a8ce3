/*
 * Lets a user fill in and submit a sign-up order for an offline course. onCreate reads the course
 * details and a PriceInfo from the launching intent, inflates the form, fills it through
 * showCourseInfo and wires the clicks. The field price holds the base amount sent with the order:
 * it stays "0" for free courses and becomes the member or market price otherwise. Choosing a
 * coupon (request 1011) changes only the shown payable amount and couponID. Submitting either
 * opens the order list or opens PayActivity (request 1012), and a RESULT_OK from payment closes
 * this screen with RESULT_OK.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.PayActivity;
import com.zenroto.tajicommunity.activity.center.UserCouponActivity;
import com.zenroto.tajicommunity.adapter.outlinecourse.OfflineCourseOrderInfo;
import com.zenroto.tajicommunity.api.OfflineCourseApi;
import com.zenroto.tajicommunity.binding.FormWebViewBinding;
import com.zenroto.tajicommunity.model.outlinecourse.PriceInfo;
import com.zenroto.tajicommunity.utils.CommonUtils;
import com.zenroto.tajicommunity.utils.DecimalUtils;
import com.zenroto.tajicommunity.utils.TextFormatUtils;

import app.util.MapNavigator;
import app.util.PhoneValidator;
import app.util.RequestErrorHandler;


public class OfflineCourseToOrderActivity extends BaseTopActivity implements View.OnClickListener {

    private OfflineCourseToOrderActivity self;
    private FormWebViewBinding formBinding;
    /**
     * All of these come from string extras and are null when the caller omits them; isMember and
     * isFree are only ever compared with "1".
     */
    private String offlineCourseID,isMember,courseCoverImg,courseTitle,courseIntroduce,appliedCount,courseAdress,courseAdressLat,
            courseAdressLng,courseDistance,courseNotice,isFree;
    /**
     * couponID stays "0" until a coupon result arrives; storeID's "-1" default is always
     * overwritten in onCreate by the extra, even when that extra is null.
     */
    private String couponID = "0", storeID = "-1";
    /**
     * Dereferenced in both paid branches and always in submitOrder for the price type, so the
     * caller must supply it under "priceJson".
     */
    private PriceInfo priceobject;
    /**
     * Base amount before any coupon. onActivityResult subtracts coupon fees from this value and
     * not from the shown amount, so a second coupon replaces the first instead of stacking.
     */
    private String price = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        getTopViewManager().titleTextView().setText(R.string.applicationformfill);
        offlineCourseID = getIntent().getStringExtra("offlineCourseID");
        isMember = getIntent().getStringExtra("isMember");
        courseCoverImg = getIntent().getStringExtra("courseCoverImg");
        courseTitle = getIntent().getStringExtra("courseTitle");
        courseIntroduce = getIntent().getStringExtra("courseIntroduce");
        appliedCount = getIntent().getStringExtra("appliedCount");
        courseAdress = getIntent().getStringExtra("courseAdress"); //线下课程地址
        courseAdressLat = getIntent().getStringExtra("courseAdressLat");
        courseAdressLng = getIntent().getStringExtra("courseAdressLng");
        courseDistance = getIntent().getStringExtra("courseDistance");
        courseNotice = getIntent().getStringExtra("courseNotice"); //报名须知
        isFree = getIntent().getStringExtra("isFree");
        storeID = getIntent().getStringExtra("storeID");
        priceobject = (PriceInfo) getIntent().getSerializableExtra("priceJson");
        formBinding = FormWebViewBinding.inflate(getLayoutInflater());
        getContainerView().addView(formBinding.getRoot());
        // Must run before any coupon result is handled, because it sets price for paid courses.
        showCourseInfo();
        bindListeners();
    }

    /**
     * Members see the extra layout with member price and discount, and non-members get it hidden.
     * In each branch label11 gets the bare numeric amount, which onClick later hands to the coupon
     * screen, while label8 shows the amount with a currency sign.
     */
    private void showCourseInfo() {
        ImageUtils.loadRoundImage(getPageContext(), R.drawable.bg_default_img, courseCoverImg, formBinding.secondImage, new int[]{8, 8, 8, 8});
        formBinding.label6.setText(courseTitle);
        formBinding.label4.setText(courseIntroduce);
        formBinding.label3.setText(String.format(getString(R.string.studentactivitynumberofpeopleatform), appliedCount));
        if("1".equals(isMember)){//判断是否是会员
            formBinding.secondLayout.setVisibility(View.VISIBLE);
            //判断课程是否收费
            if ("1".equals(isFree)){
                // For a free course price is still "0" here, so label8 reads "￥ 0" just like
                // label11's "0".
                formBinding.label5.setText("￥ 0");
                formBinding.label7.setText("￥ 0");
                formBinding.label8.setText("￥ " + price);
                formBinding.label11.setText("0");
            }else {
                String marketPriceText = getString(R.string.priceunit) + priceobject.getMarketPrice();
                formBinding.label7.setText(marketPriceText);
                String memberPriceText = getString(R.string.priceunit) + priceobject.getMemberPrice();
                formBinding.label5.setText(memberPriceText);
                // parseDouble throws NumberFormatException if either price string is not numeric.
                double marketPrice = Double.parseDouble(priceobject.getMarketPrice());
                double memberPrice = Double.parseDouble(priceobject.getMemberPrice());
                // The discount is on a 10-point scale, e.g. member 80 over market 100 gives "8".
                String disCount = TextFormatUtils.formatDiscount(memberPrice, marketPrice);
                // A value of 10 or more means the member price is not below the market price, so
                // the no-discount text is shown instead.
                if(Double.parseDouble(disCount)<10) {
                    String discountText = String.format(getString(R.string.pricediscount), disCount);
                    SpannableString discountSpan = new SpannableString(discountText);
                    // Colours from the last "(" through the last ")" inclusive, so the
                    // pricediscount format string must contain both characters or setSpan receives
                    // a -1 index.
                    discountSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_red)), discountText.lastIndexOf("("), discountText.lastIndexOf(")") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    formBinding.label9.setText(discountSpan);
                    // A highlight colour of 0 stops LinkMovementMethod from drawing a tap
                    // highlight over the text.
                    formBinding.label9.setHighlightColor(0);
                    formBinding.label9.setMovementMethod(LinkMovementMethod.getInstance());
                }else{
                    formBinding.label9.setText(getString(R.string.nodiscount));
                }
                price = priceobject.getMemberPrice();
                String basePriceText = "￥" + price;
                formBinding.label8.setText(basePriceText);
                formBinding.label11.setText(priceobject.getMemberPrice());
            }
        }else {
            formBinding.secondLayout.setVisibility(View.GONE);
            //判断课程是否收费
            if ("1".equals(isFree)){
                formBinding.label7.setText("￥ 0");
                formBinding.label8.setText("￥ " + price);
                formBinding.label11.setText("0");
            }else {
                String marketPriceText = getString(R.string.priceunit) + priceobject.getMarketPrice();
                formBinding.label7.setText(marketPriceText);
                price = priceobject.getMarketPrice();
                String basePriceText = "￥" + price;
                formBinding.label8.setText(basePriceText);
                formBinding.label11.setText(priceobject.getMarketPrice());
            }
        }
        // The distance string is formatted by TextFormatUtils before it is placed next to the
        // address.
        formBinding.label2.setText(String.format(getString(R.string.adressinfo),courseAdress,TextFormatUtils.formatDistance(courseDistance)));
        // With a null base URL the wrapped notice HTML is loaded as inline UTF-8 data.
        formBinding.webView.loadDataWithBaseURL(null, CommonUtils.wrapHtml(courseNotice), "text/html", "utf-8", null);//HTML的加载
    }


    private void bindListeners() {
        formBinding.label1.setOnClickListener(this);
        formBinding.firstImage.setOnClickListener(this);
        formBinding.label10.setOnClickListener(this);
    }

    /**
     * Checks the contact name, then that the phone is non-empty, then its format, stopping at the
     * first failure with a toast. The request sends the base price together with couponID, not the
     * coupon-reduced amount in label11.
     */
    private void submitOrder() {
        String contacts = formBinding.secondEditText.getText().toString().trim();
        if (TextUtils.isEmpty(contacts)) {
            //联系人不能为空
            ToastUtils.getInstance().showToast(getPageContext(), R.string.contact_not_null);
            return;
        }
        String mobile = formBinding.firstEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            //联系电话不能为空
            ToastUtils.getInstance().showToast(getPageContext(), R.string.phone_not_null);
            return;
        }
        if (!PhoneValidator.isPhoneNumber(mobile)) {
            //请输入正确的联系电话
            ToastUtils.getInstance().showToast(getPageContext(), R.string.phone_error);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        addRequestCallToMap("addofflinecoursesorder", OfflineCourseApi.addOfflineCourseOrder(offlineCourseID, price,
                contacts, mobile, couponID, priceobject.getPriceType(),
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // Code 100 takes the success path and 101 only shows the server message. For
                    // any other code, only the progress dialog is closed.
                    switch (response.code) {
                        case 100:
                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                            OfflineCourseOrderInfo info = (OfflineCourseOrderInfo) response.object;
                            // && binds tighter than ||, so this reads isFree is "1" OR (payAmount
                            // is non-empty and equals "0"). For example, a paid course whose
                            // response has payAmount "0" also skips payment.
                            if ("1".equals(isFree)||!TextUtils.isEmpty(info.getPayAmount()) && "0".equals(info.getPayAmount())) {
                                startActivity(new Intent(getPageContext(), MyOutlineCourseOrderListActivity.class).putExtra("position",1));
                                finish();
                            } else {
                                // Request 1012 lets onActivityResult close this form once payment
                                // returns RESULT_OK.
                                startActivityForResult(new Intent(getPageContext(), PayActivity.class).putExtra("outlineCourseOrderInfo", info).putExtra("payMark", "4").putExtra("from","2"), 1012);
                            }
                            break;
                        case 101:
                            ToastUtils.getInstance().showToast(getPageContext(), response.message);
                            break;
                    }
                },
                (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on, so a cancelled coupon or payment screen leaves the
        // form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1011) {
                if (data == null) {
                    return;
                }
                couponID = data.getStringExtra("couponID");

                // parseDouble below throws NullPointerException if the "fees" extra is missing.
                String faceValue = data.getStringExtra("fees");
                //课程定价
                Double curPrice = Double.parseDouble(price);
                Double couponfees = Double.parseDouble(faceValue);
                // Payable amount is price minus fees, floored at zero. With price 100, fees 30
                // shows 70, and fees 120 shows 0.
                if (curPrice>=couponfees) {
                    formBinding.label11.setText(DecimalUtils.formatDecimal(curPrice - couponfees));
                    formBinding.label8.setText(getString(R.string.priceunit) + DecimalUtils.formatDecimal(curPrice - couponfees));
                } else {
                    formBinding.label11.setText("0");
                    formBinding.label8.setText(getString(R.string.priceunit) + "0");
                }
                // The coupon face value is shown with a minus sign on the coupon row.
                formBinding.label1.setText("-" + faceValue);
            }else if (requestCode == 1012) {
                // Payment succeeded, so success is passed on to this screen's caller before
                // closing.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.label10://提交报名
                submitOrder();
                break;
            case R.id.label1: //选择优惠券
                // Sends the currently shown payable amount and storeID so the coupon list can
                // filter; the choice returns as request 1011.
                String currentPrice = formBinding.label11.getText().toString();
                startActivityForResult(new Intent(getPageContext(), UserCouponActivity.class).putExtra("currentPrice", currentPrice).putExtra("storeID", storeID), 1011);
                break;
            case R.id.first_image:
                // Opens the navigation menu with the latitude, longitude and address strings taken
                // from the intent.
                MapNavigator.showNavigationMenu(
                        getPageContext(),
                        getParentLayout(),
                        courseAdressLat,
                        courseAdressLng,
                        courseAdress
                );
                break;
        }
    }
}
