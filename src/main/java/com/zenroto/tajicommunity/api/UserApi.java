/*
 * Builds and sends the app's user-account HTTP requests: integral goods and orders, cashier
 * payments and recharges, memberships, invites, addresses, bank accounts, coupons, collections,
 * withdrawals, coins and session tokens. Each static method fills a fresh HashMap of string
 * parameters and hands it, with an endpoint name and an optional model class, to HttpRequests. It
 * then returns the Call that HttpRequests builds, and the reply reaches the caller's success or
 * failure BiConsumer. Every method except reLogin adds a timestamp from SignHelper.buildToken and
 * a _sign from SignHelper.signText, and calls tied to the signed-in user also add the token read
 * from UserSessionUtils at build time. The class holds no state of its own, so each request
 * reflects whatever the session and token stores hold at the moment it is built.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenroto.tajicommunity.utils.HHSoftNetReqUtilsFixed;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.FansAndFollowInfo;
import com.zenroto.tajicommunity.model.IntegralGoodInfo;
import com.zenroto.tajicommunity.model.IntegralGoodType;
import com.zenroto.tajicommunity.model.SetInfo;
import com.zenroto.tajicommunity.model.UploadFileReturnInfo;
import com.zenroto.tajicommunity.model.UserInfo;
import com.zenroto.tajicommunity.model.UserInfoInfo;
import com.zenroto.tajicommunity.model.UserIntegralDetailInfo;
import com.zenroto.tajicommunity.model.UserMemberCenterInfo;
import com.zenroto.tajicommunity.model.UserMemberOpenRecordInfo;
import com.zenroto.tajicommunity.model.center.BoxingCurrencyDetailInfo;
import com.zenroto.tajicommunity.model.center.CancelAccountInfo;
import com.zenroto.tajicommunity.model.center.ExplainInfo;
import com.zenroto.tajicommunity.model.center.GoodOrderForIntegralInfo;
import com.zenroto.tajicommunity.model.center.IncomeInfo;
import com.zenroto.tajicommunity.model.center.IntegralGoodDetailInfo;
import com.zenroto.tajicommunity.model.center.IntegralGoodOrderInfo;
import com.zenroto.tajicommunity.model.center.MyInviteDetailInfo;
import com.zenroto.tajicommunity.model.center.PaymentPageInfo;
import com.zenroto.tajicommunity.model.center.RechargeInfo;
import com.zenroto.tajicommunity.model.center.RedReceiveInfo;
import com.zenroto.tajicommunity.model.center.RedShareInfo;
import com.zenroto.tajicommunity.model.center.ShareInfo;
import com.zenroto.tajicommunity.model.center.UserAccountInfo;
import com.zenroto.tajicommunity.model.center.UserClassInfo;
import com.zenroto.tajicommunity.model.center.WithdrawApplyInfo;
import com.zenroto.tajicommunity.model.center.WithdrawRecordInfo;
import com.zenroto.tajicommunity.model.main.MainCourseBean;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;
import com.zenroto.tajicommunity.model.store.StoreInfo;
import com.zenroto.tajicommunity.model.taijihome.NewsInfo;
import com.zenroto.tajicommunity.model.taijihome.TaiJiNewsRecommentInfo;
import com.zenroto.tajicommunity.model.usercenter.BankInfo;
import com.zenroto.tajicommunity.model.usercenter.CouponInfo;
import com.zenroto.tajicommunity.model.usercenter.UserAddressInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import net.rentarex.HttpRequests;
import app.util.AppPrefs;
import app.util.TokenStore;
import app.crypto.SignHelper;

import com.google.gson.Gson;

import io.reactivex.functions.BiConsumer;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：用户相关
 */
public class UserApi {

    /**
    * 功能描述：获取积分商品详细信息
    *
    * @param goodsId 商品id
    **/
    public static Call<String> getIntegralGoodDetail(final String goodsId,
                                                          final BiConsumer<Call<String>,
                                                                  HHSoftBaseResponse> successCallback,
                                                          final BiConsumer<Call<String>, Throwable> failureCallback) {
        // The request carries only goods_id, timestamp and _sign. No user token is read from
        // UserSessionUtils for this call, and none of these methods checks or trims its string
        // arguments before putting them in the map.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // The timestamp value is produced anew by SignHelper.buildToken for every request built,
        // so a map is never reused across calls and each request carries the value obtained at its
        // own build time.
        params.put("timestamp", SignHelper.buildToken());
        // The signed text is the value AppInfoUtils.getSignPrefix returns for the application
        // context, followed by this method's constant suffix. Each endpoint picks its own suffix,
        // and some suffixes are shared by several methods, so editing a suffix affects only the
        // methods that spell it the same way.
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~DGSE"));
        // HttpRequests.get receives false, the number 1 and IntegralGoodDetailInfo as the reply
        // model. The Call it creates is returned as is, so the caller holds the same object the
        // request runs on.
        return HttpRequests.get(false, 1, IntegralGoodDetailInfo.class, "goodsinfodetail", params,
                successCallback, failureCallback);
    }

    /**
    * 功能描述：获取商品列表
    *
    * @param goodsClassId 商品分类id
    * @param integralNum 积分数
    * @param orderType 排序类型
    **/
    public static Call<String> getIntegralGoodList(final String goodsClassId, final String integralNum,
                                                         final String orderType,
                                                         final BiConsumer<Call<String>,
                                                                 HHSoftBaseResponse> successCallback,
                                                         final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Filters goods by class id, integral number and order type. Each argument goes into the
        // map as given, including null, because HashMap accepts null values. Nothing here checks
        // that integralNum is numeric.
        Map<String, String> params = new HashMap<>();
        params.put("goods_class_id", goodsClassId);
        params.put("integral_num", integralNum);
        params.put("order_type", orderType);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~SDGS"));
        // Sent with true, the number 2 and IntegralGoodInfo as the model. Its signed text ends in
        // "2~SDGS", the same text that getUserAddressList builds from two joined literals.
        return HttpRequests.get(true, 2, IntegralGoodInfo.class, "goodslist",
                params, successCallback,
                failureCallback);
    }

