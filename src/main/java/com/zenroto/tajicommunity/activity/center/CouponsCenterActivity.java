/*
 * Shows a paged list of coupons that the user can claim. The base list activity calls getListData
 * for each page, which maps the server code to a page, an empty list or null. Tapping a row claims
 * that coupon and, when the server answers with code 100, reloads the list from page 1. The "mark"
 * extra read in onCreate decides whether leaving through either back path returns RESULT_OK.
 */
package com.zenroto.tajicommunity.activity.center;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.CouponAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.usercenter.CouponInfo;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：优惠券中心
 */

public class CouponsCenterActivity extends BaseListActivity<CouponInfo> {
    /**
     * Holds the "mark" Intent extra; onCreate overwrites it, with null if the extra is absent, and
     * only the value "2" changes how back behaves.
     */
    private String mark = "";

    /**
     * Back leaves this screen only when it was opened with mark "2", and then returns RESULT_OK.
     * For any other mark, including null, back falls through to super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        if ("2".equals(mark)) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected BaseAdapter createAdapter(final List<CouponInfo> list) {
        // The "4" argument goes to CouponAdapter as it stands; a row click indexes the same list
        // the adapter shows, so the position maps straight to the coupon being claimed.
        return new CouponAdapter(getPageContext(), list, "4", new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //领取优惠券
                String couponID = list.get(position).getCouponID();

                receiveCoupon(couponID);
            }

            @Override
            public void onItemChildClick(int position, int childPosition, View v) {

            }
        });
    }

    /**
     * 领取优惠券
     */
    private  void receiveCoupon(String couponID) {
        //优惠券领取
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        // The toast shows the server message for every response code, so a refused claim is
        // reported even though only code 100 reloads the list.
        addRequestCallToMap("addusercouponinfo", UserApi
                .addUserCoupon(couponID, (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    if (100 == response.code) {
                        //刷新
                        setPageIndex(1);
                        onPageLoad();
                    }
                }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
    }


    @Override
    protected void getListData(final LoadDataCallback proxy) {
        //优惠券列表
        addRequestCallToMap("couponlist", UserApi
                .getCouponList(getPageIndex() + "", getPageSize() + "", (call, result) -> {
                    // Code 100 passes result.object as the page, 101 passes an empty list, and any
                    // other code passes null, the same value a failed request gives below.
                    switch (result.code) {
                        case 100:
                            proxy.onResult(result.object);
                            break;
                        case 101:
                            proxy.onResult(new ArrayList<CouponInfo>());
                            break;
                        default:
                            proxy.onResult(null);
                            break;
                    }
                }, (call, t) -> proxy.onResult(null)));
    }


    @Override
    protected int getPageSize() {
        // Each request asks for 15 coupons; getListData sends this and the page index as strings.
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mark = getIntent().getStringExtra("mark");

        getTopViewManager().titleTextView().setText(R.string.coupons_center);
        // Unlike the system back path, the title back button always finishes, adding RESULT_OK
        // only when mark is "2".
        getTopViewManager().backLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(mark)) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        // Tapping the no-data view puts the load view back into the LOADING state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        // Entering LOADING comes last, after mark, the title and the click listeners are set.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }

    @Override
    protected void onListItemClick(int position) {
    }
}
