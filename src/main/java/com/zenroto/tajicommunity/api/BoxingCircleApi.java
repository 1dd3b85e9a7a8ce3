/*
 * Wraps the boxing-circle endpoints, plus one dynamic-home class list, as static methods that each
 * build a parameter map and hand it to HttpRequests, with no state shared between calls. Each
 * method adds the stored user token, a value from SignHelper.buildToken() under timestamp, and a
 * _sign computed from the app's sign prefix plus a fixed suffix. It then picks get, post or put
 * and a model class or null, and forwards the caller's onNext and onError. Reads go through get
 * with a model class, writes go through post or put, and answers arrive only via the callbacks.
 */
package com.zenroto.tajicommunity.api;

import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenroto.tajicommunity.base.HuahanApplication;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleApplyInfo;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleApplyJoinOrderInfo;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleInfo;
import com.zenroto.tajicommunity.model.boxingcircle.BoxingCircleMemberInfo;
import com.zenroto.tajicommunity.model.boxingcircle.UserBoxinfCircleInfo;
import com.zenroto.tajicommunity.model.dynamic.DynamicUserClassInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.crypto.SignHelper;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import net.rentarex.HttpRequests;
import retrofit2.Call;

/**
 * @Description: 拳馆接口
 */
public class BoxingCircleApi {