    /**
    * 功能描述：收银台支付
    *
    * @param orderSn 订单编号
    * @param openId openId
    * @param payPwd 支付密码
    * @param payType 支付类型
    * @param payMark 支付标识
    **/
    public static Call<String> payCashier(final String orderSn, final String openId,
                                               final String payPwd, final String payType, final String payMark,
                                               final BiConsumer<Call<String>,
                                                       HHSoftBaseResponse> successCallback,
                                               final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Collects the cashier payment fields. The session token, timestamp and sign are put first
        // and the order and payment fields after them. HashMap keeps no insertion order, so the
        // sequence of these puts has no effect on the map passed on.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~adasd@13"));
        params.put("order_sn", orderSn);
        params.put("open_id", openId);
        params.put("pay_pwd", payPwd);
        params.put("pay_type", payType);
        params.put("pay_mark", payMark);
        // Posts with no model class and 0, as every post in this class does. The raw reply is
        // therefore left for the handler below to interpret according to payType.
        return HttpRequests.post(true, 0, null,
                "hybridpaycashier", params, (call, response) -> {

                    // Only a reply code of 100 triggers the reshaping. For any other code the
                    // response reaches successCallback untouched, so callers must inspect
                    // response.code themselves before using object.
                    if (100 == response.code) {
                        // For payType "2" or "4" the result string itself becomes response.object.
                        // For example, a reply whose result is some payment text yields an object
                        // equal to that same text, with no parsing.
                        if ("2".equals(payType) || "4".equals(payType)) {
                            response.object = response.result;
                        } else if ("3".equals(payType) || "5".equals(payType)) {
                            // For payType "3" or "5" the result JSON is parsed with a new Gson
                            // into HHSoftWeChatPayInfo. Any other payType, such as "1", leaves
                            // object unchanged even on code 100.
                            response.object = new Gson().fromJson(
                                    response.result, HHSoftWeChatPayInfo.class);
                        }
                    }
                    // successCallback is invoked for every reply this handler receives, whatever
                    // the code. It is not null-checked, so a null successCallback makes this line
                    // throw a NullPointerException.
                    successCallback.accept(call, response);
                }, failureCallback);
    }

    /**
     * 获取积分订单详情
     *
     * @param orderId         订单Id
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getIntegralOrderDetail(final String orderId,
                                                          final BiConsumer<Call<String>,
                                                                  HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Looks up a single integral order by its id alone. No session token is added, unlike
        // getIntegralOrderList, which reads one from UserSessionUtils.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("timestamp", SignHelper.buildToken());
        // The suffix is written as two literals joined with +. They concatenate to one constant
        // string, so joining or splitting them does not change the signed text.
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "DSGS"));
        // Uses the same GoodOrderForIntegralInfo model as the order list but passes false and 2
        // instead of true and 2.
        return HttpRequests.get(false, 2, GoodOrderForIntegralInfo.class,
                "integralorderinfodetail", params, successCallback, failureCallback);
    }

    /**
     * 获取积分订单列表
     *
     * @param orderState      订单状态
     * @param page            页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getIntegralOrderList(final String orderState,
                                                          final String page, final String pageSize,
                                                          final BiConsumer<Call<String>,
                                                                  HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Order state, page and page size all travel as strings under order_state, page and
        // page_size. Paging starts at whatever value the caller supplies, since nothing here
        // adjusts or validates it.
        Map<String, String> params = new HashMap<>();
        params.put("order_state", orderState);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "HTSE"));
        // The list reply is mapped to GoodOrderForIntegralInfo with true and 2, through the
        // integralorderlist endpoint.
        return HttpRequests.get(true, 2, GoodOrderForIntegralInfo.class,
                "integralorderlist", params, successCallback, failureCallback);
    }

    /**
     * 邀请数据
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getInviteData(
            final BiConsumer<Call<String>,
                    HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Sends only the session token, timestamp and sign. The reply is mapped to ShareInfo with
        // the number 1.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "ad45w"));
        return HttpRequests.get(true, 1, ShareInfo.class,
                "invitedata", params, successCallback, failureCallback);
    }

    /**
     * 获取注销说明
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getLogoutList(
            final BiConsumer<Call<String>,
                    HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Needs no user token. The request consists of just the timestamp and sign, and the reply
        // is read as CancelAccountInfo with false and 2.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "fgfdgfd"));
        return HttpRequests.get(false, 2, CancelAccountInfo.class,
                "logoutlist", params, successCallback, failureCallback);
    }

    /**
     * 获取会员中心
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getMemberCenter(
            final BiConsumer<Call<String>,
                    HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Reads the membership overview for the session token held by UserSessionUtils. The reply
        // is mapped to UserMemberCenterInfo.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "thfh1"));
        return HttpRequests.get(true, 1, UserMemberCenterInfo.class,
                "membercenter", params, successCallback, failureCallback);
    }

    /**
     * 获取会员开通记录
     * @param page            页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */

    public static Call<String> getMemberOrderList(final String page, final String pageSize,
            final BiConsumer<Call<String>,
            HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Paged with page and page_size, the same keys as getMyInviteList and the withdrawal
        // lists, unlike the page_index key of the address and collection lists.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "fghgf"));
        // Each record of the membership history is mapped to UserMemberOpenRecordInfo with true
        // and 2.
        return HttpRequests.get(true, 2, UserMemberOpenRecordInfo.class,
                "memberorderlist", params, successCallback, failureCallback);
    }

    /**
     * 我的邀请列表
     * @param page            页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getMyInviteList(final String page, final String pageSize,
            final BiConsumer<Call<String>,
                    HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Paged like getMemberOrderList, but the reply is parsed with the number 1 into
        // MyInviteDetailInfo rather than with 2.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "da2asd"));
        return HttpRequests.get(true, 1, MyInviteDetailInfo.class,
                "myinvitelist", params, successCallback, failureCallback);
    }

    /**
     * 开通会员
     *
     * @param memberId        id
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> openMember(final String memberId,
                                               final BiConsumer<Call<String>,
                                                       HHSoftBaseResponse> successCallback,
                                               final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Opens the membership chosen by memberId for the user whose token is read from
        // UserSessionUtils at call time.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "cvbg4"));
        // Posted with no model, so the success response carries whatever HttpRequests produces for
        // a null class and 0. The caller reads only the code and message it needs.
        return HttpRequests.post(true, 0, null, "openmember", params,
                successCallback, failureCallback);
    }




    /**
    * 功能描述：确认收货
    *
    * @param orderId 订单id
    **/
    public static Call<String> confirmReceipt(final String orderId,
                                                   final BiConsumer<Call<String>,
                                                           HHSoftBaseResponse> successCallback,
                                                   final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Confirms receipt by order id alone. Unlike getPaymentOrder, no session token is added to
        // this request.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "BGYTR"));
        // A POST with true, 0 and no model, sent to the orderconfirmationreceipt endpoint.
        return HttpRequests.post(true, 0, null, "orderconfirmationreceipt",
                params, successCallback, failureCallback);

    }

