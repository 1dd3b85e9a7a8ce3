/*
 * Gson type token that captures the generic type List<CouponInfo>, so a JSON array can be
 * deserialized into coupon objects despite type erasure.
 */
package com.zenroto.tajicommunity.activity.center;

import com.google.gson.reflect.TypeToken;
import com.zenroto.tajicommunity.model.usercenter.CouponInfo;

import java.util.List;

 class CouponListTypeToken extends TypeToken<List<CouponInfo>> {

    final UserCouponActivity userCouponActivity;

    CouponListTypeToken(UserCouponActivity userCouponActivity) {
        super();
        this.userCouponActivity = userCouponActivity;
    }
}