    /**
     * 拳馆详情
     *
     * @param boxingCircleId 拳馆ID
     * @param onNext         网络请求成功回调
     * @param onError        网络请求失败回调
     * @return
     */
    public static Call<String> getBoxingCircleDetail(String boxingCircleId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        // The circle is identified only by boxing_circle_id; the same key is used by the member
        // list, member order list, member delete, join order and edit calls.
        Map<String, String> params = new HashMap<>();
        params.put("boxing_circle_id", boxingCircleId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // As everywhere in this file, the signed text holds no parameter values, just the prefix
        // plus a fixed suffix, so two detail requests for different circles sign the same input.
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ABCD";
        params.put("_sign", SignHelper.signText(content));
        // Passes 1 with BoxingCircleInfo as the model; the paged lists in this file pass 2.
        return HttpRequests.get(true, 1, BoxingCircleInfo.class, "boxingcircledetail", params, onNext, onError);
    }

    /**
     * 拳馆列表
     *
     * @param markType  标记类型
     * @param keyWords  关键词
     * @param pageIndex 页数
     * @param pageSize  每一页的条数
     * @param onNext    网络请求成功回调
     * @param onError   网络请求失败回调
     * @return
     */
    public static Call<String> getBoxingCircleList(String markType, String keyWords, String pageIndex, String pageSize, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("mark_type", markType);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // Keywords go under key_words here, whereas ActivityApi sends its search text under
        // keywords.
        params.put("key_words", keyWords);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ABCL";
        params.put("_sign", SignHelper.signText(content));
        // Uses the same UserBoxinfCircleInfo model and second argument as getUserBoxingCircleList,
        // which adds viewed_user_token and uses a different suffix and endpoint.
        return HttpRequests.get(true, 2, UserBoxinfCircleInfo.class, "boxingcirclelist", params, onNext, onError);
    }


    /**
     * 拳馆成员列表
     *
     * @param boxingCircleId 拳馆ID
     * @param pageIndex      页数
     * @param pageSize       每一页的条数
     * @param onNext         网络请求成功回调
     * @param onError        网络请求失败回调
     * @return
     */
    public static Call<String> getBoxingCircleMemberList(String boxingCircleId, String pageIndex, String pageSize, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Paging values are forwarded as strings without checks; page 2 with 20 rows per page is
        // passed as "2" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("boxing_circle_id", boxingCircleId);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // This suffix is the same one addBoxingCircle signs with, so both produce an identical
        // signed text.
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AABC";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.get(true, 2, BoxingCircleMemberInfo.class, "boxingcirclememberlist", params, onNext, onError);
    }

    /**
     * 拳馆成员申请订单列表
     *
     * @param markType       标记类型
     * @param boxingCircleId 拳馆ID
     * @param pageIndex      页数
     * @param pageSize       每一页的条数
     * @param onNext         网络请求成功回调
     * @param onError        网络请求失败回调
     * @return
     */
    public static Call<String> getBoxingCircleMemberOrderList(String markType, String boxingCircleId, String pageIndex, String pageSize, BiConsumer<Call<String>,
            HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // mark_type is passed through as given; this class does not check its value.
        Map<String, String> params = new HashMap<>();
        params.put("boxing_circle_id", boxingCircleId);
        params.put("mark_type", markType);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ABCMOL";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.get(true, 2, BoxingCircleApplyInfo.class, "boxingcirclememberorderlist", params, onNext, onError);
    }

    /**
     * 删除拳馆成员
     *
     * @param boxingCircleId       拳馆ID
     * @param boxingCircleMemberId 成员ID
     * @param onNext               网络请求成功回调
     * @param onError              网络请求失败回调
     * @return
     */
    public static Call<String> deleteBoxingCircleMember(String boxingCircleId, String boxingCircleMemberId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Needs both the circle id and the member id; both are sent as given, with no check here
        // that either is non-null.
        Map<String, String> params = new HashMap<>();
        params.put("boxing_circle_id", boxingCircleId);
        params.put("boxing_circle_member_id", boxingCircleMemberId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // addBoxingCircleMemberOrder below signs with this same suffix, so the two calls share one
        // signed text.
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ADBCM";
        params.put("_sign", SignHelper.signText(content));
        // Sent with post, 0 and a null model class, as the other edits here are.
        return HttpRequests.post(true, 0, null, "delboxingcirclemember", params, onNext, onError);
    }

    /**
     * 添加拳馆成员申请订单
     *
     * @param boxingCircleId 拳馆ID
     * @param onNext         网络请求成功回调
     * @param onError        网络请求失败回调
     * @return
     */
    public static Call<String> addBoxingCircleMemberOrder(String boxingCircleId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Only the circle id and the session token describe the join request; nothing about the
        // applicant beyond the token is sent.
        Map<String, String> params = new HashMap<>();
        params.put("boxing_circle_id", boxingCircleId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~ADBCM";
        params.put("_sign", SignHelper.signText(content));
        // The only write in this file that passes a model class, BoxingCircleApplyJoinOrderInfo
        // with 1, so the call is made with that class rather than null.
        return HttpRequests.post(true, 1, BoxingCircleApplyJoinOrderInfo.class, "addboxingcirclememberorder", params, onNext, onError);
    }

    /**
     * 新增拳馆
     *
     * @param logo            拳馆logo
     * @param name            拳馆名称
     * @param introduce       拳馆简介
     * @param chargeAmount    拳馆收费金额
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */

    public static Call<String> addBoxingCircle(String logo, String name, String introduce, String
            chargeAmount, BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // All four fields are strings forwarded unchanged; logo is whatever string the caller
        // holds, and this class does no upload or conversion.
        Map<String, String> params = new HashMap<>();
        params.put("boxing_circle_introduce", introduce);
        params.put("boxing_circle_logo", logo);
        params.put("boxing_circle_name", name);
        // chargeAmount stays a string, so its format, such as "0" or "99.00", is decided by the
        // caller, not here.
        params.put("charge_amount", chargeAmount);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AABC";
        params.put("_sign", SignHelper.signText(content));
        // The only call in this file sent with HttpRequests.put; every other write uses post.
        return HttpRequests.put(true, 0, null, "addboxingcircle", params, onNext, onError);
    }

    /**
     * 动态首页用户分类列表
     *
     * @param onNext  网络请求成功回调
     * @param onError 网络请求失败回调
     * @return
     */
    public static Call<String> getDynamicHomeUserClassList(BiConsumer<Call<String>, HHSoftBaseResponse>
                                                                  onNext, BiConsumer<Call<String>, Throwable> onError) {
        // Besides the signing fields, only user_token is sent, so the request takes no arguments
        // from the caller.
        Map<String, String> params = new HashMap<>();
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AUCL";
        params.put("_sign", SignHelper.signText(content));
        // Returns DynamicUserClassInfo with 1, the one call in this file whose model is not from
        // the boxing-circle package.
        return HttpRequests.get(true, 1, DynamicUserClassInfo.class, "dynamichomeuerclasslist", params, onNext, onError);
    }

    /**
     * 获取用户拳馆列表
     *
     * @param markType       标记类型
     * @param viewedUserToken 被查看用户的登录凭证
     * @param pageIndex       页数
     * @param pageSize        每一页的条数
     * @param onNext          网络请求成功回调
     * @param onError         网络请求失败回调
     * @return
     */
    public static Call<String> getUserBoxingCircleList(String markType, String viewedUserToken, String pageIndex, String pageSize,
                                                          BiConsumer<Call<String>, HHSoftBaseResponse> onNext, BiConsumer<Call<String>, Throwable> onError) {
        // mark_type, paging and the viewed token are all forwarded as strings with no validation.
        Map<String, String> params = new HashMap<>();
        params.put("mark_type", markType);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        // viewed_user_token is the token of the user being viewed, sent beside the viewer's own
        // user_token; a null here is stored as a null value.
        params.put("viewed_user_token", viewedUserToken);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AJBCL";
        params.put("_sign", SignHelper.signText(content));
        return HttpRequests.get(true, 2, UserBoxinfCircleInfo.class, "userboxingcirclelist", params, onNext, onError);
    }

    /**
     * 编辑拳馆
     *
     * @param boxingCircleId 拳馆ID
     * @param editContent    参数内容
     * @param markType       标记类型
     * @param onNext         网络请求成功回调
     * @param onError        网络请求失败回调
     * @return
     */
    public static Call<String> editBoxingCircle(String boxingCircleId, String editContent, String markType, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("boxing_circle_id", boxingCircleId);
        // edit_content and mark_type travel together and are not interpreted here; whatever
        // pairing of the two the caller picks is sent unchanged.
        params.put("edit_content", editContent);
        params.put("mark_type", markType);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AEBC";
        params.put("_sign", SignHelper.signText(content));
        // Sent with post, 0 and a null model class; unlike addBoxingCircle, it names an existing
        // circle by id.
        return HttpRequests.post(true, 0, null, "editboxingcircle", params, onNext, onError);
    }

    /**
     * 审核拳馆成员申请订单
     *
     * @param markType     标记类型
     * @param noPassReason 未通过原因
     * @param orderId      订单ID
     * @param onNext       网络请求成功回调
     * @param onError      网络请求失败回调
     * @return
     */
    public static Call<String> editBoxingCircleMemberOrderAuditState(String markType, String noPassReason, String orderId, BiConsumer<Call<String>, HHSoftBaseResponse>
            onNext, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("mark_type", markType);
        // no_pass_reason is added even when the caller passes null or an empty string, so the key
        // is always present in the map.
        params.put("no_pass_reason", noPassReason);
        params.put("order_id", orderId);
        params.put("user_token", UserSessionUtils.getUserToken(HuahanApplication.getAppContext()));
        params.put("timestamp", SignHelper.buildToken());
        // This longest suffix still contains no parameter values, so the order id and reason are
        // not covered by the signature.
        String content = com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils.getSignPrefix(HuahanApplication.getAppContext()) + "2~AEDBCMOAS";
        params.put("_sign", SignHelper.signText(content));
        // The result comes back only through onNext or onError; no model class is passed.
        return HttpRequests.post(true, 0, null, "editboxingcirclememberorderauditstate", params, onNext, onError);
    }
}