    /**
     * 获取支付订单信息
     *
     * @param orderId         订单id
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getPaymentOrder(final String orderId,
                                                    final BiConsumer<Call<String>,
                                                            HHSoftBaseResponse> successCallback,
                                                    final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Fetches the payment page data for one order, combining the order id with the session
        // token.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "NID"));
        // The reply is mapped to PaymentPageInfo with true and 1.
        return HttpRequests.get(true, 1, PaymentPageInfo.class,
                "paymentorder", params, successCallback, failureCallback);
    }

    /**
     * 支付成功后分享
     *
     * @param keyOrderId      keyOrderId
     * @param receiveType     receiveType
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getPaySuccessShare(final String keyOrderId,
                                                       final String receiveType,
                                                       final BiConsumer<Call<String>,
                                                               HHSoftBaseResponse> successCallback,
                                                       final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Combines keyOrderId and receiveType with the session token. Both values are sent exactly
        // as passed.
        Map<String, String> params = new HashMap<>();
        params.put("key_order_id", keyOrderId);
        params.put("receive_type", receiveType);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "AAUC"));
        // A GET with no model class and 0, so interpreting the share reply is left to the caller.
        // The signed text ends in "2~AAUC", the same as addUserCoupon.
        return HttpRequests.get(true, 0, null, "paysuccessshare",
                params, successCallback, failureCallback);
    }


    /**
     * 获取积分明细列表
     * @param isIncome 类型
     */
    public static Call<String> getPointChangeRecordList(final String isIncome,
                                                             final BiConsumer<Call<String>,
                                                                     HHSoftBaseResponse> successCallback,
                                                             final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Filtered only by isIncome. Unlike the other record lists here, this request has no page
        // parameters.
        Map<String, String> params = new HashMap<>();
        params.put("is_income", isIncome);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "HDSE"));
        // The reply is read as UserIntegralDetailInfo with true and 2.
        return HttpRequests.get(true, 2, UserIntegralDetailInfo.class,
                "pointchangerecordlist", params, successCallback, failureCallback);
    }

    /**
    * 功能描述：获取线上课程记录
    *
    * @param page 页码
    * @param pageSize 每页显示条数
    **/
    public static Call<String> queryOnlineRecordList(final String page, final String pageSize,
                                                         final BiConsumer<Call<String>,
                                                         HHSoftBaseResponse> successCallback,
                                                          final BiConsumer<Call<String>, Throwable> failureCallback) {

        // Paging for the online course record goes under page and pagesize.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The page size key here is pagesize, without the underscore used as page_size by the
        // other paged calls in this class.
        params.put("pagesize", pageSize);

        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // Unlike every other method, the text after the prefix starts with "~A2~". The signed text
        // for this call is therefore the prefix followed by "~A2~Aonlinecourses".
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "~A2~" + "Aonlinecourses"));
        // The course records are parsed into MainCourseBean with true and 2.
        return HttpRequests.get(true, 2, MainCourseBean.class, "queryonlinerecord",
                params, successCallback,
                failureCallback);
    }

    /**
     * 获取充值记录列表
     *
     * @param page            页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getRechargeRecordList(final String page, final String pageSize,
                                                               final BiConsumer<Call<String>,
                                                                       HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Page, page size and the session token select one page of the user's recharge history.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Mapped to RechargeInfo. The endpoint string is passed as written, rechangerecordlist.
        return HttpRequests.get(true, 2, RechargeInfo.class,
                "rechangerecordlist", params, successCallback, failureCallback);
    }

    /**
     * 添加充值记录
     *
     * @param rechargeAmount  充值金额
     * @param rechargeType    充值类型
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> addRechargeRecord(final String rechargeAmount, final String rechargeType,
                                                          final BiConsumer<Call<String>,
                                                                  HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Builds the recharge order from the amount and the type. The type is kept in the lambda
        // below to decide how the reply is reshaped.
        Map<String, String> params = new HashMap<>();
        params.put("recharge_amount", rechargeAmount);
        params.put("recharge_type", rechargeType);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "rad@13"));
        // Posts with no model class so the handler can convert result itself according to
        // rechargeType.
        return HttpRequests.post(true, 0, null, "rechargerecordadd", params, (call, response) -> {
            // Only code 100 is reshaped. Any other code reaches successCallback with object
            // untouched.
            if (100 == response.code) {
                // For rechargeType "1" the raw result string becomes response.object, unparsed.
                if ("1".equals(rechargeType)) {
                    response.object = response.result;
                } else if ("2".equals(rechargeType)) {
                    // For rechargeType "2" the result JSON is parsed with Gson into
                    // HHSoftWeChatPayInfo. Any other type, such as "3", leaves object unchanged.
                    response.object = new Gson().fromJson(
                            response.result, HHSoftWeChatPayInfo.class);
                }
            }
            // successCallback is called on every reply the handler sees, without a null check,
            // mirroring payCashier.
            successCallback.accept(call, response);
        }, failureCallback);
    }

    /**
     * 获取领取红包列表
     *
     * @param shareId         shareId
     * @param page            page
     * @param pageSize        pageSize
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getRedReceiveList(final String shareId,
                                                      final String page, final String pageSize,
                                                      final BiConsumer<Call<String>,
                                                              HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Scoped to one share by shareId and paged with page and page_size, for the user whose
        // token is stored in UserSessionUtils.
        Map<String, String> params = new HashMap<>();
        params.put("share_id", shareId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // Uses the suffix "s@sads", shared with the red share list, recharge list, account and
        // withdrawal calls, so all of them build the same signed text.
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Each receive record is mapped to RedReceiveInfo with true and 2.
        return HttpRequests.get(true, 2, RedReceiveInfo.class,
                "redreceivelist", params, successCallback, failureCallback);
    }

    /**
     * 获取分享红包列表
     *
     * @param page            page
     * @param pageSize        pageSize
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getRedShareList(final String page, final String pageSize,
                                                    final BiConsumer<Call<String>,
                                                            HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Pages through the shares the current user has made. There is no share id here, unlike
        // getRedReceiveList.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Mapped to RedShareInfo with true and 2.
        return HttpRequests.get(true, 2, RedShareInfo.class,
                "redsharelist", params, successCallback, failureCallback);

    }

    /**
     * 重新获取token
     */
    public static Call<String> reLogin(final BiConsumer<Call<String>,
            HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // The stored refresh token is the only input. It is read through TokenStore at call time,
        // and whatever getString returns for a missing key is sent as is.
        String refreshToken = TokenStore.getString(
                HuahanApplication.getAppContext(),
                TokenStore.KEY_REFRESH_TOKEN);
        Map<String, String> params = new HashMap<>();
        // Unlike every other request in this class, no timestamp or _sign is added. The map holds
        // just re_t.
        params.put("re_t", refreshToken);

        // Goes through the generic HttpRequests.request with a multipart POST rather than the get, post and
        // put helpers the other methods use.
        return HttpRequests.request(false,
                HHSoftNetReqUtilsFixed.RequestType.POST, HHSoftNetReqUtilsFixed.RequestBodyType.MULTIPART,
                0,
                null,
                "user_relogin",
                params, null,
                (call, response) -> {
                    // Code 100 is the success path. The three token fields from result and the
                    // current time are gathered in one map before anything is stored.
                    if (100 == response.code) {
                        // A separate map is used so that all four values go to AppPrefs in a
                        // single putAll call.
                        Map<String, String> values = new HashMap<>();
                        // access_token, expire_in and refresh_token are each pulled from the
                        // result JSON by JsonUtils.getJsonString and stored under the TokenStore
                        // key constants.
                        values.put(TokenStore.KEY_ACCESS_TOKEN, JsonUtils
                                .getJsonString(response.result, "access_token"));
                        values.put(TokenStore.KEY_EXPIRE_IN, JsonUtils
                                .getJsonString(response.result, "expire_in"));
                        values.put(TokenStore.KEY_REFRESH_TOKEN, JsonUtils
                                .getJsonString(response.result, "refresh_token"));
                        // The refresh moment is stored as DateUtils.getCurrentTime turned into
                        // text by string concatenation, since the map holds only strings.
                        values.put(TokenStore.KEY_LAST_REFRESH_TIME,
                                DateUtils.getCurrentTime() + "");
                        // The keys are TokenStore's own constants, from the same class whose
                        // KEY_REFRESH_TOKEN is read at the start of this method.
                        AppPrefs.putAll(
                                HuahanApplication.getAppContext(), values);
                        // The callbacks are null-checked here, so callers of reLogin may pass null
                        // for either one, for example when only the stored tokens matter.
                        if (null != successCallback) {
                            successCallback.accept(call, response);
                        }
                    } else {
                        // Any code other than 100 counts as a failed refresh. A signed-in user is
                        // logged out locally and shown DiaLogActivity, while a user not signed in
                        // gets neither.
                        if (UserSessionUtils.isLoggedIn(HuahanApplication.getAppContext())) {
                            // Login info is cleared before the dialog starts, so whatever the
                            // dialog shows already sees a logged-out state.
                            UserSessionUtils.clearLoginInfo(HuahanApplication.getAppContext());
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context, which is not an Activity, and Android
                            // refuses such a start without the flag.
                            HuahanApplication.getAppContext().startActivity(new android.content.Intent(HuahanApplication.getAppContext(),
                                    com.zenroto.tajicommunity.base.DiaLogActivity.class).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));

                        }
                        if (null != failureCallback) {
                            // The failure carries the reply code as its message. For example, a
                            // code of 101 becomes a Throwable whose message is "101".
                            failureCallback.accept(call, new Throwable(response.code + ""));
                        }
                    }
                }, (call, t) -> {
                    // A transport failure also clears a signed-in session, but unlike a bad code
                    // it opens no dialog.
                    if (UserSessionUtils.isLoggedIn(HuahanApplication.getAppContext())) {
                        UserSessionUtils.clearLoginInfo(HuahanApplication.getAppContext());

                    }
                    // The original Throwable from the transport failure is passed on unchanged.
                    if (null != failureCallback) {
                        failureCallback.accept(call, t);
                    }
                });
    }

    /**
     * 设置默认用户账户
     *
     * @param userAccountId   用户账户ID
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> setDefaultUserAccount(final String userAccountId,
                                                          final BiConsumer<Call<String>,
                                                                  HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Marks one of the user's accounts as default by its id, together with the session token.
        Map<String, String> params = new HashMap<>();
        params.put("user_account_id", userAccountId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // A POST with no model. The signed text again ends in "2~s@sads".
        return HttpRequests.post(true, 0, null,
                "setdefaultuseraccountinfo", params, successCallback, failureCallback);
    }

    /**
     * 获取资金变动列表
     *
     * @param page            页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getAccountChangeList(final String page, final String pageSize,
                                                         final BiConsumer<Call<String>,
                                                                 HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Pages through the user's fund changes, using page and page_size.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Each change record is parsed into IncomeInfo with true and 2.
        return HttpRequests.get(true, 2, IncomeInfo.class,
                "accountchangelist", params, successCallback, failureCallback);
    }

    /**
     * 修改设备状态
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> updateDeviceState(final BiConsumer<Call<String>,
            HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Reports the device state with three values and no caller arguments, so everything sent
        // is read at call time.
        Map<String, String> params = new HashMap<>();
        // device_type is always the fixed string "1" here, and nothing a caller passes can change
        // it.
        params.put("device_type", "1");
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        // device_token is the push client id that UserSessionUtils holds when this call is built.
        // If that id changes later, this method must be called again to send the new one.
        params.put("device_token", UserSessionUtils.getPushClientId(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "asfdgfd"));
        // Posted with no model to updatedevicestate.
        return HttpRequests.post(true, 0, null,
                "updatedevicestate", params, successCallback, failureCallback);

    }

    /**
     * 添加用户反馈
     *
     * @param userToken       用户token
     * @param feedbackType    反馈类型
     * @param feedbackContent 反馈内容
     * @param telphone        手机号
     * @param imgJson         图片
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> addFeedback(final String userToken, final String feedbackType,
                                                final String feedbackContent,
                                                final String telphone, final String imgJson,
                                                final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
                                                final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Builds the feedback request. Token, timestamp and sign are put before the content
        // fields, which makes no difference to the HashMap.
        Map<String, String> params = new HashMap<>();
        // The token comes from the caller rather than UserSessionUtils, so feedback is sent under
        // exactly the token passed in, including null.
        params.put("user_token", userToken);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "ASDF"));
        params.put("feedback_content", feedbackContent);
        params.put("feedback_type", feedbackType);
        params.put("telphone", telphone);
        // imgJson is forwarded as one string, and no JSON is built or checked here.
        params.put("img_json", imgJson);
        // Sent with HttpRequests.put, as are addUserAddress and userLogout. The other writes in
        // this class use post.
        return HttpRequests.put(true, 0, null, "addfeedback",
                params, successCallback, failureCallback);
    }

    /**
     * 更新用户信息
     *
     * @param operaMark       操作标识
     * @param updateContent   更新内容
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> updateUserInfo(final String operaMark, final String updateContent,
                                                   final BiConsumer<Call<String>,
                                                           HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // One call updates a single profile field. operaMark says which one and updateContent
        // carries its new value, both sent as given.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("opera_mark", operaMark);
        params.put("update_content", updateContent);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "fdgfdg"));
        // Posted with no model to updateuserinfo.
        return HttpRequests.post(true, 0, null,
                "updateuserinfo", params, successCallback, failureCallback);
    }

    /**
    * 功能描述：生成积分商品订单
    *
    * @param addressId 地址ID
    * @param buyNum 购买数量
    * @param goodsId 商品id
    * @param memos 备注
    **/
    public static Call<String> addIntegralOrder(final String addressId, final String buyNum,
                                                     final String goodsId, final String memos,
                                                     final BiConsumer<Call<String>,
                                                             HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Creates an integral goods order from the address, quantity, goods id and memo, for the
        // user whose token is stored.
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("buy_num", buyNum);
        params.put("goods_id", goodsId);
        params.put("memos", memos);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "SFGEQ"));
        // The reply has no model class, so the order result is read by the caller from the raw
        // response.
        return HttpRequests.post(true, 0, null, "addintegralorder", params,
                successCallback, failureCallback);
    }

    /**
     * 上传文件
     *
     * @param sourceType      类型
     * @param imageList       图片列表，跳过标记为"add"的项
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> uploadFiles(final String sourceType, final List<GalleryUploadImageInfo> imageList,
                                                final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
                                                final BiConsumer<Call<String>, Throwable> failureCallback) {
        // No user token is attached to uploads. Only sourceType, timestamp and sign go into the
        // map.
        Map<String, String> params = new HashMap<>();
        // The key is sourceType in camel case, unlike the snake_case keys of every other request
        // here.
        params.put("sourceType", sourceType);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "ASDF"));
        LinkedHashMap<String, String> urlList = new LinkedHashMap<>();
        List<String> fileUrlList = new ArrayList<>();
        // Walks imageList in order and keeps each thumbImage that is not the literal "add". For
        // items [a.jpg, add, b.jpg] the result is [a.jpg, b.jpg]. A null imageList throws here,
        // and an item whose thumbImage is null is kept as null, because "add".equals(null) is
        // false.
        for (int i = 0; i < imageList.size(); i++) {
            if ("add".equals(imageList.get(i).thumbImage())) {
                continue;
            }
            fileUrlList.add(imageList.get(i).thumbImage());
        }
        // Sent through postFixed with UploadFileReturnInfo and 2. An empty imageList, or one
        // holding only the "add" item, still sends a request with an empty file list.
        return HttpRequests.postFixed(true, 2, UploadFileReturnInfo.class, "uploadfilenew", params,
                urlList, fileUrlList, successCallback, failureCallback);
    }

    /**
     * 添加用户账户信息
     *
     * @param accountType     账户类型
     * @param bankId          银行ID
     * @param cardMaster      账户名称
     * @param cardNum         账号
     * @param isDefault       是否为默认账户
     * @param openBank        开户行
     * @param paymentImg      收款码图片
     * @param verifyCode      验证码
     * @param successCallback successCallback
     * @param failureCallback failureCallback
     */
    public static Call<String> addUserAccount(final String accountType, final String bankId,
                                                   final String cardMaster, final String cardNum,
                                                   final String isDefault, final String openBank,
                                                   final String paymentImg, final String verifyCode,
                                                   final BiConsumer<Call<String>,
                                                           HHSoftBaseResponse> successCallback,
                                                   final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Gathers the eight account fields, including the verification code, and sends each as
        // passed. For example, isDefault is not converted to a boolean.
        Map<String, String> params = new HashMap<>();
        params.put("account_type", accountType);
        params.put("bank_id", bankId);
        params.put("card_master", cardMaster);
        params.put("card_num", cardNum);
        params.put("is_default", isDefault);
        params.put("open_bank", openBank);
        params.put("payment_img", paymentImg);
        params.put("verify_code", verifyCode);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Posted with no model to adduseraccountinfo.
        return HttpRequests.post(true, 0, null,
                "adduseraccountinfo", params, successCallback, failureCallback);
    }

    /**
     * 获取用户账户列表
     *
     * @param page            页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserAccountList(final String page, final String pageSize,
                                                       final BiConsumer<Call<String>,
                                                               HHSoftBaseResponse> successCallback,
                                                       final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Lists the user's accounts page by page under page and page_size.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Mapped to UserAccountInfo with true and 2.
        return HttpRequests.get(true, 2, UserAccountInfo.class,
                "useraccountlist", params, successCallback, failureCallback);
    }

    /**
     * 添加用户地址
     *
     * @param contactName     联系人姓名
     * @param contactTel      联系人电话
     * @param addressDetail   详细地址
     * @param provinceId      省份ID
     * @param cityId          城市ID
     * @param districtId      区县ID
     * @param isDefault       是否为默认地址
     * @param successCallback successCallback
     * @param failureCallback failureCallback
     */
    public static Call<String> addUserAddress(final String contactName, final String contactTel,
                                                   final String addressDetail, final String provinceId,
                                                   final String cityId, final String districtId,
                                                   final String isDefault,
                                                   final BiConsumer<Call<String>,
                                                           HHSoftBaseResponse> successCallback,
                                                   final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Sends the new address as separate province, city and district ids plus the detail text,
        // with isDefault as a string.
        Map<String, String> params = new HashMap<>();
        params.put("contact_name", contactName);
        params.put("contact_tel", contactTel);
        params.put("address_detail", addressDetail);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("is_default", isDefault);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "DETDG"));
        // Uses put, like addFeedback and userLogout, and attaches no model.
        return HttpRequests.put(true, 0, null,
                "adduseraddress", params, successCallback, failureCallback);
    }

    /**
     * 用户积分累计
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> accumulatePoints(
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Sends only the session token, timestamp and sign to record an integral accrual for the
        // current user.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "AABC"));
        // A GET with no model and 0, so the reply is left raw for the caller.
        return HttpRequests.get(true, 0, null, "useraccumulatepoints",
                params, successCallback, failureCallback);
    }

    /**
     * 添加用户相册
     *
     * @param albumId         相册ID
     * @param albumName       相册名称
     * @param galleryJson     相片URL数组JSON
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> addUserAlbum(final String albumId, final String albumName,
                                                 final String galleryJson,
                                                 final BiConsumer<Call<String>,
                                                         HHSoftBaseResponse> successCallback,
                                                 final BiConsumer<Call<String>, Throwable> failureCallback) {
        // albumId, albumName and galleryJson are sent as given, and galleryJson is expected to be
        // already serialized by the caller.
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);
        params.put("album_name", albumName);
        params.put("gallery_json", galleryJson);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "AAUAI"));
        // Posted with no model to adduseralbum.
        return HttpRequests.post(true, 0, null, "adduseralbum",
                params, successCallback, failureCallback);
    }

    /**
     * 获取用户地址详情
     *
     * @param addressId       用户地址ID
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserAddressDetail(final String addressId,
                                                         final BiConsumer<Call<String>,
                                                                 HHSoftBaseResponse> successCallback,
                                                         final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Fetches one address by id alone. No session token is attached, unlike
        // getUserAddressList.
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "GRXD"));
        // The detail reply uses the same UserAddressInfo model as the address list, but through
        // useraddressdetails.
        return HttpRequests.get(true, 2, UserAddressInfo.class,
                "useraddressdetails", params, successCallback, failureCallback);
    }

    /**
     * 添加用户优惠券
     *
     * @param couponId        优惠券ID
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> addUserCoupon(final String couponId,
                                                  final BiConsumer<Call<String>,
                                                          HHSoftBaseResponse> successCallback,
                                                  final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Claims one coupon for the current user by coupon id.
        Map<String, String> params = new HashMap<>();
        params.put("coupon_id", couponId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // The suffix "AAUC" is also used by getPaySuccessShare, so both calls produce the same
        // signed text.
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "AAUC"));
        return HttpRequests.post(true, 0, null,
                "addusercouponinfo", params, successCallback, failureCallback);

    }

    /**
     * 获取用户地址列表
     *
     * @param pageIndex       页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserAddressList(final String pageIndex, final String pageSize,
                                                       final BiConsumer<Call<String>,
                                                               HHSoftBaseResponse> successCallback,
                                                       final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Address paging uses page_index and page_size, unlike the page key of the record lists.
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "SDGS"));
        // Mapped to UserAddressInfo with true and 2.
        return HttpRequests.get(true, 2, UserAddressInfo.class,
                "useraddresslist", params, successCallback, failureCallback);
    }

    /**
     * 获取银行列表
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getBankList(

            final BiConsumer<Call<String>,
                    HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // The bank list needs only a timestamp and sign. No token or filter is sent.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Parsed into BankInfo with false and 2.
        return HttpRequests.get(false, 2, BankInfo.class,
                "banklist", params, successCallback, failureCallback);
    }

    /**
     * 获取用户中心数据
     *
     * @param userToken       用户token
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserCenterInfo(String userToken,
                                                      final BiConsumer<Call<String>,
                                                              HHSoftBaseResponse> successCallback,
                                                      final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Reads the user centre for a token the caller provides rather than one read from
        // UserSessionUtils.
        Map<String, String> params = new HashMap<>();
        // The request uses exactly the token passed in, which may differ from the one
        // UserSessionUtils currently holds.
        params.put("user_token", userToken);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "tyuytg"));
        // The reply is mapped to UserInfo with true and 1.
        return HttpRequests.get(true, 1, UserInfo.class,
                "usercenter", params, successCallback, failureCallback);
    }


    /**
     * 绑定微信
     *
     * @param operaMark       操作标识
     * @param wxHeadImg       微信头像
     * @param wxNickName      微信昵称
     * @param wxOpenId        微信openId
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> bindWx(final String operaMark, final String wxHeadImg,
                                           final String wxNickName, final String wxOpenId,
                                           final BiConsumer<Call<String>,
                                                   HHSoftBaseResponse> successCallback,
                                           final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Sends the WeChat head image, nickname and open id with operaMark. operaMark is passed
        // through unchanged, so its meaning is fixed by the caller.
        Map<String, String> params = new HashMap<>();
        params.put("opera_mark", operaMark);
        params.put("wx_head_img", wxHeadImg);
        params.put("wx_nick_name", wxNickName);
        params.put("wx_open_id", wxOpenId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "gfhgjghj"));
        // Posted with no model to bindwx.
        return HttpRequests.post(true, 0, null,
                "bindwx", params, successCallback, failureCallback);
    }

    /**
     * 获取收藏店铺列表
     *
     * @param pageIndex       页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserCollectStoreList(final String pageIndex,
                                                            final String pageSize,
                                                            final BiConsumer<Call<String>,
                                                                    HHSoftBaseResponse> successCallback,
                                                            final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Lists collected stores for the current user and includes the user's stored coordinates
        // with the paging values.
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // Latitude and longitude are read from UserSessionUtils when the request is built, not
        // passed by the caller.
        params.put("user_latitude", UserSessionUtils.getLatitude(HuahanApplication.getAppContext()));
        params.put("user_longitude", UserSessionUtils.getLongitude(HuahanApplication.getAppContext()));
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // Here the signed text also includes the paging values: the prefix, then "2", then
        // pageIndex and pageSize as typed, then "~ASGH". For pageIndex "1" and pageSize "20" the
        // text after the prefix is "2120~ASGH", and a null pageIndex is concatenated as the text
        // "null".
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2" + pageIndex + pageSize + "~" + "ASGH"));
        // Mapped to StoreInfo with true and 2.
        return HttpRequests.get(true, 2, StoreInfo.class,
                "usercollectstorelist", params, successCallback, failureCallback);
    }

    /**
    * 功能描述：取消积分订单
    *
    * @param orderId orderId
    **/
    public static Call<String> cancelIntegralOrder(final String orderId,
                                                        final BiConsumer<Call<String>,
                                                                HHSoftBaseResponse> successCallback,
                                                        final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Cancels an integral order by id. No session token is attached.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "GSDES"));
        // One of the posts that pass false rather than true, alongside deleteIntegralOrder. The
        // endpoint string is used as written, cancelintegeralorder.
        return HttpRequests.post(false, 0, null, "cancelintegeralorder",
                params, successCallback, failureCallback);
    }

    /**
     * 获取用户优惠券列表
     *
     * @param pageIndex       页码
     * @param pageSize        每页显示条数
     * @param markType        优惠券状态
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserCouponList(final String pageIndex, final String pageSize,
                                                      final String markType,
                                                      final BiConsumer<Call<String>,
                                                              HHSoftBaseResponse> successCallback,
                                                      final BiConsumer<Call<String>, Throwable> failureCallback) {
        // markType selects which coupon state to list and is sent alongside page_index and
        // page_size.
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("mark_type", markType);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "AUCL"));
        // A GET with no model class and 0, so the coupon list arrives raw. getCouponList, by
        // contrast, parses into CouponInfo.
        return HttpRequests.get(true, 0, null, "usercouponlist",
                params, successCallback, failureCallback);
    }


    /**
     * 确认订单
     *
     * @param goodsId         商品id
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> confirmOrder(String goodsId,
                                                 final BiConsumer<Call<String>,
                                                         HHSoftBaseResponse> successCallback,
                                                 final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Prepares the order confirmation for one goods id and the stored session token.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "TFRT"));
        // The reply is mapped to IntegralGoodOrderInfo with true and 1.
        return HttpRequests.get(true, 1, IntegralGoodOrderInfo.class,
                "confirmorder", params, successCallback, failureCallback);
    }

    /**
     * 获取用户百科收藏列表
     *
     * @param pageIndex       页数
     * @param pageSize        每页显示数量
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserEncyclopediaCollectList(final String pageIndex,
                                                                   final String pageSize,
                                                                   final BiConsumer<Call<String>,
                                                                           HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Lists the user's encyclopedia collections with page_index and page_size.
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // As in getUserCollectStoreList, pageIndex and pageSize are folded into the signed text.
        // Page "2" with size "10" gives "2210~UECL" after the prefix.
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2" + pageIndex + pageSize + "~" + "UECL"));
        // Each entry is parsed into TaiJiNewsRecommentInfo with true and 2.
        return HttpRequests.get(true, 2, TaiJiNewsRecommentInfo.class,
                "userencyclopediascollectlist", params, successCallback, failureCallback);
    }
    /**
     * Fetches one page of coupons with page_index, page_size and the session token, parsing
     * entries into CouponInfo with true and 2. Unlike getUserCouponList it sends no markType.
     */
    public static Call<String> getCouponList(final String pageIndex,
                                                  final String pageSize,
                                                  final BiConsumer<Call<String>,
                                                          HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // The page values are sent but not included in the signed text, which ends in the fixed
        // "2~ACL".
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "ACL"));
        return HttpRequests.get(true, 2, CouponInfo.class, "couponlist",
                params, successCallback, failureCallback);
    }
    /**
     * 获取我的粉丝列表
     *
     * @param pageIndex       页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserFansList(final String pageIndex, final String pageSize,
                                                    final BiConsumer<Call<String>,
                                                            HHSoftBaseResponse> successCallback,
                                                    final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Lists the current user's fans. The session token is put first here, which has no effect
        // on the HashMap.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "AUFAL"));
        // Uses the same FansAndFollowInfo model as getUserFollowList. Only the suffix and endpoint
        // differ.
        return HttpRequests.get(true, 2, FansAndFollowInfo.class,
                "userfanslist", params, successCallback, failureCallback);
    }

    /**
     * 删除积分订单
     *
     * @param orderId         id
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> deleteIntegralOrder(final String orderId,
                                                        final BiConsumer<Call<String>,
                                                                HHSoftBaseResponse> successCallback,
                                                        final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Deletes an integral order by id with no session token, like cancelIntegralOrder.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "HRFY"));
        // Posted with false, 0 and no model to deleteintegeralorder.
        return HttpRequests.post(false, 0, null, "deleteintegeralorder",
                params, successCallback, failureCallback);
    }

    /**
     * 获取我的关注列表
     *
     * @param pageIndex       页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserFollowList(final String pageIndex, final String pageSize,
                                                      final BiConsumer<Call<String>,
                                                              HHSoftBaseResponse> successCallback,
                                                      final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Lists the users the current user follows, paged with page_index and page_size.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "AUFL"));
        // Parsed into FansAndFollowInfo with true and 2.
        return HttpRequests.get(true, 2, FansAndFollowInfo.class,
                "userfollowlist", params, successCallback, failureCallback);
    }

    /**
     * 删除用户账户
     *
     * @param userAccountId   用户账户ID
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> deleteUserAccount(final String userAccountId,
                                                      final BiConsumer<Call<String>,
                                                              HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Removes one account by id for the current user's token.
        Map<String, String> params = new HashMap<>();
        params.put("user_account_id", userAccountId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Posted with no model to deluseraccountinfo.
        return HttpRequests.post(true, 0, null,
                "deluseraccountinfo", params, successCallback, failureCallback);
    }

    /**
     * 我的信息
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserInfo(
            final BiConsumer<Call<String>,
                    HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Fetches the full profile for the stored session token.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // The suffix "cbvnb" is shared with getUserSimpleInfo, so both build the same signed text
        // and differ only in endpoint and model.
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "cbvnb"));
        // Parsed into UserInfoInfo with true and 1.
        return HttpRequests.get(true, 1, UserInfoInfo.class,
                "userinfo", params, successCallback, failureCallback);
    }

    /**
     * 删除用户地址
     *
     * @param addressId       用户地址ID
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> deleteUserAddress(final String addressId,
                                                      final BiConsumer<Call<String>,
                                                              HHSoftBaseResponse> successCallback,
                                                      final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Deletes an address by id alone. No session token is included.
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "SGDR"));
        // Posted with no model to deluseraddress.
        return HttpRequests.post(true, 0, null,
                "deluseraddress", params, successCallback, failureCallback);
    }
    /**
     * 获取用户简要信息
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserSimpleInfo(
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Same parameters and signed text as getUserInfo.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "cbvnb"));
        // The reply is read into SetInfo rather than UserInfoInfo.
        return HttpRequests.get(true, 1, SetInfo.class,
                "usersimpleinfo", params, successCallback, failureCallback);
    }

    /**
     * 用户退出
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> userLogout(
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Sends the logout request for the stored token. This method clears no local login data
        // itself, unlike the failure paths of reLogin.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "fdfjklkj"));
        // Sent with put and no model to userlogout.
        return HttpRequests.put(true, 0, null, "userlogout",
                params, successCallback, failureCallback);
    }


    /**
     * 用户修改班级
     *
     * @param userClassId     班级ID
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> editUserClass(final String userClassId,
                                                  final BiConsumer<Call<String>,
                                                          HHSoftBaseResponse> successCallback,
                                                  final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Changes the user's class to userClassId for the stored token.
        Map<String, String> params = new HashMap<>();
        params.put("user_class_id", userClassId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "LKJH"));
        // Posted with no model to edituserclass.
        return HttpRequests.post(true, 0, null, "edituserclass",
                params, successCallback, failureCallback);
    }

    /**
     * 获取用户资讯收藏列表
     *
     * @param pageIndex       页码
     * @param pageSize        每页显示条数
     * @param userToken       用户token
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserNewsCollectList(final String pageIndex, final String pageSize,
                                                           final String userToken,
                                                           final BiConsumer<Call<String>,
                                                                   HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Lists the user's news collections for a token the caller passes rather than one read
        // from UserSessionUtils.
        Map<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // userToken is sent exactly as given, so a null argument goes out as a null value in the
        // map.
        params.put("user_token", userToken);
        params.put("timestamp", SignHelper.buildToken());
        // Paging values are folded into the signed text. Page "1" with size "15" gives "2115~UNIL"
        // after the prefix.
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2" + pageIndex + pageSize + "~" + "UNIL"));
        // Parsed into NewsInfo with true and 2. The endpoint string is used as written,
        // usernewsinformationcollectnist.
        return HttpRequests.get(true, 2, NewsInfo.class,
                "usernewsinformationcollectnist", params, successCallback, failureCallback);
    }

    /**
     * 编辑用户地址
     *
     * @param addressId       用户地址ID
     * @param contactName     联系人姓名
     * @param contactTel      联系人电话
     * @param addressDetail   收货地址
     * @param provinceId      省份ID
     * @param cityId          城市ID
     * @param districtId      区县ID
     * @param isDefault       是否是默认收货地址
     * @param successCallback successCallback
     * @param failureCallback failureCallback
     */
    public static Call<String> editUserAddress(final String addressId, final String contactName,
                                                    final String contactTel, final String addressDetail,
                                                    final String provinceId, final String cityId,
                                                    final String districtId, final String isDefault,
                                                    final BiConsumer<Call<String>,
                                                            HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // Sends every address field again along with the address id. No session token is attached,
        // unlike addUserAddress.
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("contact_name", contactName);
        params.put("contact_tel", contactTel);
        params.put("address_detail", addressDetail);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("is_default", isDefault);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "FGHS"));
        // Posted with no model to edituseraddress.
        return HttpRequests.post(true, 0, null,
                "edituseraddress", params, successCallback, failureCallback);
    }

    /**
     * 编辑用户相册
     *
     * @param albumId         相册ID
     * @param albumName       编辑内容
     * @param markType        标记
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> editUserAlbum(final String albumId, final String albumName,
                                                  final String markType,
                                                  final BiConsumer<Call<String>,
                                                          HHSoftBaseResponse> successCallback,
                                                  final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Edits an album identified by albumId, with markType sent next to the new content.
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);
        // albumName is sent under edit_content, not album_name as in addUserAlbum.
        params.put("edit_content", albumName);
        params.put("mark_type", markType);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "AEUAI"));
        // Posted with no model to edituseralbum.
        return HttpRequests.post(true, 0, null, "edituseralbum",
                params, successCallback, failureCallback);
    }

    /**
     * 获取提现信息
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getWithdrawalsData(
            final BiConsumer<Call<String>, HHSoftBaseResponse> successCallback,
            final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Loads the withdrawal form data for the stored session token.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "aodss"));
        // Parsed into WithdrawApplyInfo with true and 1.
        return HttpRequests.get(true, 1, WithdrawApplyInfo.class,
                "withdrawalsdata", params, successCallback, failureCallback);
    }

    /**
     * 获取说明内容
     *
     * @param explainId       说明ID
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getExplainContent(final String explainId,
                                                      final BiConsumer<Call<String>,
                                                              HHSoftBaseResponse> successCallback,
                                                      final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Fetches one explanatory text by explainId. No token is sent.
        Map<String, String> params = new HashMap<>();
        params.put("explain_id", explainId);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "dfgdfgg"));
        // Parsed into ExplainInfo with false and 1.
        return HttpRequests.get(false, 1, ExplainInfo.class,
                "explaincontent", params, successCallback, failureCallback);
    }

    /**
     * 提交提现申请
     *
     * @param payPwd           支付密码
     * @param userAccountId    用户账户信息ID
     * @param withdrawalsAmount 提现数量
     * @param successCallback  成功回调
     * @param failureCallback  失败回调
     */
    public static Call<String> addWithdrawal(final String payPwd, final String userAccountId,
                                                  final String withdrawalsAmount,
                                                  final BiConsumer<Call<String>,
                                                          HHSoftBaseResponse> successCallback,
                                                  final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Combines payment password, target account and amount with the session token. The amount
        // is a string and is not checked or formatted here.
        Map<String, String> params = new HashMap<>();
        params.put("pay_pwd", payPwd);
        params.put("user_account_id", userAccountId);
        params.put("withdrawals_amount", withdrawalsAmount);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "jsdkls"));
        // Posted with no model to withdrawalsinfoadd.
        return HttpRequests.post(true, 0, null,
                "withdrawalsinfoadd", params, successCallback, failureCallback);
    }

    /**
     * 获取币明细列表
     * @param isIncome   收支类型
     * @param page       页码
     * @param pageSize   每页显示个数
     */
    public static Call<String> getCoinDetailList(final String isIncome, final String page,
                                                      final String pageSize,
                                                      final BiConsumer<Call<String>,
                                                              HHSoftBaseResponse> successCallback,
                                                      final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Filters coin records by isIncome and pages them with page and page_size.
        Map<String, String> params = new HashMap<>();
        params.put("is_income", isIncome);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "132awa"));
        // Although it is paged, this list is parsed with the number 1 into
        // BoxingCurrencyDetailInfo, through the fistcoinlist endpoint.
        return HttpRequests.get(true, 1, BoxingCurrencyDetailInfo.class,
                "fistcoinlist", params, successCallback, failureCallback);
    }

    /**
     * 获取提现列表
     *
     * @param page            页码
     * @param pageSize        每页显示条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getWithdrawalsList(final String page, final String pageSize,
                                                       final BiConsumer<Call<String>,
                                                               HHSoftBaseResponse> successCallback,
                                                       final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Pages through the user's withdrawal records.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "s@sads"));
        // Parsed into WithdrawRecordInfo with true and 2.
        return HttpRequests.get(true, 2, WithdrawRecordInfo.class,
                "withdrawalslist", params, successCallback, failureCallback);
    }

    /**
     * 添加币充值记录订单
     *
     * @param rechargeFistCoin 充值币个数
     * @param successCallback  成功回调
     * @param failureCallback  失败回调
     */
    public static Call<String> addFistCoinRecharge(final String rechargeFistCoin,
                                                        final BiConsumer<Call<String>,
                                                                HHSoftBaseResponse> successCallback,
                                                        final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Creates a coin recharge order for the given number of coins, sent as a string.
        Map<String, String> params = new HashMap<>();
        params.put("recharge_fist_coin", rechargeFistCoin);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "rafd@13"));
        // Posted with no model. Unlike addRechargeRecord, the reply is not reshaped before
        // successCallback sees it.
        return HttpRequests.post(true, 0, null,
                "fistcoinrechargerecordadd", params, successCallback, failureCallback);
    }

    /**
     * 币兑换
     *
     * @param transformFistCoin 兑换币数量
     * @param successCallback   成功回调
     * @param failureCallback   失败回调
     */
    public static Call<String> fistCoinTransform(final String transformFistCoin,
                                                        final BiConsumer<Call<String>,
                                                                HHSoftBaseResponse> successCallback,
                                                        final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Requests conversion of the given coin amount for the current user.
        Map<String, String> params = new HashMap<>();
        params.put("transform_fist_coin", transformFistCoin);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "asda10"));
        // Posted with no model to fistcointransform.
        return HttpRequests.post(true, 0, null,
                "fistcointransform", params, successCallback, failureCallback);
    }

    /**
     * 获取班级列表
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserClassList(final BiConsumer<Call<String>,
            HHSoftBaseResponse> successCallback, final BiConsumer<Call<String>,
            Throwable> failureCallback) {
        // The class list needs no token, only timestamp and sign.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "VFEW"));
        // Parsed into UserClassInfo with false and 2 through getuserclasslist.
        return HttpRequests.get(false, 2, UserClassInfo.class,
                "getuserclasslist", params, successCallback, failureCallback);
    }

    /**
     * 获取手机号码
     *
     * @param mobileToken mobileToken
     */
    public static Call<String> getMobile(String mobileToken,
                                              final BiConsumer<Call<String>,
                                                      HHSoftBaseResponse> successCallback,
                                              final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Exchanges a mobile_token supplied by the caller. No user token is attached.
        Map<String, String> params = new HashMap<>();
        params.put("mobile_token", mobileToken);
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "cbvsa1nb"));
        // A GET with false, 0 and no model, so the caller reads the reply itself.
        return HttpRequests.get(false, 0, null,
                "getmobile", params, successCallback, failureCallback);
    }

    /**
     * 获取线下课程收藏列表
     * @param page 页码
     * @param pageSize 每页条数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getUserOfflineCourseCollectList(final String page, final String pageSize,
                                               final BiConsumer<Call<String>,
                                                       HHSoftBaseResponse> successCallback,
                                               final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Lists offline course collections with page and page_size, where other collection lists
        // use page_index.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // page and pageSize are folded into the signed text. Page "3" with size "10" gives
        // "2310~LFRW" after the prefix.
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2" + page + pageSize + "~" + "LFRW"));
        // Parsed into OutLineCourseInfo with true and 2.
        return HttpRequests.get(true, 2, OutLineCourseInfo.class,
                "getuserofflinecoursecollectlist", params, successCallback, failureCallback);
    }

    /**
     * 获取积分商品分类列表
     *
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    public static Call<String> getGoodsClassList(final BiConsumer<Call<String>,
                                                      HHSoftBaseResponse> successCallback,
                                              final BiConsumer<Call<String>, Throwable> failureCallback) {
        // Fetches the goods class list with only a timestamp and sign, as getGoodsClassList needs
        // no user or paging values.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", SignHelper.buildToken());
        params.put("_sign", SignHelper.signText(
                com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext())
                        + "2~" + "GFDE"));
        // Parsed into IntegralGoodType with true and 2 from goodsclasslist.
        return HttpRequests.get(true, 2, IntegralGoodType.class, "goodsclasslist",
                params, successCallback,
                failureCallback);
    }
}
